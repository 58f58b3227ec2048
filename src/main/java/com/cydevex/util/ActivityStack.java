/*
 * Holds one process-wide stack of activities, created lazily under the class lock in getInstance.
 * Screens push and remove themselves; finishToActivity and finishAllActivity take entries off the
 * top and finish each, so a later removeActivity for them finds nothing.
 */
package com.cydevex.util;

import android.app.Activity;

import java.util.Stack;

/** Stack of the live screens of the newer part (BaseBActivity adds and removes them). */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> stack = new Stack<Activity>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /**
     * Finishes the screens above the top-most instance of cls, and that one too when
     * includeSelf. Nothing is finished when cls is not on the stack.
     */
    public void finishToActivity(Class<?> cls, boolean includeSelf) {
        int index = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Matches the exact class only; a subclass of cls does not count. Searching from the
            // top finds the newest instance.
            if (stack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // E.g. stack [A, B, C, D] with cls B at index 1: from is 2, so D then C are finished; with
        // includeSelf, B as well.
        int from = includeSelf ? index : index + 1;
        for (int i = stack.size() - 1; i >= from; i--) {
            stack.remove(i).finish();
        }
    }

    public void finishAllActivity() {
        while (!stack.isEmpty()) {
            stack.pop().finish();
        }
    }
}
