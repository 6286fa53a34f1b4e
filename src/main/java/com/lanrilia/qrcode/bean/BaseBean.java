/*
 * Envelope for list responses, filled by fastjson through the no-argument constructor and setters;
 * TreeAppMaterialListBean reuses it unchanged.
 */
package com.lanrilia.qrcode.bean;

import java.util.List;

/**
 * 列表类接口的返回：code（"200" 为成功）、msg 和 JsonAllBean 列表
 */
public class BaseBean {
    private String code;
    private String msg;
    private List<JsonAllBean> data;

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
     * Null when the body has no data field, while FormworkRecycleAdapter needs a non-null list.
     */
    public List<JsonAllBean> getData() {
        return data;
    }

    public void setData(List<JsonAllBean> data) {
        this.data = data;
    }
}
