package com.evdafen.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter holding a list of beans. Subclasses only create their holders; binding is done by the
 * holder, and a tap on a row reports its bean and position to the OnItemClickListener.
 * The list changes (add, addAll, clear) do not notify: callers call notifyDataSetChanged.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    @NonNull
    @Override
    public abstract BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * The click listener is set before the holder binds, so a holder that sets its own listener on
     * itemView keeps it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        final T bean = getData().get(position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(bean, position);
                }
            });
        }
        holder.onBindViewHolder(bean, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * A null list adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void add(T bean) {
        mData.add(bean);
    }

    public void clear() {
        mData.clear();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
