package com.example.sodasoccer.ui.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** What the news-area tests share: log in, open screens and fragments, tap, page loads, scrolling. */
public class NewsHost {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Logs in as a user of users.json (101 球迷小明, rank 3; 102 绿茵老王, rank 7) as the app stores a login. */
    public static void login(int id) {
        UserInfo u = new UserInfo();
        u.id = id;
        u.username = id == 101 ? "球迷小明" : "绿茵老王";
        u.phone = id == 101 ? "13800000000" : "13900000001";
        u.rank = id == 101 ? "3" : "7";
        u.headimgurl = API.URL + "/img/user" + id + ".png";
        PrefUtils.setUserInfo(u);
        App.setId(id);
    }

    /** Closes what the test opened (ending their requests and event subscriptions) and logs out. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
        // PrefUtils keeps the context of the first test's application: the login lives there
        PrefUtils.ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        App.setId(1);
    }

    private static <T extends Activity> T setup(Class<T> type, Intent intent, long settle) throws Exception {
        TestHost.startBackend();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        TestHost.settle(settle);
        return c.get();
    }

    public static <T extends Activity> T open(Class<T> type, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return setup(type, intent, 2000);
    }

    /** Opens the activity of this type that another screen started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return setup(type, started(from, type), 2000);
    }

    /** The first started activity of this type (other starts skipped). */
    public static Intent started(Activity from, Class<?> type) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    public static FragmentActivity host(Fragment f) throws Exception {
        FragmentActivity a = setup(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class), 0);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestHost.settle(2500);
        return a;
    }

    public static String all(Activity a) {
        return TestHost.texts(a.getWindow().getDecorView());
    }

    /** Taps a view (past the app's double-tap filter) and lets the answers arrive. */
    public static void tap(View v) throws Exception {
        ClickMoreFillter.lastTime = 0;
        v.performClick();
        TestHost.settle(1500);
    }

    public static void tap(Activity a, String id) throws Exception {
        tap(TestHost.<View>view(a, id));
    }

    /** Taps the nearest clickable view around a shown text. */
    public static void tapText(View root, String text) throws Exception {
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Types into the comment box and sends. */
    public static void send(Activity a, String text) throws Exception {
        ((EditText) TestHost.view(a, "et_text")).setText(text);
        tap(a, "tv_send");
    }

    /** The page is served; Robolectric's WebView loads nothing, so its clients hear a finished load. Returns the page. */
    public static String pageLoaded(WebView wv) throws Exception {
        String url = shadowOf(wv).getLastLoadedUrl();
        String page = read(new URL(url).openStream());
        shadowOf(wv).performSuccessfulPageLoadClientCallbacks();
        wv.loadUrl(url);
        TestHost.settle(300);
        return page;
    }

    /** Scrolls to the last row, which asks the adapter for the next page. */
    public static void scrollToEnd(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestHost.settle(2000);
    }

    public static void scrollToEnd(ListView lv) throws Exception {
        int count = lv.getAdapter().getCount();
        shadowOf(lv).getOnScrollListener().onScroll(lv, Math.max(0, count - 3), 3, count);
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestHost.settle(2000);
    }

    /** A call to the stand-in (to read or put back shared state). */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API.URL + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return read(c.getInputStream());
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
