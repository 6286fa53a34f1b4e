/*
 * One saved QR code record: id, image file path, date, comment and category, all nullable.
 * HistoryBeanDao maps each field to a column of HISTORY_BEAN and calls the five-argument
 * constructor when reading rows, so its argument order must match the column order.
 * HistoryRecycleAdapter shows each record as a list row.
 */
package com.lanrilia.qrcode.bean;

import java.io.Serializable;

/**
 * 生成记录，greenDAO 实体（表 HISTORY_BEAN），由 HistoryBeanDao 手写映射，不经注解处理
 */
public class HistoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Long rather than long so null can mean not yet inserted; HistoryBeanDao.updateKeyAfterInsert
     * then writes the new row id here.
     */
    private Long id;
    /** 二维码图片的文件路径 */
    private String address;
    /**
     * Stored as TEXT and shown as is.
     */
    private String date;
    private String comment;
    /** 类型：文本、名片、网址…… */
    private String catagory;

    public HistoryBean() {
    }

    /**
     * Argument order id, address, date, comment, catagory is the order HistoryBeanDao.readEntity
     * passes cursor columns.
     */
    public HistoryBean(Long id, String address, String date, String comment, String catagory) {
        this.id = id;
        this.address = address;
        this.date = date;
        this.comment = comment;
        this.catagory = catagory;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCatagory() {
        return catagory;
    }

    public void setCatagory(String catagory) {
        this.catagory = catagory;
    }
}
