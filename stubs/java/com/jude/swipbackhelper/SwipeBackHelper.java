// Stand-in for SwipeBackHelper (not served): one SwipeBackPage per activity, kept in a stack, created in onCreate,
// attached in onPostCreate and dropped in onDestroy.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Stack;

public class SwipeBackHelper {

    static final Stack<SwipeBackPage> mPageStack = new Stack<>();

    public static void onCreate(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) {
            page = mPageStack.push(new SwipeBackPage(activity));
        }
        page.onCreate();
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        page.onPostCreate();
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        mPageStack.remove(page);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findHelperByActivity(activity);
        if (page == null) throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        return page;
    }

    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = mPageStack.indexOf(page);
        return index > 0 ? mPageStack.get(index - 1) : null;
    }

    private static SwipeBackPage findHelperByActivity(Activity activity) {
        for (SwipeBackPage page : mPageStack) {
            if (page.mActivity == activity) return page;
        }
        return null;
    }
}
