/*
 * Grid layout whose vertical scrolling setScrollEnabled can switch off; canScrollVertically then
 * reports false.
 */
package com.lanrilia.qrcode.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可关闭纵向滚动的网格布局（首页网格嵌在整页滚动中时关闭）
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a grid that GridLayoutManager would not scroll vertically stays
        // unscrollable even with the flag on.
        return isScrollEnabled && super.canScrollVertically();
    }
}
