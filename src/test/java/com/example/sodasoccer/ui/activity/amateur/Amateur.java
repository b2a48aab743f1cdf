package com.example.sodasoccer.ui.activity.amateur;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarevo.widget.picker.loop.LoopView;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** What the amateur-area tests share: logging in, opening screens, taps, dialogs, the server. */
class Amateur {

    /** Logs in the way the app stores it: 101 球迷小明 (rank 3, player 30114 of 朝阳FC 3011) or 102 绿茵老王 (rank 7). */
    static void login(int id) {
        if (id == 101) {
            PrefUtils.setUserInfo(new Gson().fromJson("{id:101,infos:[{clubId:'3011',playerId:'30114',compId:'301',season:'2018',"
                    + "stage:'1'}]}", UserBean.class));
        }
        UserInfo u = new UserInfo();
        u.id = id;
        u.username = id == 101 ? "球迷小明" : "绿茵老王";
        u.phone = id == 101 ? "13800000000" : "13900000001";
        u.rank = id == 101 ? "3" : "7";
        PrefUtils.setUserInfo(u);
    }

    static void logout() {
        PrefUtils.ctx.getSharedPreferences("userInfo", 0).edit().clear().commit();
        App.setId(1);
    }

    static <T extends Activity> T open(Class<T> type, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(type, intent);
    }

    /** HttpLoader drops a call while one with its code is in flight: an answer due after an earlier test never cleared it. */
    static void fresh() throws Exception {
        TestHost.startBackend();
        for (int code : new int[]{7, 18, 20, 32, 67, 70, 71, 72, 80, 81, 82, 83, 84, 85, 86, 87, 102, 103, 104, 105, 106, 108,
                1001, 1002}) {
            HttpLoader.cancelRequest(code);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        fresh();
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.settle(2000);
        return a;
    }

    static FragmentActivity host(Fragment f) throws Exception {
        fresh();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestHost.settle(3000);
        return a;
    }

    static void tap(View v) throws Exception {
        ClickMoreFillter.lastTime = 0;
        v.performClick();
        TestHost.settle(1500);
    }

    static void tap(Activity a, String id) throws Exception {
        tap(TestHost.<View>view(a, id));
    }

    static void tapText(Activity a, String text) throws Exception {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown text's row or nearest clickable view. */
    static void tapText(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                TestHost.settle(1500);
                return;
            }
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View v, Object textOrType) {
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(v) : v instanceof TextView && v.isShown()
                && textOrType.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), textOrType);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static String shown(Activity a) {
        return TestHost.texts(a.getWindow().getDecorView());
    }

    /** The texts of the dialog fragments shown. */
    static String dialogs(FragmentActivity a) {
        StringBuilder out = new StringBuilder();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                out.append(TestHost.texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /** Picks row n of the open picker (选择轮次) and confirms it. */
    static void pick(FragmentActivity a, int n) throws Exception {
        if (!pick(a.getSupportFragmentManager(), n)) {
            throw new AssertionError("no picker shown");
        }
    }

    private static boolean pick(FragmentManager fm, int n) throws Exception {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                ((LoopView) find(root, LoopView.class)).setCurrentPosition(n);
                tap(find(root, "确定"));
                return true;
            }
            if (f.isAdded() && pick(f.getChildFragmentManager(), n)) {
                return true;
            }
        }
        return false;
    }

    /** Asks the back-end stand-in directly (path and query after API.URL; a body makes it a form POST). */
    static String server(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API.URL + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
