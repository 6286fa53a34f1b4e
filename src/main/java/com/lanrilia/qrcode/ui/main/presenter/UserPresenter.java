/*
 * Routes account, membership and payment requests to UserModel and sends each reply to the
 * matching view callback. MemberCenterActivity, PayedMemberCenterActivity and SettingActivity all
 * use it through the same UserContract.View, and each fills in only the callbacks for the requests
 * it sends; the rest stay empty. The plan list reply is a ListBaseBean, the benefit list reply is
 * a BaseBean, and every other reply is a BaseDataBean. Each Result is built with mView as it is at
 * call time, so replies go to the view set by setVM.
 */
package com.lanrilia.qrcode.ui.main.presenter;

import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.ui.main.contract.UserContract;

import java.util.Map;


/**
 * 登录、会员与支付
 * 每个请求订阅 Model 中同名的调用，结果交给 View 的 return 回调，出错时 showErrorTip
 */
public class UserPresenter extends UserContract.Presenter {

    @Override
    public void userLogin(Map<String, Object> map) {
        mModel.userLogin(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // The login reply goes to the view unchanged.
                mView.returnUserLogin(bean);
            }
        });
    }

    @Override
    public void userRegistered(Map<String, Object> map) {
        mModel.userRegistered(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnUserRegistered(bean);
            }
        });
    }

    @Override
    public void userLogout(Map<String, Object> map) {
        mModel.userLogout(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // SettingActivity's afterSignOut clears local login state when this reply has code
                // "200".
                mView.returnUserLogout(bean);
            }
        });
    }

    @Override
    public void forgetPassword(Map<String, Object> map) {
        mModel.forgetPassword(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnForgetPassword(bean);
            }
        });
    }

    @Override
    public void userLoginCheck(Map<String, Object> map) {
        mModel.userLoginCheck(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnUserLoginCheck(bean);
            }
        });
    }

    @Override
    public void userDestory(Map<String, Object> map) {
        mModel.userDestory(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                // SettingActivity handles this reply the same way as logout; only the confirmation
                // text differs.
                mView.returnUserDestory(bean);
            }
        });
    }

    @Override
    public void aliPay(Map<String, Object> map) {
        // The map carries app_sso_token and planId from MemberCenterActivity.payParams. The
        // reply's message is shown, and code "200" sets the local member flag.
        mModel.aliPay(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnAliPay(bean);
            }
        });
    }

    @Override
    public void wxPay(Map<String, Object> map) {
        // Takes the same parameters and gets the same reply handling as aliPay.
        mModel.wxPay(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnWxPay(bean);
            }
        });
    }

    @Override
    public void getMemberInfo(Map<String, Object> map) {
        // This reply fills the expiry line in PayedMemberCenterActivity.
        mModel.getMemberInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnGetMemberInfo(bean);
            }
        });
    }

    @Override
    public void sendSMS(Map<String, Object> map) {
        mModel.sendSMS(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnSendSMS(bean);
            }
        });
    }

    @Override
    public void getAppMemberPlan(Map<String, Object> map) {
        // The ListBaseBean reply lets the view walk the plans by id, name and price.
        mModel.getAppMemberPlan(map).subscribe(new Result<ListBaseBean>(mView) {
            @Override
            public void onNext(ListBaseBean bean) {
                mView.returnGetAppMemberPlan(bean);
            }
        });
    }

    @Override
    public void getMemberJurisdiction(Map<String, Object> map) {
        // The BaseBean reply's data list supplies the six benefit labels.
        mModel.getMemberJurisdiction(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnGetMemberJurisdiction(bean);
            }
        });
    }
}
