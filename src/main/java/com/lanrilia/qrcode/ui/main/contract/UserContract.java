/*
 * Declares the model, view and presenter roles for account and membership requests: login,
 * registration, logout, password reset, login check, userDestory, two payment calls, member info,
 * SMS sending, and member plan and jurisdiction lookups. Each Presenter method takes a parameter
 * map, the Model method of the same name returns an Observable, and its result reaches the View's
 * matching return method.
 */
package com.lanrilia.qrcode.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.ListBaseBean;

import java.util.Map;

import rx.Observable;

public interface UserContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> userLogin(Map<String, Object> map);
        Observable<BaseDataBean> userRegistered(Map<String, Object> map);
        Observable<BaseDataBean> userLogout(Map<String, Object> map);
        Observable<BaseDataBean> forgetPassword(Map<String, Object> map);
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> map);
        Observable<BaseDataBean> userDestory(Map<String, Object> map);
        /**
         * aliPay and wxPay are separate calls with separate callbacks, so the two payment channels
         * answer independently.
         */
        Observable<BaseDataBean> aliPay(Map<String, Object> map);
        Observable<BaseDataBean> wxPay(Map<String, Object> map);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);
        Observable<BaseDataBean> sendSMS(Map<String, Object> map);
        /**
         * Only these two differ in result type: member plans come as a ListBaseBean and
         * jurisdiction as a BaseBean, while the other ten return BaseDataBean.
         */
        Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> map);
        Observable<BaseBean> getMemberJurisdiction(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnUserLogin(BaseDataBean returnUserLogin);
        void returnUserRegistered(BaseDataBean returnUserRegistered);
        void returnUserLogout(BaseDataBean returnUserLogout);
        void returnForgetPassword(BaseDataBean returnForgetPassword);
        void returnUserLoginCheck(BaseDataBean returnUserLoginCheck);
        void returnUserDestory(BaseDataBean returnUserDestory);
        void returnAliPay(BaseDataBean returnAliPay);
        void returnWxPay(BaseDataBean returnWxPay);
        /**
         * Callback names add a return prefix to the request name, so getMemberInfo answers on
         * returnGetMemberInfo.
         */
        void returnGetMemberInfo(BaseDataBean returnMemberInfo);
        void returnSendSMS(BaseDataBean returnSendSMS);
        void returnGetAppMemberPlan(ListBaseBean returnGetAppMemberPlan);
        void returnGetMemberJurisdiction(BaseBean returnMemberJurisdiction);
    }

    /**
     * Presenter methods return nothing; a result reaches the screen only through the matching View
     * callback.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void userLogin(Map<String, Object> map);
        public abstract void userRegistered(Map<String, Object> map);
        public abstract void userLogout(Map<String, Object> map);
        public abstract void forgetPassword(Map<String, Object> map);
        public abstract void userLoginCheck(Map<String, Object> map);
        public abstract void userDestory(Map<String, Object> map);
        public abstract void aliPay(Map<String, Object> map);
        public abstract void wxPay(Map<String, Object> map);
        public abstract void getMemberInfo(Map<String, Object> map);
        public abstract void sendSMS(Map<String, Object> map);
        public abstract void getAppMemberPlan(Map<String, Object> map);
        public abstract void getMemberJurisdiction(Map<String, Object> map);
    }


}
