/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: the members this app calls,
   written from its callers. */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

/** Told when the footer set with XRecyclerView.setFootView changes state. */
public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
