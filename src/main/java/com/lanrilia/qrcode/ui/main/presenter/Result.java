package com.lanrilia.qrcode.ui.main.presenter;

import com.jaydenxiao.common.base.BaseView;

import rx.Subscriber;

/**
 * 请求的订阅者：结果由各 Presenter 在 onNext 交给 View，出错时交给 View 的 showErrorTip
 */
abstract class Result<T> extends Subscriber<T> {
    private final BaseView view;

    Result(BaseView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        view.showErrorTip(e.getMessage());
    }
}
