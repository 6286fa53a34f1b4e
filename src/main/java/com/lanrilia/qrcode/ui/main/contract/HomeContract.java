/*
 * Declares the home screen's model, view and presenter roles for three server calls. A Presenter
 * method takes a parameter map, the Model method of the same name returns an Observable of a
 * response bean, and the View's matching return method receives it.
 */
package com.lanrilia.qrcode.ui.main.contract;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map);
        Observable<BaseBean> putApplicationInfo(Map<String, Object> map);
        Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map);
    }

    interface View extends BaseView {
        /**
         * Only this callback declares NameNotFoundException, so an implementation may query
         * package info while handling the update data.
         */
        void returnAppUpdateInfo(BaseDataBean returnAppUpdateInfo) throws PackageManager.NameNotFoundException;
        void returnApplicationInfo(BaseBean returnAPP);
        void returnQuestionInfo(BaseDataBean returnQuestionInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAppUpdateInfo(Map<String, Object> map);
        public abstract void putApplicationInfo(Map<String, Object> map);
        public abstract void getQuestionInfo(Map<String, Object> map);
    }


}
