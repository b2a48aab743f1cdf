package com.ixmevia.news.ui.activity.account;

import android.content.Intent;
import android.widget.TextView;

import com.example.sodasoccer.global.App;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (password, SMS code, third party) and the login state the other screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountCase {

    private LoginActivity login(Intent intent, String phone, String password) throws Exception {
        LoginActivity a = open(LoginActivity.class, intent);
        type(a, "cev_phone_view", phone);
        type(a, "cev_psw_view", password);
        click(a, "tv_login");
        pause(1500);
        return a;
    }

    @Test
    public void passwordLoginFromAccountSavesTheUserAndAccountShowsIt() throws Exception {
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class).setup();
        click(account.get(), "ll_not_login");
        assertTrue(login(next(account.get()), "13800000000", "123456").isFinishing());
        assertEquals("登录成功", customToast());
        assertEquals(101, UserInfo.get().id);
        assertEquals(101, App.getId());
        assertEquals("13800000000", UserInfo.get().phone);
        account.pause().resume();
        pause(1000);
        assertTrue(shows(account.get().getWindow().getDecorView(), "球迷小明"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysLoggedOut() throws Exception {
        assertFalse(login(null, "13800000000", "654321").isFinishing());
        assertEquals("用户名或密码错误", customToast());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void smsCodeLoginSendsACodeCountsDownAndLogsIn() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        click(a, "tv_speedyLogin");
        type(a, "cev_phone_view", "13900000001");
        tapRight(a, "cev_code_view");
        pause(1000);
        assertEquals("验证码已发送", customToast());
        TextView right = view(a, "cev_code_view").findViewById(id("tv_right_view"));
        // 每秒一跳，60 秒后可以重新获取
        for (int i = 0; i < 50; i++) {
            a.onTimer();
        }
        assertTrue(right.getText().toString().matches("\\d+s"));
        for (int i = 0; i < 11 && !"重新获取".equals(right.getText().toString()); i++) {
            a.onTimer();
        }
        assertEquals("重新获取", right.getText().toString());

        type(a, "cev_code_view", "111111");
        click(a, "tv_login");
        pause(1000);
        assertEquals("验证码错误", customToast());
        type(a, "cev_code_view", "246810");
        click(a, "tv_login");
        pause(1500);
        assertTrue(a.isFinishing());
        assertEquals(102, UserInfo.get().id);
    }

    @Test
    public void thirdPartyLoginReportsTheMissingApp() throws Exception {
        LoginActivity a = open(LoginActivity.class, null);
        click(a, "iv_weixin");
        pause(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        assertFalse(a.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void loginGateOpensLoginOnlyWhileLoggedOut() {
        assertFalse(UserInfo.isLoginSkinUI(RuntimeEnvironment.getApplication()));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        signIn(103, "足球小妹", "13700000002", "1");
        assertTrue(UserInfo.isLoginSkinUI(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("足球小妹", UserInfo.get().username);
        assertEquals(103, App.getId());
    }
}
