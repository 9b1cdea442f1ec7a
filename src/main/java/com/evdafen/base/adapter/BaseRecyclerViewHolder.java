package com.evdafen.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that binds one bean; BaseRecyclerViewAdapter calls onBindViewHolder with the row's bean.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(T bean, int position);
}
