/*
 * Supplies the splash screen's startup requests as Observables for the SplashContract presenter.
 * Five methods cover common settings, the splash advert, payment status, user information and
 * customer service details. Each sends Api.getCacheControl() and the caller's map to one Api
 * request, passes the BaseDataBean through unchanged and applies RxSchedulers.io_main(). Each call
 * is independent, so the presenter chooses which ones to fire and in what order.
 */
package com.lanrilia.qrcode.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.ui.main.contract.SplashContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description :开机启动页
 */

public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> map) {
        // The method is named getSettingCommonInfo, but the request it calls is
        // getCommonUpdateInfo on client 1.
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> map) {
        // The splash advert request goes through client 1; the advert data reaches the subscriber
        // in the BaseDataBean as received.
        return Api.getDefault(1)
                .getSplashAdvert(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map) {
        // The only splash call on client 3; payment status uses the same client as the home and
        // member-plan requests.
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> map) {
        // User information is fetched through client 1, and whatever identifies the user must
        // already be in map.
        return Api.getDefault(1)
                .getUserInformationInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getSysCustomerService(Map<String, Object> map) {
        // Customer service details use the same client 1 chain; an error from the Api call is
        // delivered to the subscriber's error path.
        return Api.getDefault(1)
                .getSysCustomerService(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }
}
