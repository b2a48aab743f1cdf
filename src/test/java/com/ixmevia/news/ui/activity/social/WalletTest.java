/*
 * Checks the money screens: buying gold, the top-up history, the wallet balance and its detail
 * list, and withdrawal with its phone-binding and amount checks. Payment is never completed. The
 * test posts a WxPayEvent on EventBus and expects the screen to ask the server, which reports the
 * order unpaid. The withdrawal test keeps the wallet alive through an ActivityController so it can
 * pause and resume it after the form finishes and then read the reloaded balance.
 */
package com.ixmevia.news.ui.activity.social;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.ixmevia.news.domain.eventBusEvent.WxPayEvent;
import com.ixmevia.news.ui.activity.ApplyWithdrawActivity;
import com.ixmevia.news.ui.activity.GlodsTopupActivity;
import com.ixmevia.news.ui.activity.MoneyListActivity;
import com.ixmevia.news.ui.activity.MyMoneyActivity;
import com.ixmevia.news.ui.activity.TopupDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gold top-up (WeChat Pay, never paid here), top-up history, the wallet, its details and withdrawals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WalletTest {

    @Rule
    public final TestHost host = new TestHost();

    @Test
    public void goldTopUpOrdersButWeChatPayNeverCreditsHere() throws Exception {
        logIn(101);
        GlodsTopupActivity topUp = open(GlodsTopupActivity.class);
        // Gold is read first so it can be compared after the failed payment, both on screen and in
        // the server's user record.
        String gold = text(topUp.findViewById(R.id.tv_golds));
        assertTrue(texts(row((RecyclerView) topUp.findViewById(R.id.recyclerView), 0)).contains("售价6元"));
        assertEquals("送10经验 6积分", text(topUp.findViewById(R.id.tv_topup_award)));
        // Tapping pay starts the order for the first package, priced at 6 yuan, before any payment
        // result arrives.
        tap(topUp.findViewById(R.id.rl_pay));
        // even a client-side "paid" answer is checked with the server, which has no payment
        EventBus.getDefault().post(new WxPayEvent());
        settle(1500);
        assertEquals("未支付", toast());
        // The gold on screen and the server's golacoins must both stay at the starting value.
        assertEquals(gold, text(topUp.findViewById(R.id.tv_golds)));
        assertEquals(gold, user(101).golacoins);
        // the paid top-ups so far
        tap(topUp.findViewById(R.id.tv_right_text));
        // The right-hand text opens the history; its intent is reopened to check a past +60 gold
        // entry.
        assertTrue(shows(open(TopupDetailsActivity.class, started()).findViewById(R.id.rv), "+60金币"));
    }

    @Test
    public void withdrawalNeedsABoundPhone() throws Exception {
        // User 105 has no bound phone, so asking to withdraw first raises the binding hint.
        logIn(105);
        MyMoneyActivity wallet = open(MyMoneyActivity.class);
        tap(wallet.findViewById(R.id.tv_apply));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(texts(hint.getWindow().getDecorView()).contains("申请提现之前须绑定手机号哦~"));
        tap(hint.findViewById(R.id.tv_btn));
        // The bind screen is started for a result, so it is read from the for-result queue;
        // bind_mode 1 is expected.
        Intent bind = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("bind_mode", 0));
    }

    @Test
    public void withdrawalFromTheWalletLowersTheBalance() throws Exception {
        logIn(102);
        // setup() runs through resume, and the controller is kept so the same wallet instance can
        // be paused and resumed later.
        ActivityController<MyMoneyActivity> wallet = build(MyMoneyActivity.class, null).setup();
        settle(1500);
        // User 102 holds 12.50, so withdrawing 2.5 must leave 10.00.
        assertEquals("12.50", text(wallet.get().findViewById(R.id.tv_money)));
        assertTrue(shows(wallet.get().findViewById(R.id.rv_list), "王大力"));
        tap(wallet.get().findViewById(R.id.tv_apply));
        Intent apply = started();
        assertEquals(ApplyWithdrawActivity.class.getName(), apply.getComponent().getClassName());

        ApplyWithdrawActivity form = open(ApplyWithdrawActivity.class, apply);
        // The form arrives pre-filled with the same account holder that the wallet's list shows.
        assertEquals("13900000001", text(form.findViewById(R.id.et_account)));
        assertEquals("王大力", text(form.findViewById(R.id.et_username)));
        ((EditText) form.findViewById(R.id.et_money)).setText("2.5");
        tap(form.findViewById(R.id.tv_submit));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
        // Cycling the wallet through pause and resume is expected to reload the balance after the
        // withdrawal.
        wallet.pause().resume();
        settle(1500);
        assertEquals("10.00", text(wallet.get().findViewById(R.id.tv_money)));
    }

    @Test
    public void withdrawalIsRefusedWithoutAmountOrOverTheBalance() throws Exception {
        logIn(101);
        ApplyWithdrawActivity form = open(ApplyWithdrawActivity.class);
        tap(form.findViewById(R.id.tv_submit));
        // An empty amount is refused with its own toast.
        assertEquals("请输入提现金额", toast());
        ((EditText) form.findViewById(R.id.et_money)).setText("5");
        ((EditText) form.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_username)).setText("李明");
        tap(form.findViewById(R.id.tv_submit));
        // With every field filled in, an amount of 5 is over user 101's balance, so the form
        // refuses and stays open.
        assertEquals("零钱余额不足", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void walletDetailsAreListed() throws Exception {
        logIn(102);
        View list = open(MoneyListActivity.class).findViewById(R.id.rv_list);
        assertTrue(shows(list, "直播奖励"));
        // The detail list includes a live reward of +22.50 for user 102.
        assertTrue(shows(list, "+22.50"));
    }
}
