package com.lanrilia.qrcode.bean;

/**
 * 全部模板素材的返回：与 BaseBean 相同，code、msg 和 JsonAllBean 列表
 */
public class TreeAppMaterialListBean extends BaseBean {
}
