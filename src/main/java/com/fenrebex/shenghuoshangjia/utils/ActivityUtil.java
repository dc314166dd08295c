package com.fenrebex.shenghuoshangjia.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: BaseActivity adds each screen when it is created and takes it off
 * when it is destroyed.
 */
public class ActivityUtil {
    private static final ActivityUtil instance = new ActivityUtil();
    private static final Stack<Activity> activityStack = new Stack<>();

    public static ActivityUtil getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Takes a destroyed screen off the stack. */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Closes every screen on the stack. */
    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
