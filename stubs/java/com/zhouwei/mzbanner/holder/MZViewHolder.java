/* Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves: the members this app calls, written
   from its callers. */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills one banner page. */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
