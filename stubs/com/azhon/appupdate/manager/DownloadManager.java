// Stand-in for the azhon AppUpdate library: downloads the apk file over HTTP into the app's files
// folder, reporting progress to the configured listener on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        while (apkName.startsWith("/")) {
            apkName = apkName.substring(1);
        }
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * The icon is stored but never used here, while the library shows it in its download
     * notification.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * This stub runs the download on a plain thread and stops at done(apk); the library runs it in
     * a service with a progress notification and then opens the install page.
     */
    public void download() {
        OnDownloadListener configured = configuration.getOnDownloadListener();
        final OnDownloadListener listener = configured != null ? configured : new OnDownloadListenerAdapter();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
        mainHandler.post(listener::start);
        new Thread(() -> {
            try {
                fetch(url, apk, listener);
                mainHandler.post(() -> listener.done(apk));
            } catch (IOException | RuntimeException e) {
                apk.delete();
                mainHandler.post(() -> listener.error(e));
            }
        }, "apk-download").start();
    }

    private void fetch(String url, File apk, OnDownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            int length = connection.getContentLength();
            File parent = apk.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int reported = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    // Report about a hundred times at most, and always the last count.
                    if (total - reported >= Math.max(length / 100, 8192)) {
                        reported = total;
                        report(listener, length, total);
                    }
                }
                if (reported != total || total == 0) {
                    report(listener, length < 0 ? total : length, total);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void report(OnDownloadListener listener, int max, int progress) {
        mainHandler.post(() -> listener.downloading(max, progress));
    }
}
