/*
 * Runs the login screen, where the user signs in with phone and password, with phone and an SMS
 * code, or through a third-party platform via UMShareAPI; each route ends in httpRequestLogin
 * posting HttpParams to the login endpoint. onClick routes taps, and changeLoginMode swaps the
 * visible input and stores currentLoginMode, which login() reads to choose the request fields.
 * Tapping the code field's right button calls rightClick, which disables it and requests a code; a
 * successful send starts a Timer whose BaseTimerTask drives the countdown in onTimer. On success
 * the user is stored in PrefUtils and App, EventBus is notified, and the Activity finishes with
 * RESULT_OK, sometimes first opening a bind-phone or set-name screen.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.b_common.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.Md5Utils;
import com.example.sodasoccer.utils.PrefUtils;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.SimpleTextWatcher;
import com.ixmevia.news.domain.CommonResponse;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.ui.widget.CustomEditView;
import com.ixmevia.news.ui.widget.CustomToast;
import com.drarevo.app.AppManager;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.SystemUtils;
import com.drarevo.utils.timer.BaseTimerTask;
import com.drarevo.utils.timer.ITimerListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 登陆Activity
 */
@Route(path = "/app/login")
public class LoginActivity extends BaseActivity implements CustomEditView.OnRightClickListener, ITimerListener {
    /**
     * 第三方登陆
     */
    private UMShareAPI mShareAPI;
    /**
     * Arrow under the two mode tabs; lineAnimation slides it beneath whichever tab is selected.
     */
    private ImageView mIvArrow;
    /**
     * translationX the arrow was last moved to, used as the start value of the next slide.
     */
    private int mLastX;
    private TextView mTvNumberLogin;
    private TextView mTvSpeedyLogin;
    private TextView mTvRegist;
    private TextView tv_login;
    private CustomEditView cevPhoneView;
    private CustomEditView cevPswView;
    private CustomEditView cevCodeView;
    private DialogLoading dialogLoading;
    /**
     * Read from the ISFINISH extra; when true, a successful login or the back key also closes
     * AccountActivity through AppManager.
     */
    private boolean isFinish =false;
    /**
     * Countdown timer for the resend button; null when no countdown runs. startCutDown replaces
     * it, while onTimer and onDestroy cancel it.
     */
    private Timer mTimer;
    /**
     * Seconds left in the countdown, set to 60 by startCutDown and decremented once per onTimer
     * tick.
     */
    private int mCount;
    /**
     * 0 means password login and 1 means SMS code login; set only by changeLoginMode and read by
     * login() to pick the request fields.
     */
    int currentLoginMode = 0;
    /**
     * Intent extra key a caller sets to true to have AccountActivity closed along with this
     * screen.
     */
    public static final String ISFINISH = "isFinish";

