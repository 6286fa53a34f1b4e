/*
 * Declares the model, view and presenter roles for the office screen's seven requests, covering
 * list sections, images, photo text, a material tree and update info. Each Presenter method takes
 * a parameter map, the Model method of the same name returns an Observable, and the result is
 * delivered to the View's matching return method.
 */
package com.lanrilia.qrcode.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {

    interface Model extends BaseModel {
        Observable<BaseBean> getOfficeList(Map<String, Object> map);
        Observable<BaseBean> getOfficeCenterList(Map<String, Object> map);
        Observable<BaseBean> getOfficeBottomList(Map<String, Object> map);
        Observable<BaseBean> getImageList(Map<String, Object> map);
        Observable<BaseBean> getPhotoTextList(Map<String, Object> map);
        /**
         * The material tree has its own bean type, while the five list and image calls share
         * BaseBean.
         */
        Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> map);
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnOfficeList(BaseBean returnOfficeList);
        void returnOfficeCenterList(BaseBean returnOfficeCenterList);
        void returnOfficeBottomList(BaseBean returnOfficeBottomList);
        void returnImageList(BaseBean returnImageList);
        void returnPhotoTextList(BaseBean returnPhotoTextList);
        void returnTreeAppMaterialList(TreeAppMaterialListBean returnTreeAppMaterialList);
        /**
         * Unlike the home contract's version, this update callback declares no checked exception.
         */
        void returnAppUpdateInfo(BaseDataBean returnAppUpdateInfo);
    }

    /**
     * Has no bodies; an implementation supplies each of the seven requests.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeList(Map<String, Object> map);
        public abstract void getOfficeCenterList(Map<String, Object> map);
        public abstract void getOfficeBottomList(Map<String, Object> map);
        public abstract void getImageList(Map<String, Object> map);
        public abstract void getPhotoTextList(Map<String, Object> map);
        public abstract void treeAppMaterialList(Map<String, Object> map);
        public abstract void getAppUpdateInfo(Map<String, Object> map);
    }


}
