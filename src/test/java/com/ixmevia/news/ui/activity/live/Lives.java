package com.ixmevia.news.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the live tests share: a signed-in user of users.json, waiting for the stand-in's answers, started screens, lookups. */
public class Lives {

    /** 101 球迷小明 (a viewer) or 102 绿茵老王 (the anchor of most lives in live.json); 1 logs out. */
    public static void signIn(int id, String name) throws Exception {
        TestHost.startBackend();
        PrefUtils.ctx = RuntimeEnvironment.getApplication();
        PrefUtils.ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        if (id > 1) {
            UserInfo u = new UserInfo();
            u.id = id;
            u.username = name;
            PrefUtils.setUserInfo(u);
        }
        App.setId(id);
        App.setUserName(name);
        ClickMoreFillter.lastTime = 0;
        // ARouter keeps the application of the first test that set it up: screens it starts must reach this one
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // HttpLoader drops a call while one with its code is in flight: an answer after an earlier test never cleared it
        for (int code : new int[]{1, 8, 95, 96, 122, 123, 129, 133}) {
            HttpLoader.cancelRequest(code);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static String call(String pathAndQuery) throws Exception {
        return new Scanner(new URL(API.URL + pathAndQuery).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the app until the condition holds, letting the stand-in answer (at most 15 s of real time). */
    public static boolean until(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            TestHost.settle(50);
        }
        return condition.holds();
    }

    public static void quiet() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            TestHost.settle(50);
        }
    }

    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next screen started anywhere in the app (ARouter starts from the application); checks which. */
    public static Intent next(Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        until(new Condition() {
            public boolean holds() {
                next[0] = next[0] != null ? next[0] : started();
                return next[0] != null;
            }
        });
        assertEquals(screen.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    public static String shown(final Activity a, final String... wanted) throws Exception {
        assertTrue(texts(a), until(new Condition() {
            public boolean holds() {
                for (String w : wanted) {
                    if (!texts(a).contains(w)) {
                        return false;
                    }
                }
                return true;
            }
        }));
        return texts(a);
    }

    public static void toast(final String text) throws Exception {
        assertTrue(ShadowToast.getTextOfLatestToast(), until(new Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    /** Waits until the stand-in's answer to the call holds the text. */
    public static void server(final String pathAndQuery, final String text) throws Exception {
        assertTrue(call(pathAndQuery), until(new Condition() {
            public boolean holds() throws Exception {
                return call(pathAndQuery).contains(text);
            }
        }));
    }

    public static String texts(Activity a) {
        return TestHost.texts(a.getWindow().getDecorView());
    }

    public static View inDialog(String id) {
        return ShadowDialog.getLatestDialog().findViewById(id(id));
    }

    public static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this id in the list row (a RecyclerView child) of the screen that shows the text. */
    public static View inRow(Activity a, String text, String id) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return id == null ? v : v.findViewById(id(id));
    }

    public static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.example.sodasoccer");
    }
}
