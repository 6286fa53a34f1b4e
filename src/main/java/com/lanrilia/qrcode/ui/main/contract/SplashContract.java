/*
 * Declares the model, view and presenter roles for the splash screen's five requests: user
 * information, splash advert, common settings, pay status and customer service. Each request takes
 * a parameter map and its result comes back through a View method.
 */
package com.lanrilia.qrcode.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.qrcode.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {

    /**
     * All five calls return the same BaseDataBean wrapper type.
     */
    interface Model extends BaseModel {
        Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> map);
        Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> map);
        Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> map);
        Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map);
        Observable<BaseDataBean> getSysCustomerService(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnUserInformationInfo(BaseDataBean returnUserInformationInfo);
        /**
         * Callback names don't always echo the request: getSplashAdvertInfo pairs with
         * returnSplashAdvertData, getSettingCommonInfo with returnCommonData, and
         * getSysCustomerService with returnGetSysCustomerService.
         */
        void returnSplashAdvertData(BaseDataBean returnSplashAdvertData);
        void returnCommonData(BaseDataBean returnCommonData);
        void returnPayStatusInfo(BaseDataBean returnPayStatusInfo);
        void returnGetSysCustomerService(BaseDataBean returnGetSysCustomerService);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInformationInfo(Map<String, Object> map);
        public abstract void getSplashAdvertInfo(Map<String, Object> map);
        public abstract void getSettingCommonInfo(Map<String, Object> map);
        public abstract void getPayStatusInfo(Map<String, Object> map);
        public abstract void getSysCustomerService(Map<String, Object> map);
    }


}
