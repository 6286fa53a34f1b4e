/*
 * Declares the server calls as Retrofit methods, each a POST to a path under app/resources/
 * carrying a Cache-Control header, with its parameters sent as a query string built from a map.
 * Each returns an RxJava Observable that sends nothing until subscribed. The body is parsed into
 * BaseBean for template lists, BaseDataBean for single objects, ListBaseBean for member plans and
 * TreeAppMaterialListBean for all materials. Callers get the service from Api.getDefault and pass
 * Api.getCacheControl as the header.
 */
package com.lanrilia.qrcode.api;

import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.ListBaseBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;

import java.util.Map;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 服务器接口：每个调用 POST app/resources/<方法名>，参数放在查询串里
 */
public interface ApiService {
    // 首页：上报、更新、反馈
    @POST("app/resources/putApplicationInfo")
    Observable<BaseBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * The reply's DataBean is the type holding appVersionName, appDescription and appDownloadUrl.
     */
    @POST("app/resources/getAppUpdateInfo")
    Observable<BaseDataBean> getAppUpdateInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * As for every method here, a map with a null key or value makes Retrofit fail the request
     * instead of sending it.
     */
    @POST("app/resources/getQuestionInfo")
    Observable<BaseDataBean> getQuestionInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    // 模板
    @POST("app/resources/getOfficeHomeList")
    Observable<BaseBean> getOfficeHomeList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * Parses into the same code, msg and JsonAllBean list as getOfficeHomeList.
     */
    @POST("app/resources/getImageList")
    Observable<BaseBean> getImageList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/getPhotoTextList")
    Observable<BaseBean> getPhotoTextList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * TreeAppMaterialListBean adds nothing to BaseBean, so this body parses exactly like the
     * template lists.
     */
    @POST("app/resources/treeAppMaterialList")
    Observable<TreeAppMaterialListBean> treeAppMaterialList(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    // 启动页、客服
    @POST("app/resources/getCommonUpdateInfo")
    Observable<BaseDataBean> getCommonUpdateInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/getSplashAdvert")
    Observable<BaseDataBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/getPayStatusInfo")
    Observable<BaseDataBean> getPayStatusInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/getUserInformationInfo")
    Observable<BaseDataBean> getUserInformationInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/getSysCustomerService")
    Observable<BaseDataBean> getSysCustomerService(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    // 登录与会员
    @POST("app/resources/sendSMS")
    Observable<BaseDataBean> sendSMS(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * LoginActivity sends phonenumber, code and appCode here, and reads token from data when code
     * is "200".
     */
    @POST("app/resources/userLogin")
    Observable<BaseDataBean> userLogin(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/userRegistered")
    Observable<BaseDataBean> userRegistered(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/forgetPassword")
    Observable<BaseDataBean> forgetPassword(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/userLoginCheck")
    Observable<BaseDataBean> userLoginCheck(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/userLogout")
    Observable<BaseDataBean> userLogout(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/userDestory")
    Observable<BaseDataBean> userDestory(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * LoginActivity sends app_sso_token and, on "200", treats memberFlag 1 as a paid member.
     */
    @POST("app/resources/getMemberInfo")
    Observable<BaseDataBean> getMemberInfo(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * The only call returning ListBaseBean; its data is a list of plans, ListBaseBean.DataBean,
     * not the top-level DataBean.
     */
    @POST("app/resources/getAppMemberPlan")
    Observable<ListBaseBean> getAppMemberPlan(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    /**
     * Returns BaseBean, so data parses as a JsonAllBean list like the template calls.
     */
    @POST("app/resources/getMemberJurisdiction")
    Observable<BaseBean> getMemberJurisdiction(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    // 支付（服务端为替身，总是未付款）
    @POST("app/resources/aliPay")
    Observable<BaseDataBean> aliPay(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);

    @POST("app/resources/wxPay")
    Observable<BaseDataBean> wxPay(@Header("Cache-Control") String cacheControl, @QueryMap Map<String, Object> map);
}
