/*
 * Keeps a process-wide static stack of activities that callers push and pop themselves, and
 * finishes every stacked instance of a given class on request.
 */
package com.alnera.borrower.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class ScreenManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static ScreenManager instance;

    private ScreenManager() {
    }

    public static ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈，不关闭activity
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭栈中所有该类的activity
     */
    public static void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing from activityStack inside the loop does not throw
        // ConcurrentModificationException; classes must match exactly, so subclasses of cls stay
        // open.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
