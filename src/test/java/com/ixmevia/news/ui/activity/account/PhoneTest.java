package com.ixmevia.news.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.ui.activity.ChangePhoneActivity;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone and changing the bound phone (profile > 绑定手机, and the old change-phone screen). */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AccountCase {

    /** Profile > 绑定手机 opens BindPhone in the mode the saved phone calls for. */
    private BindPhoneActivity fromProfile() throws Exception {
        UserInfoActivity p = open(UserInfoActivity.class, null);
        click(p, "aiv_bind_phone");
        Intent bind = shadowOf(p).getNextStartedActivityForResult().intent;
        return open(BindPhoneActivity.class, bind);
    }

    private void sendCode(Activity a, String phone) throws Exception {
        type(a, "cev_phone_view", phone);
        tapRight(a, "cev_code_view");
        pause(1000);
    }

    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        signIn(105, "微信球迷", "", "2");
        BindPhoneActivity b = fromProfile();
        assertEquals("绑定手机", ((TextView) view(b, "tv_middle_text")).getText().toString());

        sendCode(b, "13600000015");
        type(b, "cev_code_view", "000000");
        click(b, "tv_bind");
        pause(1000);
        assertEquals("验证码有误，请重新获取", customToast());
        type(b, "cev_code_view", "246810");
        click(b, "tv_bind");
        pause(1000);
        assertEquals("绑定手机成功", customToast());
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("13600000015", UserInfo.get().phone);
    }

    @Test
    public void changeBoundPhoneVerifiesTheOldOneFirst() throws Exception {
        signIn(106, "换号老张", "13600000006", "5");
        BindPhoneActivity b = fromProfile();
        assertEquals("更换绑定手机", ((TextView) view(b, "tv_middle_text")).getText().toString());
        sendCode(b, "13600000006");
        type(b, "cev_code_view", "246810");
        click(b, "tv_bind");
        pause(1000);
        assertEquals("确认更换", ((TextView) view(b, "tv_bind")).getText().toString());

        type(b, "cev_phone_view", "13600000016");
        type(b, "cev_phone_again", "13600000061");
        click(b, "tv_bind");
        assertEquals("两次输入手机号不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(b, "cev_phone_again", "13600000016");
        click(b, "tv_bind");
        pause(1000);
        assertEquals("更换手机成功", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        assertEquals("13600000016", UserInfo.get().phone);
    }

    @Test
    public void oldChangePhoneScreenRefusesAPhoneBoundElsewhere() throws Exception {
        signIn(104, "标签达人阿杰", "13600000004", "20");
        Intent intent = new Intent().putExtra("userPhone", "13600000004");
        ChangePhoneActivity c = open(ChangePhoneActivity.class, intent);
        ViewPager pager = view(c, "changephone_vp");
        View first = pager.getChildAt(0), second = pager.getChildAt(1);
        ((EditText) first.findViewById(id("login_et_phone"))).setText("13600000004");
        first.findViewById(id("login_tv_acquire")).performClick();
        pause(1000);
        ((EditText) first.findViewById(id("login_et_verify"))).setText("246810");
        first.findViewById(id("login_gtv_soonlog")).performClick();
        pause(1000);
        assertEquals(1, pager.getCurrentItem());

        ((EditText) second.findViewById(id("login_et_phone"))).setText("13800000000");
        ((EditText) second.findViewById(id("login_et_verify"))).setText("13800000000");
        second.findViewById(id("login_gtv_soonlog")).performClick();
        pause(1000);
        assertEquals("此手机已与其他帐号绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }
}
