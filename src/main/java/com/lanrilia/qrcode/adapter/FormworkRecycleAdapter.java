/*
 * Shows each JsonAllBean of a list as a grid cell with its Glide-loaded image and its name, and
 * opens GenaratorActivity in text mode when a cell is tapped. onCreateViewHolder inflates
 * item_formwork, and ViewHolder looks up the two child views once per inflated cell.
 * onBindViewHolder then fills them for each position. The list is kept by reference, so its size
 * at each getItemCount call decides how many cells exist.
 */
package com.lanrilia.qrcode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.bean.JsonAllBean;
import com.lanrilia.qrcode.ui.main.activity.GenaratorActivity;

import java.util.List;

/**
 * 模板网格：每格显示模板图片和名称，点击后用该模板生成文本二维码
 */
public class FormworkRecycleAdapter extends RecyclerView.Adapter<FormworkRecycleAdapter.ViewHolder> {
    private final Context context;
    private final List<JsonAllBean> data;

    public FormworkRecycleAdapter(Context context, List<JsonAllBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while passing parent
        // still gives the cell layout params that fit the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.item_formwork, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JsonAllBean bean = data.get(position);
        Glide.with(context).load(bean.getMaterialContent()).into(holder.ivFormwork);
        holder.tvName.setText(bean.getMaterialName());
        // The listener is set again on every bind, so a recycled cell always opens the template it
        // now shows, captured in bean.
        holder.itemView.setOnClickListener(v -> {
            // "MaterialContent" 是模板图片地址，生成页据此把二维码叠在模板上
            Intent intent = new Intent(context, GenaratorActivity.class);
            // Key and value must match what GenaratorActivity reads.
            intent.putExtra("gena_type", "text");
            intent.putExtra("MaterialContent", bean.getMaterialContent());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // data must not be null, or this throws when the list is first measured.
        return data.size();
    }

    /**
     * Caches the two views so findViewById is not repeated on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFormwork;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivFormwork = itemView.findViewById(R.id.iv_formwork);
            tvName = itemView.findViewById(R.id.tv_formwork_name);
        }
    }
}
