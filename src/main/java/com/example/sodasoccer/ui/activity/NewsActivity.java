/*
 * Lists news for one source chosen by the launching intent: a team, a tag name (typed as
 * "stype/tagName" or untyped), an organ or an intelligent author, tested in that order so the
 * first non-null extra wins. Team, typed-tag, organ and author lists go through HttpLoader into
 * news and NewHotNewsAdapter, with request code 68 for a first page and 67 for later pages. An
 * untyped tag goes through OkGo into newsAndAuthor and NewHotNewsAdapter1. The extras are read
 * once, so each instance only ever sets one of the two adapters on lv. initMatch loads the first
 * page (on start, pull-to-refresh and error reload), and onLoadMoreRequested fetches the next one.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.android.volley.VolleyError;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻关联查询
 */
public class NewsActivity extends BaseActivity implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView lv;
    private MultiStateView mStateView;
    private PtrFrameLayout mRefresh;
    private TitleBar mTitleBar;
    private String teamId;
    private String author;
    private TeamResponse response1;
    private TeamResponse response2;
    private int lastItem;
    private List<NewsBean> news = new ArrayList<>();
    private NewHotNewsAdapter adapter;
    /**
     * Next page to ask for. It is set to 1 after an HttpLoader first page (which was sent as
     * pageIndex 0) and to 2 after a tag first page (sent as pageNo 1). It goes up by one after
     * each non-empty load-more page.
     */
    private int currentPageIndex = 1;
    private String organ;
    private String name;
    private String type;
    /**
     * The t value returned with the first tag page; it is sent back as t on every later tag page.
     */
    private String mCurrentTime;
    /**
     * Rows for the untyped-tag source, shown by adapter1; news holds the rows for every other
     * source.
     */
    private List<Recommend.RowsBean> newsAndAuthor = new ArrayList<>();
    private NewHotNewsAdapter1 adapter1;

    @Override
    protected int getLayoutId() {
        // Night skin gets a dark status bar and day skin a white one, only on API 21 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (SkinManager.getInstance().needChangeSkin()) {
                StatusBarUtil.setColor(this, Color.parseColor("#1b1a1e"));
            } else {
                StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
            }
        }
        return R.layout.activity_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        teamId = getIntent().getStringExtra("teamId");
        name = getIntent().getStringExtra("name");
        Log.e("Tag", "------------" + name);
        organ = getIntent().getStringExtra("organ");
        author = getIntent().getStringExtra("intelligent");
        type = getIntent().getStringExtra("type");
        mTitleBar = TitleBar.Bulider(this)
                .setTitleText(name)
                .setTranStateBar(false)
                .setTitleTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Color.BLACK)
                .setBackgroundColor(Tcore.getColor(R.color.titlebar_white_color))
                .setBackgroundTag("skin:titlebar_white_color:background")
                .setLeftImageBtn(SkinManager.getInstance().needChangeSkin() ? R.drawable.fanhui : R.drawable.blankbackbt)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .builder();
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        // Retrying from the error view reloads the first page through the same path as start-up.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initMatch();
            }
        });
        PushAgent.getInstance(this).onAppStart();
        // The refresh layout and lv must be set up before initMatch, because its callbacks call
        // mRefresh.refreshComplete and set adapters on lv.
        initView();
        initMatch();
    }

    private void initView() {
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(NewsActivity.this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //延迟一秒重新请求网络数据
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initMatch();
                    }
                }, 1000);
            }

        });

        lv = (RecyclerView) findViewById(R.id.lv_news_tag);
        lv.setLayoutManager(new LinearLayoutManager(NewsActivity.this));

    }

    @Override
    public void onGetResponseSuccess(int requestCode, final RBResponse response) {
        // Every HttpLoader success, first page or load-more, shows the content view and ends any
        // pull-to-refresh.
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        mRefresh.refreshComplete();
        if (requestCode == 67) {
            //上拉加载
            Tcore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TeamResponse response2 = (TeamResponse) response;
                    // Only the first data element's news list is read.
                    List<NewsBean> news1 = response2.getData().get(0).getNews();
                    if (news1 == null || news1.size() == 0) {
                        adapter.loadMoreEnd(false);
                    } else {
                        currentPageIndex++;
                        news.addAll(news1);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                }
            }, 0);
        } else {
            // First page (code 68): paging restarts so the next load-more asks for pageIndex 1,
            // and the list is replaced rather than extended.
            currentPageIndex = 1;
            response1 = (TeamResponse) response;
            news.clear();
            if (response1.getData().get(0).getNews() != null) {
                news.addAll(response1.getData().get(0).getNews());
            }
            Log.e("TAG", "**********news.size()***********" + news.size());
            // The adapter is built once. A refresh reuses it with the new data and switches
            // load-more back on, since an earlier loadMoreEnd may have stopped it.
            if (adapter == null) {
                adapter = new NewHotNewsAdapter(NewsActivity.this, news, 1);
                adapter.setOnLoadMoreListener(this, lv);
                adapter.setLoadMoreView(new CustomLoadMoreView());
                lv.setAdapter(adapter);
            } else {
                adapter.setNewData(news);
                adapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed load-more keeps the rows already shown and marks only the load-more footer as
        // failed. A failed first page swaps the screen for the error view.
        if (requestCode == 67) {
            adapter.loadMoreFail();
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
            mRefresh.refreshComplete();
        }
    }

    private void initMatch() {
        // The team id is sent under the key teamName. When none of the four extras is set, no
        // request is sent and the state view is left as it is.
        if (teamId != null) {
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", "0");
            params.put("teamName", teamId);
            HttpLoader.post(API.URL + "/api/v2/news_listing", params, TeamResponse.class, 68, NewsActivity.this, true);
        } else if (name != null) {
            // type holds stype and tagName joined by "/": for "a/b", stype is "a" and tagName is
            // "b".
            if (type != null && type.contains("/")) {
                String[] types = type.split("/");
                Map<String, String> params = new HashMap<>();
                params.put("tagName", types[1]);
                params.put("stype", types[0]);
                params.put("pageIndex", "0");
                HttpLoader.post(API.URL + "/api/v3/tag_relateNews", params, TeamResponse.class, 68, NewsActivity.this, true);
            } else {
                // Without a typed tag, the OkGo path asks for pageNo 1 with stype 4. Its result
                // goes to parserData, not to onGetResponseSuccess.
                HttpParams params = new HttpParams();
                params.put("pageNo", "1");
                params.put("tagName", name);
                params.put("stype", "4");
                OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName")
                        .tag(NewsActivity.this)
                        .params(params).execute(new JsonCallback<Recommend>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh header once the tag request finishes.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(Recommend data) {
                        parserData(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);

                    }
                });
            }
        } else if (organ != null) {
            // Organ and author sources use the same news_author endpoint and differ only in the
            // parameter key.
            Map<String, String> params = new HashMap<>();
            params.put("organ", organ);
            params.put("pageIndex", "0");
            HttpLoader.post(API.URL + "/api/v5/news_author", params, TeamResponse.class, 68, NewsActivity.this, true);
        } else if (author != null) {
            Map<String, String> params = new HashMap<>();
            params.put("intelligent", author);
            params.put("pageIndex", "0");
            HttpLoader.post(API.URL + "/api/v5/news_author", params, TeamResponse.class, 68, NewsActivity.this, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause under the same name, so the two calls pair
        // up for each visible period.
        MobclickAgent.onPageStart("newsActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newsActivity");
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // The branches mirror initMatch, so each extra page comes from the same source. Every
        // HttpLoader branch uses request code 67, so onGetResponseSuccess appends instead of
        // replacing.
        if (teamId != null) {
            Map<String, String> params = new HashMap<>();
            params.put("teamName", teamId);
            params.put("pageIndex", currentPageIndex + "");
            HttpLoader.post(API.URL + "/api/v2/news_listing", params, TeamResponse.class, 67, NewsActivity.this, true);
        } else if (name != null) {
            if (type != null && type.contains("/")) {
                String[] types = type.split("/");
                Map<String, String> params = new HashMap<>();
                // count leaves out the load-more, header and footer views, so count - 1 indexes
                // the last news item. That item's minTime goes with the request.
                int count = adapter.getItemCount() - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount();
                String minTime = news.get(count - 1).getMinTime();
                params.put("minTime", minTime);
                params.put("tagName", types[1]);
                params.put("stype", types[0]);
                params.put("pageIndex", currentPageIndex + "");
                HttpLoader.post(API.URL + "/api/v3/tag_relateNews", params, TeamResponse.class, 67, NewsActivity.this, true);
            } else {
                HttpParams params = new HttpParams();
                // After the first tag page currentPageIndex is 2, so the first load-more asks for
                // pageNo 2. t repeats the first page's value.
                params.put("pageNo", currentPageIndex + "");
                params.put("tagName", name);
                params.put("stype", "4");
                params.put("t", mCurrentTime + "");
                OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName")
                        .tag(NewsActivity.this)
                        .params(params).execute(new JsonCallback<Recommend>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(Recommend data) {
                        // This local news holds only the returned rows and hides the news field;
                        // the rows are appended to newsAndAuthor.
                        List<Recommend.RowsBean> news = data.rows;
                        if (news == null || news.size() == 0) {
                            adapter1.loadMoreEnd(false);
                        } else {
                            currentPageIndex++;
                            newsAndAuthor.addAll(news);
                            adapter1.notifyDataSetChanged();
                            adapter1.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed tag page leaves newsAndAuthor unchanged and marks only the
                        // footer as failed.
                        adapter1.loadMoreFail();
                    }
                });
            }
        } else if (organ != null) {
            Map<String, String> params = new HashMap<>();
            params.put("organ", organ);
            params.put("pageIndex", currentPageIndex + "");
            // Same cursor as the typed-tag branch: the last real news item's minTime.
            int count = adapter.getItemCount() - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount();
            String minTime = news.get(count - 1).getMinTime();
            params.put("minTime", minTime);
            HttpLoader.post(API.URL + "/api/v5/news_author", params, TeamResponse.class, 67, this, true);
        } else if (author != null) {
            Map<String, String> params = new HashMap<>();
            params.put("intelligent", author);
            params.put("pageIndex", currentPageIndex + "");
            int count = adapter.getItemCount() - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount();
            String minTime = news.get(count - 1).getMinTime();
            params.put("minTime", minTime);
            HttpLoader.post(API.URL + "/api/v5/news_author", params, TeamResponse.class, 67, this, true);
        }
    }

    /**
     * 解析标签新闻
     */
    private void parserData(Recommend data) {
        // An empty first tag page shows the empty view and leaves earlier rows and adapter1
        // untouched.
        if (data.rows == null || data.rows.size() == 0) {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            // pageNo 1 has just been loaded, so the next load-more asks for pageNo 2.
            currentPageIndex = 2;
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            newsAndAuthor.clear();
            mCurrentTime = data.t;
            newsAndAuthor.addAll(data.rows);
            if (adapter1 == null) {
                // adapter1 is created once and shares onLoadMoreRequested with adapter. There, the
                // name branch without a typed tag sends its pages to newsAndAuthor.
                adapter1 = new NewHotNewsAdapter1(this, newsAndAuthor, 0);
                adapter1.setNotHotEnter(true);
                adapter1.setOnLoadMoreListener(this, lv);
                adapter1.setLoadMoreView(new CustomLoadMoreView());
                lv.setAdapter(adapter1);
            } else {
                adapter1.setNewData(newsAndAuthor);
                adapter1.setEnableLoadMore(true);
            }
        }
    }
}
