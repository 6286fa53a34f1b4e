/*
 * Envelope for the plan list from getAppMemberPlan: code, msg and a list of plans. Inside this
 * class the name DataBean means the nested class, which shadows the top-level
 * com.lanrilia.qrcode.bean.DataBean. Other classes must write ListBaseBean.DataBean to reach it.
 */
package com.lanrilia.qrcode.bean;

import java.util.List;

/**
 * 会员套餐列表的返回
 */
public class ListBaseBean {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个会员套餐
     */
    public static class DataBean {
        private int id;
        private String planName;
        /**
         * Kept as the string the server sends; it must be parsed before any arithmetic.
         */
        private String planPrice;
        /**
         * Number of days the plan covers; 0 when absent from the JSON.
         */
        private int planDays;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public int getPlanDays() {
            return planDays;
        }

        public void setPlanDays(int planDays) {
            this.planDays = planDays;
        }
    }
}
