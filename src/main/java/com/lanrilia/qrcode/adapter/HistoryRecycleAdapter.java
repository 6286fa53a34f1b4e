/*
 * Binds each HistoryBean to an item_history row through BaseQuickAdapter, which inflates the
 * layout and calls convert for each position shown. The image is decoded from the stored file path
 * on every bind. A long press hands the row view and its current adapter position to the
 * ClickOnHistory given at construction.
 */
package com.lanrilia.qrcode.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.HistoryBean;

import java.util.List;

/**
 * 二维码生成记录列表：图片、备注、类型、日期；长按交给 ClickOnHistory 弹出删除/编辑框
 */
public class HistoryRecycleAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    private final ClickOnHistory clickOnHistory;

    /**
     * The context argument is not used; super keeps the layout id and the list.
     */
    public HistoryRecycleAdapter(Context context, List<HistoryBean> data, ClickOnHistory clickOnHistory) {
        super(R.layout.item_history, data);
        this.clickOnHistory = clickOnHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean item) {
        // 文件不存在或无法读取时 decodeFile 返回 null，图片留空
        ImageView image = helper.getView(R.id.iv_history);
        image.setImageBitmap(BitmapFactory.decodeFile(item.getAddress()));
        helper.setText(R.id.tv_history_comment, item.getComment());
        helper.setText(R.id.tv_history_type, item.getCatagory());
        helper.setText(R.id.tv_history_date, item.getDate());
        helper.itemView.setOnLongClickListener(v -> {
            // The position is read when the press happens, not at bind time, so it stays correct
            // after rows above are inserted or removed. It is -1 (NO_POSITION) if the row is being
            // removed.
            clickOnHistory.clickHistory(v, helper.getBindingAdapterPosition());
            return true;
        });
    }

    public interface ClickOnHistory {
        void clickHistory(View view, int position);
    }
}
