package com.example.sodasoccer.ui.activity.tools;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.domain.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** What the tools and web tests share: the session, taps on shown texts, the share picker. */
public class Tools {

    /** Logged out, then signed in as user 101 of users.json when asked. */
    public static void session(boolean signedIn) throws Exception {
        TestHost.startBackend();
        PrefUtils.ctx = RuntimeEnvironment.getApplication();
        PrefUtils.ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        App.setId(1);
        ClickMoreFillter.lastTime = 0;
        if (signedIn) {
            UserInfo u = new UserInfo();
            u.id = 101;
            u.username = "球迷小明";
            u.phone = "13800000000";
            PrefUtils.setUserInfo(u);
            App.setId(101);
        }
    }

    /** Taps the view showing text (or its clickable parent), as a user would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in\n" + TestHost.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A tap seconds after the last one (ClickMoreFillter and ButterKnife's listeners drop taps close together). */
    public static void click(View view) {
        ClickMoreFillter.lastTime = 0;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The share picker (ShareUtil.shareToAll's XDialog), or null when it is not shown. */
    public static View sharePicker(FragmentActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("XDialog");
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    /** Taps a platform (share_weixin, share_qq...) in the share picker. */
    public static void shareTo(FragmentActivity a, String platform) throws Exception {
        TestHost.settle(0);
        click(sharePicker(a).findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(platform, "id", "com.example.sodasoccer")));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String next(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }
}
