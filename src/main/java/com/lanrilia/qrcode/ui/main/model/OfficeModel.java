/*
 * Supplies the office screen's network calls as Observables for the OfficeContract presenter. Each
 * method sends Api.getCacheControl() and the caller's map to one request on an Api client. It
 * passes the typed response through an identity map and then applies RxSchedulers.io_main(). Every
 * method except getAppUpdateInfo uses client 1. The class holds no state, so the results depend
 * only on the map passed in.
 */
package com.lanrilia.qrcode.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;
import com.lanrilia.qrcode.ui.main.contract.OfficeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description :办公页面
 */

public class OfficeModel implements OfficeContract.Model {
    @Override
    public Observable<BaseBean> getOfficeList(Map<String, Object> map) {
        // getOfficeList, getOfficeCenterList and getOfficeBottomList all call the same
        // getOfficeHomeList request, so the three lists differ only by the parameters the caller
        // puts in map.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> getOfficeCenterList(Map<String, Object> map) {
        // Identical chain to getOfficeList; the center list is whatever getOfficeHomeList returns
        // for this map.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> getOfficeBottomList(Map<String, Object> map) {
        // Again getOfficeHomeList; the bottom section relies entirely on its map to request
        // different data.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> getImageList(Map<String, Object> map) {
        // The image list comes from its own request, getImageList, and its BaseBean is emitted
        // unchanged.
        return Api.getDefault(1)
                .getImageList(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> getPhotoTextList(Map<String, Object> map) {
        // Photo-and-text items use getPhotoTextList; the chain is identical to the other list
        // methods.
        return Api.getDefault(1)
                .getPhotoTextList(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map) {
        // Unlike the rest of this class, this uses client 3, the same request
        // HomeModel.getAppUpdateInfo makes.
        return Api.getDefault(3)
                .getAppUpdateInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> map) {
        // Only this method yields a TreeAppMaterialListBean, so the presenter gets a tree-shaped
        // material list instead of a generic BaseBean.
        return Api.getDefault(1)
                .treeAppMaterialList(Api.getCacheControl(), map)
                .map(new Func1<TreeAppMaterialListBean, TreeAppMaterialListBean>() {
                    @Override
                    public TreeAppMaterialListBean call(TreeAppMaterialListBean baseBean) {
                        return baseBean;
                    }
                }).compose(RxSchedulers.<TreeAppMaterialListBean>io_main());
    }
}
