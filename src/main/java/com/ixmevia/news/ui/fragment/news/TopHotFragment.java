/*
 * Shows a news feed in a RecyclerView with two header views above it: a rotating image carousel,
 * and a two-item match recommendation grid that refreshes on a timer. httpRequest loads page 1,
 * which may come from the cache or the network. parserHomeSearch and initViewPager then rebuild
 * the list, the carousel and the recommendation header from the response. Load-more requests later
 * pages using the page counter and server time stored from that first page. A single Handler
 * drives both timers: message 0 advances the carousel and WHAT_REFRESH_MATCH re-fetches
 * recommendations. onResume and onPause start and stop both timers, and EventBus events update
 * skins and per-item counters in place.
 */
package com.ixmevia.news.ui.fragment.news;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.MatchActivity;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.example.sodasoccer.ui.activity.ToolsShareActivity;
import com.example.sodasoccer.ui.widget.TopNewsViewpager;
import com.example.sodasoccer.utils.BitmapUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.NewsTopFlash;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.adapter.HotMatchRecommendAdapter;
import com.ixmevia.news.ui.fragment.main.MainNewsFragment;
import com.ixmevia.news.ui.widget.HalfLineTextView;
import com.ixmevia.news.ui.widget.indicator.MyCirclePageIndicator;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.XGlide;
import com.drarevo.help.RecyclerViewHelp;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.SpannableStringUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TopHotFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, NewHotNewsAdapter1.OnNewsItemClickListener {

    /**
     * Argument key read in onCreate; when true, the first-page request uses the cache without a
     * network call if a cached copy exists.
     */
    public static final String IS_CACHE = "is_cache";

    public static final int WHAT_REFRESH_MATCH = 1;
    /**
     * Default match refresh period in milliseconds; httpRequest replaces it with the value from
     * preferences.
     */
    private static final int REFRESH_TIME = 30 * 1000;
    /**
     * Current delay in milliseconds between WHAT_REFRESH_MATCH requests, e.g. a stored "45"
     * becomes 45000.
     */
    private int refresh_second = REFRESH_TIME;
    private NewHotNewsAdapter1 adapter;
    private HotMatchRecommendAdapter recommendAdapter;
    private HotViewPagerAdatper pagerAdatper;
    private RecyclerView mRvList;
    private MultiStateView mStateView;
    private PtrFrameLayout mRefresh;
    LinearLayout ll_will;//赛事将以开始
    private LinearLayout mLayoutAlpheTitle;    //首页 标题
    LinearLayout ll_not;   //赛事尚未开始
    private LinearLayoutManager mManager;
    private int height;
    private int mOverallYScroll;

    TextView match_date;
    TextView match_time;
    TextView match_league;
    TextView match_statue;
    TextView host_tv;
    TextView guest_tv;
    ImageView host_iv;
    ImageView guest_iv;

    private RecyclerViewHelp mRecyclerViewHelp;

    ImageView hotMatchIvTag;
    TextView hotMatchTimeMin;
    TextView firstmatch_left;//第一场比赛左队
    TextView firstmatch_right;//第一场比赛右队

    private RecyclerView rv_hotmatch;//赛事推荐

    private TextView viewPagerTitle;  //标题
    private TopNewsViewpager hot_viewpager;
    private MyCirclePageIndicator circleIndicator;
    private TextView mTvCount;
    /**
     * Rows of the latest first-page response, copied into newsAndAuthor by initViewPager.
     */
    private List<Recommend.RowsBean> news;
    /**
     * Carousel items; parserHomeSearch never leaves this null, so HotViewPagerAdatper can size
     * itself from it.
     */
    private List<Recommend.Rows2Bean> viwePager;
    /**
     * Server time from the first-page response, sent back with every load-more request.
     */
    private String mCurrentTime;
    private boolean firstrefresh = true;
    /**
     * Next page to request on load-more; reset to 2 whenever page 1 is parsed, and incremented
     * only when a page returns rows.
     */
    private int currentPageIndex = 2;
    /**
     * Backing list for the news adapter; it is cleared and refilled on each first-page load, and
     * RefreshDataCount edits its items in place.
     */
    private List<Recommend.RowsBean> newsAndAuthor = new ArrayList<>();
    /**
     * Holds at most the first two recommendation rows; it is the list given to recommendAdapter,
     * so refilling it and notifying updates the grid.
     */
    private List<Recommend.Rows3Bean> hotMatchRecomend = new ArrayList<>();
    private boolean isCache;
    private Gson mGson;
    private boolean isTitleStatusBarDarkFont;
    /**
     * True until initViewPager starts the carousel chain for the first time.
     */
    private boolean firstlunbo = true;
    private View headView;
    private View headView2;

    /**
     * Runs on the main thread, so the carousel and the refresh callbacks touch views on the same
     * thread as the rest of the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 图片轮播
                    // hot_viewpager is only set in initListHead, which runs after parserHomeSearch
                    // has made viwePager non-null, so the size check below is reached only with a
                    // list.
                    if (hot_viewpager != null) {
                        int currentItem = hot_viewpager.getCurrentItem();
                        // Advances one page and wraps to the first after the last, e.g. with 3
                        // pages the current item 2 becomes 0.
                        if (currentItem < viwePager.size() - 1) {
                            currentItem++;
                        } else {
                            currentItem = 0;
                        }
                        // Removes any other pending advance so only one 5-second chain exists,
                        // even when onResume or initViewPager also posted one.
                        handler.removeMessages(0);
                        hot_viewpager.setCurrentItem(currentItem);
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessageDelayed(message, 5000);
                    }
                    break;
                case WHAT_REFRESH_MATCH:
                    ((PostRequest) OkGo.<Recommend>post(API.URL + "/api/news/flash/refreshRecommend").tag(TopHotFragment.this)).execute(new JsonCallback<Recommend>() {
                        @Override
                        public void onSuccess(Recommend response) {
                            showMatch(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // A paused fragment does not reschedule, so a request still in flight
                            // when onPause runs ends the refresh cycle until onResume restarts it.
                            if (!onPause) {
                                handler.removeMessages(WHAT_REFRESH_MATCH);
                                handler.sendEmptyMessageDelayed(WHAT_REFRESH_MATCH, refresh_second);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                        }
                        @Override
                        protected boolean isShowErrorToast() {
                            return false;
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Set by onPause and cleared at the end of onResume; it also tells onResume whether the
     * refresh should fire immediately.
     */
    private boolean onPause = false;

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the refresh waits one full period after the initial load; after a
        // pause it fires at once (delay 0) to catch up on missed updates.
        handler.removeMessages(WHAT_REFRESH_MATCH);
        handler.sendEmptyMessageDelayed(WHAT_REFRESH_MATCH, onPause ? 0 : refresh_second);
        onPause = false;
        //设置图片轮播
        handler.removeMessages(0);
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessageDelayed(message, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
        // Removing both message kinds stops the timers while the fragment is not visible; the
        // onPause flag stops in-flight refreshes from re-arming.
        handler.removeMessages(WHAT_REFRESH_MATCH);
        //移除轮播消息 0
        handler.removeMessages(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Cancels pending requests tagged with this fragment, including the first-page,
        // match-refresh and flash lookup requests.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Skin change: both adapters are redrawn so their items pick up the new skin, and the
     * recommendation grid is re-injected because it lives inside a header view.
     */
    public void onEvent(NightEvent event) {   //切换皮肤
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (rv_hotmatch != null) {
            SkinManager.getInstance().injectSkin(rv_hotmatch);
        }
    }

    /**
     * Bumps a counter on every item whose id, as a string, equals event.newsId: type 3 adds one to
     * commentNum, type 2 to duration, type 1 to hshareurl. Counters are stored as numeric strings,
     * e.g. "12" becomes "13".
     */
    public void onEvent(RefreshDataCount event) {   //刷新数据
        for (int i = 0; i < newsAndAuthor.size(); i++) {
            Recommend.RowsBean item = newsAndAuthor.get(i);
            // An empty newsId matches nothing, so the loop changes no item.
            if (!TextUtils.isEmpty(event.newsId) && event.newsId.equals(String.valueOf(item.id))) {
                if (event.type == 3) {
                    item.commentNum = String.valueOf(Integer.valueOf(item.commentNum) + 1);
                } else if (event.type == 2) {
                    item.duration = String.valueOf(Integer.valueOf(item.duration) + 1);
                } else if (event.type == 1) {
                    item.hshareurl = String.valueOf(Integer.valueOf(item.hshareurl) + 1);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments isCache stays false, so the cache is shown first and then the
            // network response.
            isCache = bundle.getBoolean(IS_CACHE);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        mStateView = view.findViewById(R.id.state_view);

        mRvList = view.findViewById(R.id.pager_hot_lv);
        //首页 标题
        mLayoutAlpheTitle = view.findViewById(R.id.ll_alpha_title);
        mManager = new LinearLayoutManager(getActivity());
        mRvList.setLayoutManager(mManager);
        mRecyclerViewHelp = new RecyclerViewHelp();
        // The scroll helper is bound to this list and manager; adapterMovePosition later asks it
        // to move to a position.
        mRvList.addOnScrollListener(mRecyclerViewHelp.new RecyclerViewListener(mManager, mRvList, 0));
        //下拉刷新
        mRefresh = view.findViewById(R.id.refresh);
        // 使用自定义头部刷新控件
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1 second after the pull, and the header stays in refreshing
                // state until onFinish calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest();
                    }
                }, 1000);
            }
        });

        //match初始化
        match_league = (TextView) view.findViewById(R.id.hot_match_league);
        match_statue = (TextView) view.findViewById(R.id.hot_match_statue);
        firstmatch_left = (TextView) view.findViewById(R.id.hot_firstmatch_left);
        firstmatch_right = (TextView) view.findViewById(R.id.hot_firstmatch_right);
        host_tv = (TextView) view.findViewById(R.id.hot_match_host_tv);
        guest_tv = (TextView) view.findViewById(R.id.hot_match_guest_tv);
        match_date = (TextView) view.findViewById(R.id.hot_match_date);
        match_time = (TextView) view.findViewById(R.id.hot_match_time);
        ll_not = (LinearLayout) view.findViewById(R.id.hot_ll_not);
        ll_will = (LinearLayout) view.findViewById(R.id.hot_ll_will);
        host_iv = (ImageView) view.findViewById(R.id.hot_match_host_iv);
        guest_iv = (ImageView) view.findViewById(R.id.hot_match_guest_iv);
        hotMatchTimeMin = view.findViewById(R.id.hot_match_timeMin);
        hotMatchIvTag = view.findViewById(R.id.hot_match_iv_tag);
        // The error state's reload button re-runs the full initial load, including the
        // auto-refresh header.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
    }

    public boolean isTitleStatusBarDarkFont() {
        return isTitleStatusBarDarkFont;
    }

    @Override
    public void initData() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 200);   //自动刷新
        httpRequest();
    }

    private void httpRequest() {
        // Reads the refresh period from preferences on each full load; a value that is not a
        // number leaves the previous period in place.
        try {
            String refreshSeconds = PrefUtils.getString("refresh_seconds", "30");
            refresh_second = Integer.parseInt(refreshSeconds) * 1000;
        } catch (Exception e) {
        }
        HttpParams params = new HttpParams();
        params.put("pageNo", "1");
        // Request time in seconds, e.g. 1700000000123 ms becomes "1700000000".
        params.put("t", System.currentTimeMillis() / 1000 + "");
        // The user id is sent only when App.id is above 1.
        if (App.id > 1) {
            params.put("userId", App.id + "");
        }

        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<Recommend>post(API.URL + "/api/news/flash/recommend").tag(this)).cacheKey("main_top_recommend").cacheMode(isCache ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.FIRST_CACHE_THEN_REQUEST)).params(params)).execute(new JsonCallback<Recommend>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation on success and on failure alike.
                mRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Recommend response) {
                LogUtils.d("onSuccess" + isCache);
                mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                parserHomeSearch(response);
            }

            @Override
            public void onCacheSuccess(Response<Recommend> response) {
                // Cached data may not match the current model, so any exception while showing it
                // is swallowed and the network result can still arrive.
                try {
                    LogUtils.d("onCacheSuccess");
                    mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    parserHomeSearch(response.body());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                try {
                    // 没有缓存数据时才显示错误页
                    CacheEntity<Recommend> data = (CacheEntity<Recommend>) CacheManager.getInstance().get("main_top_recommend");
                    if (data == null || data.getData() == null) {
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        // The toast is shown only while this fragment is the visible page, so a
                        // failure in a background tab stays quiet.
                        if (getUserVisibleHint()) {
                            Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void parserHomeSearch(Recommend response) {
        // A new page 1 means load-more starts again from page 2.
        currentPageIndex = 2;
        mCurrentTime = response.t;
        viwePager = response.rows2;
        news = response.rows;
        // An empty list keeps the carousel adapter, the page counter and the handler's size check
        // working when the response has no carousel items.
        if (viwePager == null) {
            viwePager = new ArrayList<>();
        }
        initViewPager(response);
        // Resets the title bar background to fully transparent and the scroll total to zero,
        // matching the list being back at the top.
        mLayoutAlpheTitle.getBackground().mutate().setAlpha(0);
        mOverallYScroll = 0;
    }

    private void initViewPager(Recommend data) {
        // Refills the same list object, so any code holding newsAndAuthor sees the new rows.
        newsAndAuthor.clear();
        newsAndAuthor.addAll(news);
        // The first load creates the adapter, its load-more hooks and both header views in this
        // order: carousel first, then the match grid. Later loads reuse them and scroll back to
        // the top.
        if (adapter == null) {
            adapter = new NewHotNewsAdapter1(getActivity(), newsAndAuthor, 0);
            adapter.setOnLoadMoreListener(this, mRvList);
            adapter.setLoadMoreView(new CustomLoadMoreView());
            mRvList.setAdapter(adapter);
            adapter.setOnNewsItemClickListener(this);
            initListHead();
            initMatchHead();
        } else {
            adapter.setNewData(newsAndAuthor);
            // Load-more may have been ended by an earlier empty page; a fresh page 1 turns it back
            // on.
            adapter.setEnableLoadMore(true);
            mManager.scrollToPositionWithOffset(0, 0);
        }
        // Resets the adapter's expanded item marker, so no row starts out expanded after a reload.
        adapter.mCurrentIsExpandPosition = -1;
        //显示赛事推荐
        showMatch(data);
        // A new pager adapter on every load makes the ViewPager pick up a changed number of
        // carousel items.
        pagerAdatper = new HotViewPagerAdatper();
        hot_viewpager.setAdapter(pagerAdatper);
        if (viwePager.size() > 0) {
            viewPagerTitle.setText(viwePager.get(0).title);
            // Builds the page counter "1/N", where the current page number is drawn 1.5 times
            // larger and the text is white, e.g. "1/5".
            SpannableStringBuilder ssb = SpannableStringUtils.getBuilder(String.valueOf(1)).setProportion(1.5f).append("/" + viwePager.size()).setForegroundColor(0xffffffff).create();
            mTvCount.setText(ssb);
        }
        circleIndicator.setViewPager(hot_viewpager);
        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the caption and counter in step with the page, e.g. position 2 of 5 shows
                // "3/5".
                viewPagerTitle.setText(viwePager.get(position).title);
                if (viwePager != null) {
                    SpannableStringBuilder ssb = SpannableStringUtils.getBuilder(String.valueOf(position + 1)).setProportion(1.5f).append("/" + viwePager.size()).setForegroundColor(0xffffffff).create();
                    mTvCount.setText(ssb);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts the carousel chain only on the first load; after that the handler re-posts
        // itself, and onResume restarts it after a pause.
        if (firstlunbo) {
            //设置图片轮播
            Message message = Message.obtain();
            message.what = 0;
            handler.removeMessages(0);
            handler.sendMessageDelayed(message, 5000);
            firstlunbo = false;
        }
    }

    /**
     * Needs the news adapter to exist, because the inflated carousel header is added to it.
     */
    private void initListHead() {
        headView = Tcore.inflate(R.layout.list_head);
        hot_viewpager = headView.findViewById(R.id.hot_news_vp);
        viewPagerTitle = headView.findViewById(R.id.hot_viewpager_title);
        circleIndicator = (MyCirclePageIndicator) headView.findViewById(R.id.hot_viewpager_cpi);
        mTvCount = headView.findViewById(R.id.tv_count);
        adapter.addHeaderView(headView);
        SkinManager.getInstance().injectSkin(headView);
    }

    /**
     * Two-column grid; showMatch puts exactly two items into it, so it forms a single row.
     */
    private void initMatchHead() {
        headView2 = Tcore.inflate(R.layout.item_hotfragment_head2);
        //获取RecyclerView
        rv_hotmatch = (RecyclerView) headView2.findViewById(R.id.rv_hotmatch);
        //第二个参数表示列数
        rv_hotmatch.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        if (adapter != null) {
            adapter.addHeaderView(headView2);
        }
        SkinManager.getInstance().injectSkin(rv_hotmatch);
    }

    /**
     * Shows the first two recommendation rows, or hides the whole header when fewer than two
     * arrive. Any exception, such as a null response, also hides the header when it exists.
     */
    private void showMatch(Recommend data) {
        try {
            if (data.rows3 == null || data.rows3.size() < 2) {
                headView2.setVisibility(View.GONE);
            } else {  // 有赛事，则显示前两个
                hotMatchRecomend.clear();
                hotMatchRecomend.add(data.rows3.get(0));
                hotMatchRecomend.add(data.rows3.get(1));
                headView2.setVisibility(View.VISIBLE);
                // The adapter is created once around hotMatchRecomend; later calls only refill
                // that list and notify.
                if (recommendAdapter == null) {
                    recommendAdapter = new HotMatchRecommendAdapter(hotMatchRecomend);
                    recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            onHotItemClick(position);
                        }
                    });
                    rv_hotmatch.setAdapter(recommendAdapter);
                } else {
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            if (headView2 != null) {
                headView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a screen depending on which part of the row is set, checked in this order: match, then
     * column, then subject.
     */
    private void onHotItemClick(int position) {
        if (hotMatchRecomend != null && !hotMatchRecomend.isEmpty()) {
            Recommend.Rows3Bean rows3Bean = hotMatchRecomend.get(position);
            Intent intent = null;
            if (rows3Bean.match != null) {
                // Records a statistics event before opening the match screen.
                App.umStatistics("L3_", "热点_推荐比赛");
                intent = new Intent(getContext(), ProfessionMatchActivity.class);
                intent.putExtra("matchId", rows3Bean.match.matchId);
                intent.putExtra("compId", rows3Bean.match.compId);
                intent.putExtra("compSeason", rows3Bean.match.compSeason);
                // The match's periodId is passed as the tab position to open.
                intent.putExtra("tabPosition", rows3Bean.match.periodId);
            } else if (rows3Bean.column != null) {
                intent = new Intent(getActivity(), ColumnAuthor1Activity.class);
                intent.putExtra("id", rows3Bean.column.id);
                intent.putExtra("authorName", rows3Bean.column.title);
                intent.putExtra("authorHead", rows3Bean.column.headUrl);
                intent.putExtra("authorDes", rows3Bean.column.explainTxt);
            } else if (rows3Bean.subject != null) {
                intent = new Intent(getActivity(), ThemeActivity.class);
                intent.putExtra("authorName", rows3Bean.subject.title);
                intent.putExtra("subjectId", rows3Bean.subject.id);
                intent.putExtra("authorHead", rows3Bean.subject.headUrl);
                intent.putExtra("authorDes", rows3Bean.subject.explainTxt);
            }
            startUI(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPageIndex + "");
        if (App.id > 1) {
            params.put("userId", App.id);
        }
        params.put("t", mCurrentTime + "");
        OkGo.<Recommend>post(API.URL + "/api/news/flash/recommend").params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend response) {
                parserHomeLoadMore(response);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Shows the adapter's retry state; currentPageIndex is unchanged, so the retry
                // asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

    private void parserHomeLoadMore(Recommend response) {
        // A page counts as valid only when retCode is exactly "true"; anything else ends load-more
        // as if there were no more data.
        if (!TextUtils.isEmpty(response.retCode) && "true".equals(response.retCode)) {
            List<Recommend.RowsBean> news = response.rows;
            if (news != null && news.size() != 0) {
                // Advances only on a non-empty page, e.g. after page 2 returns rows the next
                // request asks for page 3.
                currentPageIndex++;
                // The new rows are appended to the adapter's own list, and addData notifies the
                // inserted range.
                adapter.addData(news);
                adapter.loadMoreComplete();
            } else {
                // loadMoreEnd(false) shows the adapter's no-more-data footer rather than hiding
                // it.
                adapter.loadMoreEnd(false);
            }
        } else {
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void adapterNewsFlashItemClick(Recommend.RowsBean item) {
        try {
            int remark1 = Integer.valueOf(item.remark1);
            if (remark1 == 5) {
                startNewsFlashInfo(item.id);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void refreshItem(final int adapterPosition, int position, Recommend.RowsBean newsBean) {
        int firstItemPosition = mManager.findFirstVisibleItemPosition();
        try {
            View view = mRvList.getChildAt(position - firstItemPosition);
            if (mRvList.getChildViewHolder(view) != null) {
                BaseViewHolder helper = (BaseViewHolder) mRvList.getChildViewHolder(view);
                HalfLineTextView tvContent = helper.getView(R.id.tv_dcd_content);
                // Collapses the text and shows the small-image layout before the adapter applies
                // its expand logic; a row that is off screen throws and is skipped.
                tvContent.setExpand(false);
                tvContent.setText(newsBean.livehead);
                RelativeLayout rlImgHotMsg = helper.getView(R.id.rl_img_hotmsg);
                LinearLayout llMaxImg = helper.getView(R.id.ll_maximg);
                ImageView ivMaxImg = helper.getView(R.id.iv_max_img);
                rlImgHotMsg.setVisibility(View.VISIBLE);
                llMaxImg.setVisibility(View.GONE);
                adapter.newsFlashExpand(rlImgHotMsg, llMaxImg, newsBean, ivMaxImg);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void adapterShareImage(final Recommend.RowsBean item, final TextView tvShaer) {
        Bitmap bitmap = BitmapUtils.getBitmapByView3(item.title, item.livehead);
        if (bitmap != null) {
            UMImage image = new UMImage(getContext(), bitmap);
            final ShareUtil shareUtil = new ShareUtil.Builder().setActivity(getActivity()).setImage(image).setStatisticsNewsFlashId(item.id + "").setNeedCallBack(new ShareUtil.ShareResult() {
                @Override
                public void shareSuccess() {
                    LogUtils.e("分享成功");
                    try {
                        // After a successful share, the button shows the stored share count plus
                        // one, treating an empty count as 0, e.g. "" shows "1" and "4" shows "5".
                        if (TextUtils.isEmpty(item.hshareurl)) {
                            item.hshareurl = "0";
                        }
                        tvShaer.setText((Integer.parseInt(item.hshareurl) + 1) + "");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void shareFail() {

                }

                @Override
                public void shareCancle() {
                    LogUtils.e("分享取消");
                }
            }).builde();
            shareUtil.shareToAll();
        } else {
            Log.i("CACHE_BITMAP", "DrawingCache=null");
        }
    }

    @Override
    public void adapterMovePosition(final int position) {
        Tcore.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewHelp.movePosition(position);
            }
        }, 150);
    }

    // 有快讯标签页时跳转到该页并定位到这条快讯，否则打开快讯详情
    private void httpDcdRequest(final Recommend.RowsBean item) {
        // Does nothing unless the parent is MainNewsFragment. When the parent has no flash tab
        // (position -1), it opens the flash detail screen instead.
        if (getParentFragment() instanceof MainNewsFragment) {
            final MainNewsFragment mainNewsFragment = (MainNewsFragment) getParentFragment();
            final int dcdPosition = mainNewsFragment.getTabCurrentPosition(6);
            if (dcdPosition == -1) {
                startNewsFlashInfo(item.id);
            } else {
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage("正在加载...");
                // Requests the first 30 flash entries around this flash id; the dialog is given to
                // the callback while the request runs.
                HttpParams params = new HttpParams();
                params.put("pageSize", "30");
                params.put("pageIndex", "0");
                params.put("userId", App.getId() + "");
                params.put("flashId", item.id + "");
                ((PostRequest) OkGo.<NewsTopFlash>post(API.URL + "/api/v8/fNew_find").params(params).tag(this)).execute(new JsonCallback<NewsTopFlash>(getActivity(), dialog) {
                    @Override
                    public void onSuccess(NewsTopFlash response) {
                        try {
                            BaseLazyFragment fragment = mainNewsFragment.getChildFragment(dcdPosition);
                            // Switches to the flash tab and scrolls it to this item only when
                            // entries came back and the tab is a TopNewsFlashFragment; otherwise
                            // it falls back to the detail screen.
                            if (response != null && response.data != null && response.data.size() != 0
                                    && fragment instanceof TopNewsFlashFragment) {
                                TopNewsFlashFragment newsFlashFragment = (TopNewsFlashFragment) fragment;
                                newsFlashFragment.smoothScrollToPosition(item.id, response.data);
                                mainNewsFragment.setPageCurrentItem(dcdPosition);
                            } else {
                                startNewsFlashInfo(item.id);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Tcore.toast(msg);
                    }
                });
            }
        }
    }

    /**
     * Passes the id as a string extra under the key newsflashid.
     */
    private void startNewsFlashInfo(int id) {
        Intent intent = new Intent(getActivity(), NewsFlashDetaileAcitivity.class);
        intent.putExtra("newsflashid", "" + id);
        startUI(intent);
    }


    /**
     * Carousel adapter backed by the fragment's viwePager list, so its count follows the latest
     * first-page response.
     */
    private class HotViewPagerAdatper extends PagerAdapter {

        @Override
        public int getCount() {
            return viwePager.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(App.application);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item at click time from the current list: stype 6 or 7 opens a web
                    // page (a shareable one when isShare is "1"), and stype 1 opens a news article
                    // by texturl.
                    Recommend.Rows2Bean viwePagerBean = viwePager.get(position);
                    Intent intent = null;
                    if ("6".equals(viwePagerBean.stype) || "7".equals(viwePagerBean.stype)) {
                        if ("1".equals(viwePagerBean.isShare)) {
                            intent = new Intent(getActivity(), ToolsShareActivity.class);
                            intent.putExtra("key_webview_share", viwePagerBean.shareUrl);
                            intent.putExtra("key_webview_share_title", viwePagerBean.shareTitle);
                            intent.putExtra("key_webview_share_desc", viwePagerBean.shareDesc);
                            intent.putExtra("key_webview_share_image", viwePagerBean.shareImage);
                            intent.putExtra("key_webview_url", viwePagerBean.hUrl);
                            intent.putExtra("key_webview_title", viwePagerBean.loadTitle);
                            intent.putExtra("key_webview_page", viwePagerBean.loadTitle + "页面");
                        } else {
                            intent = new Intent(getActivity(), MatchActivity.class);
                            intent.putExtra("key_webview_title", viwePagerBean.loadTitle);
                            intent.putExtra("key_webview_url", viwePagerBean.hUrl);
                        }
                    } else if ("1".equals(viwePagerBean.stype)) {
                        // A type-1 item without an article id does not navigate.
                        if (TextUtils.isEmpty(viwePagerBean.texturl)) {
                            return;
                        }
                        intent = new Intent(getActivity(), ColumnNewsActivity.class);
                        intent.putExtra("newsId", viwePagerBean.texturl);
                    }
                    startUI(intent);
                }
            });
            container.addView(imageView);
            // The image URL is IMAGE_HEAD plus the item's imageurl, decoded at 485x320. Loading is
            // skipped when the is_not_img preference is true.
            XGlide.with(App.application).load(Constants.IMAGE_HEAD + viwePager.get(position).imageurl)
                    .placeholder(R.drawable.xxlzhanwei)
                    .override(485, 320)
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false))
                    .into(imageView);
            return imageView;
        }
    }

}
