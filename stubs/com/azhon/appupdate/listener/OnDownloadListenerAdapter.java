// Stand-in for the azhon AppUpdate library: a download listener that ignores every report.
package com.azhon.appupdate.listener;

import java.io.File;

public class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void error(Exception e) {
    }
}
