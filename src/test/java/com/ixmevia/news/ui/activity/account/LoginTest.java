/*
 * Tests logging in by password, by SMS code and through a third-party button, and the saved login
 * state that UserInfo and App expose. The login() helper opens LoginActivity with a given intent,
 * fills in phone and password and taps login. Each test then checks the toast, whether the screen
 * finishes, and the UserInfo fields the server's answer filled in for fixed test accounts.
 */
package com.ixmevia.news.ui.activity.account;

import android.content.Intent;
import android.widget.TextView;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.ixmevia.news.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** Logging in (password, SMS code, third party) and the login state the other screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestHost host = new TestHost();

    /**
     * intent may be null, as the tests below pass it, which opens a plain login screen.
     */
    private LoginActivity login(Intent intent, String phone, String password) throws Exception {
        LoginActivity a = open(LoginActivity.class, intent);
        type(a, "cev_phone_view", phone);
        type(a, "cev_psw_view", password);
        tap(a, "tv_login");
        return a;
    }

    @Test
    public void passwordLoginFromAccountSavesTheUserAndAccountShowsIt() throws Exception {
        ActivityController<AccountActivity> account = build(AccountActivity.class, null).setup();
        // Tapping the signed-out area starts login, and that started intent is used so login opens
        // as the account screen launched it.
        tap(account.get(), "ll_not_login");
        assertTrue(login(started(), "13800000000", "123456").isFinishing());
        assertEquals("登录成功", toast());
        // Both UserInfo and App.getId report account 101 after login.
        assertEquals(101, UserInfo.get().id);
        assertEquals(101, App.getId());
        assertEquals("13800000000", UserInfo.get().phone);
        // Pausing and resuming makes the account screen read the user again; settle lets the load
        // finish before the name is checked.
        account.pause().resume();
        settle(1000);
        assertTrue(shows(account.get().getWindow().getDecorView(), "球迷小明"));
    }

    @Test
    public void loginAnswerCountsFollowsAndLikesAndTheAccountFollowsNewLikes() throws Exception {
        login(null, "13900000001", "654321");
        // 绿茵老王 follows 球迷小明, who follows back; its comments have two likes (赞我的)
        assertEquals("1", UserInfo.get().followersNum);
        assertEquals("1", UserInfo.get().fansNum);
        assertEquals("2", UserInfo.get().priseNum);
        // 标签达人阿杰 likes another of its comments, as the article's comment list sends it
        server("/api/v2/comment_praise", "commentId=703&userId=104");
        // The account screen shows the new total, 2 likes plus 1 = 3.
        assertEquals("收到3个赞", text(view(open(AccountActivity.class), "tv_zan")));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysLoggedOut() throws Exception {
        // A wrong password keeps the screen open, shows the server's message and leaves the user
        // logged out.
        assertFalse(login(null, "13800000000", "654321").isFinishing());
        assertEquals("用户名或密码错误", toast());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void smsCodeLoginSendsACodeCountsDownAndLogsIn() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        tap(a, "tv_speedyLogin");
        type(a, "cev_phone_view", "13900000001");
        // The code field's right part sends the code.
        tap(view(view(a, "cev_code_view"), "rl_right"));
        assertEquals("验证码已发送", toast());
        TextView right = view(view(a, "cev_code_view"), "tv_right_view");
        // 每秒一跳，60 秒后可以重新获取
        for (int i = 0; i < 50; i++) {
            a.onTimer();
        }
        // After 50 ticks the countdown still shows a number followed by s.
        assertTrue(right.getText().toString().matches("\\d+s"));
        // At most 11 more ticks may pass before the retry text appears, so the countdown ends
        // within 61 ticks.
        for (int i = 0; i < 11 && !"重新获取".equals(right.getText().toString()); i++) {
            a.onTimer();
        }
        assertEquals("重新获取", right.getText().toString());

        // A wrong code is refused with a toast. 246810 is then accepted and logs in account 102.
        type(a, "cev_code_view", "111111");
        tap(a, "tv_login");
        assertEquals("验证码错误", toast());
        type(a, "cev_code_view", "246810");
        tap(a, "tv_login");
        assertTrue(a.isFinishing());
        assertEquals(102, UserInfo.get().id);
    }

    @Test
    public void thirdPartyLoginReportsTheMissingApp() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // The third-party app is not installed here, so authorization fails and the user stays
        // logged out.
        tap(a, "iv_weixin");
        assertTrue(toast().startsWith("授权失败"));
        assertFalse(a.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void loginGateOpensLoginOnlyWhileLoggedOut() throws Exception {
        // While logged out the gate answers false and opens LoginActivity. After logIn(103) it
        // answers true and starts nothing.
        assertFalse(UserInfo.isLoginSkinUI(RuntimeEnvironment.getApplication()));
        assertEquals(LoginActivity.class.getName(),
                started().getComponent().getClassName());
        logIn(103);
        assertTrue(UserInfo.isLoginSkinUI(RuntimeEnvironment.getApplication()));
        assertNull(started());
        assertEquals("足球小妹", UserInfo.get().username);
        assertEquals(103, App.getId());
    }
}
