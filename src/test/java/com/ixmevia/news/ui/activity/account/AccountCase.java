package com.ixmevia.news.ui.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.CustomToast;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: a logged-out start with the back end up, a stored user signed in, taps and typing. */
public abstract class AccountCase {

    @Before
    @After
    public void reset() throws Exception {
        TestHost.startBackend();
        // PrefUtils 记住的是第一个测试的 Application，ToastUtil 留着旧的 Toast：都换成这个测试的
        PrefUtils.ctx = RuntimeEnvironment.getApplication();
        PrefUtils.ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        if (CustomToast.textView != null) {
            CustomToast.textView.setText("");
        }
        App.setId(1);
    }

    /** Saves a user of stubs/data (users.json, account.json) as a login does. */
    protected static void signIn(int id, String name, String phone, String rank) {
        UserInfo u = new UserInfo();
        u.id = id;
        u.username = name;
        u.phone = phone;
        u.rank = rank;
        u.nickModifyTimes = "0";
        PrefUtils.setUserInfo(u);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** App time passing, with real time for the network threads too (TestHost.settle gives them a tenth). */
    protected static void pause(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(20);
            TestHost.settle(50);
        }
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.example.sodasoccer");
    }

    protected static <T extends View> T view(Activity a, String id) {
        return TestHost.view(a, id);
    }

    /** A tap seconds after the last one (ClickMoreFillter drops taps within a second of each other). */
    protected static void click(Activity a, String id) {
        ClickMoreFillter.lastTime = 0;
        view(a, id).performClick();
    }

    /** Types into an EditText, or into the one of a CustomEditView. */
    protected static void type(Activity a, String id, String text) {
        View v = view(a, id);
        ((EditText) (v instanceof EditText ? v : v.findViewById(id("et_view")))).setText(text);
    }

    /** Taps the right part of a CustomEditView ("获取验证码"). */
    protected static void tapRight(Activity a, String id) {
        ClickMoreFillter.lastTime = 0;
        view(a, id).findViewById(id("rl_right")).performClick();
    }

    /** The text of the last CustomToast (a toast with its own view). */
    protected static String customToast() {
        return CustomToast.textView == null ? "" : CustomToast.textView.getText().toString();
    }

    /** The content of the dialog fragment shown with this tag (BaseDialog uses its class name). */
    protected static View dialog(FragmentActivity a, String tag) {
        a.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || !d.isAdded() ? null : d.getView();
    }

    protected static boolean shows(View root, String text) {
        return TestHost.shows(root, text);
    }

    /** The view under root showing this text (text null: the first EditText). */
    protected static View withText(View root, String text) {
        if (text == null ? root instanceof EditText : root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
