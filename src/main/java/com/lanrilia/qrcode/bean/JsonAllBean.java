/*
 * One template as fastjson parses it from list responses: numeric id, display name, image URL and
 * scene code. FormworkRecycleAdapter shows the name, loads the image with Glide and passes the URL
 * to GenaratorActivity as MaterialContent.
 */
package com.lanrilia.qrcode.bean;

import java.io.Serializable;

/**
 * 一个模板（或列表项）：名称、图片地址和所属场景
 */
public class JsonAllBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 when the JSON has no id.
     */
    private int id;
    private String materialName;
    /** 模板图片地址 */
    private String materialContent;
    /** 场景：rm 热门，jr 节日，jx 教学，lz 励志，sw 商务 */
    private String scenesAbbreviation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public void setMaterialContent(String materialContent) {
        this.materialContent = materialContent;
    }

    public String getScenesAbbreviation() {
        return scenesAbbreviation;
    }

    public void setScenesAbbreviation(String scenesAbbreviation) {
        this.scenesAbbreviation = scenesAbbreviation;
    }
}
