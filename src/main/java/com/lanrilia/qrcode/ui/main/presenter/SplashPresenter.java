/*
 * Forwards each launch-screen request to the model and passes its BaseDataBean reply to the view.
 * Not every callback name mirrors its request: getSplashAdvertInfo ends in returnSplashAdvertData,
 * and getSettingCommonInfo ends in returnCommonData. A failure in any request goes to the view's
 * showErrorTip through Result.
 */
package com.lanrilia.qrcode.ui.main.presenter;

import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.SplashContract;

import java.util.Map;


/**
 * 启动页与客服
 * 每个请求订阅 Model 中同名的调用，结果交给 View 的 return 回调，出错时 showErrorTip
 */
public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void getUserInformationInfo(Map<String, Object> map) {
        mModel.getUserInformationInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The user information reply is passed to the view unchanged.
                mView.returnUserInformationInfo(bean);
            }
        });
    }

    @Override
    public void getSplashAdvertInfo(Map<String, Object> map) {
        mModel.getSplashAdvertInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The callback name ends in Data rather than Info.
                mView.returnSplashAdvertData(bean);
            }
        });
    }

    @Override
    public void getSettingCommonInfo(Map<String, Object> map) {
        mModel.getSettingCommonInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The common settings reply goes to returnCommonData, not to a callback named
                // after the request.
                mView.returnCommonData(bean);
            }
        });
    }

    @Override
    public void getPayStatusInfo(Map<String, Object> map) {
        mModel.getPayStatusInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The pay status reply reaches the view only through this callback; nothing is
                // stored here.
                mView.returnPayStatusInfo(bean);
            }
        });
    }

    @Override
    public void getSysCustomerService(Map<String, Object> map) {
        mModel.getSysCustomerService(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The customer service reply is passed on unchanged.
                mView.returnGetSysCustomerService(bean);
            }
        });
    }
}
