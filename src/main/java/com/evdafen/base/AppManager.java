package com.evdafen.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities. The base activities add themselves on create and remove themselves on
 * destroy; removeAllActivity closes every one of them (used on logout).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Only drops the activity from the list; it does not finish it.
     */
    public synchronized void removeActivity(Context activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity and empties the list.
     */
    public synchronized void removeAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
