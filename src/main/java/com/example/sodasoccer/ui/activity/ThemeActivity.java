/*
 * Shows one news subject: a header with its image, name and description, a paged RecyclerView of
 * its news, and a title bar that fades in as the list scrolls. initView reads the subject from
 * intent extras, then initData posts the first page as request 110 and installs the scroll
 * listener. The first successful page response overwrites the author fields with server values,
 * creates the adapter and only then the header, so the header views exist before the background
 * image is loaded into them. Load-more requests use code 111, send the last loaded item's minTime,
 * and append pages to the same adapter.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ThermeBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.DensityUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeActivity extends BaseActivity implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.lv_author_news)
    RecyclerView lvAuthorNews;
    @Bind(R.id.rl_lv)
    RelativeLayout rlLv;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private ImageView iv_head;
    private TextView tv_author_name;
    private TextView tv_interduce;
    private RelativeLayout rl_content;
    private RelativeLayout rl_number_follow;
    private TextView tv_follow_num;
    private View view1;
    private View footview;
    private ImageView iv_background;
    private String background;
    MultiStateView mStateView;
    private TitleBar mTitleBar;
    private String subjectId;
    private NewHotNewsAdapter hotNewsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme;
    }

    private int currentPageIndex = 0;

    private List<NewsBean> news = new ArrayList<>();
    private RelativeLayout rl_nocat;

    public int lastItem;
    private String authorName;
    private String authorHead;
    private String authorDes;
    private String shareurl;
    /**
     * Base of the share link; initView appends subjectId to it to form shareurl.
     */
    private String url = "https://app.sportsnews.example/apphtml/newapp/special_detail.html?specialId=";

    /**
     * Each share callback shows a toast with the platform and the outcome text; onStart does
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ThemeActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ThemeActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ThemeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because the bound lvAuthorNews is used at the end of this
        // method.
        ButterKnife.bind(this);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mTitleBar = TitleBar.Bulider(this)
                // 左边按钮
                .setLeftImageBtn(R.drawable.fanhui)
                // 右标题按钮
                .setRightImageBtn(R.drawable.fx)
                //设置背景
                .setBackgroundColor(Color.WHITE)
                // 透明状态栏
                .setTranStateBar(true)
                //设置标题颜色
                .setTitleTextColor(Color.BLACK)
                //右边按钮点击事件
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                })
                //左边按钮点击事件
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).builder();
        // These extras seed the header and share text; authorHead, authorName and authorDes are
        // replaced by server values once the first page arrives, while subjectId stays fixed.
        authorName = getIntent().getStringExtra("authorName");
        subjectId = getIntent().getStringExtra("subjectId");
        authorHead = getIntent().getStringExtra("authorHead");
        authorDes = getIntent().getStringExtra("authorDes");
        // Computed once here, so the share link always uses the subjectId from the intent.
        shareurl = url + subjectId;

        lvAuthorNews.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Builds one ShareBean per platform and hands them to ShareUtil. WeChat and QQ use the subject
     * description plus a suffix as the body; WeChat Circle, Sina and QZone repeat the title as the
     * body. Every entry uses the same avatar image and shareurl, and reads the current author
     * fields, so sharing after the first response uses the server's values.
     */
    private void share() {
        UMImage image = new UMImage(App.application, Constants.IMAGE_HEAD + authorHead);
        Map<SHARE_MEDIA, ShareBean> shareBeanMap = new HashMap<>();
        shareBeanMap.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, "极光体育扔给你一个专题：" + authorName, authorDes + "(分享自极光体育App)", image, shareurl));
        shareBeanMap.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, "极光体育扔给你一个专题：" + authorName, "极光体育扔给你一个专题：" + authorName, image, shareurl));
        shareBeanMap.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, "极光体育扔给你一个专题：" + authorName, "极光体育扔给你一个专题：" + authorName, image, shareurl));
        shareBeanMap.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, "极光体育扔给你一个专题：" + authorName, authorDes + "(分享自极光体育App)", image, shareurl));
        shareBeanMap.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, "极光体育扔给你一个专题：" + authorName, "极光体育扔给你一个专题：" + authorName, image, shareurl));
        new ShareUtil.Builder()
                .setActivity(this)
                .setShareMap(shareBeanMap)
                .builde()
                .shareToAll();

    }

    @Override
    protected void initData() {
        App.application.getSharedPreferences("userInfo", MODE_PRIVATE);
        Map<String, String> tema = new HashMap<String, String>();
        tema.put("subjectId", subjectId);
        tema.put("pageIndex", "0");
        tema.put("nowTime", System.currentTimeMillis() + "");
        // Request code 110 marks the first page; onGetResponseSuccess handles any code other than
        // 111 this way, and onGetResponseError shows the error state for it.
        HttpLoader.post(API.URL + "/api/v8/subject_new", tema, ThermeBean.class, 110, this, false);
        lvAuthorNews.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initListner();
        App.umStatistics("L3_", "专题_" + authorName);
    }

    private int height1;
    private int height2;
    private int height;
    /**
     * This accumulates vertical dy. It is never reset, so it tracks the offset
     * from the top only while every scroll delta is reported here.
     */
    private int mOverallYScroll;

    /**
     * Starts the title bar fully transparent and keeps its background, buttons and title in step
     * with the list's scroll position.
     */
    private void initListner() {
        // mutate() gives this drawable its own state, so setting alpha to zero does not change
        // other drawables that share the same resource.
        mTitleBar.getRootView().getBackground().mutate().setAlpha(0);

        lvAuthorNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动了多少 总高度
                height = Tcore.dip2px(150 );

                mOverallYScroll = mOverallYScroll + dy;
                mTitleBar.setTitleTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
                // There are three bands. At or above the top, the bar is transparent with the
                // default icons and a hidden title. Within the threshold, its alpha grows
                // linearly. Beyond it, the bar is opaque and shows authorName. The background is
                // black under the night skin and white otherwise.
                if (mOverallYScroll <= 0) {
                    //全透明
                    mTitleBar.getRootView().setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Color.argb(0, 0, 0, 0) : Color.argb(0, 255, 255, 255));
                    mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhui);
                    mTitleBar.getRightBtn().setImageResource(R.drawable.fx);
                    mTitleBar.getMiddleTextView().setVisibility(View.INVISIBLE);
                } else if (mOverallYScroll > 0 && mOverallYScroll <= height) {
                    //(0,1]之间
                    float scale = (float) mOverallYScroll / height;
                    float alpha = (255 * scale);
                    mTitleBar.getRootView().setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Color.argb((int) alpha, 0, 0, 0) : Color.argb((int) alpha, 255, 255, 255));
                    mTitleBar.getMiddleTextView().setVisibility(View.INVISIBLE);
                    mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhuiblack);
                    mTitleBar.getRightBtn().setImageResource(R.drawable.fxblack);

                } else {
                    mTitleBar.getRootView().setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Color.argb(255, 0, 0, 0) : Color.argb(255, 255, 255, 255));
                    mTitleBar.getLeftBtn().setImageResource(R.drawable.fanhuiblack);
                    mTitleBar.getRightBtn().setImageResource(R.drawable.fxblack);
                    mTitleBar.setTitleText(authorName);
                }
            }
        });
    }

    /**
     * Must run after hotNewsAdapter exists, because it attaches the header to it. The avatar is
     * resized to DensityUtils.dip2px(55) on each side, passed through CircleTransformation, and
     * replaced by zhanweitu on error.
     */
    private void initHeadView() {
        footview = LayoutInflater.from(ThemeActivity.this).inflate(R.layout.footer_columnauthor1, null);
        rl_nocat = (RelativeLayout) footview.findViewById(R.id.rl_nocat);
        View view = View.inflate(this, R.layout.theme_head, null);
        iv_head = (ImageView) view.findViewById(R.id.iv_author_head);
        iv_background = (ImageView) view.findViewById(R.id.iv_background);
        tv_author_name = (TextView) view.findViewById(R.id.tv_author_name);
        tv_interduce = (TextView) view.findViewById(R.id.tv_interduce);
        rl_number_follow = (RelativeLayout) view.findViewById(R.id.rl_number_follow);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_follow_num = (TextView) view.findViewById(R.id.tv_number_follow);
        Picasso.with(this)
                .load(Constants.IMAGE_HEAD + authorHead)
                .resize(DensityUtils.dip2px(55), DensityUtils.dip2px(55))
                .transform(new CircleTransformation())
                .error(R.drawable.zhanweitu)
                .into(iv_head);
        tv_author_name.setText(authorName);
        tv_interduce.setText(authorDes);
        hotNewsAdapter.addHeaderView(view);

    }

    /**
     * Holds the latest first-page response; the load-more branch uses its own local variable with
     * the same name inside its runnable.
     */
    private ThermeBean response1;

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Set on every success, for both the first page and load-more.
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (requestCode == 111) {
            Tcore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThermeBean response1 = (ThermeBean) response;
                    // An empty data list or a null first entry ends paging.
                    if (response1.getData().size() > 0 && response1.getData().get(0) != null) {

                        List<NewsBean> moreNews = response1.getData().get(0).getNews();
                        // An empty or null news list also ends paging; otherwise the page index
                        // advances only after a non-empty page, and its items are appended.
                        if (moreNews == null || moreNews.size() == 0) {
                            hotNewsAdapter.loadMoreEnd(false);
                        } else {
                            currentPageIndex++;
                            hotNewsAdapter.addData(moreNews);
                            hotNewsAdapter.loadMoreComplete();
                        }
                    } else {
                        hotNewsAdapter.loadMoreEnd(false);
                    }
                }
            }, 0);
        } else {
            response1 = (ThermeBean) response;
            // Any other status code leaves the list untouched; only the content state was set.
            if ("200".equals(response1.getStatusCode())) {
                ThermeBean.DataBean.SubjectBean subjectBean = response1.getData().get(0).getSubject();
                authorHead = subjectBean.getHeadUrl();
                authorName = subjectBean.getName();
                authorDes = subjectBean.getExplain();
                // Replaces rather than appends, so a new first page discards any earlier pages.
                news.clear();
                news.addAll(response1.getData().get(0).getNews());
                if (news == null || news.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                }

                // The first success builds the adapter with load-more and the header. Later
                // successes reset its data and re-enable load-more after paging has ended.
                if (hotNewsAdapter == null) {
                    hotNewsAdapter = new NewHotNewsAdapter(this, news, 4);
                    hotNewsAdapter.setOnLoadMoreListener(this, lvAuthorNews);
                    hotNewsAdapter.setLoadMoreView(new CustomLoadMoreView());
                    lvAuthorNews.setAdapter(hotNewsAdapter);
                    // Called after setAdapter so that hotNewsAdapter is non-null; it also creates
                    // the iv_background used below.
                    initHeadView();
                } else {
                    hotNewsAdapter.setNewData(news);
                    hotNewsAdapter.setEnableLoadMore(true);
                }

                if (subjectBean != null) {
                    background = subjectBean.getBaseImage();
                    // Skips the load for a null or empty name, which keeps the layout's default
                    // background.
                    if (background != null && !"".equals(background)) {
                        Picasso.with(this).load(Constants.IMAGE_HEAD + background)
                                .error(R.drawable.zlbg)
                                .into(iv_background);
                    }
                }
            }

        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A 110 failure replaces the page with the error state; a 111 failure marks the load-more
        // row as failed so paging can be retried. Other codes are ignored.
        if (requestCode == 110) {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else if (requestCode == 111) {
            hotNewsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ColumnAuthor1Activity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Requests the next page with the current page index and the minTime of the last loaded news
     * item; userId is added only when App.getId() is not 1.
     */
    @Override
    public void onLoadMoreRequested() {
        Map<String, String> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("pageIndex", currentPageIndex + "");
        if (App.getId() != 1) {
            map.put("userId", App.getId() + "");
        }
        // 去掉头部、底部和加载更多视图后的数据条数
        int dataSize = hotNewsAdapter.getItemCount() - hotNewsAdapter.getLoadMoreViewCount() - hotNewsAdapter.getHeaderLayoutCount() - hotNewsAdapter.getFooterLayoutCount();
        String minTime = news.get(dataSize - 1).getMinTime();
        map.put("minTime", minTime);
        map.put("nowTime", System.currentTimeMillis() + "");
        // Code 111 routes the reply to the append branch of onGetResponseSuccess.
        HttpLoader.post(API.URL + "/api/v8/subject_new", map, ThermeBean.class, 111, this, false);
    }
}
