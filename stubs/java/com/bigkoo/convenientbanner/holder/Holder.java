/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: the members this app calls,
   written from its callers. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** One banner page: finds its views in initView (called by the constructor) and shows an item in updateUI. */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
