/*
 * Shows a paged list of news items from the columnists the user follows, loaded from the
 * columnist_My endpoint. initData loads the first page, cached copy first and then the network,
 * into parserData, which either shows the empty-state panel or refills the shared news list and
 * creates or updates the adapter. onLoadMoreRequested then appends later pages, using
 * currentPageIndex and the minTime of the last loaded item. Pull-to-refresh and two EventBus
 * events each restart from the first page. The fragment registers with EventBus in initView, and
 * onDestroy unregisters it and cancels its tagged requests.
 */
package com.ixmevia.news.ui.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.MineFollowResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己关注的专栏
 */

public class ExperMyFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public int lastItem;
    RecyclerView lvMine;
    ImageView ivMore;
    RelativeLayout rlNofollow;
    TextView tvNoAuthor;
    private NewHotNewsAdapter adapter;
    /**
     * Page number sent on load-more: parserData sets it to 1 after a first page with status 200,
     * each non-empty load-more adds one, and the refresh paths reset it to 0.
     */
    private int currentPageIndex = 0;
    /**
     * Backing list handed to the adapter; parserData clears and refills it, and load-more appends
     * to it before reporting the inserted range, so adapter positions follow this list.
     */
    private List<NewsBean> news = new ArrayList<>();
    private OnMoreClickListener mOnMoreClickListener;

    private PtrFrameLayout mRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_mine;
    }

    /**
     * Binds the views, wires the pull-to-refresh header and registers for EventBus; this
     * registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void initView(View view, final ViewGroup container, Bundle savedInstanceState) {

        lvMine = (RecyclerView) view.findViewById(R.id.lv_mine);
        ivMore = (ImageView) view.findViewById(R.id.iv_more);
        rlNofollow = (RelativeLayout) view.findViewById(R.id.rl_nofollow);
        tvNoAuthor = (TextView) view.findViewById(R.id.tv_no_author);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top, so pulling down
                // mid-list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads one second after the pull; the counter is reset after the request is
                // started, and parserData sets it to 1 when a response arrives.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        currentPageIndex = 0;
                    }
                }, 1000);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvMine.setLayoutManager(layoutManager);
        EventBus.getDefault().register(this);

        // The parent fragment must be a TopExpertFragment or the cast throws on tap; the tap
        // switches the parent to its all-columnists list.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TopExpertFragment)getParentFragment()).changeToAllDaren();
            }
        });
        tvNoAuthor.setText("点击“+”查看推荐达人");
        SkinManager.getInstance().injectSkin(view);
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        // userId is sent only when App.getId() is not 1; otherwise the request goes out without
        // it.
        if (App.getId() != 1){
            params.put("userId", App.getId() + "");

        }
        params.put("pageIndex", "0");
        params.put("nowTime", System.currentTimeMillis() + "");
        // With FIRST_CACHE_THEN_REQUEST, OkGo first hands the response cached under
        // mine_column_author to onCacheSuccess and then the network result to onSuccess, so
        // parserData may run twice for one load.
        OkGo.<MineFollowResponse>post(API.URL + "/api/v6/columnist_My")
                .params(params)
                .cacheKey("mine_column_author")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<MineFollowResponse>() {
                    @Override
                    public void onSuccess(MineFollowResponse response) {
                        parserData(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<MineFollowResponse> response) {
                        // A cached body that cannot be parsed is ignored, and the network response
                        // is left to fill the list.
                        try {
                            parserData(response.body());
                        } catch (Exception e) {
                            // DO NOTHING
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the refresh header however the request ends, including after
                        // onError, which does nothing else.
                        mRefresh.refreshComplete();
                    }
                });
    }

    /**
     * Ignores any status other than "200" and reads only the first element of data. An empty or
     * null news list shows the no-follow panel and hides the refresh layout. Otherwise the list is
     * shown and the adapter is either built once, with load-more wired to this fragment, or given
     * the refilled list with load-more re-enabled so paging can resume after a reload.
     */
    private void parserData(MineFollowResponse response) {
        if ("200".equals(response.getStatusCode())) {
            currentPageIndex = 1;

            List<NewsBean> firstNews = response.getData().get(0).getNews();
            news.clear();
            if (firstNews != null) {
                news.addAll(firstNews);
            }
            if (news == null || news.size() == 0) {
                rlNofollow.setVisibility(View.VISIBLE);
                tvNoAuthor.setText("点击“+”查看推荐达人");
                mRefresh.setVisibility(View.GONE);
            } else {
                if (rlNofollow != null) {
                    rlNofollow.setVisibility(View.GONE);
                    mRefresh.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new NewHotNewsAdapter(getActivity(), news, 3);
                        adapter.setOnLoadMoreListener(this, lvMine);
                        adapter.setLoadMoreView(new CustomLoadMoreView());
                        lvMine.setAdapter(adapter);
                    } else {
                        adapter.setNewData(news);
                        adapter.setEnableLoadMore(true);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        if (App.getId() != 1){
            params.put("userId", App.getId() + "");
        }
        params.put("pageIndex", "" + currentPageIndex);
        // Counts only data rows by removing the load-more, header and footer views. For example,
        // 11 adapter items with one load-more view and no header or footer give 10, so news.get(9)
        // supplies minTime, the cursor for the next page.
        int count = adapter.getItemCount() - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount();
        String minTime = news.get(count - 1).getMinTime();
        params.put("minTime", minTime);
        params.put("nowTime", System.currentTimeMillis() + "");
        OkGo.<MineFollowResponse>post(API.URL + "/api/v6/columnist_My")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<MineFollowResponse>() {
                    @Override
                    public void onSuccess(final MineFollowResponse response) {
                        Tcore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A missing or empty page ends paging without the end view;
                                // otherwise the page counter advances and the items are appended.
                                List<NewsBean> moreNews = response.getData().get(0).getNews();
                                if (moreNews == null || moreNews.size() == 0) {
                                    adapter.loadMoreEnd(false);
                                } else {
                                    currentPageIndex++;
                                    // Adapter position of the first new row, taken before the
                                    // append: with no header and 10 items loaded, 5 new items are
                                    // reported as inserted at positions 10 through 14.
                                    int start = adapter.getHeaderLayoutCount() + news.size();
                                    news.addAll(moreNews);
                                    adapter.notifyItemRangeInserted(start, moreNews.size());
                                    adapter.loadMoreComplete();
                                }
                            }
                        }, 0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed request shows the load-more retry state and leaves
                        // currentPageIndex unchanged, so a retry asks for the same page.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * EventBus delivers UserInfoChangeEvent and DarenAttentionEvent here by the onEvent method
     * name; both reload the first page so the followed list matches the new user or follow state.
     */
    public void onEvent(UserInfoChangeEvent event) {
        initData();
        currentPageIndex = 0;
    }

    public void onEvent(DarenAttentionEvent event) {
        initData();
        currentPageIndex = 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment so no callback reaches the views after
        // destroy, then stops event delivery.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name, so the
        // analytics can time the visit.
        MobclickAgent.onPageStart("ColumnMineFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColumnMineFragment");
    }

    public interface OnMoreClickListener {
        void click();
    }

    public void setOnMoreClickListener(OnMoreClickListener l) {
        mOnMoreClickListener = l;
    }

}
