/*
 * Lists the user's messages with pull-to-refresh, load-more and a state view for error and empty
 * results. initData serves both first loads and load-more. While currentPage is 0 the reply goes
 * to initMyMessageList, otherwise to loadMoreData. currentPage is state shared by the refresh
 * handler, the request and its callbacks. The adapter is created only on the first non-empty first
 * page, and it carries the load-more listener, so load-more cannot fire before that.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.MyMessageAdapter;
import com.example.sodasoccer.bean.ReplayMeBeanResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private final String title = "我的消息";
    private final String emptyText = "暂无消息";
    protected MultiStateView mStateView;
    protected RecyclerView recyclerView;
    private MyMessageAdapter myMessageAdapter;
    protected List<ReplayMeBeanResponse.DataBean> data = new ArrayList<>();
    private PtrFrameLayout mRefresh;
    /**
     * Sent as pageIndex, and 0 means the first page. Each non-empty reply increments it. Example:
     * the first load sends 0 and then becomes 1, a load-more sends 1 and becomes 2, and a pull
     * resets it to 0.
     */
    protected int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baselist;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle(title);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting before initData makes the reply count as a first page, so it
                        // replaces the list instead of being appended.
                        currentPage = 0;
                        initData();

                    }
                }, 1000);
            }
        });
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                // ERROR is shown only while currentPage is 0, so a reload from that state repeats
                // the first-page request.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", App.id + "");
        params.put("pageIndex", currentPage + "");
        params.put("nowTime", DateUtils.DateToCurrent());
        PostRequest request = OkGo.post(API.URL + "/api/v1/me_msg").params(params);
        request.execute(new JsonCallback<ReplayMeBeanResponse>() {

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the refresh header always closes.
                mRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(ReplayMeBeanResponse messageResponse) {
                // currentPage is read when the reply arrives, and it is changed only in the
                // success handlers. Pulling to refresh while a load-more is in flight would
                // therefore route that reply as a first page.
                if (currentPage == 0) {
                    //标示第一次加载
                    initMyMessageList(messageResponse);
                } else {
                    //加载更多
                    loadMoreData(messageResponse);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (currentPage == 0)
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                else {
                    // The adapter exists only after a non-empty first page has been shown.
                    if (myMessageAdapter != null)
                        myMessageAdapter.loadMoreFail();
                }
            }

        });
    }

    /**
     * 加载更多
     *
     * @param messageResponse
     */
    private void loadMoreData(ReplayMeBeanResponse messageResponse) {
        // An empty page ends load-more without advancing currentPage. A non-empty page appends its
        // messages and advances it by one. Load-more requests come only from the adapter, so it
        // exists on the empty path as well.
        List<ReplayMeBeanResponse.DataBean> messages = messageResponse.getData();
        if (messages == null || messages.isEmpty()) {
            myMessageAdapter.loadMoreEnd();
            return;
        } else {
            currentPage++;
            if (myMessageAdapter != null) {
                myMessageAdapter.addData(messages);
                myMessageAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * A non-empty first page shows CONTENT, moves currentPage from 0 to 1 and replaces data with
     * the new messages. An empty one sets the empty text and shows EMPTY, leaving data and
     * currentPage unchanged.
     */
    private void initMyMessageList(ReplayMeBeanResponse messageResponse) {
        List<ReplayMeBeanResponse.DataBean> messages = messageResponse.getData();
        if (messages != null && !messages.isEmpty()) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            currentPage++;
            data.clear();
            data.addAll(messages);
            // The adapter, its load-more view, its listener and the layout manager are set up
            // once, here. Later first pages reuse the adapter through setNewData on the same data
            // list.
            if (myMessageAdapter == null) {
                myMessageAdapter = new MyMessageAdapter(data);
                myMessageAdapter.setLoadMoreView(new CustomLoadMoreView());
                myMessageAdapter.setOnLoadMoreListener(this, recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(myMessageAdapter);
            } else
                myMessageAdapter.setNewData(data);
        } else {
            mStateView.setEmptyText(emptyText);
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage is above 0 once the adapter exists, so this request is routed to
        // loadMoreData.
        initData();
    }
}
