/*
 * Keeps one process-wide stack of open activities. Activities are registered by addActivity,
 * removed and finished one at a time by finishActivity, or all finished at once by AppExit. The
 * stack is static, so every AppManager reference sees the same activities.
 */
package com.personal.baseutils.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /**
     * 退出应用：结束栈中所有 Activity
     */
    public void AppExit(Context context) {
        // Iterates over a copy so that changes to the stack during the loop cannot disturb the
        // iteration. The stack is cleared only after every activity has been asked to finish.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityStack.clear();
    }
}
