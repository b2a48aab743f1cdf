/*
 * Shows one news article. initData posts the detail request and initWebView loads the article
 * page, and the MultiStateView switches to content only after both isRequestHttp and isRequestWeb
 * are true. The detail reply, in onGetResponseSuccess, fills in the header, author, follow button,
 * tags, likes, subject card, related items, hot comments, vote block and collect icon. News type
 * "3" adds a live countdown and entry, "4" a video fragment, and "5" an audio player. One Handler
 * runs two one-second timers: message 666 steps the audio time through setTimer, and 888 steps the
 * live countdown. Comments go through BottomEditTextLayout and CendComentPre, and EventBus events
 * keep follow state and reloads in step with other screens.
 */
package com.example.sodasoccer.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.adapter.BasicAdapter;
import com.example.sodasoccer.adapter.ImageVoteAdapter;
import com.example.sodasoccer.adapter.NewsCommentEmptyAdapter;
import com.example.sodasoccer.adapter.TextVoteAdapter;
import com.example.sodasoccer.adapter.UserVoteAdapter;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.bean.EventBusBean.AutoGifEvent;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.FollowResponse;
import com.example.sodasoccer.bean.ImagesBean;
import com.example.sodasoccer.bean.NewsDetailResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.bean.UserVoteResponse;
import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.CendComentPre;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.ui.widget.FollowPopupWindow;
import com.example.sodasoccer.ui.widget.MainScllowView;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.NetworkState;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.ixmevia.news.domain.SubjectBean;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/newsDetail")
public class ColumnNewsActivity extends BaseActivity implements View.OnClickListener, HttpLoader.ResponseListener, CommentView {

