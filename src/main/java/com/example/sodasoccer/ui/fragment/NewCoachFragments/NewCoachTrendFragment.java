/*
 * Shows a paged list of flash news for one tag, taken from the playerId argument, with
 * pull-to-refresh and load-more. onCreateView wires the list and refresh header, then calls
 * initData for page 1; parseTeamResponse clears and refills the shared newsAndAuthor list and
 * resets the page counter. onLoadMoreRequested asks for currentPageIndex, sending the timestamp
 * saved from page 1, and parseLoadMoreTeamResponse appends the rows and advances the counter.
 * Every request is tagged with this fragment so it can be cancelled when the view or fragment is
 * destroyed.
 */
package com.example.sodasoccer.ui.fragment.NewCoachFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.ui.widget.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCoachTrendFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{


    @Bind(R.id.lv_player_trend)
    RecyclerView lvPlayerTrend;
    @Bind(R.id.state_view)
    MultiStateView stateView;
    /**
     * Timestamp t from the last page 1 response, sent with every load-more request so later pages
     * continue from that page 1.
     */
    private String mCurrentTime;
    private PtrFrameLayout mRefresh;

    private String playerId;


    private NewHotNewsAdapter1 adapter;
    private int lastItem;
    /**
     * Next page for load-more. Page 1 comes from initData, so this starts at 2, goes back to 2 on
     * each page 1 success, and rises only when a load-more page has rows: after page 1 it asks for
     * 2, and if rows come back it becomes 3.
     */
    private int currentPageIndex = 2;
    /**
     * Single list owned here and handed to the adapter. Refresh clears and refills it, load-more
     * appends to it, and notify calls tell the adapter.
     */
    private List<Recommend.RowsBean> newsAndAuthor = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    public NewCoachTrendFragment() {
        // Required empty public constructor
    }

    /**
     * Ids are kept in the arguments Bundle so they survive fragment recreation; onCreateView reads
     * playerId back from it.
     */
    public static NewCoachTrendFragment newInstance(String playerId, String compId) {
        NewCoachTrendFragment fragment = new NewCoachTrendFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("compId", compId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_coach_trend, container, false);
        SkinManager.getInstance().injectSkin(view);
        ButterKnife.bind(this, view);
        // The refresh layout is not in the binder, so it is looked up by id here.
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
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
                // Reloads after one second. The stateView check skips the reload when unbinding
                // has nulled the views during the delay.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stateView != null) {
                            initData();
                        }
                    }
                }, 1000);
            }
        });
        // playerId becomes tagName in both requests, so it must be read before initData runs
        // below.
        playerId = getArguments().getString("playerId");
        linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPlayerTrend.setLayoutManager(linearLayoutManager);
        lvPlayerTrend.addItemDecoration(new RecycleViewDivider(
                getActivity(),LinearLayoutManager.VERTICAL));
        initData();
        return view;
    }
    /**
     * 解析加载更多的动态数据
     */
    private void parseLoadMoreTeamResponse(Recommend data) {
        final List<Recommend.RowsBean> news = data.rows;
        if (news == null || news.size() == 0) {
            // An empty page stops further load-more calls and leaves currentPageIndex unchanged.
            adapter.loadMoreEnd(false);
        } else {
            // Advance only after a page with rows, so a failed or empty page is asked for again
            // next time.
            currentPageIndex++;
            newsAndAuthor.addAll(news);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    /**
     * 请求第一页动态数据
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("tagName", playerId);
        params.put("pageNo", "1");
        params.put("stype", "3");
        OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<Recommend>() {
                    @Override
                    public void onSuccess(Recommend data) {
                        parseTeamResponse(data);
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull-to-refresh indicator once the request is done, so a
                        // refresh does not keep spinning.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shows the error state only when nothing has been loaded yet; otherwise
                        // the old list stays on screen.
                        if (newsAndAuthor.isEmpty()) {
                            stateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                });
    }

    /**
     * 解析第一页动态数据
     */
    private void parseTeamResponse(Recommend data) {
        // A null response counts as no data and shows the empty state.
        if (data == null) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A fresh page 1 restarts paging, so the next load-more asks for page 2.
            currentPageIndex = 2;
            newsAndAuthor.clear();
            mCurrentTime = data.t;
            if (data.rows != null && data.rows.size() != 0) {
                newsAndAuthor.addAll(data.rows);
                // The adapter is built on the first page 1 that has rows, with this fragment
                // registered as its load-more listener. Later refreshes reuse it, pass the same
                // list back, and turn load-more on again, since loadMoreEnd may have stopped it.
                if (adapter == null) {
                    adapter = new NewHotNewsAdapter1(getActivity(),newsAndAuthor,0);
                    adapter.setNotHotEnter(true);
                    adapter.setOnLoadMoreListener(this, lvPlayerTrend);
                    adapter.setLoadMoreView(new CustomLoadMoreView());
                    lvPlayerTrend.setAdapter(adapter);
                } else {
                    adapter.setNewData(newsAndAuthor);
                    adapter.setEnableLoadMore(true);
                }
            } else {
                // The list was already cleared above, so notifying makes the adapter drop the old
                // rows behind the empty state.
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment so their callbacks do not run against
        // released views.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing here; the matching end call is in onPause.
        MobclickAgent.onPageStart("newCoachTrendsFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newCoachTrendsFragment");
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + currentPageIndex);
        params.put("tagName", playerId);
        params.put("stype", "3");
        // Sends the saved page 1 timestamp so pages after the first stay in line with it.
        params.put("t", mCurrentTime);
        OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<Recommend>() {
                    @Override
                    public void onSuccess(Recommend data) {
                        parseLoadMoreTeamResponse(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels in-flight requests before the views are unbound, since their callbacks use
        // stateView, mRefresh and the adapter.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
