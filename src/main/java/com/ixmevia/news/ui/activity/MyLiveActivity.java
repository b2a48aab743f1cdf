/*
 * Shows the signed-in user's live broadcasts in a paged list with pull-to-refresh, load-more, item
 * clicks and an error or empty state view. Every load goes through httpRequest, which posts the
 * user id, and a page number only when loading more, then hands the reply to parserData. A fresh
 * load replaces mDatas and resets the page counter, while a load-more appends rows and advances
 * it. The first initData call, a pull, an error reload and each LivePerfectStarting event all
 * start a fresh load. EventBus registration in initView and unregistration in onDestroy must stay
 * paired.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.domain.LivePerfectStarting;
import com.ixmevia.news.domain.MyLive;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.adapter.MyLiveAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyLiveActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    private PtrFrameLayout mRefresh;
    private MultiStateView mStateView;
    private RecyclerView mRvList;
    private MyLiveAdapter mAdapter;
    private List<MyLive.DatasBean> mDatas = new ArrayList<>();
    /**
     * Next page to ask for on load-more. A fresh request sends no pageNo, so the first load-more
     * asks for 2. It is reset to 2 on every non-empty fresh load and incremented only after a
     * non-empty load-more.
     */
    private int mCurrentPage = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("我的直播");
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // A pull is allowed only when the list is scrolled to its top. The header stays open until
        // onFinish calls refreshComplete.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1000 ms after the pull before starting the fresh request.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest(false);
                    }
                }, 1000);
            }
        });

        // The adapter is given mDatas itself, so clearing and refilling mDatas followed by
        // notifyDataSetChanged updates the list without a new adapter. onItemClick indexes mDatas
        // by position, so the adapter must keep showing this same list object.
        mAdapter = new MyLiveAdapter(mDatas);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mAdapter);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest(false);
            }
        });
        // Needed so that onEvent receives LivePerfectStarting posts while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        httpRequest(false);
    }

    /**
     * Called by EventBus when a LivePerfectStarting event is posted, and reloads the first page.
     */
    public void onEvent(LivePerfectStarting data) {
        httpRequest(false);
    }

    /**
     * isLoadMore decides whether a page number is sent and how a reply or failure is shown, so
     * load-more and fresh loads never share a code path after the request.
     */
    private void httpRequest(final boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("userId", String.valueOf(UserInfo.get().id));
        if (isLoadMore) {
            params.put("pageNo", String.valueOf(mCurrentPage));
        }
        PostRequest request = OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryMyLive.htm").params(params);
        request.execute(new JsonCallback<MyLive>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the pull-to-refresh header
                // always closes.
                mRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(MyLive data) {
                parserData(data, isLoadMore);

            }

            @Override
            public void onError(int code, String msg) {
                // A failed load-more keeps the rows already shown and lets the adapter show its
                // retry footer. A failed fresh load switches the whole screen to ERROR.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else {
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }

    /**
     * The load-more branch does not check retCode, only whether datas is non-empty. The fresh
     * branch requires retCode "200". Example: a fresh reply with retCode "200" and 10 items shows
     * CONTENT and sets the page to 2. A following load-more with 10 items appends them and sets
     * the page to 3. A load-more with no items calls loadMoreEnd and leaves the page unchanged.
     */
    private void parserData(MyLive data, boolean isLoadMore) {
        if (isLoadMore) {
            if (data.datas != null && data.datas.size() != 0) {
                mCurrentPage++;
                for (int i = 0; i < data.datas.size(); i++) {
                    MyLive.DatasBean item = data.datas.get(i);
                    // A row gets isGz set when its id appears in data.datas3. Rows whose id is
                    // absent keep whatever isGz value the reply gave them.
                    if (data.datas3 != null && data.datas3.contains(item.id)) {
                        item.isGz = true;
                    }
                    mAdapter.addData(item);
                }
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
        } else {
            if ("200".equals(data.retCode)) {
                if (data.datas != null && data.datas.size() != 0) {
                    mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    mDatas.clear();
                    // Resetting here keeps a refresh from continuing load-more from a stale page
                    // count.
                    mCurrentPage = 2;
                    for (int i = 0; i < data.datas.size(); i++) {
                        MyLive.DatasBean item = data.datas.get(i);
                        if (data.datas3 != null && data.datas3.contains(item.id)) {
                            item.isGz = true;
                        }
                        mDatas.add(item);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Re-arms load-more, which an earlier loadMoreEnd would have switched off.
                    mAdapter.loadMoreComplete();
                } else {
                    // An empty fresh reply shows EMPTY but leaves the old rows in mDatas.
                    mStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
            } else {
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        httpRequest(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is an index into mDatas, which holds exactly the rows the adapter shows.
        MyLive.DatasBean item = mDatas.get(position);
        LiveUtils.liveItemClick(this, String.valueOf(item.id), getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from calling onEvent on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
