/*
 * Drives the register and find-password flows of RegisterActivity under Robolectric, with the
 * TestHost rule supplying screen helpers, toasts, dialogs and started intents. Each flow is
 * reached as a user reaches it, by clicking one of the two clickable spans on the login screen,
 * and fill then types the phone, asks for a code, types the code and both passwords, and submits.
 * Tests check UserInfo, the next started intent, toasts and dialogs. The find-password case goes
 * on to log out and log in with the new password, proving the login screen accepts it.
 */
package com.ixmevia.news.ui.activity.account;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.RegisterActivity;
import com.ixmevia.news.ui.activity.SetNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** Registering and finding the password: phone, SMS code, the password twice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public final TestHost host = new TestHost();

    private void fill(RegisterActivity a, String phone, String code, String psw, String psw2) throws Exception {
        type(a, "cev_phone_view", phone);
        // The order matters: the phone goes in first, then rl_right inside the code field is
        // tapped, then the code is typed, which is the sequence a user follows to get an SMS code.
        tap(view(view(a, "cev_code_view"), "rl_right"));
        type(a, "cev_code_view", code);
        type(a, "cev_psw_view", psw);
        type(a, "cev_repsw_view", psw2);
        // Both password fields are typed separately, so passing different psw and psw2 lets a test
        // reach the mismatch check.
        tap(a, "tv_register");
    }

    /** Login > "立即注册 | 找回密码?": taps one of the two links. */
    private Intent fromLogin(boolean findPassword) {
        LoginActivity login = open(LoginActivity.class);
        TextView links = view(login, "tv_regist");
        Spanned text = (Spanned) links.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Both links live in one TextView. The register span starts at offset 0 and the
            // find-password span starts later, so comparing the start against 0 with findPassword
            // picks one. For example, with findPassword false only the span at 0 gives false ==
            // false and is clicked.
            if ((text.getSpanStart(span) > 0) == findPassword) {
                span.onClick(links);
            }
        }
        // The intent launched by the click is returned, and callers pass it to open so
        // RegisterActivity opens in the mode the link chose, as the 重置并登录 check shows.
        return started();
    }

    @Test
    public void registerLogsTheNewUserInAndLeadsThroughProfileSetup() throws Exception {
        // A clock-derived number keeps repeated runs from hitting an already registered phone. A
        // remainder of 12345678 gives 13512345678, and %08d pads smaller remainders with zeros so
        // the number stays eleven digits.
        String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        RegisterActivity a = open(RegisterActivity.class, fromLogin(false));
        fill(a, phone, "246810", "abc12345", "abc12345");
        assertTrue(a.isFinishing());
        assertEquals(phone, UserInfo.get().phone);
        assertTrue(UserInfo.isLogin());
        Intent setName = started();
        assertEquals(SetNameActivity.class.getName(), setName.getComponent().getClassName());
        // 完善资料：跳过头像，再起昵称
        SetNameActivity s = open(SetNameActivity.class, setName);
        View screen = s.getWindow().getDecorView();
        assertTrue(shows(screen, "完善资料1/2"));
        find(screen, "跳过").performClick();
        assertTrue(shows(screen, "完善资料2/2"));
        // substring(5) keeps the last six digits, so 13512345678 gives the nickname Fan_345678,
        // which is as unique as the phone.
        type(s, "cev_name_view", "Fan_" + phone.substring(5));
        tap(s, "tv_register");
        assertTrue(s.isFinishing());
        assertEquals("Fan_" + phone.substring(5), UserInfo.get().username);
    }

    @Test
    public void termsOpenTheServersPage() {
        RegisterActivity a = open(RegisterActivity.class);
        Spanned terms = (Spanned) ((TextView) view(a, "tv_service_info")).getText();
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(view(a, "tv_service_info"));
        assertEquals(API.URL_H5 + "/agreement/index.html", started().getStringExtra("key_webview_url"));
    }

    @Test
    public void registeredPhoneAndPasswordMismatchAreRefused() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        // 13800000000 is already known to the test server, so one submit both raises the
        // already-registered dialog and shows the mismatch toast.
        fill(a, "13800000000", "246810", "abc12345", "abc12346");
        assertNotNull(find(dialog(a, "ImitateIOSDialog"), "手机号13800000000已经被注册，是否直接登录"));
        assertEquals("两次密码不同，请重新输入", toast());
        assertFalse(a.isFinishing());
        assertFalse(UserInfo.isLogin());
    }

    @Test
    public void findPasswordResetsItAndTheNewOneLogsIn() throws Exception {
        final RegisterActivity a = open(RegisterActivity.class, fromLogin(true));
        assertTrue(shows(view(a, "tv_register"), "重置并登录"));
        fill(a, "13600000004", "135790", "newpass104", "newpass104");
        // The wrong-code toast arrives asynchronously, so the test waits for it instead of reading
        // toast() once.
        assertTrue(until(new Condition() {
            public boolean holds() {
                return "验证码错误".equals(toast());
            }
        }));
        // the wrong try leaves the code sent valid: typed next (the countdown allows no new one), it resets
        type(a, "cev_code_view", "246810");
        tap(a, "tv_register");
        assertTrue(until(new Condition() {
            public boolean holds() {
                return a.isFinishing();
            }
        }));
        assertEquals("登录成功", toast());
        // The reset account 13600000004 is user 104 on the test server.
        assertEquals(104, UserInfo.get().id);

        // Logging out first means the second login succeeds only through the new password.
        logOut();
        LoginActivity login = open(LoginActivity.class);
        type(login, "cev_phone_view", "13600000004");
        type(login, "cev_psw_view", "newpass104");
        tap(login, "tv_login");
        assertTrue(login.isFinishing());
        assertEquals(104, UserInfo.get().id);
    }
}
