// Stand-in for the jaydenxiao common MVP base library: what every view of a presenter shows.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
