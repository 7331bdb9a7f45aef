package com.brilenix.zhifa.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the activities that BaseActivity creates, weakly, so a finished one can be collected.
 */
public class ActivityContainer {

    private static final ActivityContainer instance = new ActivityContainer();
    /**
     * Weak keys drop an activity once it is collected, so nothing has to remove it. The set is not
     * synchronized.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    public static ActivityContainer getInstance() {
        return instance;
    }

    /**
     * Adding the same activity twice keeps one entry.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
