/*
 * Lists the articles posted by the user whose id arrives in the fragment arguments, fetched by
 * POST from qryNewsByUserId. initData loads the first page, resets currentPage to 2 and bumps
 * loadGeneration, while onLoadMoreRequested sends the stored pageNo and t and appends the reply.
 * Both share newsList, currentPage and curT, and a load-more reply that lands after a newer
 * initData is dropped. Pull-to-refresh calls initData after a one-second delay, only while
 * isRefresh is true.
 */
package com.ixmevia.news.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.adapter.PublishAdapter;
import com.ixmevia.news.ui.widget.SwipeItemLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyArticleFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument keys read in initView; MyCommentFragment reads the same two keys.
     */
    public static final String ARGS_USER_ID = "userId";
    public static final String CAN_SWIPE_DELETE = "can_swipe_delete";
    private List<Recommend.RowsBean> newsList = new ArrayList<>();
    /**
     * Next page for load-more: the initData request sends no pageNo, so the first load-more asks
     * for page 2, and each non-empty page adds one.
     */
    protected int currentPage = 2;
    /**
     * Sent as t with every request; initData seeds it from the clock and each non-empty reply
     * replaces it with the reply's own t.
     */
    private long curT = 0;
    private String userId = "";
    private boolean canSwipeDelete = false;
    private RecyclerView recyclerView;
    private PublishAdapter publishAdapter;
    private MultiStateView multiStateView;
    private PtrFrameLayout mRefresh;
    private boolean isRefresh = true;
    /**
     * Raised by every initData; each load-more request captures it so that a reply arriving after
     * a newer initData is ignored.
     */
    private int loadGeneration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baselist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        Bundle bundle = getArguments();
        // getArguments must not be null here; a missing userId leaves null, which the
        // TextUtils.isEmpty check in initData treats as empty, so no request is sent.
        userId = bundle.getString(ARGS_USER_ID);
        canSwipeDelete = bundle.getBoolean(CAN_SWIPE_DELETE);
        multiStateView = view.findViewById(R.id.state_view);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling starts only while isRefresh is true and the list cannot scroll further
                // up.
                return isRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // initData runs 1000 ms after the pull starts; the request's onFinish ends the
                // header animation.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);

            }
        });
    }

    public void isRefresh(boolean enable){
        this.isRefresh = enable;
    }
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(userId)) {
            currentPage = 2;
            loadGeneration++;
            // Whole seconds times 60: for 1,700,000,000,500 ms, integer division gives
            // 1,700,000,000 and the product is 102,000,000,000.
            curT = System.currentTimeMillis()/1000*60;
            HttpParams params = new HttpParams();
            params.put("userId",""+userId);
            params.put("t", curT+"");
            OkGo.<Recommend>post(API.URL + "/api/news/news/qryNewsByUserId").params(params).execute(new JsonCallback<Recommend>() {
                @Override
                public void onFinish() {
                    mRefresh.refreshComplete();
                }

                @Override
                public void onSuccess(Recommend response) {
                    initArticalList(response);
                }

                @Override
                public void onError(int code, String msg) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            });
        }
    }

    /**
     * A non-empty first page replaces newsList and installs a new PublishAdapter with click,
     * load-more and optional swipe handling; an empty or missing rows list shows the empty state.
     */
    private void initArticalList(Recommend response) {
        if (null != response.rows && !response.rows.isEmpty()){
            // Long.parseLong throws if the reply's t is null or not a number, before any view
            // state changes.
            curT = Long.parseLong(response.t);
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            newsList.clear();
            newsList.addAll(response.rows);
            publishAdapter = new PublishAdapter(newsList);
            publishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.constraintLayout:
                            Intent intent = new Intent(mActivity, ColumnNewsActivity.class);
                            intent.putExtra("newsId",(newsList.get(position).id)+"");
                            startUI(intent);
                            break;
                    }
                }
            });
            publishAdapter.setOnLoadMoreListener(this, recyclerView);
            publishAdapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(publishAdapter);
            // Swipe handling is attached only when the caller passed CAN_SWIPE_DELETE as true.
            if (canSwipeDelete)
                recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }else {
            // Viewing one's own profile (userId equal to App.id as text) gets the first message,
            // anyone else's the second.
            multiStateView.setEmptyText(userId.equals(App.id+"")? "亲，你发表过的文章会出现在这里哦！":"TA还没有发表过文章");
            multiStateView.setEmptyViewImage(ConstantUtils.getImageByType("sodacat9"));
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("userId","" + userId);
        params.put("pageNo", currentPage+"");
        params.put("t", curT+"");
        final int generation = loadGeneration;
        OkGo.<Recommend>post(API.URL + "/api/news/news/qryNewsByUserId").params(params).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend response) {
                // Stale reply: if generation 3 was captured and a refresh has since raised
                // loadGeneration to 4, this page is discarded.
                if (generation != loadGeneration) return;
                loadMoreArtical(response);
            }

            @Override
            public void onError(int code, String msg) {
                publishAdapter.loadMoreFail();
            }
        });
    }
    /**
     * Appends a non-empty page, advances currentPage and curT, and tells the adapter only about
     * the new rows; an empty page ends load-more.
     */
    private void loadMoreArtical(Recommend response){
        if (null != response.rows && !response.rows.isEmpty()) {
            curT = Long.parseLong(response.t);
            currentPage++;
            newsList.addAll(response.rows);
            if (null != publishAdapter){
                // Start position counts header rows: with 10 items, 5 new and one header, 15 - 5 +
                // 1 = 11, so positions 11 to 15 are inserted.
                publishAdapter.notifyItemRangeInserted(newsList.size() - response.rows.size() + publishAdapter.getHeaderLayoutCount(), response.rows.size());
                publishAdapter.loadMoreComplete();
            }
        }else {
            // No more pages: the adapter's end-of-list state replaces the loading footer, and
            // currentPage stays as it is.
            publishAdapter.loadMoreEnd(false);
        }
    }
}
