package com.evdafen.base.adapter;

/**
 * Click on a row of a BaseRecyclerViewAdapter: the row's bean and its position in the data list.
 */
public interface OnItemClickListener<T> {
    void onClick(T bean, int position);
}
