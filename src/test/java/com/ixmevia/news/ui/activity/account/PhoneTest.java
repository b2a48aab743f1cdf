/*
 * Tests binding a phone number and changing a bound one, through BindPhoneActivity reached from
 * the profile and through the older two-page ChangePhoneActivity. fromProfile() takes the intent
 * the profile starts for a result and opens BindPhone with it, so the screen's mode follows the
 * account that is logged in. sendCode() types the phone and taps the code field's send part. Tests
 * use 246810 as the accepted code and check toasts, the screen title and button, and the phone
 * saved in UserInfo.
 */
package com.ixmevia.news.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.ui.activity.ChangePhoneActivity;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone and changing the bound phone (profile > 绑定手机, and the old change-phone screen). */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @Rule
    public final TestHost host = new TestHost();

    /** Profile > 绑定手机 opens BindPhone in the mode the saved phone calls for. */
    private BindPhoneActivity fromProfile() throws Exception {
        UserInfoActivity p = open(UserInfoActivity.class);
        tap(p, "aiv_bind_phone");
        // The profile starts BindPhone for a result. Reopening with that same intent keeps the
        // extras that pick the mode.
        Intent bind = shadowOf(p).getNextStartedActivityForResult().intent;
        return open(BindPhoneActivity.class, bind);
    }

    private void sendCode(Activity a, String phone) throws Exception {
        type(a, "cev_phone_view", phone);
        tap(view(view(a, "cev_code_view"), "rl_right"));
    }

    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        logIn(105);
        BindPhoneActivity b = fromProfile();
        // For account 105 the screen opens in bind mode.
        assertEquals("绑定手机", text(view(b, "tv_middle_text")));

        sendCode(b, "13600000015");
        // A wrong code shows an error and binds nothing. The accepted code binds, finishes with
        // RESULT_OK and saves the phone.
        type(b, "cev_code_view", "000000");
        tap(b, "tv_bind");
        assertEquals("验证码有误，请重新获取", toast());
        type(b, "cev_code_view", "246810");
        tap(b, "tv_bind");
        assertEquals("绑定手机成功", toast());
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("13600000015", UserInfo.get().phone);
    }

    @Test
    public void changeBoundPhoneVerifiesTheOldOneFirst() throws Exception {
        logIn(106);
        BindPhoneActivity b = fromProfile();
        // For account 106 the screen opens in change mode. Its first step verifies the old phone
        // with a code, after which the button turns to the confirm label.
        assertEquals("更换绑定手机", text(view(b, "tv_middle_text")));
        sendCode(b, "13600000006");
        type(b, "cev_code_view", "246810");
        tap(b, "tv_bind");
        assertEquals("确认更换", text(view(b, "tv_bind")));

        type(b, "cev_phone_view", "13600000016");
        // The new phone is typed twice. The two entries must match, so 13600000016 and 13600000061
        // are refused.
        type(b, "cev_phone_again", "13600000061");
        tap(b, "tv_bind");
        assertEquals("两次输入手机号不一致,请重新输入", toast());
        type(b, "cev_phone_again", "13600000016");
        tap(b, "tv_bind");
        assertEquals("更换手机成功", toast());
        assertTrue(b.isFinishing());
        assertEquals("13600000016", UserInfo.get().phone);
    }

    @Test
    public void oldChangePhoneScreenTellsAWrongCode() throws Exception {
        logIn(104);
        ChangePhoneActivity c = open(ChangePhoneActivity.class, new Intent().putExtra("userPhone", "13600000004"));
        ViewPager pager = view(c, "changephone_vp");
        // The pager's steps are reached by child index: 0 is the old-phone step and 1 the
        // new-phone step.
        View first = pager.getChildAt(0);
        ((EditText) view(first, "login_et_phone")).setText("13600000004");
        tap(view(first, "login_tv_acquire"));
        // Requesting a code for the old phone must not itself produce the failure toast.
        assertNotEquals("验证失败", toast());
        ((EditText) view(first, "login_et_verify")).setText("000000");
        tap(view(first, "login_gtv_soonlog"));
        assertEquals("验证失败", toast());
        // A wrong code keeps the pager on the first step.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void oldChangePhoneScreenRefusesAPhoneBoundElsewhere() throws Exception {
        logIn(104);
        Intent intent = new Intent().putExtra("userPhone", "13600000004");
        ChangePhoneActivity c = open(ChangePhoneActivity.class, intent);
        ViewPager pager = view(c, "changephone_vp");
        View first = pager.getChildAt(0), second = pager.getChildAt(1);
        ((EditText) view(first, "login_et_phone")).setText("13600000004");
        tap(view(first, "login_tv_acquire"));
        ((EditText) view(first, "login_et_verify")).setText("246810");
        tap(view(first, "login_gtv_soonlog"));
        // The accepted code moves the pager to the second step.
        assertEquals(1, pager.getCurrentItem());

        ((EditText) view(second, "login_et_phone")).setText("13800000000");
        ((EditText) view(second, "login_et_verify")).setText("13800000000");
        tap(view(second, "login_gtv_soonlog"));
        assertEquals("此手机已与其他帐号绑定", toast());
        assertFalse(c.isFinishing());
    }
}
