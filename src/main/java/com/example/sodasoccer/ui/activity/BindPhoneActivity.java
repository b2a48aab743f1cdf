/*
 * Runs a phone-binding screen in three modes read from the launching intent: modes 0 and 1 bind a
 * number checked by an SMS code, and mode 2 changes the bound number over two pages. initUI
 * redraws the title bar, fields and button state from bind_mode and currentPage. bind() validates
 * the input and sends one of three POST requests; their callbacks either show a toast, advance
 * currentPage and redraw, or store the new phone in preferences and finish with RESULT_OK. The
 * code field's right button requests an SMS code and, on success, starts a Timer whose ticks count
 * mCount down on the UI thread. The back key, the title bar's left button and onDestroy share
 * currentPage and mTimer, to step back a page or stop the countdown.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.PrefUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.SimpleTextWatcher;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.CommonResponse;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.CustomEditView;
import com.ixmevia.news.ui.widget.CustomToast;
import com.drarevo.app.Tcore;
import com.drarevo.utils.timer.BaseTimerTask;
import com.drarevo.utils.timer.ITimerListener;
import com.drarevo.widget.TitleBar;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnRightClickListener to receive taps on the code field's right button, and
 * ITimerListener so that it can be passed to BaseTimerTask, with onTimer handling each countdown
 * tick.
 */
public class BindPhoneActivity extends BaseActivity implements CustomEditView.OnRightClickListener, ITimerListener {
    /**
     * Phone field, verification-code field, and a repeat-phone field that is shown only on page 1
     * of mode 2.
     */
    private CustomEditView cevPhoneView, cevCodeView, cevPhoneAgainView;
    private TextView tv_bind, tv_advice;
    /**
     * Null whenever no countdown is running; it is replaced in startCutDown and cleared when the
     * count passes zero or the activity is destroyed.
     */
    private Timer mTimer;
    /**
     * Seconds still shown on the code button; set to 60 per countdown and decremented once per
     * tick.
     */
    private int mCount;
    public static final String BIND_MODE = "bind_mode";
    /**
     * Stays -1 when the extra is missing; then no page branch in initUI adds a watcher, and bind()
     * sends nothing after the phone check.
     */
    private int bind_mode = -1;
    /**
     * Becomes 1 only in mode 2, after a successful code check; both back paths reset it to 0.
     */
    private int currentPage = 0;
    private LinearLayout ll_root_view;
    private ImageView iv_bg;
    private ImageView iv_cat;
    private TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Values used are 0 (after login, skippable), 1 (bind) and 2 (change number).
        bind_mode = getIntent().getIntExtra(BIND_MODE, -1);
        if (bind_mode == 0) {//跳过时才禁止滑动销毁
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        }
        cevPhoneView = (CustomEditView) findViewById(R.id.cev_phone_view);
        cevCodeView = (CustomEditView) findViewById(R.id.cev_code_view);
        cevPhoneAgainView = (CustomEditView) findViewById(R.id.cev_phone_again);
        tv_bind = (TextView) findViewById(R.id.tv_bind);
        tv_advice = (TextView) findViewById(R.id.tv_advice);

        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_cat = (ImageView) findViewById(R.id.iv_cat);
        ImageView iv_tocomplete = (ImageView) findViewById(R.id.iv_tocomplete);

