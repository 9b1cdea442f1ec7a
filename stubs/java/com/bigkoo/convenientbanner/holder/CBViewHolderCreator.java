/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves: the members this app calls,
   written from its callers. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Makes a holder for each page, around a view inflated from getLayoutId(). */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
