/*
 * Runs the splash screen: initView records version and user data into App, builds the intent for
 * Main2Activity and asks the server for a start-up ad. The reply decides how the screen leaves: a
 * fixed 5000 ms delay, a countdown over the loaded ad image, or a click on the image that opens
 * the main screen plus an ad target. Every exit goes through enterMainWithAnimation, which empties
 * and drops the shared handler, so no queued timer fires after it. onDestroy clears the handler
 * again once the views are unbound.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.StartAdResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LeakUtil;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.SMSUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.constant.ConstantValues;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.constant.ConstantsValues;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class WelComeActivity extends BaseActivity {

    @Bind(R.id.wel_start_image)
    ImageView welStartImage;
    @Bind(R.id.wel_text_second)
    TextView welTextSecond;
    @Bind(R.id.wel_ll)
    RelativeLayout welLl;

    /**
     * Built in initView before the ad request is sent; every exit path starts it, so it must be
     * set before enterMainWithAnimation can run.
     */
    private Intent intent;
    /**
     * Drives the skip countdown: message 0 reads the first character of the label as seconds and
     * writes one less. Trace from "5s": 5 gives "4s", 4 gives "3s", 3 gives "2s", and at 2 it
     * writes "1s" and enters the main screen, about four seconds after the first tick. Only the
     * first character is read, so the label must hold a one-digit count.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String substring = welTextSecond.getText()
                            .toString().substring(0, 1);
                    int seconds = Integer.parseInt(substring);
                    welTextSecond.setText(seconds - 1 + "s");
                    if (seconds == 2) {
                        enterMainWithAnimation();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Passed through from the launching intent to Main2Activity unchanged.
     */
    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        setTheme(R.style.WelcomeContentOverlay);
        return R.layout.activity_wel_come;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        SMSUtil.checkPermission(this);
        // The skip area's top margin is twice as large from Lollipop on; both margins go through
        // dip2px, so 30 dp at density 2.0 becomes 60 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) welLl.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams.setMargins(0, dip2px(30), dip2px(20), 0);
        } else {
            layoutParams.setMargins(0, dip2px(15), dip2px(20), 0);

        }
         newsId = getIntent().getStringExtra("newsId");
         PushAgent.getInstance(this).onAppStart();
        String lastVersion = PrefUtils.getString("lastVersion", "0");
        // Dots are stripped before comparing and storing, so "2.1.0" is kept as "210".
        String versionName = PackageUtils.getVersionName().replaceAll("\\.", "");
        App.setVersionName(versionName);
        int id = UserInfo.get().id;
        App.setId(id);
        String newUserId = UserInfo.get().newUserId;
        App.setNewUserId(newUserId);
        String userName = UserInfo.get().username;
        if(!TextUtils.isEmpty(userName)){
            App.setUserName(userName);
        }
        App.setUserPhone(UserInfo.get().phone);
        App.setUserHead(UserInfo.get().headimgurl);
        //友盟统计用户账号
        MobclickAgent.onProfileSignIn(App.getId() + "");
        // Both branches build the same intent; the only difference is that a changed version is
        // written back, so the next launch with that version takes the else branch.
        if (!lastVersion.equals(versionName)) {
            // 版本变化时记录新版本号，并进入主页面
            intent = new Intent(this, Main2Activity.class);
            intent.putExtra("newsId", newsId);
            PrefUtils.putString("lastVersion", versionName);
        } else {
            // 进入主页面
            intent = new Intent(this, Main2Activity.class);
            intent.putExtra("newsId", newsId);
        }

        requestStartAd();
    }

    /**
     * Posts stype=start and the current time to the start endpoint with a client of its own, whose
     * connect, read and write timeouts are 5000 ms each and whose logger prints full bodies.
     */
    private void requestStartAd() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("stype", "start");
         params.put("nowTime", System.currentTimeMillis() + "");
        //创建一个OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        System.currentTimeMillis();
        OkGo.<StartAdResponse>post(API.URL + "/api/v6/app_start").params(params).client(builder.build()).tag(this)
                .execute(new JsonCallback<StartAdResponse>() {
    @Override
    public void onSuccess(StartAdResponse adResponse) {
        parseStartAdResponse(adResponse);

            }
    @Override
    public void onError(int code, String msg) {
                // One error code opens the main screen at once; every other error waits for the
                // delay.
                if (code == JsonCallback.ERROR_NETWORK) {
                    enterMainWithAnimation();
                } else {
                    wait5sEnterMain();
                }
            }
        });
    }

    /**
     * Waits 5000 ms. Nothing is posted once the handler has been cleared.
     */
    private void wait5sEnterMain() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterMainWithAnimation();
                }
            }, 5000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("welcomeActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("welcomeActivity");
    }

    /**
     * Removes every pending tick and delayed runnable, then nulls the handler so that
     * wait5sEnterMain, the countdown and the click handlers all skip it; no queued timer can start
     * the main screen again after this call. finish then closes the splash once the main screen
     * has been started.
     */
    public void enterMainWithAnimation() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.ui_screen_zoom_in, R.anim.ui_screen_zoom_out);
        finish();
    }

    /**
     * Only the first entry of the data list is used; a null or empty list falls back to the plain
     * 5000 ms wait.
     */
    public void parseStartAdResponse(StartAdResponse startAdResponse) {
        List<StartAdResponse.DataBean> data = startAdResponse.getData();
        if (data == null || data.size() <= 0) {
            wait5sEnterMain();
        } else {
            final StartAdResponse.DataBean dataBean = data.get(0);
            ConstantValues.VALUE.IS_FEEDBACK=dataBean.displayAdviseButton;
            // Both values share one try, so a non-numeric taskInterval leaves the state type
            // unchanged as well as the refresh interval; any parse failure is ignored and the
            // previous values stay.
            try {
                ConstantValues.VALUE.REFRESH_INTERVAL=Integer.valueOf(dataBean.taskInterval);
                ConstantsValues.setStateType(Integer.parseInt(dataBean.getImgtype()));
            } catch (Exception e) {
            }
            // These strings are cached in preferences as received, independent of whether the
            // parsing above succeeded.
            PrefUtils.putString("welcome_image_url", dataBean.getImage_skip_url());
            PrefUtils.putString("Version",  dataBean.getVersion()+"");
            PrefUtils.putString("refresh_seconds",  dataBean.getRefreshInterval());
            PrefUtils.putString("default_cateimag_etype",  dataBean.getImgtype());
            // The countdown starts only when there is an image URL and the image view is still
            // bound; the fade goes from 10% to full opacity over 800 ms while Glide loads.
            if (!TextUtils.isEmpty(dataBean.getImage_skip_url())) {
                if (welStartImage != null) {
                    Glide.with(WelComeActivity.this).load(dataBean.getImage_skip_url())
                            .into(welStartImage);
                    ObjectAnimator.ofFloat(welStartImage, "alpha", 0.1F, 1F).setDuration(800).start();
                    startFinalTime();
                }
            }
            String app_start_type = dataBean.getApp_start_type();
            // Any value other than "0" to "4" leaves type at -1 and takes the default branch's
            // 5000 ms wait.
            int type = -1;
            switch (app_start_type) {
                case "0":
                    type = 0;
                    break;

                case "1":
                    type = 1;
                    break;
                case "2":
                    type = 2;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 4;
                    break;
            }
            // Types 2 to 4 schedule a delayed entry only when there is no image URL. Otherwise
            // leaving depends on the countdown or a click.
            if (type >= 2 && TextUtils.isEmpty(dataBean.getImage_skip_url())) {
                wait5sEnterMain();
            }
            // For types 0 and 1 with an image, both the countdown and the 5000 ms runnable are
            // queued; the countdown ends at about four seconds and its enterMainWithAnimation
            // removes the runnable.
            switch (type) {
                case 0:
                    wait5sEnterMain();
                    break;
                case 1:
                    wait5sEnterMain();
                    break;
                case 2://点击图片,打开外部链接
                    // Each click handler clears pending timers, opens the main screen, then
                    // reports the click and starts its own target after it. Here the target is an
                    // ACTION_VIEW intent for app_start_url, handed to whatever app handles that
                    // URI.
                    welStartImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            enterMainWithAnimation();
                            String params;
                            // userId is sent only when App.getId() is not 1; for example id 42 and
                            // skipId 7 give "stype=start&userId=42&skipId=7", while id 1 gives
                            // "stype=start&skipId=7".
                            if (App.getId() != 1) {
                                params = "stype=start" + "&userId=" + App.getId() + "&skipId=" + dataBean.getSkipId();
                            } else {
                                params = "stype=start" + "&skipId=" + dataBean.getSkipId();
                            }
                            HttpUtil.post(API.URL + "/api/v6/app_start", params);
                            Intent mIntent = new Intent();
                            mIntent.setAction(Intent.ACTION_VIEW);
                            mIntent.setData(Uri.parse(dataBean.getApp_start_url()));
                            startActivity(mIntent);
                        }
                    });
                    break;
                case 3://点击图片,链接跳转
                    welStartImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            enterMainWithAnimation();
                            String params;
                            if (App.getId() != 1) {
                                params = "stype=start&userId=" + App.getId() + "&skipId=" + dataBean.getSkipId();
                            } else {
                                params = "stype=start&skipId=" + dataBean.getSkipId();
                            }
                            HttpUtil.post(API.URL + "/api/v6/app_start", params);
                           Intent intent;
                            // isShare equal to "1" picks the sharing web screen with the four
                            // share extras; any other value, null included, picks the plain web
                            // screen. Both get the same url, title and page extras, the page being
                            // loadTitle followed by "页面".
                            if ("1".equals(dataBean.isShare)) {
                                 intent = new Intent(WelComeActivity.this,
                                        ToolsShareActivity.class);
                                 intent.putExtra("key_webview_share",
                                        dataBean.shareUrl);
                                 intent.putExtra("key_webview_share_title",
                                        dataBean.shareTitle);
                                 intent.putExtra("key_webview_share_desc",
                                        dataBean.shareDesc);
                                 intent.putExtra("key_webview_share_image",
                                        dataBean.shareImage);
                            } else {
                                intent = new Intent(WelComeActivity.this,
                                        BaseWebActivity.class);
                            }
                            intent.putExtra("key_webview_url",
                                    dataBean.hUrl);
                            intent.putExtra("key_webview_title",
                                    dataBean.loadTitle);
                            intent.putExtra("key_webview_page",
                                    dataBean.loadTitle+
                                            "页面");

                            startActivity(intent);
                        }
                    });
                    break;
                case 4://点击图片,专栏页
                    welStartImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            enterMainWithAnimation();
                            Intent intent = new Intent(WelComeActivity.this, ColumnNewsActivity.class);
                            // The column screen receives app_start_url as its newsId, not skipId.
                            intent.putExtra("newsId", dataBean.getApp_start_url());
                            startActivity(intent);
                        }
                    });
                    break;
                default:
                    wait5sEnterMain();
                    break;
            }
        }
    }

    /**
     * Shows the skip area, writes "5s" and queues the first tick one second later; tapping the
     * skip area leaves at once instead of waiting for the count.
     */
    private void startFinalTime() {
        welLl.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(0, 1000);
        welTextSecond.setText("5s");
        welLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                enterMainWithAnimation();
            }
        });
    }

    /**
     * 欢迎页拦截按键，不交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home fall through to the same false as every other key, and super.onKeyDown is
        // never called, so the base class gets no key events from here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return false; //拦截掉
            default:
                break;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind nulls the three views, so the handler is emptied afterward to stop a
        // queued tick from reading welTextSecond.
        LeakUtil.fixFocusedViewLeak(App.application);
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 dp at density 1.5 gives 22.5
     * + 0.5 = 23.
     */
    public int dip2px(int dp) {
        float v = getResources().getDisplayMetrics().density;
        return (int) (dp * v + 0.5F);
    }
}