    @Override
    protected int getLayoutId() {
        return com.example.sodasoccer.R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On API 19–20 the status bar is made translucent; on 21 and later FLAG_FULLSCREEN is set
        // and FLAG_FORCE_NOT_FULLSCREEN added on top; below 19 no window flag changes.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <=Build.VERSION_CODES.KITKAT_WATCH){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        isFinish =getIntent().getBooleanExtra(ISFINISH,false);
        //分割线
        mIvArrow = (ImageView) findViewById(com.example.sodasoccer.R.id.iv_arrow);
        //使用手机号登陆的按钮
        mTvNumberLogin = (TextView) findViewById(com.example.sodasoccer.R.id.tv_numberLogin);
        //验证码登陆的按钮
        mTvSpeedyLogin = (TextView) findViewById(com.example.sodasoccer.R.id.tv_speedyLogin);
        //立即注册的按钮
        mTvRegist = (TextView) findViewById(com.example.sodasoccer.R.id.tv_regist);
        // Transparent highlight so tapping the clickable spans in this text leaves no colored
        // block behind.
        mTvRegist.setHighlightColor(Tcore.getColor(R.color.transparent));
        //登陆 按钮
        tv_login = (TextView) findViewById(com.example.sodasoccer.R.id.tv_login);

        cevPhoneView = (CustomEditView) findViewById(com.example.sodasoccer.R.id.cev_phone_view);
        cevPswView = (CustomEditView) findViewById(com.example.sodasoccer.R.id.cev_psw_view);
        cevCodeView = (CustomEditView) findViewById(com.example.sodasoccer.R.id.cev_code_view);
        // Zero duration places the arrow under the password tab with no visible motion;
        // lineAnimation posts its work so the tab is measured first.
        lineAnimation(mTvNumberLogin, false);
        // Starts in password mode, which also attaches the text watchers and the code button
        // listener.
        changeLoginMode(0);
        //点击事件监听
        tv_login.setOnClickListener(this);
        findViewById(com.example.sodasoccer.R.id.iv_weixin).setOnClickListener(this);
        findViewById(com.example.sodasoccer.R.id.iv_weibo).setOnClickListener(this);
        findViewById(com.example.sodasoccer.R.id.iv_qq).setOnClickListener(this);
        findViewById(com.example.sodasoccer.R.id.ib_close).setOnClickListener(this);
        mTvNumberLogin.setOnClickListener(this);
        mTvSpeedyLogin.setOnClickListener(this);
        //初始化第三方登陆
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initView reach this switch; both tab taps animate the arrow
        // before switching mode.
        switch (v.getId()){
            case com.example.sodasoccer.R.id.ib_close://关闭
                finish();
                break;
            case com.example.sodasoccer.R.id.tv_numberLogin://使用密码登录
                lineAnimation(mTvNumberLogin, true);
                changeLoginMode(0);
                break;
            case com.example.sodasoccer.R.id.tv_speedyLogin://使用验证码登录
                lineAnimation(mTvSpeedyLogin, true);
                changeLoginMode(1);
                break;
            case com.example.sodasoccer.R.id.tv_login://登陆
                login();
                break;
            case com.example.sodasoccer.R.id.iv_weibo://新浪微博
                thirdPartyLogin(SHARE_MEDIA.SINA);
                break;
            case com.example.sodasoccer.R.id.iv_weixin://微信
                thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case com.example.sodasoccer.R.id.iv_qq://QQ
                thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * 第三方登陆回调接口
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Shows the loading dialog when authorization starts; each of the other three callbacks
        // hides it.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showPd();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hidePd();
            LogUtils.e("auth callbacl", "getting data========platform======" + platform + "========action======" + action);
            // Two-step flow: action 0 is treated as finished authorization and requests the
            // platform profile with this same listener; action 2 carries the profile, which
            // becomes login parameters. Null data or any other action does nothing.
            if (data != null) {
                if (action == 0) {
                    mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
                } else if (action == 2) {
                    /** 获取用户资料 */
                    HttpParams userInfo = fillUserInfo(data, platform);
                    httpRequestLogin(userInfo);
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hidePd();
            // Action 0 failures include the exception message, actions 1 and 2 get a generic text,
            // and other values only hide the dialog.
            if (action == 0) {// 授权失败
                Toast.makeText(getApplicationContext(), "授权失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (action == 1 || action == 2) {// 获取资料失败
                Toast.makeText(getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hidePd();
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 将友盟授权的用户信息保存在登录用的请求参数中
     *
     * @param data
     * @param platform
     */
    private HttpParams fillUserInfo(Map<String, String> data, SHARE_MEDIA platform) {
        // Maps the returned profile into login fields. type is 5, 4 or 3 for WEIXIN, QQ and SINA,
        // and any other platform sends no type. Only WEIXIN adds its openid as oldWxOpenId. The
        // platform uid goes into the phone field, and missing keys yield null values from the map.
        HttpParams httpParams = new HttpParams();
        if (platform == SHARE_MEDIA.WEIXIN) {
            httpParams.put("type", "5", new boolean[0]);
            httpParams.put("oldWxOpenId", data.get("openid"), new boolean[0]);
        } else if (platform == SHARE_MEDIA.QQ) {
            httpParams.put("type", "4", new boolean[0]);
        } else if (platform == SHARE_MEDIA.SINA) {
            httpParams.put("type", "3", new boolean[0]);
        }
        httpParams.put("phone", data.get("uid"), new boolean[0]);
        httpParams.put("userName", data.get("name"), new boolean[0]);
        httpParams.put("userGender", data.get("gender"), new boolean[0]);
        httpParams.put("imgUrl", data.get("iconurl"), new boolean[0]);
        // Colons are stripped from the device id; password and code login apply the same
        // normalization, so the server receives one format.
        httpParams.put("imei", SystemUtils.getIMEI().replaceAll(":", ""), new boolean[0]);
        return httpParams;
    }

    /**
     * 第三方登陆
     *
     * @param platform 登录的平台
     */
    private void thirdPartyLogin(SHARE_MEDIA platform) {
        // Authorization is asynchronous; results come back through umAuthListener.
        if (mShareAPI != null) {
            mShareAPI.doOauthVerify(this, platform, umAuthListener);
        }

    }

    /**
     * 发送验证码
     */
    private void sendVerifiCode() {
        // Sends a code only for an 11-digit number. When the request fails, the right button is
        // re-enabled so the user can retry; on success it stays disabled while startCutDown runs
        // the countdown.
        final String phoneNum = cevPhoneView.getText();
        if (!checkPhone(phoneNum)) {
            Tcore.toast("请输入正确的手机号");
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("phone", phoneNum, new boolean[0]);
            // type 2 is the value this code sends for a code request; tag(this) marks the request
            // with this Activity for OkGo.
            httpParams.put("type", "2", new boolean[0]);
            OkGo.<CommonResponse>post(API.URL + "/api/msg/code/sendCode").params(httpParams).tag(this).execute(new JsonCallback<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse response) {
                    // isRetCode false is handled as a transport failure with the generic network
                    // tip, while isResultCode false shows the server's own message.
                    if (!response.isRetCode()) {
                        CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                        cevCodeView.setRightEnabled(true);

                    } else {
                        if (!response.isResultCode()) {
                            //小吐司
                            CustomToast.makeText(response.getRetMsg()).setGravity(Gravity.CENTER).show();
                            cevCodeView.setRightEnabled(true);
                        } else {
                            // Starts the 60-second countdown; the right button stays disabled
                            // until onTimer re-enables it.
                            startCutDown();
                            CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.send_verifi_code_success)).setGravity(Gravity.CENTER).show();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                    cevCodeView.setRightEnabled(true);
                }
            });

        }
    }

    /**
     * 点击登陆的处理
     */
    private void login() {
        // Validates the phone first in both modes, then builds mode-specific parameters. Invalid
        // input only shows a toast and sends nothing.
        String phoneNum = cevPhoneView.getText();
        if (!checkPhone(phoneNum)) {
            Tcore.toast("请输入正确的手机号");
        } else if (currentLoginMode == 0) {//密码登陆的处理
            String psw = cevPswView.getText();
            if (!checkPsw(psw)) {
                Tcore.toast("您输入的密码格式有误，请重新输入");
            } else {
                try {
                    // The password is hashed with Md5Utils before it is placed in the request.
                    psw = Md5Utils.md5(psw);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HttpParams httpParams = new HttpParams();
                // type 1 marks password login; mode 1 below sends type 2 and puts the code in the
                // same pwd field.
                httpParams.put("type", "1", new boolean[0]);
                httpParams.put("phone", phoneNum, new boolean[0]);
                httpParams.put("pwd", psw, new boolean[0]);
                httpParams.put("imei", SystemUtils.getIMEI().replaceAll(":", ""), new boolean[0]);
                httpRequestLogin(httpParams);
            }
        } else if (currentLoginMode == 1) {//验证码登录的处理
            String verifyCode = cevCodeView.getText();

            // Only emptiness is checked here, although the button is styled active only from 6
            // characters, so a shorter code is still sent.
            if (TextUtils.isEmpty(verifyCode)) {
                Tcore.toast("验证码不能为空");
            } else {
                HttpParams httpParams = new HttpParams();
                httpParams.put("type", "2", new boolean[0]);
                httpParams.put("phone", phoneNum, new boolean[0]);
                httpParams.put("pwd", verifyCode, new boolean[0]);
                httpParams.put("imei", SystemUtils.getIMEI().replaceAll(":", ""), new boolean[0]);
                httpRequestLogin(httpParams);
            }
        }


    }

    /**
     * Shared by all login routes: retCode false gives the network tip, resultCode false shows the
     * server message, and otherwise the user is stored and the screen closes.
     */
    private void httpRequestLogin(HttpParams httpParams) {
        OkGo.<UserLogin>post(API.URL + "/api/user/appuser/login").params(httpParams).tag(this).execute(new JsonCallback<UserLogin>() {
            @Override
            public void onSuccess(UserLogin response) {
                if (!response.isRetCode()) {
                    CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                } else {
                    if (!response.isResultCode()) {
                        //小吐司
                        CustomToast.makeText(response.getRetMsg()).setGravity(Gravity.CENTER).show();
                    } else {
                        com.example.sodasoccer.utils.LogUtils.e(response.toString());
                        //保存用户信息到本地
                        PrefUtils.setUserInfo(response.obj);
                        // App keeps the id as a number and as a string, plus the user name;
                        // updateUserToken reads App.id next, so these must be set before it runs.
                        App.setId(response.obj.id);
                        App.setNewUserId(response.obj.id + "");
                        App.setUserName(response.obj.username);
                        //更新服务器中用户的token
                        updateUserToken();
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        // Checks whether the user is currently live; its result may open another
                        // screen after this one has finished.
                        searchLive();
                        // First-login test: firstlogtime is parsed with a minute-only pattern and
                        // compared with getT(), which must be a decimal long or parseLong throws.
                        // Example: a first login at 10:05 parses to the start of that minute, and
                        // a server time 40 seconds later gives 40000, within 60000, so it counts
                        // as first login; two minutes later gives 120000 and a plain success
                        // toast.
                        long firstLoginMillis = DateUtils.stringToLong(response.obj.firstlogtime, "yyyy-MM-dd HH:mm");
                        if (Long.parseLong(response.getT()) - firstLoginMillis <= 60 * 1000) {//1分钟内的登录是首次登陆
                            // A first login without a phone opens BindPhoneActivity with bind_mode
                            // 0; with a phone it opens SetNameActivity flagged as a fresh
                            // registration.
                            if (TextUtils.isEmpty(response.obj.phone)) {//没有绑定手机号
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("bind_mode", 0);
                                enterActivityWithBundle(BindPhoneActivity.class, mBundle);
                            } else {//跳转到设置昵称界面
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("is_firstregist", true);
                                enterActivityWithBundle(SetNameActivity.class, mBundle);
                            }

                        } else {
                            CustomToast.makeText("登录成功").setGravity(Gravity.CENTER).show();
                        }
                        // Runs for first and repeat logins alike, so the caller sees RESULT_OK
                        // either way; any follow-up screen is started before this finish.
                        setResult(RESULT_OK);
                        finish();
                        if(isFinish){
                            AppManager.getAppManager().finishActivity(AccountActivity.class);
                        }

                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
            }
        });
    }

    /**
     * 查询用户是否正在直播
     */
    private void searchLive() {
        // Only liveDetail acts on the result; the other LiveView callbacks are empty. isUserLiving
        // starts the lookup.
        LivePresenter livePresenter = new LivePreImpl(new LiveView() {
            @Override
            public void joinChatRoom() {

            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void joinChatRoomSucess() {

            }

            @Override
            public void liveDetail(OnlineLiveSearch obj) {
                if (obj != null) {
                    // A liveStatus of "1" opens ReminderUserToLiveActivity with the search result.
                    // The start goes through Tcore.getContext() rather than this finishing
                    // Activity, and FLAG_ACTIVITY_NEW_TASK lets it work even if that context is
                    // not an Activity.
                    if ("1".equals(obj.getObj().getLiveStatus())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("liveResponse", obj);
                        Intent intent = new Intent(Tcore.getContext(), ReminderUserToLiveActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mBundle);
                        Tcore.getContext().startActivity(intent);

                    }
                }
            }

            @Override
            public void returnLiveDetail(RoomListResponse datasBean) {

            }

            @Override
            public void searchError(String retMsg) {

            }
        });
        livePresenter.isUserLiving();

    }


    /**
     * 检查输入的密码是否合法
     *
     * @param psw
     * @return true 表示密码符合规则
     */
    private boolean checkPsw(String psw) {
        // Accepts 6 to 20 characters of any kind except line terminators: "abc12" (5) fails and
        // "abc123" passes. A new Pattern is compiled on every call, including each keystroke in
        // the password watcher.
        String regex = "^.{6,20}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(psw).matches();
    }

    /**
     * 检查手机号是否合法
     *
     * @param phoneNum 手机号字符串
     * @return true 表示一定的规则
     */
    private boolean checkPhone(String phoneNum) {
        // matches() needs the whole string to be exactly 11 digits, so a 10-digit number, spaces
        // or a "+" prefix are rejected.
        String regex = "\\d{11}";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(phoneNum).matches();
    }


    /**
     * 切换验证码登陆的模式
     */
    private void changeLoginMode(int loginMode) {
        // Clears all three fields and resets the button background on every switch, so input never
        // carries across modes.
        cevCodeView.setText("");
        cevPhoneView.setText("");
        cevPswView.setText("");
        tv_login.setBackgroundResource(com.example.sodasoccer.R.drawable.btn_login_normal);
        currentLoginMode = loginMode;
        if (loginMode == 0) {
            String regist = "立即注册 | 找回密码?";
            cevPswView.setVisibility(View.VISIBLE);
            cevCodeView.setVisibility(View.INVISIBLE);
            mTvRegist.setText(regist);
            LogUtils.e("test",regist.length()+"");
            SpannableStringBuilder spannable = new SpannableStringBuilder(regist);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            mTvRegist.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is 12 characters: "立即注册" spans 0–4, " | " spans 4–7, and "找回密码?" spans
            // 7–12. So the register span covers 0–4, and the recovery link and its blue color
            // cover 7 to the end. Editing the text means recomputing these offsets.
            spannable.setSpan(findPswClickable, 7, regist.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(registClickable, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#009dff")), 7, regist.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRegist.setText(spannable);
        } else if (loginMode == 1) {
            String regist = "立即注册";
            cevPswView.setVisibility(View.INVISIBLE);
            cevCodeView.setVisibility(View.VISIBLE);
            mTvRegist.setText(regist);
            SpannableStringBuilder spannable = new SpannableStringBuilder(regist);
            mTvRegist.setMovementMethod(LinkMovementMethod.getInstance());
            // In code mode the whole text is the register link.
            spannable.setSpan(registClickable, 0, regist.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRegist.setText(spannable);
        }
        //手机号输入框的监听
        cevPhoneView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    cevCodeView.setRightBg(true);
                    cevCodeView.setRightEnabled(true);
                } else {
                    cevCodeView.setRightBg(false);
                    cevCodeView.setRightEnabled(false);
                }
            }
        });

        cevPswView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String psw = editable.toString();
                boolean isnext = false;
                // Styles the button active only when both the password rule and the phone rule
                // pass; this is only visual, since login() validates again on tap.
                if (checkPsw(psw) && checkPhone(cevPhoneView.getText())) {//密码和手机号合法
                    isnext = true;
                } else {
                    isnext = false;
                }
                int bgRes;
                if (isnext) {
                    bgRes = com.example.sodasoccer.R.drawable.btn_login_selected;
                } else {
                    bgRes = com.example.sodasoccer.R.drawable.btn_login_normal;
                }
                tv_login.setBackgroundResource(bgRes);
                int textColor;
                if (isnext) {
                    textColor = Tcore.getColor(R.color.white);
                } else {
                    textColor = Tcore.getColor(R.color.text_color_gray_shallow);
                }

                tv_login.setTextColor(textColor);
            }
        });
        cevCodeView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                boolean isnext = false;
                // In code mode the button turns active once the phone is valid and the code has at
                // least 6 characters.
                if (checkPhone(cevPhoneView.getText()) && editable.length() >= 6) {//手机号和验证码合法
                    isnext = true;
                } else {
                    isnext = false;
                }
                int bgRes;
                if (isnext) {
                    bgRes = com.example.sodasoccer.R.drawable.btn_login_selected;
                } else {
                    bgRes = com.example.sodasoccer.R.drawable.btn_login_normal;
                }
                int textColor;
                if (isnext) {
                    textColor = Tcore.getColor(R.color.white);
                } else {
                    textColor = Tcore.getColor(R.color.text_color_gray_shallow);
                }
                tv_login.setBackgroundResource(bgRes);
                tv_login.setTextColor(textColor);
            }
        });
        // Routes the code field's right-side tap to rightClick.
        cevCodeView.setOnRightClickListener(this);
    }

    /**
     * 选中控制器的动画控制
     *
     * @param child          当前选中的 Item
     * @param isAutoPlayMode 是否设置动画
     */
    private void lineAnimation(final View child, final boolean isAutoPlayMode) {
        // Posting defers measurement until layout, so getWidth and getLocationOnScreen return real
        // values. The target centers the arrow under the child: a child at x=100 and 200 wide with
        // an arrow 40 wide gives 100 + 100 - 20 = 180. The arrow animates from mLastX over 200 ms,
        // or jumps when isAutoPlayMode is false.
        child.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int width = child.getWidth() >> 1;
                int widthArrow = mIvArrow.getWidth() >> 1;
                int x = location[0] + width - widthArrow;
                ObjectAnimator.ofFloat(mIvArrow, "translationX", mLastX, x).setDuration(isAutoPlayMode ? 200 : 0).start();
                mLastX = x;
            }
        });
    }

    /**
     * 设置 第一个的点击事件
     */
    Clickable registClickable = new Clickable(new View.OnClickListener() {

        // Clears the highlight color on tap, then opens RegisterActivity without extras.
        @Override
        public void onClick(View view) {
            ((TextView) view).setHighlightColor(Tcore.getColor(R.color.transparent));
            enterActivityWithBundle(RegisterActivity.class, null);
        }
    });
    /**
     * 为第二个设置点击事件
     */
    Clickable findPswClickable = new Clickable(new View.OnClickListener() {
        // Opens the same RegisterActivity, but with is_regist false.
        @Override
        public void onClick(View view) {
            ((TextView) view).setHighlightColor(Tcore.getColor(R.color.transparent));
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_regist", false);
            enterActivityWithBundle(RegisterActivity.class, bundle);
        }
    });

    @Override
    public void onTimer() {
        // The update is posted with runOnUiThread because Timer tasks run on the Timer's own
        // thread. The count is shown before it is decremented, so 60 shows "60s". On the tick that
        // shows "0s" the count drops to -1, and the text is replaced at once by the retry label,
        // the button re-enabled and the timer released, about 60 s after the start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cevCodeView.setRightText(MessageFormat.format("{0}s", mCount));
                mCount--;
                if (mCount < 0 && mTimer != null) {//倒计时结束
                    cevCodeView.setRightText("重新获取");
                    cevCodeView.setRightEnabled(true);
                    mTimer.cancel();
                    mTimer = null;
                }
            }
        });
    }

    @Override
    public void rightClick() {
        // Disabled before sending so repeated taps cannot queue several requests; sendVerifiCode
        // re-enables it when the request fails.
        cevCodeView.setRightEnabled(false);
        sendVerifiCode();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its timer does not keep posting updates to a destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 开始倒计时
     */
    private void startCutDown() {
        // Any earlier timer is cancelled before a new one is created, so only one countdown ticks;
        // the first tick runs at once, then every 1000 ms.
        mCount = 60;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }


    /**
     * 设置点击事件
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * Wraps a plain click listener as a ClickableSpan so both link texts share one span type.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * Override this method to perform the click request.
         *
         * @param view
         */
        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws link text in the black text color on a transparent background with no
            // underline, replacing the default link style.
            ds.setColor(Tcore.getColor(R.color.text_color_black));
            ds.bgColor = Tcore.getColor(R.color.transparent);
            ds.setUnderlineText(false);
        }
    }

    private void showPd() {
        // Creates and shows the dialog only if none exists and the Activity is not finishing, so
        // repeated onStart calls show one dialog.
        if (dialogLoading == null && this != null && !this.isFinishing()) {
            dialogLoading = new DialogLoading(this);
            dialogLoading.show();
        }
    }

    private void hidePd() {
        // Dismisses the dialog if it is showing and drops the reference, so the next showPd builds
        // a new one; while finishing, the reference is kept.
        if (dialogLoading != null && this != null && !this.isFinishing()) {
            if (dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }
            dialogLoading = null;
        }
    }

    /**
     * 根据本地保存的推送token，更新服务器中的数据
     */
    private void updateUserToken() {
        // Skips the request when no push token is saved. userId is added only when App.id is
        // neither 0 nor 1. Both callbacks are empty, so the outcome is not reported.
        String user_push_token = PrefUtils.getString("user_push_token", "");
        if (!TextUtils.isEmpty(user_push_token)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user_push_token);
            params.put("type", "2");
            if (App.id != 0 && App.id != 1) {
                params.put("userId", App.id + "");
            }
            OkGo.<String>post(API.URL + "/api/user/appuser/updateUserToken").params(params).execute(new JsonCallback<String>() {
             @Override
             public void onSuccess(String s) {

             }

             @Override
             public void onError(int code, String msg) {

             }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isFinish set, back also closes AccountActivity; the default handling then closes
        // this screen.
        if(keyCode==KeyEvent.KEYCODE_BACK && isFinish) {
            AppManager.getAppManager().finishActivity(AccountActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
