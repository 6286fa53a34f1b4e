/*
 * Supplies the home screen's network calls as Observables for the HomeContract presenter. Each of
 * the three methods passes Api.getCacheControl() and the caller's parameter map to the matching
 * request on the client from Api.getDefault(3). It then maps the response through an identity
 * function and applies the shared RxSchedulers.io_main() transformer. No state is kept, so calls
 * may be made in any order and as often as needed.
 */
package com.lanrilia.qrcode.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description :首页面
 */

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<BaseBean> putApplicationInfo(Map<String, Object> map) {
        // Unlike most calls in the sibling models, which use Api.getDefault(1), every home request
        // goes through client 3.
        return Api.getDefault(3)
                .putApplicationInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map) {
        // Same request, client and chain as OfficeModel.getAppUpdateInfo; only the caller differs.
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
    public Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map) {
        // Result is a BaseDataBean emitted as received; any key the server expects must already be
        // in map.
        return Api.getDefault(3)
                .getQuestionInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean baseBean) {
                        return baseBean;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }
}