        tv_bind.setOnClickListener(this);
        iv_tocomplete.setOnClickListener(this);
        cevCodeView.setOnRightClickListener(this);
        cevPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Needs exactly 11 characters, not at least 11: typing a 12th character disables
                // the button again.
                if (s.length() == 11) {//输入11位后才可获取验证码
                    cevCodeView.setRightBg(true);
                    cevCodeView.setRightEnabled(true);
                } else {
                    cevCodeView.setRightBg(false);
                    cevCodeView.setRightEnabled(false);
                }
            }
        });
        // Draws the first page; later redraws come from the page switch and the back handlers.
        initUI();
    }

    /**
     * 根据 bind_mode 和 currentPage 刷新界面
     */
    private void initUI() {
        //处理标题栏
        String title;
        // Only mode 2 gets the "change bound phone" title; every other mode, including -1, gets
        // the plain bind title.
        if(bind_mode ==2){
            title ="更换绑定手机";
        }else{
            title ="绑定手机";
        }
        titleBar = initTitle(title);
        // Hidden first, then re-shown only by the else branch below, so mode 0 has no back arrow,
        // only the skip text on the right.
        titleBar.setLeftVisible(View.INVISIBLE);
        //初始化组件
        tv_bind.setBackgroundResource(R.drawable.btn_login_normal);
        // Clearing all three fields on every redraw means stepping back from page 1 discards the
        // entered numbers and code.
        cevPhoneView.setText("");
        cevCodeView.setText("");
        cevPhoneAgainView.setText("");
        //bind_mode 0 登陆
        //bind_mode 1 从绑定手机进入1
        //bind_mode 2 从更换手机进入2
        if (bind_mode == 0) {
            tv_advice.setVisibility(View.VISIBLE);
            titleBar.setRightText("跳过").setRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes without calling setResult, so the caller gets the default
                    // RESULT_CANCELED even though the toast reports a successful login.
                    CustomToast.makeText("登录成功").setGravity(Gravity.CENTER).show();
                    finish();
                }
            });
        } else {
            tv_advice.setVisibility(View.INVISIBLE);
            titleBar.setLeftVisible(View.VISIBLE).setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors onKeyDown: on page 1 it returns to page 0 instead of closing.
                    if (currentPage == 1) {
                        currentPage = 0;
                        initUI();
                    } else {
                        finish();
                    }
                }
            });
        }
        //处理显示逻辑
        //BindMode2
        if (bind_mode == 2 && currentPage == 0) {
            cevPhoneView.setHint("请输入您原有手机号");
            tv_bind.setText("下一步");
            cevPhoneAgainView.setVisibility(View.INVISIBLE);
            cevCodeView.setVisibility(View.VISIBLE);
            cevCodeView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // The button lights only for a valid phone plus a code of at least 6
                    // characters; for example, 11 digits with "12345" stays gray, and "123456"
                    // turns it white on selected.
                    boolean enable = checkPhone(cevPhoneView.getText()) && editable.length() >= 6;
                    int bg = enable ? R.drawable.btn_login_selected : R.drawable.btn_login_normal;
                    int textColor = enable ? Tcore.getColor(R.color.white) : Tcore.getColor(R.color.text_color_gray_shallow);
                    tv_bind.setBackgroundResource(bg);
                    tv_bind.setTextColor(textColor);
                }
            });
        } else if (bind_mode == 2 && currentPage == 1) {//BindMode2 第二页
            cevPhoneView.setHint("请输入更换的手机号");
            tv_bind.setText("确认更换");
            cevPhoneAgainView.setVisibility(View.VISIBLE);
            cevCodeView.setVisibility(View.INVISIBLE);
            cevPhoneAgainView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Lights only when the first field is 11 digits and the repeat field equals it
                    // exactly; "13800138000" against "1380013800" stays gray.
                    boolean enable = checkPhone(cevPhoneView.getText()) && cevPhoneView.getText().equals(editable.toString());
                    int bg = enable ? R.drawable.btn_login_selected : R.drawable.btn_login_normal;
                    int textColor = enable ? Tcore.getColor(R.color.white) : Tcore.getColor(R.color.text_color_gray_shallow);
                    tv_bind.setBackgroundResource(bg);
                    tv_bind.setTextColor(textColor);
                }
            });
        }else if(bind_mode == 1 || bind_mode==0){
            cevCodeView.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Same rule as the mode-2 first page: a valid phone plus at least 6 code
                    // characters.
                    boolean enable = checkPhone(cevPhoneView.getText()) && editable.length() >= 6;
                    int bg = enable ? R.drawable.btn_login_selected : R.drawable.btn_login_normal;
                    int textColor = enable ? Tcore.getColor(R.color.white) : Tcore.getColor(R.color.text_color_gray_shallow);
                    tv_bind.setBackgroundResource(bg);
                    tv_bind.setTextColor(textColor);
                }
            });
        }

        //处理首页弹出来的弹窗
        if (bind_mode == 0) {
            // Mode 0 overlays the promo panel; tapping iv_tocomplete sets it to GONE in onClick.
            ll_root_view.setVisibility(View.VISIBLE);
            iv_bg.setImageResource(R.drawable.dialog_perfect_info_bg2);
            iv_cat.setImageResource(ConstantUtils.getImageByType("sodacat3"));
        } else {
            ll_root_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from tv_bind and iv_tocomplete, both registered in initView.
        switch (v.getId()) {
            case R.id.tv_bind:
                bind();
                break;
            case R.id.iv_tocomplete:
                ll_root_view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 这里是界面的点击按钮进行的方法
     */
    private void bind() {
        // Every mode rejects the tap unless the phone field holds exactly 11 digits; only after
        // that do the mode checks run.
        String phoneNum = cevPhoneView.getText();
        if (!checkPhone(phoneNum)) {
            Tcore.toast("请输入正确的手机号");
            return;
        } else {
            // The verify request is asynchronous, so currentPage is still 0 when the next check
            // runs; one tap never both verifies and changes the number.
            if (bind_mode == 2 && currentPage == 0) {
                String code = cevCodeView.getText();
                if (TextUtils.isEmpty(code)) {
                    Tcore.toast("验证码不能为空");
                    return;
                }
                httpRequestVerifyPhone();
            }
            if (bind_mode == 2 && currentPage == 1) {
                String phoneNumAgain = cevPhoneAgainView.getText();
                // Only an exact string match with the repeat field sends the change; the repeat
                // field is not checked for format here, but equality with a valid phone implies
                // it.
                if (phoneNum.equals(phoneNumAgain)) {
                    httpRequestChangePhone();
                } else {
                    Tcore.toast("两次输入手机号不一致,请重新输入");
                    return;
                }
            }
            // Both bind modes need a non-empty code; its length of at least 6 is enforced only by
            // the button colour, not here.
            if (bind_mode == 0 || bind_mode == 1) {
                String code = cevCodeView.getText();
                if (TextUtils.isEmpty(code)) {
                    Tcore.toast("验证码不能为空");
                } else {
                    httpRequestBindPhone();
                }
            }
        }
    }

    /**
     * 第二步更换手机号，点击确认更换的请求
     */
    private void httpRequestChangePhone() {
        // The new number comes from the repeat field, which bind() has just confirmed equals the
        // phone field; the old number comes from UserInfo.
        String userNewPhone = cevPhoneAgainView.getText();
        String userOldPhone = UserInfo.get().phone;
        HashMap<String, String> params = new HashMap<>();
        params.put("id", App.getId() + "");
        params.put("phone", userNewPhone);
        params.put("oldPhone", userOldPhone);
        // Status "204" means the number is already bound, "200" stores the new phone and closes
        // with RESULT_OK, and any other code shows a failure toast.
        OkGo.<UserInfoResponse>post(API.URL + "/api/v1/user_modify").params(params).execute(new JsonCallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                if ("204".equals(response.getStatusCode())) {
                    Tcore.toast("该手机号已被绑定");
                } else if ("200".equals(response.getStatusCode())) {
                    Tcore.toast("更换手机成功");
                    //修改本地的用户信息
                    PrefUtils.putString("userInfo", "userPhone", userNewPhone);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Tcore.toast("更换手机失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                Tcore.toast(Tcore.getString(R.string.net_file_tip));
            }
        });
    }

    /**
     * 第一步更换手机号，核对验证码的请求
     */
    private void httpRequestVerifyPhone() {
        String phoneNum = cevPhoneView.getText();
        String verifyCode = cevCodeView.getText();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        // Uses the same endpoint as binding but with stype "0" and no userId; success switches to
        // page 1 rather than finishing.
        params.put("stype", "0");
        params.put("code", verifyCode);
        OkGo.<TestBean>post(API.URL + "/api/v1/message_verify").params(params).execute(new JsonCallback<TestBean>() {
            @Override
            public void onSuccess(TestBean response) {
                // Reads only the first data element; a null element and any flag other than 0 both
                // show the wrong-code toast.
                TestBean.DataBean data = response.getData().get(0);
                if (data == null) {
                    CustomToast.makeText("您输入的验证码有误,请重新输入").setGravity(Gravity.CENTER).show();
                } else if (data.getFlag() == 0) {//手机号和验证码可以匹配,flag返回0
                    //验证码核对成功进入第二个更换手机号页面
                    currentPage = 1;
                    // Redraws as page 1: the repeat field replaces the code field, and the button
                    // text changes to confirm.
                    initUI();//显示更换手机号界面
                } else {
                    CustomToast.makeText("您输入的验证码有误,请重新输入").setGravity(Gravity.CENTER).show();
                }
            }

            @Override
            public void onError(int code, String error) {
                Tcore.toast(Tcore.getString(R.string.net_file_tip));
            }
        });
    }

    /**
     * 绑定手机的请求
     */
    private void httpRequestBindPhone() {
        final String phoneNum = cevPhoneView.getText();
        final String verifyCode = cevCodeView.getText();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone",phoneNum);
        params.put("stype","2");
        params.put("code",verifyCode);
        // Binding, unlike verification, also sends the user id and stype "2".
        params.put("userId",App.getId()+"");
        OkGo.<TestBean>post(API.URL+"/api/v1/message_verify").params(params).execute(new JsonCallback<TestBean>() {
            @Override
            public void onSuccess(TestBean testBean) {
                bindSuccess(testBean);
            }
            @Override
            public void onError(int code, String message) {
                Tcore.toast(Tcore.getString(R.string.net_file_tip));
            }
        });
    }

    private void bindSuccess(TestBean testBean) {
        // A "200" response with null or empty data returns silently, with no toast; this guards
        // the get(0) below.
        if("200".equals(testBean.getStatusCode()) && (testBean.getData()==null || testBean.getData().size()<=0)){return;}
        String  statusCode = testBean.getStatusCode();
        if("200".equals(statusCode)){
            TestBean.DataBean dataBean = testBean.getData().get(0);
            // Flag 0 posts task 17, saves the phone returned in the user object and finishes with
            // RESULT_OK; flag 1 shows the wrong-code toast; any other flag shows nothing.
            if(dataBean.getFlag()==0){
                //可以绑定
                TaskCenterManager.postTask(17);
                UserBean userBean = dataBean.getUser();
                CustomToast.makeText("绑定手机成功").setGravity(Gravity.CENTER).show();
                //修改本地的用户信息
                PrefUtils.putString("userInfo", "userPhone", userBean.getPhone());
                setResult(RESULT_OK);
                finish();
            }else if(1==dataBean.getFlag()){
                CustomToast.makeText("验证码有误，请重新获取").setGravity(Gravity.CENTER).show();
            }
        }else if("202".equals(statusCode)){
            CustomToast.makeText("该手机号已被其他账号绑定").setGravity(Gravity.CENTER).show();
        }else if("203".equals(statusCode)){
            CustomToast.makeText("该手机已被注册，请更换绑定手机").setGravity(Gravity.CENTER).show();
        }else if("204".equals(statusCode)){
            CustomToast.makeText("该手机已被注册，请更换绑定手机").setGravity(Gravity.CENTER).show();
        }else {
            CustomToast.makeText("绑定手机失败").setGravity(Gravity.CENTER).show();
        }
    }

    private boolean checkPhone(String phone) {
        // matches() requires the whole string to fit, so "1380013800a" and a 12-digit number both
        // fail; no prefix or operator check is made.
        String regex = "\\d{11}";//只要是11位数字就OK
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 发送验证码
     */
    private void sendVerifiCode() {
        String phoneNum = cevPhoneView.getText();
        if (!checkPhone(phoneNum)) {
            Tcore.toast("请输入正确的手机号");
            return;
        }
        // Sends type "2"; the code field's button stays disabled until one of the paths below
        // re-enables it or the countdown ends.
        HttpParams params = new HttpParams();
        params.put("phone", phoneNum);
        params.put("type", "2");
        // Tags the request with this activity so OkGo can identify it by tag.
        OkGo.<CommonResponse>post(API.URL + "/api/msg/code/sendCode")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // Two flags are checked in order: a false retCode gets the network toast,
                        // a false resultCode shows the server's message, and only when both are
                        // true does the countdown start; both failure paths re-enable the button.
                        if (!response.isRetCode()) {
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                            cevCodeView.setRightEnabled(true);
                        } else {
                            if (!response.isResultCode()) {
                                CustomToast.makeText(response.getRetMsg()).setGravity(Gravity.CENTER).show();
                                cevCodeView.setRightEnabled(true);
                            } else {
                                startCutDown();//验证码发送成功就进行60s的倒计时
                                CustomToast.makeText(Tcore.getString(R.string.send_verifi_code_success)).setGravity(Gravity.CENTER).show();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                        cevCodeView.setRightEnabled(true);
                    }
                });
    }

    @Override
    public void rightClick() {
        // Disabled before the request so a second tap cannot send a duplicate code while the first
        // is pending.
        cevCodeView.setRightEnabled(false);
        sendVerifiCode();
    }

    /**
     * 开始验证码倒计时
     */
    private void startCutDown() {
        // Cancels any running timer first, so a second successful send restarts at 60 instead of
        // running two countdowns at once.
        mCount = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        BaseTimerTask timerTask = new BaseTimerTask(this);
        // A zero delay shows "60s" at once; ticks then repeat every 1000 ms.
        mTimer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Ticks arrive on the Timer's background thread, so the view updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first tick shows 60 and leaves 59; the 61st shows 0 and leaves -1, and that
                // same run replaces the label with the retry text, so 60s down to 1s are what
                // remains visible.
                cevCodeView.setRightText(MessageFormat.format("{0}s", mCount));
                mCount--;
                // The null check lets a runnable already queued after onDestroy, or after the
                // timer was cancelled, skip the cancel and reset.
                if (mCount < 0 && mTimer != null) {
                    cevCodeView.setRightText("重新获取");
                    cevCodeView.setRightEnabled(true);
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks post view updates after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //返回键：在第二页时回到第一页，否则关闭页面
        // Every back press is consumed here, returning to page 0 or finishing; all other keys go
        // to the default handling.
        boolean result = true;
        if(keyCode== KeyEvent.KEYCODE_BACK){
            if(currentPage==1){
                currentPage = 0;
                initUI();
            }else{
                finish();
            }
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
