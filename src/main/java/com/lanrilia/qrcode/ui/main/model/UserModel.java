/*
 * Supplies the user-centre network calls as Observables for the UserContract presenter. These
 * cover login and its check, logout, registration, account removal, password reset, SMS sending,
 * member plans, membership info and permissions, and WeChat and Alipay payment requests. Each
 * method sends Api.getCacheControl() and the caller's map to one Api request, passes the response
 * through an identity map and applies RxSchedulers.io_main(). All requests except getAppMemberPlan
 * use client 1. The model holds no session state, so any token or credential the server needs must
 * travel in the map.
 */
package com.lanrilia.qrcode.ui.main.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.lanrilia.qrcode.api.Api;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.ui.main.contract.UserContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description :个人中心
 */

public class UserModel implements UserContract.Model {
    @Override
    public Observable<BaseDataBean> userLogin(Map<String, Object> map) {
        // Credentials come only from map; the BaseDataBean answer is passed on untouched for the
        // presenter to read.
        return Api.getDefault(1)
                .userLogin(Api.getCacheControl(),map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                })
                .compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> map) {
        // The login check uses the same client and chain as userLogin; it differs only in the
        // request it calls.
        return Api.getDefault(1)
                .userLoginCheck(Api.getCacheControl(),map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> userLogout(Map<String, Object> map) {
        // Logout is only a request here; clearing any stored login state is left to the
        // subscriber.
        return Api.getDefault(1)
                .userLogout(Api.getCacheControl(),map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> userRegistered(Map<String, Object> map) {
        // Registration uses userRegistered on client 1, with every field of the account taken from
        // map.
        return Api.getDefault(1)
                .userRegistered(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> userDestory(Map<String, Object> map) {
        // Calls the Api method spelled userDestory; the name must stay as it is, because it has to
        // match the Api interface method.
        return Api.getDefault(1)
                .userDestory(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> map) {
        // This is the only call in this model on client 3, and the only one that returns a
        // ListBaseBean, so subscribers get a list-shaped result.
        return Api.getDefault(3)
                .getAppMemberPlan(Api.getCacheControl(), map)
                .map(new Func1<ListBaseBean, ListBaseBean>() {
                    @Override
                    public ListBaseBean call(ListBaseBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<ListBaseBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> map) {
        // Membership info returns a BaseDataBean through client 1, unchanged by the identity map.
        return Api.getDefault(1)
                .getMemberInfo(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> forgetPassword(Map<String, Object> map) {
        // The password reset sends whatever the map holds, and the reply is passed through as
        // received.
        return Api.getDefault(1)
                .forgetPassword(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> sendSMS(Map<String, Object> map) {
        // Sends the SMS request; success or failure reaches the caller only through the emitted
        // BaseDataBean or the error path.
        return Api.getDefault(1)
                .sendSMS(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseBean> getMemberJurisdiction(Map<String, Object> map) {
        // The permissions response is typed as BaseBean instead of BaseDataBean, so subscribers
        // read it like the office list calls.
        return Api.getDefault(1)
                .getMemberJurisdiction(Api.getCacheControl(), map)
                .map(new Func1<BaseBean, BaseBean>() {
                    @Override
                    public BaseBean call(BaseBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> wxPay(Map<String, Object> map) {
        // The WeChat payment request goes through client 1; the order data it returns is passed
        // through as received.
        return Api.getDefault(1)
                .wxPay(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }

    @Override
    public Observable<BaseDataBean> aliPay(Map<String, Object> map) {
        // The Alipay request uses the same chain as wxPay, differing only in the Api method
        // called.
        return Api.getDefault(1)
                .aliPay(Api.getCacheControl(), map)
                .map(new Func1<BaseDataBean, BaseDataBean>() {
                    @Override
                    public BaseDataBean call(BaseDataBean model) {
                        return model;
                    }
                }).compose(RxSchedulers.<BaseDataBean>io_main());
    }
}
