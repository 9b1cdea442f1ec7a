/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: the members this app calls,
   written from its callers. */
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The loading spinner of footer layouts; the app only uses it as a plain View. */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