    private final String TAG = getClass().getSimpleName();
    //加载webview超时时间
    private final int WEBLOAD_TIMEOUT = 5000;
    /**
     * Both are set once in initView from the display metrics. enterCorssScreen uses them
     * crosswise, passing the height as the video width and the width as its height.
     */
    private int screenHeight = 0;//屏幕高度
    private int screenWidth = 0;//屏幕宽度
    private int keyHeight = 0;
    /**
     * Gates every click except btn_menu in onClick. It is set true by a non-empty detail reply and
     * reset to false when the detail request fails.
     */
    private boolean datacomplete = false;
    private String newsId;
    /**
     * True means the next tap on the play button starts audio. The same tap and onPause set it
     * back to true when pausing, and setTimer sets it back to true when playback reaches the end.
     */
    private boolean isVoicePlaybacks = true;
    private Context mContext;
    /**
     * Taken from the detail reply's cId. It is sent with new comments and passed to
     * AllCommentsActivity only when non-empty.
     */
    private String columnId;
    /**
     * Set in initType for live news. shareToAll appends it as videoId to the share link.
     */
    String LiveId;
    String VuId;
    private List<NewsDetailResponse.DataBean.PriseUserBean> priseUser;
    private boolean newsPrise = false;   //默认新闻没有点赞
    private boolean collect = false;  //默认没有收藏
    /**
     * These two flags form a pair. isRequestHttp is set by a usable detail reply and isRequestWeb
     * by the page finishing, and whichever arrives second switches the view to content.
     */
    private boolean isRequestHttp;
    private boolean isRequestWeb;
    private NewsDetailResponse.DataBean dataBean;
    LiveDetailBean datasBean;
    NewsDetailResponse.DataBean.NewAndVideoBean newAndVideo;
    /**
     * Read from UserInfo on every initData call. It is sent as text in like, collect, comment and
     * vote requests.
     */
    public int userId;
    private String title;
    private String url;
    /**
     * The bottom input bar used for writing comments. It stays GONE until initCommentListener
     * shows it, and closeConmentPop hides it again.
     */
    private BottomEditTextLayout mBetlView;
    @Bind(R.id.column_detail_play)
    ImageView column_detail_play;
    @Bind(R.id.column_detail_time)
    TextView column_detail_time;
    @Bind(R.id.column_detail_wv)
    WebView columnDetailWv;
    @Bind(R.id.column_detail_tv_authorname)
    TextView columnDetailTvAuthorname;
    @Bind(R.id.column_detail_iv_prise)
    ImageButton columnDetailIvPrise;
    @Bind(R.id.column_detail_rl_zan)
    RelativeLayout columnDetailRlZan;
    @Bind(R.id.column_detail_iv_head)
    ImageView columnDetailIvHead;
    @Bind(R.id.column_detail_tv_authorname2)
    TextView columnDetailTvAuthorname2;
    @Bind(R.id.column_detail_tv_authorstate)
    TextView columnDetailTvAuthorstate;
    @Bind(R.id.column_detail_ll_author)
    RelativeLayout columnDetailLlAuthor;
    @Bind(R.id.column_detail_tv_title)
    TextView columnDetailTvTitle;
    @Bind(R.id.column_detail_tv_time)
    TextView columnDetailTvTime;
    @Bind(R.id.column_detail_tv_redu)
    TextView columnDetailTvRedu;
    @Bind(R.id.column_detail_tag_ll)
    LinearLayout columnDetailTagLl;
    @Bind(R.id.column_detail_recommed_ll)
    LinearLayout columnDetailRecommedLl;
    @Bind(R.id.column_detail_ll_comment1)
    RelativeLayout columnDetailLlComment1;
    @Bind(R.id.tv_vote_pn)
    TextView tvVotePn;
    @Bind(R.id.news_lv_commend)
    ChildListView newsLvCommend;
    @Bind(R.id.column_detail_add)
    ImageView columnDetailAdd;
    @Bind(R.id.column_detail_titlebar)
    RelativeLayout columnDetailTitlebar;
    @Bind(R.id.column_detail_msv)
    MainScllowView columnDetailMsv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.news_ll_vote)
    LinearLayout newsLlVote;
    @Bind(R.id.news_vote_tv)
    TextView newsVoteTv;
    @Bind(R.id.news_vote_iv)
    ImageView newsVoteIv;
    @Bind(R.id.cd_pn)
    LinearLayout cdPn;
    @Bind(R.id.cd_subject)
    CardView cdSubject;
    @Bind(R.id.news_vote_tv_time)
    TextView newsVoteTvTime;
    @Bind(R.id.news_vote_tv_title)
    TextView newsVoteTvTitle;
    @Bind(R.id.news_vote_rl)
    RelativeLayout newsVoteRl;
    @Bind(R.id.news_vote_lv)
    ChildListView newsVoteLv;
    @Bind(R.id.news_iv_collect)
    ImageView newsIvCollect;
    @Bind(R.id.news_iv_share)
    ImageView newsIvShare;
    @Bind(R.id.news_iv_commentnum)
    ImageView newsIvCommentnum;
    @Bind(R.id.news_et_comment)
    TextView newsEtComment;
    @Bind(R.id.lab_message)
    TextView labMessage;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.tv_commentnum)
    TextView tvCommentnum;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.rl_news_comment)
    RelativeLayout rlNewsComment;
    @Bind(R.id.rl_news_collect)
    RelativeLayout rlNewsCollect;
    @Bind(R.id.rl_news_share)
    RelativeLayout rlNewsShare;
    @Bind(R.id.ll_column_detail_play_Voice)
    RelativeLayout ll_column_detail_play_Voice;
    @Bind(R.id.column_detail_name)
    TextView column_detail_name;
    @Bind(R.id.rl_column_detail_video)
    LinearLayout rl_column_detail_video;
    @Bind(R.id.rl_column_detail_live)
    RelativeLayout rl_column_detail_live;
    @Bind(R.id.newsDetail_ll_share_weixin)
    LinearLayout newsDetailLlShareWeixin;
    @Bind(R.id.newsDetail_ll_share_pengyouquan)
    LinearLayout newsDetailLlSharePengyouquan;
    @Bind(R.id.newsDetail_ll_share_weibo)
    LinearLayout newsDetailLlShareWeibo;
    @Bind(R.id.newsDetail_ll_share_qq)
    LinearLayout newsDetailLlShareQq;
    @Bind(R.id.newsDetail_ll_share_qqzone)
    LinearLayout newsDetailLlShareQqzone;
    @Bind(R.id.column_detail_tv_prisenum)
    TextView columnDetailTvPrisenum;
    @Bind(R.id.column_detail_tv_prisenum2)
    TextView columnDetailTvPrisenum2;
    @Bind(R.id.msv)
    MultiStateView multiStateView;
    @Bind(R.id.iv_subject_bg)
    ImageView ivSubjectBg;
    @Bind(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @Bind(R.id.rl_subject)
    RelativeLayout rlSubject;
    @Bind(R.id.rl_titlerContainer)
    RelativeLayout rlTitlerContainer;
    @Bind(R.id.iv_cllocet)
    View ivCllocet;
    @Bind(R.id.XinWenBiaoTi)
    LinearLayout XinWenBiaoTi;
    @Bind(R.id.iv_column_detail_item_hour) //小时
            TextView iv_column_detail_item_hour;
    @Bind(R.id.iv_column_detail_item_hour2) //小时
            TextView iv_column_detail_item_hour2;
    @Bind(R.id.iv_column_detail_item_minute)//分钟
            TextView iv_column_detail_item_minute;
    @Bind(R.id.iv_column_detail_item_minute2)//分钟
            TextView iv_column_detail_item_minute2;
    @Bind(R.id.iv_column_detail_item_Time_layout)//倒计时
            LinearLayout iv_column_detail_item_Time_layout;
    @Bind(R.id.iv_column_detail_item_zbeiz2)
            ImageView iv_column_detail_item_zbeiz2;
    @Bind(R.id.iv_column_detail_item_start2)//直播开始进入直播
            ImageView iv_column_detail_item_start2;
    @Bind(R.id.iv_column_detail_live_cover)
    ImageView iv_column_detail_live_cover;
    private TextView tv_curr;
    private ViewPager scaleimage_vp;
    /**
     * The article record from the latest detail reply. Share, follow, like count, author and type
     * logic all read it, so those paths assume a reply has arrived.
     */
    private NewsDetailResponse.DataBean.NewsandcommentBean.DetailNewBean detailNew;
    /**
     * Holds whichever vote adapter is attached right now. The selection listeners call
     * notifyDataSetChanged on it after toggling isselect flags.
     */
    private BasicAdapter userVoteAdapter;
    private AllCommentAdapter newsCommentAdapter;
    private List<CommentsBean> comments;
    private ImagesBean imagesBean;
    private View imagesPopView;
    /**
     * Index of the comment last tapped in the hot list. initCommentListener reads it to build the
     * reply hint.
     */
    private int commentPosition;
    /**
     * Request parameters for the next comment. Opening the input starts them: a new comment gets
     * sourceType 1 and an empty rootId, and a reply gets the tapped comment's root. sendComment
     * completes them, so the input must have been opened first.
     */
    private HashMap<String, String> pinglunparams;
    private NewsDetailResponse.DataBean.NewAndVideoBean newAndVideoBean;
    private SelectPicPopupWindow menuWindow;
    private LinearLayout pop_ll_reply;
    private LinearLayout pop_ll_zan;
    private LinearLayout pop_ll_cai;
    private ProgressBar progressBar;
    private boolean netConnect;
    private String id;
    /**
     * Follow state of the article's columnist. "0" means followed, and any other value, including
     * the "" set after unfollowing, means not followed.
     */
    private String isFocu;
    private Intent commentIntent;

    /**
     * Message codes for mHandler. removeHidMessage posts HIDDEN_SEEKBAR.
     */
    public static final int UPDATE_SEEKBAR = 0;
    public static final int HIDDEN_SEEKBAR = 1;

    /**
     * Besides returning the layout, this also sets the status bar color to match the skin and
     * records the instance in App.activities, which onDestroy removes again.
     */
    @Override
    protected int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SkinManager.getInstance().needChangeSkin()) {
                StatusBarUtil.setColor(this,Color.parseColor("#1b1a1e"));
            } else {
                StatusBarUtil.setColor(this,Color.parseColor("#ffffff"));
            }
        }
        // Caps the shared activity list at four. When a fifth is added, the entry at index 1 is
        // finished and removed, so index 0 stays and chains of related articles opened from this
        // screen cannot pile up.
        App.activities.add(this);
        if(App.activities.size() > 4)
        {
            App.activities.get(1).finish();
            App.activities.remove(1);
        }
        // mContext is the application context, not this activity. Views built from it and intents
        // started with it do not carry the activity's theme.
        mContext = App.application;
        return R.layout.activity_columndetile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views are bound before anything touches them. The EventBus registration is undone in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        newsId = getIntent().getStringExtra("newsId");

        // The page address is the CDN root plus "m/applehtml/news/" plus newsId plus ".html".
        // initWebView loads it, so this must run before initData.
        url = Constants.CDN_SERVER+"m/applehtml/news/"+newsId+".html";

        // Off Wi‑Fi, with the user's no-images preference on, the page is asked for the variant
        // without images.
        if (!NetworkState.isWIFIConnected(mContext)&&PrefUtils.getBoolean("is_not_img",false))
        {
            url+="?isimg=1";
        }


        // In the night skin, isNight=1 is added with "&" if a query already exists and "?"
        // otherwise. Example: with the image flag set as well, the URL ends in
        // "?isimg=1&isNight=1".
        if (SkinManager.getInstance().needChangeSkin()) {
            url = url + (url.contains("?")?"&isNight=1":"?isNight=1");
        }

        initView();
        initListener();
    }

    public void initView() {
        PushAgent.getInstance(this).onAppStart();

        DisplayMetrics outMetrics = new DisplayMetrics();
        // On API 17 and up, getRealMetrics includes system bar areas, so the full-screen video
        // gets the whole display. Older versions fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        screenHeight = outMetrics.heightPixels;
        screenWidth = outMetrics.widthPixels;

        LogUtils.e(TAG, "height=====>" + screenHeight + "screenWidth=====>" + screenWidth);

        tvCommentNum.setVisibility(View.VISIBLE);
        mBetlView = (BottomEditTextLayout) findViewById(R.id.betl_view);
        mBetlView.setIgnoreRecommendHeight(true);
        // The send button of the bottom input passes its text to sendComment, which checks for
        // emptiness itself.
        mBetlView.setListener(this, new BottomEditTextLayout.OnButtonClickListener() {
            @Override
            public void sendMessage(String comment) {
                sendComment(comment);
            }
        });

        // The error view's retry button runs the same detail request and page load as the first
        // attempt.
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
                initWebView();
            }
        });
    }

    /**
     * Enables JavaScript, bypasses the cache so the page is always fetched fresh, and hides scroll
     * bars because the outer scroll view does the scrolling. It installs the page and progress
     * clients and exposes a JsInterface to page scripts as "souda_news".
     */
    private void initWebView() {

        WebSettings settings = columnDetailWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        columnDetailWv.setHorizontalScrollBarEnabled(false);
        columnDetailWv.setVerticalScrollBarEnabled(false);

        columnDetailWv.setWebViewClient(new NewsDetailWebViewClient());
        columnDetailWv.setWebChromeClient(new NewsDetailWebChromeClient());

        columnDetailWv.addJavascriptInterface(new JsInterface(this), "souda_news");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, compatibility mode lets a secure page load some insecure
            // subresources, such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        columnDetailWv.loadUrl(url);

    }

    /**
     * Wires the bottom bar, author and comment-count views to onClick. It also attaches the scroll
     * callback that decides when the title bar text shows.
     */
    private void initListener() {

        newsEtComment.setOnClickListener(this);
        rlNewsComment.setOnClickListener(this);
        rlNewsCollect.setOnClickListener(this);
        rlNewsShare.setOnClickListener(this);
        btnMenu.setOnClickListener(this);
        columnDetailLlAuthor.setOnClickListener(this);
        tvCommentNum.setOnClickListener(this);
        columnDetailIvHead.setOnClickListener(this);

        columnDetailMsv.setOnZdyScrollViewListener(new MainScllowView.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {

            }

            @Override
            public void ScrollTo(int x, int y) {
                // For author articles the title bar text shows only after the author name has
                // scrolled up to measuredHeight or higher in window coordinates. For other
                // articles it always shows.
                if (authorNews) {
                    int[] location = new int[2];
                    columnDetailTvAuthorname2.getLocationInWindow(location);
                    //获取在当前窗口内的绝对坐标
                    if (location[1] <= measuredHeight) {
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void ScrollListener() {

            }
        });
    }

    /**
     * Y threshold, in window pixels, that the author name must reach before the title bar text
     * appears.
     */
    private int measuredHeight;

    @Override
    protected void initData() {
        // A userId of 0 or 1 is left out of the request, so for those values the server gets only
        // newsId.
        userId = UserInfo.get().id;
        Map<String, String> params = new HashMap<String, String>();
        params.put("newsId", newsId);
        if (userId != 1 && userId != 0) {
            params.put("userId", userId + "");
        }

        // The request code sends the reply to the default branch of onGetResponseSuccess;
        // onGetResponseError and onDestroy also handle this code. The page load starts here too,
        // so every call, including the one after a posted comment, reloads both.
        HttpLoader.post(API.URL + "/api/v2/news_detail", params, NewsDetailResponse.class, Constants.REQUEST_CODE_NEWS_DETAIL, this);
        initWebView();
        TaskCenterManager.postTask(2);

    }


    /**
     * btn_menu closes the screen at any time. Every other button does nothing until the network is
     * up and a detail reply has set datacomplete.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_menu) {
            finish();
            return;
        }

        if (!(NetworkState.checkNet(mContext) && datacomplete)) {
            return;
        }
        switch (v.getId()) {
            // Toggles full screen from the current requested orientation. removeHidMessage first
            // restarts the delay that hides the seek bar.
            case R.id.iv_back:

                removeHidMessage();
                if ((this).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    enterCorssScreen();
                } else {
                    EndCrossScreen();
                }
                break;
            case R.id.column_detail_iv_head: {
                // Opens the author page using fields from detailNew, so this relies on a detail
                // reply having arrived, which the datacomplete gate guarantees.
                Intent intent = new Intent(mContext, ColumnAuthor1Activity.class);
                intent.putExtra("authorName", detailNew.getAuthor());
                intent.putExtra("authorDes", detailNew.getUserExplain());
                intent.putExtra("authorHead", detailNew.getUserHead());
                startActivity(intent);
                break;
            }
            // Liking works one way only. When the article is not yet liked, the UI updates at
            // once: the icon fills and animates, the user's head is put first among the likers,
            // and the count goes up by one. The request is then posted on a plain background
            // thread with no result handling.
            case R.id.column_detail_iv_prise:
                if (UserInfo.isLoginSkinUI(this)) {

                    if (!newsPrise) {
                        columnDetailIvPrise.setImageResource(R.drawable.like_fill);
                        columnDetailIvPrise.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dianzan_anim));
                        newsPrise = (newsPrise) ? false : true;   //已经点过赞
                        // Praise 0 is the liked state that iniPrise checks. Setting it before
                        // iniPrise keeps the filled icon and newsPrise true when the avatars are
                        // redrawn.
                        dataBean.setPraise(0);
                        List<NewsDetailResponse.DataBean.PriseUserBean> priseUser = dataBean.getPriseUser();
                        NewsDetailResponse.DataBean.PriseUserBean priseUserBean = new NewsDetailResponse.DataBean.PriseUserBean();
                        priseUserBean.setHeadimgurl(UserInfo.get().headimgurl);
                        priseUser.add(0, priseUserBean);
                        detailNew.setPraisenum(detailNew.getPraisenum() + 1);
                        iniPrise();
                        // Form-encoded body built by hand. ctype 0 is sent for this like.
                        final String params = "newsId=" + newsId + "&userId=" + userId + "&ctype=" + 0;
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                HttpUtil.post(API.URL + "/api/v2/news_praise", params);
                            }
                        }.start();
                        // A task-center task is posted after each new like, alongside the request.
                        TaskCenterManager.postTask(6);

                    } else {
                        ToastUtil.showToast("已赞");
                    }
                }
                break;
            // Each share row goes straight to one SHARE_MEDIA target.
            case R.id.newsDetail_ll_share_weixin:
                shareToAll(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.newsDetail_ll_share_pengyouquan:
                shareToAll(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.newsDetail_ll_share_weibo:
                shareToAll(SHARE_MEDIA.SINA);
                break;
            case R.id.newsDetail_ll_share_qq:
                shareToAll(SHARE_MEDIA.QQ);

                break;
            case R.id.newsDetail_ll_share_qqzone:
                shareToAll(SHARE_MEDIA.QZONE);
                break;
            case R.id.rl_subject:
                turnToSubjectActivity();
                break;
            // Starts a new top-level comment. The input opens first, then fresh parameters with
            // sourceType 1 and an empty rootId replace any reply parameters from an earlier tap.
            case R.id.news_et_comment:
                if (UserInfo.isLoginSkinUI(this)) {
                    showCommentPop(false);
                    pinglunparams = new HashMap<String, String>();
                    pinglunparams.put("sourceType", 1 + "");
                    pinglunparams.put("rootId", "");
                }
                break;
            case R.id.rl_news_comment:
                LookAllComment();
                break;
            case R.id.rl_news_collect:

                // A server collection value of "yes" allows collecting. Any other value, including
                // "no", which initColect shows as collected, only shows the already-collected
                // toast.
                if ("yes".equals(dataBean.getCollection())) {
                    if (UserInfo.isLoginSkinUI(this)) {
                        // collect allows one collect request per screen. The icon and toast change
                        // before the background post, and its result is not checked.
                        if (!collect) {
                            new Thread() {
                                @Override
                                public void run() {

                                    String params = "id=" + newsId + "&userId=" + userId + "&type=news";
                                    LogUtils.d("test", params);
                                    HttpUtil.post(API.URL + "/api/v1/user_collection", params);

                                }
                            }.start();
                            newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
                            ToastUtil.showToast("收藏成功");
                            collect = true;


                        } else {
                            ToastUtil.showToast("已经收藏");
                        }

                    }
                } else {
                    ToastUtil.showToast("已经收藏");
                }

                break;
            case R.id.rl_news_share:
                // A null target opens the share panel with all targets, not a single share.
                shareToAll(null);
                break;
            case R.id.tv_comment_num:
                LookAllComment();
                break;
            case R.id.column_detail_comment_cancle:
                closeConmentPop();
                break;
        }
    }

    /**
     * Packs the subject's name, id, head image and explanation into a Bundle for ThemeActivity.
     * The bundle keys reuse the author* names.
     */
    private void turnToSubjectActivity() {
        Bundle mBundle = new Bundle();
        mBundle.putString("authorName", dataBean.getSubject().getName());
        mBundle.putString("subjectId", dataBean.getSubject().getId());
        mBundle.putString("authorHead", dataBean.getSubject().getHeadUrl());
        mBundle.putString("authorDes", dataBean.getSubject().getExplain());
        enterActivityWithBundle(ThemeActivity.class, mBundle);
    }

    /**
     * Builds the link and image shared by every target. The link carries newsId and, for live
     * news, videoId. Example: newsId 42 with LiveId 7 gives
     * "apphtml/app/news.html?newsId=42&source=news&device=android&videoId=7" after the CDN root.
     */
    private void shareToAll(@Nullable SHARE_MEDIA share_media) {

        String shareUrl;
        if(!TextUtils.isEmpty(LiveId)){
                shareUrl =  Constants.CDN_SERVER + "apphtml/app/news.html?newsId=" + newsId
                +"&source=news&device=android&videoId="+LiveId;
        }else{
             shareUrl = Constants.CDN_SERVER + "apphtml/app/news.html?newsId=" + newsId
                    +"&source=news&device=android";
        }

        UMImage image;
        // The cover image is used when a detail reply exists. Otherwise a bundled share image is
        // used.
        if (detailNew != null) {
            image = new UMImage(mContext, Constants.IMAGE_HEAD + detailNew.getCoverurl());
        } else {
            image = new UMImage(App.application, R.drawable.shareimg);
        }

        // One ShareBean per target. WEIXIN and QQ get the title with the app tag prefixed as their
        // description, and the others repeat the title.
        Map<SHARE_MEDIA, ShareBean> map = new HashMap<SHARE_MEDIA, ShareBean>();
        map.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, detailNew.getTitle(), "分享自#示例体育app#" + detailNew.getTitle(), image, shareUrl));
        map.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, detailNew.getTitle(), detailNew.getTitle(), image, shareUrl));
        map.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, detailNew.getTitle(), detailNew.getTitle(), image, shareUrl));
        map.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, detailNew.getTitle(), "分享自#示例体育app#" + detailNew.getTitle(), image, shareUrl));
        map.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, detailNew.getTitle(), detailNew.getTitle(), image, shareUrl));

        ShareUtil shareUtil;
        // A null target hands the whole map and newsId to ShareUtil.shareToAll. A single target
        // builds one share from that target's entry, using the title both as title and as message.
        if (share_media == null) {
            shareUtil = new ShareUtil.Builder().setActivity(ColumnNewsActivity.this).setMedia(share_media).setStatisticsNewsId(newsId).setShareMap(map).builde();
            shareUtil.shareToAll();
        } else {

            shareUtil = new ShareUtil.Builder().setActivity(ColumnNewsActivity.this).setTitle(map.get(share_media).getTitle()).setUrl(shareUrl).setMedia(share_media).setMessage(map.get(share_media).getTitle()).setImage(image).builde();
            shareUtil.share();
        }
    }

    /**
     * Reads the columnist id and follow state from detailNew, shows the matching icon, and
     * installs a click handler. The handler sends stype "1" to unfollow when the state is "0" and
     * stype "0" to follow otherwise. It runs on every detail reply, so the listener is replaced
     * each time.
     */
    private void choseFollow() {
        String s = "stype=0&userId=" + App.getId() + "&columnistId=" + detailNew.getcId();
        String s1 = "stype=1&userId=" + App.getId() + "&columnistId=" + detailNew.getcId();

        isFocu = detailNew.getIsFocu();
        id = detailNew.getcId();
        if ("0".equals(isFocu)) {
            columnDetailAdd.setImageResource(R.drawable.success2);
        } else {
            columnDetailAdd.setImageResource(R.drawable.gz1);
        }

        columnDetailAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.isLoginSkinUI(ColumnNewsActivity.this)) {
                    if ("0".equals(isFocu)) {
                        requestNoFollow("1", App.getId() + "", id + "");
                    } else {
                        requestFollow("0", App.getId() + "", id + "");


                    }

                }

            }
        });


    }

    /**
     * Broadcasts the columnist id and new follow state. Other screens update from it, and this
     * activity's own onEvent receives it too and reapplies the same icon.
     */
    private void intentData() {
        DarenAttentionEvent darenAttentionEvent = new DarenAttentionEvent();
        darenAttentionEvent.setId(id);
        darenAttentionEvent.setIsFocu(isFocu);
        EventBus.getDefault().post(darenAttentionEvent);
    }

    /**
     * Sends a follow request with its own listener, so the reply never reaches the activity's
     * onGetResponseSuccess. Status "200" marks the columnist followed, shows the popup, swaps the
     * icon, posts a task and broadcasts the change. Any other status, or a network error, shows a
     * toast.
     */
    private void requestFollow(String stype, String userId, String authorId) {
        Map<String, String> map = new HashMap<>();
        map.put("stype", stype);
        map.put("userId", userId);
        map.put("columnistId", authorId);

        HttpLoader.post(API.URL + "/api/v6/columnist_focu", map, FollowResponse.class, Constants.REQUEST_CODE_FOLLOW, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if ("200".equals(((FollowResponse) response).getStatusCode())) {
                    isFocu = "0";
                    FollowPopupWindow.showPopupWindow(ColumnNewsActivity.this, isFocu, 1);
                    columnDetailAdd.setImageResource(R.drawable.success2);
                    TaskCenterManager.postTask(24);
                    intentData();
                } else {
                    ToastUtil.showToast("网络出错，请稍后重试");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtil.showToast("网络出错，请稍后重试");
                columnDetailAdd.setEnabled(true);
            }
        }, false);
    }

    /**
     * Mirror of requestFollow for unfollowing. On status "200" isFocu becomes "", the icon
     * reverts, the popup shows and the change is broadcast. There is no task post here.
     */
    private void requestNoFollow(String stype, String userId, String authorId) {
        Map<String, String> map = new HashMap<>();
        map.put("stype", stype);
        map.put("userId", userId);
        map.put("columnistId", authorId);

        HttpLoader.post(API.URL + "/api/v6/columnist_focu", map, FollowResponse.class, Constants.REQUEST_CODE_FOLLOW, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                if ("200".equals(((FollowResponse) response).getStatusCode())) {
                    isFocu = "";
                    columnDetailAdd.setImageResource(R.drawable.gz1);
                    FollowPopupWindow.showPopupWindow(ColumnNewsActivity.this, isFocu, 1);
                    intentData();
                } else {
                    ToastUtil.showToast("网络出错，请稍后重试");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtil.showToast("网络出错，请稍后重试");
            }
        }, false);
    }


    /**
     * 查看所有评论
     */
    private void LookAllComment() {
        // Opens the full comment list for this article. columnId is passed only once a detail
        // reply has filled it.
        Intent intent = new Intent(mContext, AllCommentsActivity.class);
        intent.putExtra("newsId", newsId);
        if(!TextUtils.isEmpty(columnId)){
            intent.putExtra("columnId",columnId);
        }
        startActivity(intent);
    }

    /**
     * 发送评论
     */
    private void sendComment(String comment) {
        // Empty text stops here with a toast. Otherwise the parameters started when the input
        // opened get the article id, user id, text, device id with colons removed, and the stored
        // phone. CendComentPre sends them and answers through commentSucess or commentFail.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast("内容不能为空");
            return;
        } else {
            LogUtils.e("test", "newsId===================>" + newsId);
            pinglunparams.put("newid", newsId);
            pinglunparams.put("userid", userId + "");
            pinglunparams.put("comments", comment);
            pinglunparams.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
            String phone = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userPhone", "");
            pinglunparams.put("phone", phone);

            if(!TextUtils.isEmpty(columnId)){
                pinglunparams.put("columnId",columnId);
            }

            new CendComentPre(this).sendComment(pinglunparams);
        }
    }

    /**
     * Status "200" closes the input, tells other screens the count changed, and reruns initData,
     * which reloads both the detail and the page. "202" (account frozen) closes the input. "203"
     * (content flagged) leaves it open so the text can be edited. Any other status closes it with
     * a failure toast.
     */
    @Override
    public void commentSucess(AddCommentResponse commentResponse) {
        if ("200".equals(commentResponse.getStatusCode())) {
            ToastUtil.showToast("评论成功");
            closeConmentPop();
            EventBus.getDefault().post(new RefreshDataCount(newsId, RefreshDataCount.MSG));
            initData();
        } else if ("202".equals(commentResponse.getStatusCode())) {
            ToastUtil.showToast("当前账号已被系统冻结");
            closeConmentPop();
        } else if ("203".equals(commentResponse.getStatusCode())) {
            ToastUtil.showToast("评论涉嫌违规，请重新编辑");
        } else {
            ToastUtil.showToast("发送评论失败，请检查网络");
            closeConmentPop();
        }

    }

    @Override
    public void commentFail(String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * 展示 评论弹出框和回复布局
     */
    private void showCommentPop(boolean commentUser) {
        initCommentListener(commentUser);
    }

    /**
     * Acts only when the input is hidden, so a second tap while it is open neither reopens it nor
     * changes the hint. Inside the check the ternary always yields VISIBLE.
     */
    private void initCommentListener(boolean commentUser) {

        if (mBetlView.getVisibility() != View.VISIBLE) {
            mBetlView.setVisibility(mBetlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBetlView.getEditText().setHint("发表伟大评论");
            if (commentUser) {
                // A reply's hint names the author of the comment at commentPosition, overriding
                // the default hint set just before.
                mBetlView.getEditText().setHint("回复" + comments.get(commentPosition).getUserName() + "的评论");
            }
        }
    }


    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Request codes: 32 and 95 are live-room replies started from isLiveStart, and 27 is the
        // vote reply. Any other code, the detail code included, is parsed as NewsDetailResponse.
        if (32 == requestCode) {
            // Reply to the owner's start request. When the first room exists and camera, audio and
            // storage permissions are all granted, the push screen opens with the intent's
            // datasBean as anchor 1. Otherwise the permissions are requested with code 0.
            RoomListResponse roomListResponse= (RoomListResponse) response;
            if(roomListResponse.getDatas().get(0)!=null){
                if (ContextCompat.checkSelfPermission(ColumnNewsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(ColumnNewsActivity.this, Manifest.permission.RECORD_AUDIO)== PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(ColumnNewsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                        ) {
                    ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas", datasBean).withInt("anchor", 1).navigation();
                } else {
                    ActivityCompat.requestPermissions(ColumnNewsActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                }
            }
        } else if (95 == requestCode) {
            RoomListResponse roomListResponses = (RoomListResponse) response;
            // Viewers go to the pull screen only when the fetched room has liveStatus "1", as the
            // intent's datasBean may predate the start; with no room fetched, datasBean decides.
            LiveDetailBean room = roomListResponses.getDatas().isEmpty() ? datasBean : roomListResponses.getDatas().get(0);
            if(room!=null){
                // liveStatus is compared with equals, so a room with a null status would throw
                // here.
                if(room.getLiveStatus().equals("1")){
                    ARouter.getInstance().build("/amateur_match/PullLiveActivity").withSerializable("datas", room).withInt("anchor",2).navigation();
                }else {
                    ToastUtil.showToast("主播还没开始直播哦");
                }
            }

        } else if (requestCode == 27) {

            // Vote reply. Options the user picked, held in saveOptions, get remark2 "1" so the
            // results adapter can mark them. The option counts are summed for the total. Example:
            // counts 3, 5 and 2 show "10". The block then switches to results and the share-style
            // button.
            UserVoteResponse userVoteResponse = (UserVoteResponse) response;
            TaskCenterManager.postTask(15);
            VoteBean vote = userVoteResponse.getData().get(0).getVote();
            List<VoteBean.OptionsBean> options = vote.getOptions();
            for (int i = 0; i < options.size(); i++) {
                for (int j = 0; j < saveOptions.size(); j++) {
                    if (saveOptions.get(j) == options.get(i).getId()) {
                        options.get(i).setRemark2("1");
                        LogUtils.e("test", i + "==============" + options.get(i).getRemark2());
                    }
                }
            }
            cdPn.setVisibility(View.VISIBLE);
            int optionnum = 0;
            for (int j = 0; j < options.size(); j++) {
                optionnum += options.get(j).getOptionnum();
            }
            tvVotePn.setText(optionnum + "");
            userVoteAdapter = new UserVoteAdapter(options);
            newsVoteLv.setAdapter(userVoteAdapter);
            // An empty item listener replaces the selection listener, so taps on results do
            // nothing.
            newsVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            setvotestyle(0);
        }
        else {
            // Any code not handled above is cast to NewsDetailResponse. An empty data list reaches
            // the error state only for the detail code.
            NewsDetailResponse newsDetailResponse = (NewsDetailResponse) response;
            if (newsDetailResponse.getData() != null && newsDetailResponse.getData().size() > 0) {
                datacomplete = true;
                isRequestHttp = true;
                if (isRequestHttp && isRequestWeb) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
                // Only the first data element is used.
                dataBean = newsDetailResponse.getData().get(0);
                newAndVideo = dataBean.getNewAndVideo();
                detailNew = dataBean.getNewsandcomment().getDetailNew();
                // Order matters below. initDetail sets authorNews before initAuthor reads it, and
                // initType reads newAndVideo and detailNew set here.
                columnId = detailNew.getcId();
                //显示直播、视频或音频
                initType();
                //显示标题
                initDetail();
                //显示作者
                initAuthor();
                //显示关注
                choseFollow();
                //显示标签
                initTag();
                //显示赞
                iniPrise();
                //显示分享图标
                initShare();
                //显示专题
                initSubject();
                //显示推荐
                initRecommed();
                //显示评论
                iniHotComment();
                //显示 投票
                initVote();
                //显示收藏ui
                initColect();
            } else if (requestCode == Constants.REQUEST_CODE_NEWS_DETAIL) {
                // A reply with no article (新闻不存在) shows the error view, as a failed request does.
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }

    }

    /**
     * Shows the subject card only when the subject has a non-empty id, and routes its clicks to
     * onClick. Nothing hides the card again if a later reply has no subject.
     */
    private void initSubject() {
        if (dataBean != null) {
            SubjectBean subjectBean = dataBean.getSubject();
            if (subjectBean != null && !TextUtils.isEmpty(subjectBean.getId())) {
                rlSubject.setVisibility(View.VISIBLE);
                Glide.with(App.application).load(Constants.IMAGE_HEAD + subjectBean.getTitleImage()).crossFade().into(ivSubjectBg);
                tvSubjectTitle.setText(subjectBean.getTitle());
                rlSubject.setOnClickListener(this);
            }
        }
    }

    /**
     * Does nothing while mHandler is null. Otherwise it cancels any pending HIDDEN_SEEKBAR message
     * and posts a new one five seconds out, so each call restarts the delay.
     */
    private void removeHidMessage() {
        if (mHandler != null) {
            mHandler.removeMessages(HIDDEN_SEEKBAR);
            Message msg = new Message();
            msg.what = HIDDEN_SEEKBAR;
            mHandler.sendMessageDelayed(msg, 5000);
        }
    }

    /**
     * Chooses the media block from the news type string. "3" is live, "4" is video and "5" is
     * audio, and other types add nothing.
     */
    private void initType() {

        switch (detailNew.getNewsType()) {

            case "3":
                // Live details come from the "datas" intent extra, not from the detail reply, so
                // without that extra no live block appears.
                datasBean= (LiveDetailBean)getIntent().getSerializableExtra("datas");
                if(datasBean!=null){
                    LiveId=String.valueOf(datasBean.getId());
                    rl_column_detail_live.setVisibility(View.VISIBLE);
                    //获取当前系统时间
                    long NowTime = System.currentTimeMillis();
                    // The start time string is parsed as epoch milliseconds. transForDate compares
                    // it with now: a null result means the start has passed and the entry button
                    // shows, otherwise times[0] picks the unit for times[1] and times[2].
                    long LiveStartTime = Long.parseLong(datasBean.getLiveStartTime());
                    //开始时间和当前时间作对比，开始时间小于当前时间直播，开始时间大于当前时间 显示倒计时
                    String[] times = DateUtils.transForDate(LiveStartTime,NowTime) ;
                    //直播显示倒计时//倒计时显示
                    if(times!=null){
                        switch (times[0]){
                            // Codes "0" and "1" start a ticking countdown. countdownSeconds comes
                            // from getNs, minutes and seconds are shown at once, and any earlier
                            // 888 message is removed first so a repeated reply does not double the
                            // tick rate.
                            case "0":
                            case "1":
                                //获取倒记时的秒数
                                countdownSeconds=DateUtils.getNs(LiveStartTime,NowTime);
                                presowing=new String[2];
                                presowing[0]=times[1];
                                presowing[1]=times[2];
                                setPresowingTime();
                                handler.removeMessages(888);
                                handler.sendEmptyMessage(888);
                                break;
                            // Codes "2" (hours and minutes) and "3" (days and hours) show a fixed
                            // figure that does not tick.
                            case "2":
                                iv_column_detail_item_hour.setText(times[1]);
                                iv_column_detail_item_hour2.setText("小时");
                                iv_column_detail_item_minute.setText(times[2]);
                                iv_column_detail_item_minute2.setText("分钟");
                                break;
                            case "3":
                                iv_column_detail_item_hour.setText(times[1]);
                                iv_column_detail_item_hour2.setText("天");
                                iv_column_detail_item_minute.setText(times[2]);
                                iv_column_detail_item_minute2.setText("小时");
                                break;
                        }

                    }else{

                        isLiveStart();
                    }

                }
                break;
           case "4":
                    showShipin();
            break;

                // Audio is set up only for a non-empty URL and while VoiceTime is null. Once
                // playback has produced a time, later detail replies, such as the one after a
                // comment, leave the running player alone.
                case "5":
                    if (!newAndVideo.getUrl().equals("")) {
                        //声音
                        ll_column_detail_play_Voice.setVisibility(View.VISIBLE);
                        if (VoiceTime == null) {
                            // Any earlier player is released before a new one is made.
                            // playerPrepared stays false until preparation finishes, and play taps
                            // are ignored until then.
                            if (player != null) {
                                player.release();
                            }
                            playerPrepared = false;
                            player = new MediaPlayer();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    playerPrepared = true;
                                }
                            });
                            try {
                                player.setDataSource(Constants.IMAGE_HEAD + newAndVideo.getUrl());
                                player.prepareAsync();
                            } catch (IOException e) {
                                ToastUtil.showToast("网络异常");
                            }

                            // setPlayer shows the full duration and seeds Hour, minute and second,
                            // which setTimer then counts down.
                            setPlayer(newAndVideo.getDuration());
                            column_detail_name.setText(newAndVideo.getHeader());
                            column_detail_play.setOnClickListener(isVoicePlayback);
                        }
                    }
                    break;
        }
    }

    /**
     * Remaining audio time that setTimer counts down. split keeps the parsed duration so setTimer
     * can restore it at the end.
     */
    int Hour = 0;

    int minute;
    int second;
    String[] split;
    /**
     * Last formatted remaining time. It is null before the first tick and after playback ends, and
     * onStart and initType both test it.
     */
    String VoiceTime;
    int countdownSeconds;
    /**
     * Main-thread handler for both one-second timers. 666 steps the audio clock and 888 steps the
     * live countdown, and each case reposts itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 666://音频

                    // When a time exists it is shown first and the next one computed. When
                    // setTimer returns null at the end, nothing is reposted and the clock stops.
                    // Example: duration "02:05" gives "02:04" on the first tick, which appears one
                    // tick later.
                    if (VoiceTime != null) {
                        column_detail_time.setText(VoiceTime);
                        VoiceTime = setTimer();
                        if (VoiceTime != null) {
                            handler.sendEmptyMessageDelayed(666, 1000);
                        }
                    } else {
                        VoiceTime = setTimer();
                        handler.sendEmptyMessageDelayed(666, 1000);
                    }
                    break;

                case 888://预售

                    // Each tick takes one second off, recomputes minutes and seconds with
                    // DateUtils.Presowing and redisplays them. Reposting needs presowing to be
                    // non-null. At zero the tick stops and the live entry button replaces the
                    // countdown.
                    if (countdownSeconds != 0) {

                        countdownSeconds--;
                        if (presowing != null) {

                            //预售
                            presowing = DateUtils.Presowing(countdownSeconds);
                            setPresowingTime();
                            handler.sendEmptyMessageDelayed(888, 1000);
                        }
                    }else{
                        handler.removeMessages(888);
                        isLiveStart();
                    }
                    break;

            }
        }
    };

    MediaPlayer player;
    boolean isControllerShow = true;
    /**
     * Set by enterCorssScreen and cleared by EndCrossScreen. The back key reads it to leave full
     * screen instead of closing.
     */
    boolean isFullScreen = false;
    /**
     * Set by the player's prepared callback. The play button ignores taps until it is true.
     */
    boolean playerPrepared = false;
    /**
     * Countdown display pair: index 0 is minutes and index 1 is seconds.
     */
    String[] presowing;


    /**
     * With a play URL present, a video fragment is obtained through ARouter, given the play and
     * cover URLs, and put in the video container, replacing any earlier one.
     */
    private void showShipin() {

        if (!TextUtils.isEmpty(newAndVideo.getPlayUrl())) {
            VuId = newAndVideo.getPlayUrl();
            String iamgeUrl = newAndVideo.getTitleUrl();
            Fragment instance = (Fragment) ARouter.getInstance().build("/amateur_match/ViedeoViewFragment").withString("liveUrl", VuId).withString("imageUrl",iamgeUrl).navigation();
            getSupportFragmentManager().beginTransaction().replace(R.id.rl_column_detail_video, instance).commit();
            rl_column_detail_video.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getRequestedOrientation() {
        return super.getRequestedOrientation();
    }


    /**
     * Expects "m:s" or "h:m:s" with numeric parts and fills the timer fields from them. With two
     * parts both branches show the same text. With three parts and an hour below 10, a "0" is
     * prefixed only when minutes are 10 or more. Example: "1:20:05" shows "01:20:05" with Hour 1,
     * minute 20 and second 5.
     */
    void setPlayer(String time) {
        split = time.split(":");
        if (split.length < 3) {
            minute = Integer.parseInt(split[0]);
            second = Integer.parseInt(split[1]);
            if (minute >= 10) {
                column_detail_time.setText(time);
            } else {
                column_detail_time.setText(split[0] + ":" + split[1]);
            }

        } else {
            Hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
            second = Integer.parseInt(split[2]);
            if (Hour >= 10) {
                column_detail_time.setText(time);
            } else {
                if (minute >= 10) {
                    column_detail_time.setText("0" + split[0] + ":" + split[1] + ":" + split[2]);
                } else {
                    column_detail_time.setText(split[0] + ":" + split[1] + ":" + split[2]);
                }
            }
        }
    }

    /**
     * Play starts the player and the 666 ticks. Pause stops both and keeps the timer fields, so
     * the next start continues from the shown time.
     */
    View.OnClickListener isVoicePlayback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (isVoicePlaybacks) {
                if (!playerPrepared) {
                    return;
                }
                column_detail_play.setImageResource(R.drawable.ztbf);
                player.start();
                handler.sendEmptyMessage(666);
                isVoicePlaybacks = false;
            } else {

                column_detail_play.setImageResource(R.drawable.yybf);
                player.pause();
                handler.removeMessages(666);
                isVoicePlaybacks = true;
            }
        }
    };

    /**
     * A collection value of "no" shows the collected icon. No branch resets it to the uncollected
     * icon.
     */
    private void initColect() {
        if ("no".equals(dataBean.getCollection())) {
            newsIvCollect.setImageResource(R.drawable.shoucangchenggong);
        }
    }

    /**
     * Ids of the chosen vote options. sendVoteOptions joins them into options, and options1 holds
     * the option list bound to the adapters.
     */
    ArrayList<Integer> saveOptions = new ArrayList<>();
    String options = "";
    private List<VoteBean.OptionsBean> options1;

    /**
     * No vote hides the block. A vote still open to this user, with isvote "novote" and remark1
     * "0", gets a voting adapter: images when remark2 is "1", text otherwise. Any other state
     * shows results. issingle "1" means single choice, and any other value is read as the maximum
     * number of choices.
     */
    private void initVote() {
        if (dataBean.getVote() == null) {
            newsLlVote.setVisibility(View.GONE);
        } else {
            final VoteBean vote = dataBean.getVote();
            options1 = vote.getOptions();
            newsLlVote.setVisibility(View.VISIBLE);
            if ("1".equals(vote.getIssingle())) {
                newsVoteTvTitle.setText(vote.getTitle() + "  " + "(单选)");
            } else {
                newsVoteTvTitle.setText(vote.getTitle() + "  " + "(多选)");
            }

            newsVoteTvTime.setText("投票截止:  " + vote.getValidtime());
            if ("novote".equals(dataBean.getIsvote()) && "0".equals(vote.getRemark1())) {
                setvotestyle(1);//显示按钮字

                if ("1".equals(vote.getRemark2())) {
                    userVoteAdapter = new ImageVoteAdapter(options1);
                    newsVoteLv.setAdapter(userVoteAdapter);
                } else {
                    userVoteAdapter = new TextVoteAdapter(options1);
                    newsVoteLv.setAdapter(userVoteAdapter);
                }

                if ("1".equals(vote.getIssingle())) {
                    //单选
                    newsVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Single choice toggles the tapped row and unchecks all others.
                            // saveOptions then either drops the tapped id, for a deselect, or
                            // becomes just that id.
                            options1.get(position).setIsselect(options1.get(position).isselect() ? false : true);
                            for (int i = 0; i < options1.size(); i++) {
                                if (position!=i){
                                    options1.get(i).setIsselect(false);
                                    LogUtils.e("tset",position + "===========" + options1.get(i).isselect());
                                }
                            }
                            userVoteAdapter.notifyDataSetChanged();
                            if (saveOptions.contains(options1.get(position).getId())) {
                                for (int i = 0; i < saveOptions.size(); i++) {
                                    if (options1.get(position).getId() == saveOptions.get(i)) {
                                        saveOptions.remove(i);
                                    }
                                }
                            } else {
                                saveOptions.clear();
                                saveOptions.add(options1.get(position).getId());
                            }
                            // The vote button's background shows whether anything is selected: the
                            // faded style for none and the full style for some.
                            if (saveOptions.isEmpty()) {
                                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_70tra_bluebg);
                            } else {
                                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_bg);
                            }
                        }
                    });
                } else {
                    //多选
                    newsVoteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (saveOptions.contains(options1.get(position).getId())) {
                                for (int i = 0; i < saveOptions.size(); i++) {
                                    if (options1.get(position).getId() == saveOptions.get(i)) {
                                        saveOptions.remove(i);
                                    }
                                }
                            } else {
                                // Multiple choice refuses a new pick once saveOptions.size()
                                // equals issingle. The return comes before the isselect toggle, so
                                // the row stays unchecked. Example: issingle "3" with three picks
                                // shows the limit toast.
                                if (checkOptions(vote.getIssingle())) {
                                    ToastUtil.showToast("最多只能选择" + vote.getIssingle() + "项，再想想吧~");
                                    return;
                                }
                                saveOptions.add(options1.get(position).getId());
                            }
                            if (saveOptions.isEmpty()) {
                                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_70tra_bluebg);
                            } else {
                                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_bg);
                            }
                            options1.get(position).setIsselect(options1.get(position).isselect() ? false : true);
                            userVoteAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                //投过
                cdPn.setVisibility(View.VISIBLE);
                int optionnum = 0;
                for (int j = 0; j < options1.size(); j++) {
                    optionnum += options1.get(j).getOptionnum();
                }
                tvVotePn.setText(optionnum + "");
                userVoteAdapter = new UserVoteAdapter(options1);
                newsVoteLv.setAdapter(userVoteAdapter);
                setvotestyle(0);
            }
        }
    }

    /**
     * Style 0 turns the vote button into a share button that goes through onClick with
     * rlNewsShare, and so through its network and data gate. Style 1 makes it submit the
     * selection.
     */
    private void setvotestyle(int i) {
        switch (i) {
            case 0:
                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_yellow_bg);
                newsVoteIv.setImageResource(R.drawable.voteshare);
                newsVoteTv.setText("喊人来帮忙");
                newsVoteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColumnNewsActivity.this.onClick(rlNewsShare);
                    }
                });
                break;
            case 1:
                newsVoteRl.setBackgroundResource(R.drawable.rectangle_button_70tra_bluebg);
                newsVoteIv.setImageResource(R.drawable.voteclick);
                newsVoteTv.setText("投票");
                newsVoteRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendVoteOptions();
                    }
                });
                break;
        }
    }

    /**
     * Only with at least one selection and a logged-in user. The ids are joined with commas, for
     * example [4, 9] gives "4,9", and the post's reply arrives in onGetResponseSuccess under code
     * 27.
     */
    private void sendVoteOptions() {
        if (!saveOptions.isEmpty() && UserInfo.isLoginSkinUI(this)) {
            options = "";
            for (int i = 0; i < saveOptions.size(); i++) {
                if (i == saveOptions.size() - 1) {
                    options += String.valueOf(saveOptions.get(i));
                    break;
                }
                options += String.valueOf(saveOptions.get(i)) + ",";
            }
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId + "");
            map.put("newsId", newsId);
            map.put("options", options);
            HttpLoader.post(API.URL + "/api/v4/vote_to", map, UserVoteResponse.class, 27, this);
            LogUtils.e("test", "options================>" + options);
        } else {
            return;
        }
    }

    /**
     * True when the selection count already equals the allowed maximum. A non-numeric issingle
     * throws NumberFormatException.
     */
    private boolean checkOptions(String issingle) {
        return saveOptions.size() == Integer.parseInt(issingle);
    }

    /**
     * A failed detail request clears both data flags and shows the error view, whose retry reruns
     * initData. A failed vote shows a toast. Failures under other codes show nothing.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (requestCode == Constants.REQUEST_CODE_NEWS_DETAIL) {
            isRequestHttp = false;
            datacomplete = false;
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
        if (requestCode == 27) {
            ToastUtil.showToast("投票失败,请检查网络状态");
        }
    }


    /**
     * An empty list shows the empty adapter and gets no click listener. Otherwise a tap on a
     * comment starts reply parameters: rootId is the comment id, or for sourceType "4" the weibo
     * id, and sourceType and phone are copied before the input opens.
     */
    private void iniHotComment() {
        comments = dataBean.getNewsandcomment().getComments();
        newsCommentAdapter = new AllCommentAdapter(comments, App.getId(), this);
        if (comments.isEmpty()) {
            newsLvCommend.setAdapter(new NewsCommentEmptyAdapter(0));
        } else {
            newsLvCommend.setAdapter(newsCommentAdapter);
            newsLvCommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    commentPosition = position;

                    if (UserInfo.isLoginSkinUI(ColumnNewsActivity.this)) {
                        pinglunparams = new HashMap<String, String>();
                        CommentsBean commentsBean = comments.get(commentPosition);
                        String sourceType = commentsBean.getSourceType();
                        if (!"4".equals(sourceType)) {
                            pinglunparams.put("rootId", commentsBean.getCommentId() + "");
                        } else {
                            pinglunparams.put("rootId", commentsBean.getWeiboId());
                        }


                        pinglunparams.put("sourceType", sourceType);
                        String phone = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userPhone", "");
                        pinglunparams.put("phone", phone);

                        showCommentPop(true);
                    }
                }
            });
        }
    }

    /**
     * Rebuilt from scratch on each reply. Each row opens another ColumnNewsActivity for the
     * related id, and the list cap in getLayoutId limits how deep such chains get. Taps go through
     * only when ClickMoreFillter.filt() returns true.
     */
    private void initRecommed() {
        columnDetailRecommedLl.removeAllViews();
        final List<NewsDetailResponse.DataBean.RelateNewsBean> relateNews = dataBean.getRelateNews();
        if (relateNews != null) {
            for (int i = 0; i < relateNews.size(); i++) {
                View recommend = View.inflate(mContext, R.layout.item_remmond, null);


                final int temp = i;
                recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickMoreFillter.filt()) {
                            Intent intent = new Intent(mContext, ColumnNewsActivity.class);
                            intent.putExtra("newsId", relateNews.get(temp).getId() + "");
                            intent.putExtra("commentNum", relateNews.get(temp).getCommentNum() + "");
                            startActivity(intent);

                        }

                    }
                });
                TextView tv_title = (TextView) recommend.findViewById(R.id.item_recomend_tv_title);
                try {
                    // The night skin removes the title background. Any exception here is swallowed
                    // so one row cannot stop the list from building.
                    tv_title.setBackgroundResource(SkinManager.getInstance().needChangeSkin() ? 0 : R.drawable.tuijianbg);
                } catch (Exception e1) {

                }

                tv_title.setText(relateNews.get(i).getTitle());

                SkinManager.getInstance().injectSkin(tv_title);

                columnDetailRecommedLl.addView(recommend);
            }
        }
    }

    private void initShare() {
        newsDetailLlShareWeixin.setOnClickListener(this);
        newsDetailLlSharePengyouquan.setOnClickListener(this);
        newsDetailLlShareWeibo.setOnClickListener(this);
        newsDetailLlShareQq.setOnClickListener(this);
        newsDetailLlShareQqzone.setOnClickListener(this);
    }

    /**
     * Praise 0 means liked and 2 means not liked, and any other value leaves the icon and
     * newsPrise unchanged. The like button's listener is attached only here, after data exists.
     */
    private void iniPrise() {
        if (dataBean.getPraise() == 0) {
            columnDetailIvPrise.setImageResource(R.drawable.like_fill);
            newsPrise = true;
        } else if (dataBean.getPraise() == 2) {
            columnDetailIvPrise.setImageResource(R.drawable.like);
            newsPrise = false;
        }
        priseUser = dataBean.getPriseUser();
        columnDetailRlZan.removeAllViews();
        if (priseUser != null && priseUser.size() > 0) {
            // Walks down from the list size but draws only indexes 0 to 3, each 20 dp further
            // right. Example: six likers skip i=6 and i=5, then add heads at 60, 40, 20 and 0 dp,
            // so the first liker is added last and drawn on top.
            for (int i = priseUser.size(); i > 0; i--) {
                if (i <= 4) {
                    ImageView imageView = new ImageView(App.application);
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(52), DensityUtils.dip2px(52));
                    int leftMargin = DensityUtils.dip2px((i - 1) * 20);
                    layoutparams.setMargins(leftMargin, 0, 0, 0);
                    imageView.setPadding(2, 2, 2, 2);
                    imageView.setLayoutParams(layoutparams);
                    String imgUrl = priseUser.get(i - 1).getHeadimgurl();
                    Glide.with(App.application).load(imgUrl).transform(new CircleTransform(this)).error(R.drawable.zhanweitu).into(imageView);
                    columnDetailRlZan.addView(imageView);
                }
            }
            columnDetailTvPrisenum2.setVisibility(View.VISIBLE);
            columnDetailTvPrisenum.setTextColor(Color.WHITE);
            columnDetailTvPrisenum.setText("+" + detailNew.getPraisenum());
            columnDetailTvPrisenum.setBackgroundResource(R.drawable.circle_blue);
            columnDetailTvPrisenum2.setText("已有" + detailNew.getPraisenum() + "人觉得很赞!");
        } else {
            columnDetailTvPrisenum.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_night) : Color.BLACK);
            columnDetailTvPrisenum.setText("点击心形为文章点赞");
        }
        columnDetailIvPrise.setOnClickListener(this);
    }

    /**
     * Clears and rebuilds the tag row. Each associated match becomes an extra tag, added to the
     * reply's own tag list, with distag "4#compId#season#matchId" and a "home vs away" name.
     */
    private void initTag() {
        columnDetailTagLl.removeAllViews();
        final List<NewsDetailResponse.DataBean.TagsBean> tags = dataBean.getTags();
        final List<NewsDetailResponse.DataBean.NewMatchBean> newMatch = dataBean.getNewMatch();

        if (newMatch != null) {
            for (int i = 0; i < newMatch.size(); i++) {
                // Characters 5 to 9 of a "yyyy-MM-dd…" match time are the month and day, and their
                // dash becomes a slash.
                String date = newMatch.get(i).getMatchTime().substring(5, 10).replace("-", "/");
                int id = newMatch.get(i).getId();
                String distag = "4" + "#" + newMatch.get(i).getCompId() + "#" + newMatch.get(i).getCompSeason() + "#" + newMatch.get(i).getMatchId();
                String tagname = newMatch.get(i).getHomeName() + "vs" + newMatch.get(i).getAwayName() + " " + date;
                NewsDetailResponse.DataBean.TagsBean tagsBean = new NewsDetailResponse.DataBean.TagsBean();
                tagsBean.setId(id);
                tagsBean.setDistag(distag);
                tagsBean.setTagname(tagname);
                tags.add(tagsBean);
            }
        }
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                TextView tag = new TextView(mContext);
                tag.setText(tags.get(i).getTagname());
                tag.setBackgroundResource(SkinManager.getInstance().needChangeSkin() ? R.drawable.gray_rectengle_bg_night : R.drawable.gray_rectengle_bg);
                tag.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_night) : Tcore.getColor(R.color.text_color_gray));
                tag.setGravity(Gravity.CENTER);
                int dip2px = DensityUtils.dip2px(15);
                tag.setPadding(dip2px, DensityUtils.dip2px(5), dip2px, DensityUtils.dip2px(5));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every tag except the first gets a 15 dp left margin.
                params.setMargins(i == 0 ? 0 : dip2px, 0, 0, 0);
                tag.setTextSize(DensityUtils.dip2px(4));
                tag.setLayoutParams(params);
                columnDetailTagLl.addView(tag);
                final int finalI = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickMoreFillter.filt()) {
                            String type = tags.get(finalI).getDistag();
                            String name = tags.get(finalI).getTagname();
                            String[] types = type.split("#");
                            if ((!types[0].equals("2") || type.contains("player") || type.contains("coach"))) {
                                if (types[0].equals("4")) {
                                    if (types.length == 4) {
                                        String compId = types[1];
                                        String compSeason = types[2];
                                        String matchId = types[3];
                                        Intent intent = new Intent(mContext, ProfessionMatchActivity.class);
                                        intent.putExtra("matchId", matchId);
                                        intent.putExtra("compId", compId);
                                        intent.putExtra("compSeason", compSeason);
                                        startActivity(intent);
                                    }
                                } else if (types[0].equals("3")) {
                                    String[] types1 = type.split("#");
                                    if (types1.length == 3) {
                                        String playerId = types1[1];
                                        String playerType = types1[2];
                                        if ("coach".equals(playerType)) {
                                            Intent intent = new Intent(mContext, NewCoachActivity.class);
                                            intent.putExtra("playid", playerId);
                                            startActivity(intent);
                                        } else if ("player".equals(playerType)) {
                                            Intent intent = new Intent(mContext, NewPlayerActivity.class);
                                            intent.putExtra("playid", playerId);
                                            intent.putExtra("playname", name);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, NewsActivity.class);
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }

                                    }
                                } else if (type.contains("/")) {
                                    Intent intent = new Intent(mContext, NewsActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("type", type);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, NewsActivity.class);
                                    intent.putExtra("name", name);
                                    startActivity(intent);
                                }
                            } else {
                                if (types.length == 3) {
                                    String teamId = types[1];
                                    String compId = types[2];
                                    Intent intent = new Intent(mContext, NewTeamActivity.class);
                                    intent.putExtra("teamid", teamId);
                                    intent.putExtra("compid", compId);
                                    intent.putExtra("teamname", name);
                                    startActivity(intent);
                                }
                            }


                        }
                    }
                });
            }
        }
    }

    /**
     * Reads authorNews, so initDetail must run first. Author articles show the author bar and keep
     * the title bar text hidden until scrolling reveals it. Others show the fixed app title.
     */
    private void initAuthor() {
        if (authorNews) {
            tvTitle.setVisibility(View.INVISIBLE);
            columnDetailLlAuthor.setVisibility(View.VISIBLE);
            columnDetailTvAuthorname2.setText(detailNew.getAuthor());
            columnDetailTvAuthorstate.setText(String.valueOf(detailNew.getUpdateNum()));
            Picasso.with(App.application).load(Constants.IMAGE_HEAD + detailNew.getUserHead()).transform(new CircleTransformation()).error(R.drawable.zhanweitu).into(columnDetailIvHead);
            columnDetailLlAuthor.setOnClickListener(this);
            // The audio label names the author, but only when media data exists. Without it the
            // method returns early.
            if (ll_column_detail_play_Voice != null) {
                if (newAndVideo == null) {
                    return;
                } else {
                    column_detail_name.setText("听" + detailNew.getAuthor() + "说");
                }
            }
        } else {
            columnDetailLlAuthor.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("示例体育");
        }

    }

    /**
     * True for articles whose source is 2. It drives the author bar and the title bar's scroll
     * behaviour.
     */
    public boolean authorNews = false;

    private void initDetail() {
        // detailNew is read here before the null check below.
        if (2 == (detailNew.getSource())) {
            authorNews = true;
        } else {
            authorNews = false;
        }
        if (detailNew != null) {

            columnDetailTvTitle.setText(detailNew.getTitle());
            if (!TextUtils.isEmpty(detailNew.getReadNum())) {
                columnDetailTvRedu.setVisibility(View.VISIBLE);
                // Read counts of 1000 or more get the hotter icon. The count string must be
                // numeric, or valueOf throws.
                if (Integer.valueOf(detailNew.getReadNum()) >= 1000) {
                    columnDetailTvRedu.setCompoundDrawablesWithIntrinsicBounds(Tcore.getDrawable(R.drawable.rehuo), null, null, null);

                } else {
                    columnDetailTvRedu.setCompoundDrawablesWithIntrinsicBounds(Tcore.getDrawable(R.drawable.huo), null, null, null);
                }
                columnDetailTvRedu.setText(detailNew.getReadNum());
            }

            if (!TextUtils.isEmpty(detailNew.getTitle())) {
                App.umStatistics("D_", "新闻_" + detailNew.getTitle());
            }

            tvCommentNum.setText(dataBean.getCommentNum() + "评");
            tvCommentnum.setText(dataBean.getCommentNum() + "");
            columnDetailTvAuthorname.setOnClickListener(this);
            // Without an author, the publish date takes the author slot and the time view is
            // emptied.
            if (TextUtils.isEmpty(detailNew.getAuthor())) {
                columnDetailTvAuthorname.setText(detailNew.getPublishdate());
                columnDetailTvTime.setText("");
                tvTitle.setText("示例体育");
            } else {
                columnDetailTvAuthorname.setText("/" + detailNew.getAuthor() + "/");
                columnDetailTvTime.setText(detailNew.getPublishdate());
                tvTitle.setText(detailNew.getAuthor());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. In full screen it only asks for portrait. Otherwise the input
        // bar's keyDown gets the event first, and the activity finishes only when that returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (!mBetlView.keyDown(event)) {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 关闭评论弹出框
     */
    private void closeConmentPop() {
        mBetlView.setVisibility(View.GONE);
    }

    /**
     * Landscape enters the full-screen video layout, and any other orientation leaves it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            enterCorssScreen();
        } else {
            EndCrossScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The countdown stops while the screen is hidden. onStart rebuilds it from the start time
        // rather than the stale count.
        if (handler != null) {
            handler.removeMessages(888);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Audio pauses whenever the activity pauses. The flag is reset so the next tap resumes.
        if (player != null) {
            column_detail_play.setImageResource(R.drawable.yybf);
            player.pause();
            isVoicePlaybacks = true;
            handler.removeMessages(666);
        }
        MobclickAgent.onPageEnd("ColumnNewsActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Playback resumes on every start once playback has begun, with the displayed time
        // restored from VoiceTime first.
        if (player != null && VoiceTime != null) {
            setPlayer(VoiceTime);
            column_detail_play.setImageResource(R.drawable.ztbf);
            player.start();
            isVoicePlaybacks = false;
            handler.sendEmptyMessage(666);
        }
        if (presowing != null && countdownSeconds != 0) {
            // The countdown did not tick while stopped: take it up again from the start time.
            countdownSeconds = DateUtils.getNs(Long.parseLong(datasBean.getLiveStartTime()), System.currentTimeMillis());
            presowing = DateUtils.Presowing(countdownSeconds);
            setPresowingTime();
            handler.removeMessages(888);
            handler.sendEmptyMessageDelayed(888, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ColumnNewsActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detail request is cancelled so its reply cannot reach views that are about to be
        // unbound. The WebView is stopped, has JavaScript turned off, is cleared and then
        // destroyed, with any error from destroy ignored.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_NEWS_DETAIL);
        EventBus.getDefault().unregister(this);
        if (columnDetailWv != null) {
            columnDetailWv.stopLoading();
            columnDetailWv.getSettings().setJavaScriptEnabled(false);
            columnDetailWv.clearHistory();
            columnDetailWv.clearView();
            columnDetailWv.removeAllViews();
            try {
                columnDetailWv.destroy();
            } catch (Throwable ex) {

            }
        }
        ButterKnife.unbind(this);
        scaleimage_vp = null;
        // Removes this instance's entry, pairing with the add in getLayoutId.
        App.activities.remove(this);

        LogUtils.e("test",toString() + "被销毁了size====>" +App.activities.size());

        // The MediaPlayer is released last, after views and registrations are torn down.
        if (player != null) {
            player.release();
        }


    }

    /**
     * Takes one second off Hour, minute and second and returns the new time, or null when an
     * hour-less clock reaches 0:00. The hour is always prefixed with "0", so it is shown as a
     * single digit. Example: minute 2, second 0 becomes 1 and 59 and returns "01:59".
     */
    public String setTimer() {
        if (Hour != 0) {
            if (minute != 0) {
                if (second == 0) {
                    minute = minute - 1;
                    second = 59;
                } else {
                    second--;
                }
                if (minute >= 10 && second >= 10) {
                    return "0" + Hour + ":" + minute + ":" + second;
                } else if (minute >= 10 && second < 10) {
                    return "0" + Hour + ":" + minute + ":0" + second;
                } else if (minute < 10 && second >= 10) {
                    return "0" + Hour + ":0" + minute + ":" + second;

                } else {
                    return "0" + Hour + ":0" + minute + ":0" + second;
                }
            } else {
                // With minutes at zero under a running hour, seconds count down. When they also
                // reach zero, the hour drops by one and both fields reset to 59. Example: 1:00:00
                // returns "00:59:59".
                if (minute == 0) {
                    if (second >= 10) {
                        second--;
                        if (second == 9) {
                            return "0" + Hour + ":0" + minute + ":0" + second;
                        }
                        return "0" + Hour + ":0" + minute + ":" + second;
                    } else if (second < 10 && second != 0) {
                        second--;
                        return "0" + Hour + ":0" + minute + ":0" + second;
                    } else if (second == 0) {
                        Hour = Hour - 1;
                        second = minute = 59;
                        return "0" + Hour + ":" + minute + ":" + second;
                    }
                }
            }

        } else {
            if (minute != 0) {
                if (second == 0) {
                    minute = minute - 1;
                    second = 59;
                } else {
                    second--;
                }
                if (minute >= 10 && second >= 10) {
                    return minute + ":" + second;
                } else if (minute >= 10 && second < 10) {
                    return minute + ":0" + second;
                } else if (minute < 10 && second >= 10) {
                    return "0" + minute + ":" + second;
                } else {
                    return "0" + minute + ":0" + second;
                }
            } else {
                // The last minute counts seconds down. Example: second 10 becomes 9 and returns
                // "00:09".
                if (minute == 0) {
                    if (second >= 10) {
                        second--;
                        if (second == 9) {
                            return "0" + minute + ":0" + second;
                        }
                        return "0" + minute + ":" + second;
                    } else if (second < 10 && second != 0) {
                        second--;
                        return "0" + minute + ":0" + second;
                    } else if (second == 0) {
                        // End of audio. The play icon returns, the fields are restored from split
                        // so the next play starts from the full duration, and null makes the 666
                        // handler stop reposting.
                        column_detail_play.setImageResource(R.drawable.yybf);
                        if (split.length < 3) {
                            minute = Integer.parseInt(split[0]);
                            second = Integer.parseInt(split[1]);
                        } else {
                            Hour = Integer.parseInt(split[0]);
                            minute = Integer.parseInt(split[1]);
                            second = Integer.parseInt(split[2]);
                        }
                        isVoicePlaybacks = true;
                        return null;
                    }
                }
            }
        }
        return null;
    }

    //预售
    void setPresowingTime() {
        if (presowing != null) {
            iv_column_detail_item_hour.setText(presowing[0]);
            iv_column_detail_item_hour2.setText("分钟");
            iv_column_detail_item_minute.setText(presowing[1]);
            iv_column_detail_item_minute2.setText("秒");
        }

    }

    //直播开始
    void isLiveStart() {
        iv_column_detail_item_Time_layout.setVisibility(View.GONE);
        iv_column_detail_item_zbeiz2.setVisibility(View.VISIBLE);
        iv_column_detail_item_start2.setVisibility(View.VISIBLE);
        iv_column_detail_item_start2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(datasBean!=null) {
                    if(App.getId()==Integer.parseInt(datasBean.getChatRoomOwnerId())) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", datasBean.getId() + "");
                        map.put("live.liveStatus", "1");
                        // The current time in milliseconds is sent as "t" with the status update.
                        map.put("t", System.currentTimeMillis() + "");
                        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm", map, RoomListResponse.class, Constants.REQUEST_CODE_LIVE_STATE, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                RoomListResponse roomListResponse = (RoomListResponse) response;
                                // A retCode of "error" shows the server's message, and the room is
                                // not fetched.
                                if (roomListResponse.getRetCode().equals("error")) {
                                        ToastUtil.showToast(roomListResponse.getRetMsg());
                                } else {

                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("id", datasBean.getId() + "");
                                    HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 32, ColumnNewsActivity.this);
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {
                                ToastUtil.showToast("请求网络失败，请检查网络");
                            }
                        });
                    }else {

                        if(Long.parseLong(datasBean.getLiveStartTime())-System.currentTimeMillis()<=0){
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("id", datasBean.getId() + "");
                            HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95, ColumnNewsActivity.this);
                        }else{
                            ToastUtil.showToast("主播还没有开播！");
                        }

                    }
                }
            }
        });

    }


    //退出全屏
    void EndCrossScreen() {
        // Restores the inline layout: a 210 dp video container with 16 dp side and 10 dp top
        // margins, visible title, title bar and comments, and a scrollable outer view.
        isFullScreen=false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(210));
        params.setMargins(DensityUtils.dip2px(16), DensityUtils.dip2px(10), DensityUtils.dip2px(16), 0);
        params.gravity = Gravity.CENTER;
        rl_column_detail_video.setLayoutParams(params);
        XinWenBiaoTi.setVisibility(View.VISIBLE);
        rlTitlerContainer.setVisibility(View.VISIBLE);
        columnDetailLlComment1.setVisibility(View.VISIBLE);
        columnDetailMsv.setCanScroll(true);
    }

    //进入全屏
    private void enterCorssScreen() {
        // Hides the status bar and sizes the container from the metrics taken in initView,
        // swapping height and width. Title, title bar and comment views are hidden, and scrolling
        // is locked.
        isFullScreen=true;
        //设置全屏
        getWindow().setFlags(WindowManager
                .LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenHeight,
                screenWidth);
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        rl_column_detail_video.setLayoutParams(params);
        XinWenBiaoTi.setVisibility(View.GONE);
        rlTitlerContainer.setVisibility(View.GONE);
        columnDetailLlComment1.setVisibility(View.GONE);
        columnDetailMsv.setCanScroll(false);
    }

    private class NewsDetailWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.e("test","网络无连接");
        }

        /**
         * Any SSL error cancels that load. The super call already cancels, and the explicit cancel
         * keeps it that way.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        /**
         * Older error callback. The newer one calls super, which passes main-frame errors here,
         * and they load the bundled notfound page. That page's own finish then sets isRequestWeb.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.e("test","errorCode==========>"+errorCode+"description==========>"+description);
            if (columnDetailWv != null) {
                columnDetailWv.loadUrl("file:///android_asset/notfound.html");
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished page, whether the article or the fallback, marks the web side ready.
            // Content shows once the detail reply has arrived too.
            isRequestWeb = true;
            if (isRequestHttp && isRequestWeb) {
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
        }

        /**
         * Links on the CDN's host and scheme stay in the WebView. Any other non-null link goes to
         * an ACTION_VIEW intent, and a missing handler is only logged. Returning true stops the
         * WebView from navigating by itself in every case.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isCdnUrl(url)) {
                view.loadUrl(url);
            } else if (url != null) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("test", "no activity for url==========>" + url);
                }
            }
            return true;
        }

        /**
         * Host and scheme must match the CDN root, ignoring case, while port and path are ignored.
         * Example: an http link to the same host as an https root does not match. A null URL, or
         * one without host or scheme, returns false.
         */
        private boolean isCdnUrl(String url) {
            if (url == null) {
                return false;
            }
            Uri target = Uri.parse(url);
            Uri base = Uri.parse(Constants.CDN_SERVER);
            String targetHost = target.getHost();
            String targetScheme = target.getScheme();
            return targetHost != null && targetScheme != null
                    && targetHost.equalsIgnoreCase(base.getHost())
                    && targetScheme.equalsIgnoreCase(base.getScheme());
        }
    }

    private class NewsDetailWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 also marks the web side ready, so content can show even if
            // onPageFinished comes later.
            if (newProgress == 100) {
                isRequestWeb = true;
                if (isRequestHttp && isRequestWeb) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }
        }
    }

    private Handler mHandler;

    /**
     * Calls the page's loadImg script function, if the page defines one, to load images on
     * request.
     */
    public void onEvent(AutoGifEvent autoGifEvent) {
        if (columnDetailWv != null) {
            columnDetailWv.loadUrl("javascript:loadImg()");
        }
    }

    /**
     * A comment response posted on the bus reloads the detail and page, as a successful comment
     * here does.
     */
    public void onEvent(AddCommentResponse commentSucessEvent) {
        initData();
    }

    public void onEvent(DarenAttentionEvent event) {
        //这里能收到关注事件
        if (detailNew != null) {
            // Only events for this article's columnist are applied. The activity also receives its
            // own broadcasts from intentData and reapplies the same state.
            if (detailNew.getcId().equals(event.getId())) {
                isFocu = event.getIsFocu();
                if ("0".equals(event.getIsFocu())) {
                    columnDetailAdd.setImageResource(R.drawable.success2);
                } else {
                    columnDetailAdd.setImageResource(R.drawable.gz1);
                }
            }

        }
    }


}
