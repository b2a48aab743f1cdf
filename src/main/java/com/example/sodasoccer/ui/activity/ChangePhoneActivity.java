/*
 * Walks the user through replacing the bound phone number on two pages of a pager. On the first
 * page, the code button starts a 60-second countdown and asks LoginPre for a verification code,
 * and the next button submits the number and code. When LoginPre calls back loginSuccess, the
 * pager moves to the second page. There the new number is typed twice and, if both match, the user
 * id, new number and old number go to LoginPre.changeUserInfo, whose result arrives in
 * changeSuccess or changeFaild. Both pages share one layout, set up per position as the adapter
 * builds them, and the activity keeps their widgets in fields for the click handlers.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LoginView;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.LoginPre;
import com.example.sodasoccer.ui.widget.GradientTextView;
import com.example.sodasoccer.ui.widget.NoScrollViewPager;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.common.BaseActivity;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, LoginView {

    String phone;
    String code;
    private EditText loginEtPhone1;
    private EditText loginEtVerify1;
    private GradientTextView loginTvAcquire1;
    private GradientTextView loginGtvSoonlog1;
    private LoginPre loginPre;
    private EditText loginEtPhone2;
    private EditText loginEtVerify2;
    @Bind(R.id.changephone_vp)
    NoScrollViewPager changephoneVp;

    /**
     * Doubles as the countdown state: 60 means idle and lets receiveVerifiCode send a request, and
     * any lower value means a countdown is running.
     */
    private int curSecond = 60;
    private ChangePhoneAdapter adapter;
    String stype = "1";
    /**
     * Read from the "userPhone" intent extra and sent as oldPhone in changePhone; it is null if
     * the extra was not supplied.
     */
    private String userOldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changephone;
    }

    // counts down the resend button once per second
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each message decrements the counter and reschedules itself one second later.
                    // Starting from 60, the label shows 59s down to 0s, then the next tick shows
                    // the resend text and restores 60, so about 61 seconds pass before another
                    // code can be requested.
                    if (curSecond != 0) {
                        curSecond--;
                        loginTvAcquire1.setText(curSecond + "s");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        loginTvAcquire1.setText("重新发送");
                        curSecond = 60;
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because changephoneVp stays null until the binder assigns it
        // and the adapter setup below uses it.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        userOldPhone = getIntent().getStringExtra("userPhone");
        adapter = new ChangePhoneAdapter();
        // The page widgets are found in instantiateItem, not here, so the EditText and button
        // fields stay null until the pager builds its pages.
        changephoneVp.setAdapter(adapter);
        loginPre = new LoginPre(this);
    }

    /**
     * Both pages inflate the same layout, so this is where they diverge. Page 0 stores its widgets
     * in the fields ending in 1 and routes both of its buttons to onClick. Page 1 stores only its
     * two EditTexts, hides the code button and reuses the verify field to confirm the new number.
     */
    private void initView(View view, int position) {
        boolean needChangeSkin = SkinManager.getInstance().needChangeSkin();
        switch (position) {
            case 0:
                TitleBar.Bulider(this, view)
                        .setBackgroundColor(needChangeSkin ? Color.parseColor("#1b1a1e")  : Color.parseColor("#21438B"))
                        .setTranStateBar(true)
                        .setLeftImageBtn(R.drawable.fanhui)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setTitleText("更换绑定手机")
                        .builder();
                loginEtPhone1 = (EditText) view.findViewById(R.id.login_et_phone);
                loginEtVerify1 = (EditText) view.findViewById(R.id.login_et_verify);
                loginTvAcquire1 = (GradientTextView) view.findViewById(R.id.login_tv_acquire);
                loginGtvSoonlog1 = (GradientTextView) view.findViewById(R.id.login_gtv_soonlog);
                loginEtPhone1.setHint("请输入您原有的手机号");
                loginGtvSoonlog1.setText("下一步");
                loginGtvSoonlog1.setOnClickListener(this);
                loginTvAcquire1.setOnClickListener(this);
                break;
            case 1:
                TitleBar.Bulider(this, view)
                        .setBackgroundColor(needChangeSkin ? Color.parseColor("#1b1a1e")  : Color.parseColor("#21438B"))
                        .setTranStateBar(true)
                        .setLeftImageBtn(R.drawable.fanhui)
                        .setLeftOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changephoneVp.setCurrentItem(0);
                            }
                        })
                        .setTitleText("更换绑定手机")
                        .builder();
                loginEtPhone2 = (EditText) view.findViewById(R.id.login_et_phone);
                loginEtVerify2 = (EditText) view.findViewById(R.id.login_et_verify);
                GradientTextView loginTvAcquire2 = (GradientTextView) view.findViewById(R.id.login_tv_acquire);
                GradientTextView loginGtvSoonlog2 = (GradientTextView) view.findViewById(R.id.login_gtv_soonlog);
                loginTvAcquire2.setVisibility(View.INVISIBLE);
                loginEtPhone2.setHint("请输入更换的手机号");
                loginEtVerify2.setHint("请再次输入更换的手机号");
                loginGtvSoonlog2.setText("确认更换");
                loginGtvSoonlog2.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both pages use the same view ids, so the current page, not the id alone, picks the
        // action. On page 1 only the confirm button is routed, because its code button is hidden.
        int currentItem = changephoneVp.getCurrentItem();
        if (currentItem == 0) {
            switch (v.getId()) {
                case R.id.login_tv_acquire:
                    receiveVerifiCode();
                    break;

                case R.id.login_gtv_soonlog:
                    checkPhone();
                    break;
            }
        } else if (currentItem == 1) {
            switch (v.getId()) {
                case R.id.login_gtv_soonlog:
                    changePhone();
                    break;
            }
        }
    }

    /**
     * Checks the new number with verifiPhone, then requires the confirmation field to match it
     * exactly. For example, a confirmation that is one digit short shows the mismatch toast and
     * sends nothing. The request carries the id from App, the new phone and userOldPhone.
     */
    private void changePhone() {
        String fitstphone = loginEtPhone2.getText().toString();
        String sephone = loginEtVerify2.getText().toString();
        if (loginPre.verifiPhone(fitstphone)) {
            if (fitstphone.equals(sephone)) {
                Map<String, String> map = new HashMap<>();
                map.put("id", App.getId() + "");
                map.put("phone", fitstphone);
                map.put("oldPhone", userOldPhone);
                loginPre.changeUserInfo(map);
            } else {
                ToastUtil.showToast("两次输入手机号不一致,请重新输入");
            }
        }
    }

    /**
     * Sends the number and code through the same receiveVerifiCode call that requests a code, but
     * with stype "0" instead of "1". An empty code is rejected locally, before any request is
     * made.
     */
    private void checkPhone() {
        String phone = loginEtPhone1.getText().toString();
        if (loginPre.verifiPhone(phone)) {
            code = loginEtVerify1.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("验证码不能为空");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("stype", "0");
                map.put("code", code);
                loginPre.receiveVerifiCode(map);
            }
        }
    }

    /**
     * Requests a code only when no countdown is running (curSecond at 60) and the number passes
     * verifiPhone. The countdown starts before the request is sent, so taps during the countdown
     * do nothing.
     */
    private void receiveVerifiCode() {
        String phone = loginEtPhone1.getText().toString();
        if (curSecond == 60 && loginPre.verifiPhone(phone)) {
            handler.sendEmptyMessage(0);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("stype", "1");
            loginPre.receiveVerifiCode(map);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;
        // On page 1, back returns to page 0 instead of closing, and the key is consumed either
        // way; any other key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (changephoneVp.getCurrentItem() == 0) {
                finish();
            } else {
                changephoneVp.setCurrentItem(0);
            }
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }

        return handle;
    }

    @Override
    public void loginSuccess(TestBean testBean) {
        LogUtils.e("test", testBean.toString());
        changephoneVp.setCurrentItem(1);
    }

    @Override
    public void loginFaild() {
        ToastUtil.showToast("验证失败");
    }

    @Override
    public void changeSuccess(UserInfoResponse userInfoResponse) {
        LogUtils.e("test", userInfoResponse.toString());
        // Only the status code "204" gets a toast; for any other code the response is just logged.
        if ("204".equals(userInfoResponse.getStatusCode())) {
            ToastUtil.showToast("此手机已与其他帐号绑定");
        }
    }

    @Override
    public void changeFaild() {
        ToastUtil.showToast("修改失败,请检测网络设置");
    }

    @Override
    public void saveSucess() {
    }


    /**
     * Supplies exactly two pages, each a fresh inflation of the same layout. isViewFromObject
     * matches by identity because instantiateItem returns the page view itself.
     */
    public class ChangePhoneAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Pairs with addView in instantiateItem. If a page is built again later, initView runs
            // again and replaces the stored widget references.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with the application context and no parent; the view is attached to the
            // container by addView below.
            View view = View.inflate(App.application, R.layout.activity_bindphone, null);
            initView(view, position);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking begins here and ends in onPause under the same page name, so the two names
        // must stay identical.
        MobclickAgent.onPageStart("ChangePhoneActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePhoneActivity");
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so the handler does not update the code button after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
