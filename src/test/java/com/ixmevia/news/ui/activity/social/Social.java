package com.ixmevia.news.ui.activity.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.ui.widget.CustomToast;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** What the social-area tests share: logging a stand-in user in or out as the app stores a login, list rows, toasts. */
final class Social {

    /** As LoginActivity's success branch: the user's record from the server saved to the "userInfo" prefs, App.id set. */
    static void logIn(int userId) throws Exception {
        TestHost.startBackend();
        UserInfo user = user(userId);
        PrefUtils.setUserInfo(user);
        App.setId(user.id);
        ClickMoreFillter.lastTime = 0;
        if (CustomToast.textView != null) {
            CustomToast.textView.setText("");
        }
    }

    /** The user's record as the stand-in has it now. */
    static UserInfo user(int userId) throws Exception {
        URL url = new URL(API.URL + "/api/user/appuser/getUserDetailById?userId=" + userId);
        return new Gson().fromJson(new InputStreamReader(url.openStream(), "UTF-8"), UserLogin.class).obj;
    }

    /** Posts a form to the stand-in and waits for the answer (setting up a record as another screen would). */
    static void post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(API.URL + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        http.getInputStream().close();
    }

    static void logOut() {
        PrefUtils.ctx.getSharedPreferences(PrefUtils.SHARE_PREFS_USER, Context.MODE_PRIVATE).edit().clear().commit();
        App.setId(1);
    }

    /** Starts a screen as its callers do and lets it load. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.settle(1500);
        return activity;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view of row n of a list, laid out. */
    static View row(RecyclerView list, int n) {
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1440);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The text of the latest toast: the app's CustomToast (one shared view) or a plain one. */
    static String toast() {
        String custom = CustomToast.textView == null ? "" : CustomToast.textView.getText().toString();
        return custom.length() > 0 ? custom : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
