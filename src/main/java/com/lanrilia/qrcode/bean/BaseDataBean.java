/*
 * Envelope for single-object responses, filled by fastjson through its setters.
 */
package com.lanrilia.qrcode.bean;

/**
 * 单个对象接口的返回：code（"200" 为成功）、msg 和 DataBean
 */
public class BaseDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Null when the body carries no data, so callers check code first, as LoginActivity does
     * before getToken and getMemberFlag.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
