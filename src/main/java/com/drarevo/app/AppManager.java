/*
 * Keeps a process-wide list of activities in the order they were registered. init adds an activity
 * and destroy removes it. The finish helpers walk that list to close activities of one class, or
 * to close every activity except the first one registered.
 */
package com.drarevo.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时 init，销毁时 destroy
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Index 0 holds the earliest registered activity, which is the one finishMainOtherActivity
     * keeps.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        mActivities.add(activity);
    }

    public void destroy(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that removals made through destroy while finishing cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 回到主界面：保留栈底的 Activity，结束其余的
     */
    public void finishMainOtherActivity() {
        for (int i = mActivities.size() - 1; i > 0; i--) {
            mActivities.get(i).finish();
        }
    }
}
