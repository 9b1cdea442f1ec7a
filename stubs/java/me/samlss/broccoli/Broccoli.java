/* Stand-in for Broccoli (me.samlss.broccoli), which no registry serves: the members this app calls, written from its
   callers. */
package me.samlss.broccoli;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loading placeholders: while shown, the added views get a grey background; removeAllPlaceholders gives them back
 * their own. Ids not found are skipped.
 */
public class Broccoli {

    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    private final Map<View, Drawable> mViews = new LinkedHashMap<>();
    private boolean mShown;

    public void addPlaceholders(View parent, int... viewIds) {
        for (int id : viewIds) {
            add(parent.findViewById(id));
        }
    }

    public void addPlaceholders(Activity activity, int... viewIds) {
        for (int id : viewIds) {
            add(activity.findViewById(id));
        }
    }

    private void add(View view) {
        if (view != null && !mViews.containsKey(view)) {
            mViews.put(view, view.getBackground());
            if (mShown) {
                view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
            }
        }
    }

    public void show() {
        mShown = true;
        for (View view : mViews.keySet()) {
            view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    public void removeAllPlaceholders() {
        if (mShown) {
            for (Map.Entry<View, Drawable> entry : mViews.entrySet()) {
                entry.getKey().setBackground(entry.getValue());
            }
        }
        mShown = false;
        mViews.clear();
    }
}
