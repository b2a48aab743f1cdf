package com.ixmevia.news.ui.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.ixmevia.news.domain.eventBusEvent.WxPayEvent;
import com.ixmevia.news.ui.activity.ApplyWithdrawActivity;
import com.ixmevia.news.ui.activity.GlodsTopupActivity;
import com.ixmevia.news.ui.activity.MoneyListActivity;
import com.ixmevia.news.ui.activity.MyMoneyActivity;
import com.ixmevia.news.ui.activity.TopupDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static com.example.sodasoccer.host.TestHost.settle;
import static com.ixmevia.news.ui.activity.social.Social.open;
import static com.ixmevia.news.ui.activity.social.Social.row;
import static com.ixmevia.news.ui.activity.social.Social.text;
import static com.example.sodasoccer.host.TestHost.shows;
import static com.example.sodasoccer.host.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold top-up (WeChat Pay, never paid here), top-up history, the wallet, its details and withdrawals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WalletTest {

    @After
    public void logOut() {
        Social.logOut();
    }

    @Test
    public void goldTopUpOrdersButWeChatPayNeverCreditsHere() throws Exception {
        Social.logIn(101);
        GlodsTopupActivity topUp = open(GlodsTopupActivity.class, null);
        String gold = text(topUp, R.id.tv_golds);
        assertTrue(texts(row((RecyclerView) topUp.findViewById(R.id.recyclerView), 0)).contains("售价6元"));
        assertEquals("送10经验 6积分", text(topUp, R.id.tv_topup_award));
        topUp.findViewById(R.id.rl_pay).performClick();
        settle(1500);
        // even a client-side "paid" answer is checked with the server, which has no payment
        EventBus.getDefault().post(new WxPayEvent());
        settle(1500);
        assertEquals("未支付", Social.toast());
        assertEquals(gold, text(topUp, R.id.tv_golds));
        assertEquals(gold, Social.user(101).golacoins);
        // the paid top-ups so far
        topUp.findViewById(R.id.tv_right_text).performClick();
        assertTrue(shows(open(TopupDetailsActivity.class, shadowOf(topUp).getNextStartedActivity()).findViewById(R.id.rv), "+60金币"));
    }

    @Test
    public void withdrawalNeedsABoundPhone() throws Exception {
        Social.logIn(105);
        MyMoneyActivity wallet = open(MyMoneyActivity.class, null);
        wallet.findViewById(R.id.tv_apply).performClick();
        settle(300);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(texts(hint.getWindow().getDecorView()).contains("申请提现之前须绑定手机号哦~"));
        hint.findViewById(R.id.tv_btn).performClick();
        Intent bind = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("bind_mode", 0));
    }

    @Test
    public void withdrawalFromTheWalletLowersTheBalance() throws Exception {
        Social.logIn(102);
        ActivityController<MyMoneyActivity> wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup();
        settle(1500);
        assertEquals("12.50", text(wallet.get(), R.id.tv_money));
        assertTrue(shows(wallet.get().findViewById(R.id.rv_list), "王大力"));
        wallet.get().findViewById(R.id.tv_apply).performClick();
        Intent apply = shadowOf(wallet.get()).getNextStartedActivity();
        assertEquals(ApplyWithdrawActivity.class.getName(), apply.getComponent().getClassName());

        ApplyWithdrawActivity form = open(ApplyWithdrawActivity.class, apply);
        assertEquals("13900000001", text(form, R.id.et_account));
        assertEquals("王大力", text(form, R.id.et_username));
        ((EditText) form.findViewById(R.id.et_money)).setText("2.5");
        form.findViewById(R.id.tv_submit).performClick();
        settle(1500);
        assertTrue(form.isFinishing());
        wallet.pause().resume();
        settle(1500);
        assertEquals("10.00", text(wallet.get(), R.id.tv_money));
    }

    @Test
    public void withdrawalIsRefusedWithoutAmountOrOverTheBalance() throws Exception {
        Social.logIn(101);
        ApplyWithdrawActivity form = open(ApplyWithdrawActivity.class, null);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入提现金额", Social.toast());
        ((EditText) form.findViewById(R.id.et_money)).setText("5");
        ((EditText) form.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_username)).setText("李明");
        form.findViewById(R.id.tv_submit).performClick();
        settle(1500);
        assertEquals("零钱余额不足", Social.toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void walletDetailsAreListed() throws Exception {
        Social.logIn(102);
        View list = open(MoneyListActivity.class, null).findViewById(R.id.rv_list);
        assertTrue(shows(list, "直播奖励"));
        assertTrue(shows(list, "+22.50"));
    }
}
