/*
 * Connects the home screen's requests to the model and hands each reply to the view. Each method
 * subscribes a new Result, so a failed request reaches the view's showErrorTip. The update check
 * is the only one that also guards against an exception thrown by the view's own callback.
 */
package com.lanrilia.qrcode.ui.main.presenter;

import android.content.pm.PackageManager;

import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.HomeContract;

import java.util.Map;


/**
 * 首页：版本更新、应用上报和意见反馈
 * 每个请求订阅 Model 中同名的调用，结果交给 View 的 return 回调，出错时 showErrorTip
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        mModel.getAppUpdateInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The view's update callback declares PackageManager.NameNotFoundException.
                // Catching it here sends that failure to the same error toast used for network
                // errors, instead of letting it escape onNext.
                try {
                    mView.returnAppUpdateInfo(bean);
                } catch (PackageManager.NameNotFoundException e) {
                    mView.showErrorTip(e.getMessage());
                }
            }
        });
    }

    @Override
    public void putApplicationInfo(Map<String, Object> map) {
        // This reply is typed as BaseBean, not BaseDataBean, to match the view callback it feeds.
        mModel.putApplicationInfo(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnApplicationInfo(bean);
            }
        });
    }

    @Override
    public void getQuestionInfo(Map<String, Object> map) {
        mModel.getQuestionInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The question info reply is passed to the view unchanged.
                mView.returnQuestionInfo(bean);
            }
        });
    }
}
