/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry serves: the member this app calls,
   written from its caller. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

public final class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent, so the screen below shows while it slides away. Android offers this
     * publicly from API 30, and only for activities whose theme declares a translucent window; elsewhere the window
     * stays as it is.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.setTranslucent(true);
        }
    }
}
