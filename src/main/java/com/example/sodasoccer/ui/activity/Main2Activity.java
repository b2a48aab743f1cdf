/*
 * Hosts the main screen. A bottom bar of tabs switches among five fragments held in a list, and
 * the title bar, badge dot and account button follow the chosen tab. On start it builds the
 * fragments, selects tab 0 and registers for EventBus events. It also starts several one-shot
 * background jobs: the version check, user details, the team colour download, the live-room
 * lookup, the statistics upload and the push-token update. A tab switch runs changeUi, then
 * countClickEvent, then records lastItem, then changeFragment; the back key and a repeat tap on
 * tab 0 both read lastItem.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ReplyMineResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.bean.Test2;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.ui.fragment.mainFragments.GongjuFragment;
import com.example.sodasoccer.utils.GetTeamColorUtils;
import com.example.sodasoccer.utils.MyDownloadAnsy;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ThreadUtils;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.EMMessage;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.example.sodasoccer.global.Constants;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.BaseWebFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.StatisticsManager;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.event.TaskMainEvent;
import com.ixmevia.news.event.TaskNewsEvent;
import com.ixmevia.news.ui.activity.AccountActivity;
import com.ixmevia.news.ui.activity.ReminderUserToLiveActivity;
import com.ixmevia.news.ui.fragment.WorldCupFragment;
import com.ixmevia.news.ui.fragment.main.MainDataFragment;
import com.ixmevia.news.ui.fragment.main.MainLiveFragment;
import com.ixmevia.news.ui.fragment.main.MainNewsFragment;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.dialog.XDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main2Activity extends BaseActivity implements HttpLoader.ResponseListener {
    /**
     * Version data from the last update check, kept so the popup's cancel and update buttons can
     * read its version and download url after showUpdatePop has returned.
     */
    private UpdateVersionResponse.DataBean.VersionBean mVersion;
    /**
     * The popup content view and its window are both non-null only from showUpdatePop building
     * them until dissMissPop; onKeyDown checks mPopupWindow to decide whether a back press closes
     * it.
     */
    private View mVersionUpdatePop;
    private PopupWindow mPopupWindow;
    // Holds the popup's delayed show, which onDestroy drops.
    private Handler mPopupHandler = new Handler();
    /**
     * Tab fragments by index: 0 news, 1 live, 2 world cup web page, 3 data, 4 tools. The same
     * index picks the bottom-bar child, the title in changeTitleBar and the entry in tongji_l1, so
     * all four must stay in the same order.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private MainNewsFragment mMainNewsFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    /**
     * Holds -1 until init selects tab 0. It decides whether a tap on tab 0 refreshes instead of
     * switching, and whether the back key first steps back through the world cup web view.
     */
    public int lastItem = -1;
    private LinearLayout llContainer;
    private LinearLayout llLad;
    private ImageView ivZixun;
    private ImageView ivReplay;
    private ImageView ivWorldcupIcon;
    private TextView tvZixun;
    private TextView tvTitle;
    private Toast mToast;
    /**
     * Statistics names of the tabs from R.array.main_tab_names, indexed like fragments.
     */
    private String[] tongji_l1;
    /**
     * Statistics page name of the shown tab, used to end its timing when the next tab starts. It
     * is null until the first tab change.
     */
    private String mCurrentTitle;
    private ImageButton btnMenu;
    private GongjuFragment gongjuFragment;
    /**
     * Sum of the unread counts from the last user_isCheck response. changeTitleBar reads it so the
     * badge keeps its state across tab changes.
     */
    private int subNum;


    /**
     * Besides returning the layout, sets up the immersive status bar and the skin registration,
     * which setStatusBarDarkfont and onDestroy rely on. The sp_clear flag defaults to true, so the
     * first run wipes Tcore storage once and then writes false; later runs skip the clear.
     */
    @Override
    protected int getLayoutId() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        SkinManager.getInstance().register(this);
        if (Tcore.getBoolean("sp_clear", true)) {
            Tcore.clear();
            Tcore.saveBoolean("sp_clear", false);
        }
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //fragment重叠
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);
        tongji_l1 = Tcore.getStringArray(R.array.main_tab_names);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        llLad = (LinearLayout) findViewById(R.id.ll_lad);
        ivWorldcupIcon = (ImageView) findViewById(R.id.iv_worldcup_icon);
        ivZixun = (ImageView) findViewById(R.id.iv_zixun);
        tvZixun = (TextView) findViewById(R.id.tv_zixun);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivReplay = (ImageView) findViewById(R.id.iv_replay);
        btnMenu = (ImageButton) findViewById(R.id.btn_menu);
        // init must run after the views and tongji_l1 above are set, because selecting tab 0
        // touches the title bar, the bottom bar and the statistics names.
        init();
        serBottom();
        EventBus.getDefault().register(this);
        // Each of the following calls starts a request or a background task, and its result
        // arrives later through a callback.
        checkVersion();
        openByOther();
        getUserInfo();
        downloadTask();
        userLiveSearch();
        LogUtils.e(Tcore.getString("statistics_key", ""));
        //埋点统计--提交
        postDataStatistics();
        //更新用户token
        updateUserToken();
    }
    protected ImmersionBar mImmersionBar;
    /**
     * Switches the status bar icons between dark and light. It relies on mImmersionBar, which
     * getLayoutId builds.
     */
    public void setStatusBarDarkfont(boolean isDarkFont){
        mImmersionBar.statusBarDarkFont(isDarkFont).init();
    }

    /**
     * Sends the stored push token to the server with type 1. Nothing is sent when no token is
     * stored, and the user id is added only for ids other than 0 and 1. Success and failure are
     * both ignored and error toasts are turned off, so the update gives no feedback.
     */
    private void updateUserToken() {
        //1，将用户token更新到数据库
        String userPushToken = PrefUtils.getString("user_push_token", "");
        if (!TextUtils.isEmpty(userPushToken)) {//用户有token 可以进行更新
            Map<String, String> map = new HashMap<>();
            map.put("token", userPushToken);
            map.put("type", "1");
            //2，如果是用户就将用户id传给后台
            if (!(App.id == 0 || App.id == 1)) {
                map.put("userId", "" + App.id);
            }
            OkGo.<LiveBaseBean>post(API.URL + "/api/user/appuser/updateUserToken")
                    .params(map)
                    .execute(new JsonCallback<LiveBaseBean>() {
                        @Override
                        public void onSuccess(LiveBaseBean response) {
                            //更新成功后会走到此处
                        }

                        @Override
                        protected boolean isShowErrorToast() {
                            return false;
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            //更新失败，并未做任何处理
                        }
                    });
        }
    }
    /**
     * Opens a news page when the activity was started with one. A data Uri supplies the id in its
     * id query parameter; without a Uri, the newsId extra is read. Example: a Uri with query id=42
     * opens ColumnNewsActivity with newsId "42"; with neither source, nothing opens.
     */
    private void openByOther() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        intent.getScheme();
        String newsId = null;
        if(data==null){
            newsId = intent.getStringExtra("newsId");
        }else{
            newsId = data.getQueryParameter("id");
        }
        com.example.sodasoccer.utils.LogUtils.e("test","直接启动Main"+newsId);
        if(newsId != null){
            Intent intent1 = new Intent(this, ColumnNewsActivity.class);
            intent1.putExtra("newsId",newsId);
            startActivity(intent1);
        }
    }

    /**
     * Gives every bottom-bar child the shared tab listener, which turns the tapped child's
     * position into a tab index. The world cup icon gets its own listener fixed to tab 2, which
     * runs the same steps as changeUI(2).
     */
    private void serBottom() {
        int childCount = llContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup child = (ViewGroup) llContainer.getChildAt(i);
            child.setOnClickListener(onClickListener);
        }
        ivWorldcupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUi(2);
                countClickEvent(2);
                lastItem = 2;
                changeFragment(2);
            }
        });
    }

    /**
     * Reports a tab selection to analytics as L1_ plus the tab's statistics name, and logs how
     * long the report took. index must be a valid position in tongji_l1.
     */
    private void countClickEvent(int index) {
        long currentTime = System.currentTimeMillis();
        App.umStatistics("L1_", tongji_l1[index]);
        com.example.sodasoccer.utils.LogUtils.e("日志", (System.currentTimeMillis() - currentTime) + "ms");
    }

    /**
     * Updates the title bar and bottom bar for the tab at index. Tab 0 only switches the news icon
     * and text to their selected look and stays enabled, so a repeat tap can refresh it. Any other
     * tab resets the news look and disables the chosen child with all its descendants, so a second
     * tap on it does nothing. All other children are re-enabled, and the world cup icon's enabled
     * state is set to index != 2 inside the loop.
     */
    private void changeUi(int index) {
        long currentTime = System.currentTimeMillis();
        changeTitleBar(index);
        int childCount = llContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == index) {
                if (index == 0) {
                    ivZixun.setImageResource(R.drawable.home_select);
                    tvZixun.setTextColor(getResources().getColor(R.color.statue_bar));
                    continue;
                } else {
                    ivZixun.setImageResource(R.drawable.home_unselect);
                    tvZixun.setTextColor(getResources().getColor(R.color.bottom_uncheck));
                    setEnable(llContainer.getChildAt(i), false);
                }
            } else {
                setEnable(llContainer.getChildAt(i), true);
            }
            setEnable(ivWorldcupIcon, index != 2);
        }
        com.example.sodasoccer.utils.LogUtils.e("日志", (System.currentTimeMillis()-currentTime) +"ms");
    }

    /**
     * Sets the title for the tab and moves statistics page timing from the previous tab to this
     * one. showMid is false in every case, so llLad is always hidden. An index outside 0 to 4
     * leaves the title empty but still indexes tongji_l1.
     */
    private void changeTitleBar(int index) {
        String title = "";
        boolean showMid = false;
        switch (index) {
            case 0:
                title = "球迷天地";
                showMid = false;
                break;
            case 1:
                title = "直播";
                showMid = false;
                break;
            case 2:
                title = "剑指俄罗斯";
                showMid = false;
                break;
            case 3:
                showMid = false;
                title = "数据";
                break;
            case 4:
                showMid = false;
                title = "工具";
                break;
        }
        StatisticsManager.onPageEndTime(mCurrentTitle);
        StatisticsManager.onPageStartTime("L1_" + tongji_l1[index]);
        mCurrentTitle = "L1_" + tongji_l1[index];
        btnMenu.setVisibility(View.VISIBLE);
        // The badge follows the last unread count. A tab switch therefore shows it again after
        // UserInfoChangeEvent hid it, as long as subNum is still above zero.
        ivReplay.setVisibility(subNum > 0 ? View.VISIBLE : View.INVISIBLE);
        llLad.setVisibility(!showMid ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        // The account button's listener is replaced on every tab change, and it always opens
        // AccountActivity.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main2Activity.this, AccountActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * World cup web fragment, kept so the back key can step back through its web history.
     */
    private BaseWebFragment baseWebFragment;

    /**
     * Shows the fragment at index, adding it to fl_container on first use, then hides every other
     * fragment already added. Each fragment is therefore created once and keeps its state while
     * hidden. Each step is its own transaction committed allowing state loss, so the switch also
     * runs when an event calls it after state was saved.
     */
    private void changeFragment(int index) {
        long currentTime = System.currentTimeMillis();
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()){
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }else{
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i!=index){
                Fragment hideFragment = fragments.get(i);
                if (hideFragment.isAdded()){
                    getSupportFragmentManager().beginTransaction().hide(hideFragment).commitAllowingStateLoss();
                }
            }
        }
        com.example.sodasoccer.utils.LogUtils.e("日志", (System.currentTimeMillis()-currentTime) +"ms");
    }

    /**
     * Shared bottom-bar listener; the child's position in llContainer is the tab index.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = llContainer.indexOfChild(v);
            changeUi(index);
            countClickEvent(index);
            //设置是否需要重新加载对应的Fragment
                if (lastItem == 0 && index == 0) {
                    mMainNewsFragment.refreshData();
                    lastItem = index;
                } else {
                    lastItem = index;
                    changeFragment(index);
                }

        }
    };

    /**
     * Sets enabled on the view and, for a group, on every descendant, so the icon and label inside
     * a tab share the same state.
     */
    private void setEnable(View child, boolean clickAble) {
        child.setEnabled(clickAble);
        if (child instanceof ViewGroup) {
            int childCount = ((ViewGroup) child).getChildCount();
            for (int i = 0; i < childCount; i++) {
                setEnable(((ViewGroup) child).getChildAt(i), clickAble);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("onRestart==========");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("onSaveInstanceState==========");
    }

    /**
     * Builds the five tab fragments in index order, then selects tab 0 through the shared listener
     * as if the first bar child had been tapped. worldCupUrl is a field initialiser, so it is
     * already set here.
     */
    private void init() {
        mMainNewsFragment = new MainNewsFragment();
        fragments.add(mMainNewsFragment);
        fragments.add(new MainLiveFragment());
        baseWebFragment = WorldCupFragment.newInstance(worldCupUrl);
        fragments.add(baseWebFragment);
        fragments.add(new MainDataFragment());
        gongjuFragment = new GongjuFragment();
        fragments.add(gongjuFragment);
        onClickListener.onClick(llContainer.getChildAt(0));
    }


    /**
     * Back handling, in order: close the update popup if it is shown; on tab 2, go back in the web
     * view while it has history; otherwise run the double-press exit. The key is always consumed,
     * so on tab 2 a back press does nothing when the web fragment is not added or not resumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dissMissPop();
            } else if(lastItem==2){
                if (baseWebFragment != null && baseWebFragment.isAdded() && baseWebFragment.isResumed()) {
                    WebView mWebView = baseWebFragment.getmWebView();
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        exit();
                    }
                }
            }else {
                exit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Double-press exit. A press more than 2000 ms after the last toast shows the toast and
     * records the time; a press within that window cancels the toast and closes the screen.
     * Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the
     * toast again. Since exitTime starts at 0, the first branch always runs first, so mToast is
     * set before the else branch uses it.
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            mToast = Toast.makeText(Main2Activity.this, "再按一次退出球迷天地", Toast.LENGTH_SHORT);
            mToast.show();
            exitTime = System.currentTimeMillis();
        } else {
            mToast.cancel();
            super.onBackPressed();
        }
    }

    /**
     * Hides the unread badge but keeps subNum, so a later tab change can show it again.
     */
    public void onEvent(UserInfoChangeEvent event) {
        ivReplay.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to the tab that the incoming task id belongs to. The ids listed in each branch go
     * to tab 3, 0, 1 or 4, and any other id leaves the tab unchanged.
     */
    public void onEvent(TaskMainEvent event) {
        if (event.id == 8 || event.id == 28 || event.id == 42 || event.id == 50) {
            changeUI(3);
        } else if (event.id == 2 || event.id == 3 || event.id == 4 ||
                event.id == 5 || event.id == 6 || event.id == 7 ||
                event.id == 15 || event.id == 36 || event.id == 37 || event.id == 38 ||
                event.id == 39 || event.id == 40 || event.id == 41 || event.id == 49 ||
                event.id == 26 || event.id == 14 || event.id == 48 || event.id == 24) {
            changeUI(0);
        } else if (event.id == 9 || event.id == 10 || event.id == 11 || event.id == 12 || event.id == 43
                || event.id == 44 || event.id == 45 || event.id == 46 || event.id == 27 || event.id == 67) {
            changeUI(1);
        } else if (event.id == 13 || event.id == 47) {
            changeUI(4);
        }
        LogUtils.e("onTaskEvent=======");
    }
    /**
     * Any news task event selects tab 0.
     */
    public void onEvent(TaskNewsEvent event) {
        changeUI(0);
    }

    /**
     * Public tab switch that runs the same steps as a bar tap but never the refresh branch, so an
     * event for the current tab re-shows its fragment.
     */
    public void changeUI(int index) {
        changeUi(index);
        countClickEvent(index);
        lastItem = index;
        changeFragment(index);
    }

    /**
     * Address of the world cup page, built from API.URL_H5.
     */
    private String worldCupUrl = API.URL_H5 + "/WorldCup_Channel/index.html";

    /**
     * Drops the pending popup runnable so it cannot show after destroy, and undoes the EventBus,
     * skin and status bar registrations made at start.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPopupHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        SkinManager.getInstance().unregister(this);
        StatisticsManager.destroy();
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    /**
     * Asks the server whether an update exists for the installed version name. The answer comes to
     * onGetResponseSuccess under REQUEST_CODE_UPDATE_VERSION. Without a version name, no request
     * is made.
     */
    private void checkVersion() {
        String version = PackageUtils.getVersionName();
        if (!TextUtils.isEmpty(version)) {
            Map<String, String> map = new HashMap<>();
            map.put("version", version);
            HttpLoader.post(API.URL + "/api/v4/version_update", map, UpdateVersionResponse.class, Constants.REQUEST_CODE_UPDATE_VERSION, this);
        }
    }


    /**
     * HttpLoader callback. The request code decides which response type the result is cast to, so
     * each code must be paired with the class it was requested with.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        if (requestCode == Constants.REQUEST_CODE_UPDATE_VERSION) {
            showUpdatePop((UpdateVersionResponse) response);
        }
        if (requestCode == Constants.CODE_USER_INFO) {
            Test2 test2 = (Test2) response;
            // Stored user info is updated only when the status code is 200.
            if ("200".equals(test2.getStatusCode())) {
                changeUserInfo(test2);
            }
        }
    }

    /**
     * Stores a blank UserBean first, then the first user of the response. getData() must be
     * non-empty, or get(0) throws.
     */
    private void changeUserInfo(Test2 test2) {
        UserBean userBean = test2.getData().get(0);
        if (userBean != null) {
            PrefUtils.setUserInfo(new UserBean());
            PrefUtils.setUserInfo(userBean);
        }
    }

    /**
     * Handles the update-check answer. The live-show toggle is stored whenever the status is 200
     * and data exists. The popup is built only when isupdate is 1 and the offered version differs
     * from the one the user chose to ignore. Cancel stores that version as ignored, so it is not
     * offered again; update closes the popup and downloads from the version's url in the
     * background.
     */
    private void showUpdatePop(UpdateVersionResponse response) {
        String userIgnoreVersion = PrefUtils.spReadUserIgnoreVer();
        if ("200".equals(response.getStatusCode())) {
            UpdateVersionResponse.DataBean dataBean = response.getData().get(0);
            if (dataBean != null) {
                PrefUtils.putString("similive_toggle", dataBean.getAndroidLiveShow());
                mVersion = dataBean.getVersion();
                if (dataBean.getIsupdate() == 1 && !userIgnoreVersion.equals(mVersion.getVersion())) {
                    mVersionUpdatePop = View.inflate(this, R.layout.pop_updateversion, null);
                    TextView updatepopTvContent = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_content);
                    TextView updateCancle = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_cancle);
                    TextView update = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_update);
                    updateCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefUtils.spWriteUserIgnoreVer(mVersion.getVersion());
                            dissMissPop();
                        }
                    });
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = mVersion.getUrl();
                            dissMissPop();
                            //后台下载新版本
                            new MyDownloadAnsy().execute(url);
                        }
                    });
                    updatepopTvContent.setText("更新内容\n" + mVersion.getExplain());
                    // The window fills the screen and is not focusable, so the back key still
                    // reaches onKeyDown, which closes it.
                    mPopupWindow = new PopupWindow(mVersionUpdatePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Shown after 1000 ms, scaling from 0 to full size about its centre over 300
                    // ms. The isFinishing check and the removal in onDestroy keep it off a closing
                    // activity.
                    mPopupHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(300);
                            mVersionUpdatePop.startAnimation(animation);
                            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 防止虚拟软键盘被弹出菜单遮住
                            // 设置popupWindow显示的位置
                            mPopupWindow.showAtLocation(mVersionUpdatePop, Gravity.CENTER, 0, 0);
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
    }

    /**
     * Clears both references so onKeyDown stops treating the popup as shown; a second call does
     * nothing.
     */
    private void dissMissPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mVersionUpdatePop = null;
        }
    }

    /**
     * Refreshes stored user details for a signed-in user. An id of 1 or less, or an empty phone,
     * skips the request. On success the returned obj is saved, and errors are ignored.
     */
    public void getUserInfo() {
        String phone = UserInfo.get().phone;
        if (App.getId() <= 1 || TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + App.getId());
        map.put("phone", phone);
        OkGo.<UserLogin>post(API.URL + "/api/user/appuser/getUserDetailById")
                .params(map)
                .execute(new JsonCallback<UserLogin>() {
                    @Override
                    public void onSuccess(UserLogin userLogin) {
                        PrefUtils.setUserInfo(userLogin.obj);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }


    /**
     * Downloads the team colour JSON from the CDN into color/color.json on a worker thread from
     * ThreadUtils. The result code is only logged.
     */
    private void downloadTask() {

        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // 执行下载操作
                GetTeamColorUtils getTeamColorUtils = new GetTeamColorUtils();

                int result = getTeamColorUtils.downloadFile("color/", "color.json", Constants.CDN_SERVER + "apphtml/json/teamcolor.json", Main2Activity.this);
                Log.e("TAG", "_---------r esult---------=" + result);
            }
        });
    }

    /**
     * Pairs with onResume for analytics page and session timing.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mainActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Reloads the avatar and the unread badge on every resume, so changes made in other screens
     * show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("mainActivity");
        httpRequestNotReadMessage();
        LogUtils.e("onResume=======");

    }

    /**
     * Shows the hint overlay once per app version. The version name with its dots removed, e.g.
     * 2.3.1 becoming 231, is compared with lastVersion, which defaults to 0. On a mismatch the
     * dialog shows with 0.7 dimming and closes on any tap of its view, and the new value is stored
     * right away.
     */
    private void showMengBan() {
        String spVersion = PrefUtils.getString("lastVersion", "0");
        String nowVersion = PackageUtils.getVersionName().replaceAll("\\.", "");
        if (!spVersion.equals(nowVersion)) {
            final XDialog dialog = new XDialog();
            dialog.setTheme(R.style.AlphaDialog).setDimAmount(0.7f).setLayoutId(R.layout.dialog_tishimengban).setViewListener(new XDialog.ViewListener() {
                @Override
                public void initView(View v) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).show(getSupportFragmentManager());
            PrefUtils.putString("lastVersion", nowVersion);
        }
    }


    /**
     * 提交统计数据
     */
    private void postDataStatistics() {
        StatisticsManager.sendStatisticData();
    }

    /**
     * 查询用户的直播间信息
     */
    private void userLiveSearch() {
        // Asks the presenter whether the user has a live room; only liveDetail acts on the answer.
        // When the room's live status is 1, it opens ReminderUserToLiveActivity from the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK. Any exception there, such as
        // from a null getObj(), is caught, and no reminder opens.
        LivePresenter livePresenter = new LivePreImpl(new LiveView() {
            @Override
            public void joinChatRoom() {
            }

            @Override
            public void onMessageReceived(List<EMMessage> messageList) {

            }

            @Override
            public void joinChatRoomSucess() {

            }

            @Override
            public void liveDetail(OnlineLiveSearch resp) {
                try {
                    //是有正在已开播的直播间
                    if (resp != null && "1".equals(resp.getObj().getLiveStatus())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("liveResponse", resp);
                        Intent intent = new Intent(App.application, ReminderUserToLiveActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(mBundle);
                        App.application.startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void returnLiveDetail(RoomListResponse resp) {

            }

            @Override
            public void searchError(String erroMsg) {

            }

        });

        livePresenter.isUserLiving();

    }

    /**
     * Ids of 1 or less get the placeholder avatar and no request. Otherwise the avatar loads as a
     * circle, with the placeholder shown while loading and on error, and user_isCheck returns the
     * counts for the badge.
     */
    private void httpRequestNotReadMessage() {
        UserInfo user = UserInfo.get();
        if (user.id <= 1) {
            //游客模式
            btnMenu.setImageResource(R.drawable.zhanweitu);
        } else {

            Glide.with(this).load(UserInfo.get().headimgurl).transform(new CircleTransform(this)).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(btnMenu);
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(App.getId()));
            OkGo.<ReplyMineResponse>post(API.URL + "/api/v1/user_isCheck")
                    .params(map)
                    .execute(new JsonCallback<ReplyMineResponse>() {
                        @Override
                        public void onSuccess(ReplyMineResponse noReadResponse) {
                            initNotReadTip(noReadResponse);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                        }
                    });
        }
    }


    /**
     * Sums the four counts from the first data entry into subNum and shows the badge when the sum
     * is positive. Example: priseNum 2, unreadNum 1, unInformNum 0 and isVersinUpdate 0 give 3, so
     * the badge shows. A missing or empty data list leaves subNum and the badge unchanged.
     */
    private void initNotReadTip(ReplyMineResponse noReadResponse) {
        if (noReadResponse.getData() != null && !noReadResponse.getData().isEmpty()) {
            ReplyMineResponse.DataBean data = noReadResponse.getData().get(0);
            int isVersinUpdate = data.getIsVersinUpdate();
            int priseNum = data.getPriseNum();
            int unreadNum = data.getUnreadNum();
            int unInformNum = data.getUnInformNum();
            subNum = priseNum + unInformNum + unreadNum + isVersinUpdate;
            if (subNum > 0) {
                ivReplay.setVisibility(View.VISIBLE);
            } else {
                ivReplay.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Forwards activity results to UMShareAPI so share flows started from this screen receive
     * their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
