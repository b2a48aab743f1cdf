/*
 * Lists the comments written by the user whose id comes from the argument keys MyArticleFragment
 * defines, fetched page by page from findCommentsByUserId. initData asks for page 1, resets
 * currentPage to 2 and bumps loadGeneration; onLoadMoreRequested asks for currentPage and appends,
 * dropping replies from an older generation. One DiscussAdapter over the shared data list is
 * created on the first non-empty load and refilled on later ones. Pull-to-refresh and the error
 * view's reload both call initData.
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
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.CommentResponse;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.adapter.DiscussAdapter;
import com.ixmevia.news.ui.widget.SwipeItemLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCommentFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private DiscussAdapter myCommentAdapter;
    private MultiStateView state_view;
    /**
     * Page to request on the next load-more; initData asks for page 1 itself, and only a non-empty
     * page moves this forward.
     */
    protected int currentPage = 2;
    /**
     * Backing list handed to DiscussAdapter; clearing or appending here changes what the adapter
     * shows.
     */
    protected List<CommentResponse.CommentBean> data = new ArrayList<>();
    private PtrFrameLayout mRefresh;
    private String userId = "";
    private boolean canSwipeDelete = false;
    private boolean isRefresh = true;
    /**
     * Raised by every initData and captured by each load-more request to spot replies that a
     * refresh has made stale.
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
        userId = bundle.getString(MyArticleFragment.ARGS_USER_ID);
        canSwipeDelete = bundle.getBoolean(MyArticleFragment.CAN_SWIPE_DELETE);
        state_view = view.findViewById(R.id.state_view);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while isRefresh is true and the list sits at its top.
                return isRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // initData starts one second after the pull; its onFinish ends the refresh header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);

            }
        });
        // Tapping reload in the error state runs a full first-page load.
        state_view.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
    }
    public void isRefresh(boolean enable){
        this.isRefresh = enable;
    }
    @Override
    public void initData() {
        // With no userId no request is sent, so state and paging stay untouched.
        if (!TextUtils.isEmpty(userId)) {
            currentPage = 2;
            loadGeneration++;
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userId);
            params.put("pageNo", "1");
            // Both requests in this class carry this fragment as their OkGo tag.
            OkGo.<CommentResponse>post(API.URL + "/api/news/commnet/findCommentsByUserId").tag(this)
                    .params(params).execute(new JsonCallback<CommentResponse>() {
                @Override
                public void onFinish() {
                    mRefresh.refreshComplete();
                }

                @Override
                public void onSuccess(CommentResponse response) {
                    initCommentList(response);
                }

                @Override
                public void onError(int code, String msg) {
                    state_view.setViewState(MultiStateView.ViewState.ERROR);
                }
           });
        }
    }

    /**
     * An empty or missing rows list shows the empty state and returns before data is touched, so
     * rows from an earlier load stay in the list behind it.
     */
    private void initCommentList(CommentResponse response) {
        List<CommentResponse.CommentBean> rows = response.rows;
        if (rows == null || rows.size() == 0){
            state_view.setEmptyText(userId.equals(App.id+"")? "亲，你发表过的评论会出现在这里哦！":"TA还没有发表过评论");
            state_view.setEmptyViewImage(ConstantUtils.getImageByType("sodacat9"));
            state_view.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        state_view.setViewState(MultiStateView.ViewState.CONTENT);
        data.clear();
        data.addAll(rows);
        // The adapter and its listeners are built once; later refreshes only swap data in and
        // switch load-more back on, which an earlier end of list may have turned off.
        if (null == myCommentAdapter) {
            myCommentAdapter = new DiscussAdapter(data);
            myCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent ;
                    switch (view.getId()){
                        case R.id.constraintLayout:
                            // comments without a news type belong to news flashes
                            if (TextUtils.isEmpty(data.get(position).newsType)){
                                // Flash comments pass newsId under newsflashid, others under
                                // newsId, both as stored on the comment.
                                intent = new Intent(mActivity, NewsFlashDetaileAcitivity.class);
                                intent.putExtra("newsflashid", data.get(position).newsId);
                            }else {
                                intent = new Intent(mActivity, ColumnNewsActivity.class);
                                intent.putExtra("newsId", data.get(position).newsId);
                            }
                            startUI(intent);
                            break;
                    }
                }
            });
            myCommentAdapter.setOnLoadMoreListener(this, recyclerView);
            myCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
            recyclerView.setAdapter(myCommentAdapter);
            // Swipe handling is added only when the caller set CAN_SWIPE_DELETE.
            if (canSwipeDelete)
                recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        }else {
            // setNewData gets the same data list the adapter was built with, now refilled.
            myCommentAdapter.setNewData(data);
            myCommentAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNo", "" + currentPage);
        final int generation = loadGeneration;
        OkGo.<CommentResponse>post(API.URL + "/api/news/commnet/findCommentsByUserId").tag(this)
                .params(params).execute(new JsonCallback<CommentResponse>() {

            @Override
            public void onSuccess(CommentResponse response) {
                // A refresh since this request was sent makes its reply stale: with generation 1
                // captured and loadGeneration now 2, it is dropped.
                if (generation != loadGeneration) return;
                LoadMoreCommentList(response);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed extra page switches the whole view to the error state; its reload then
                // starts again from page 1.
                state_view.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * An empty page ends load-more without moving currentPage; a non-empty one advances it,
     * appends the rows and redraws the list.
     */
    private void LoadMoreCommentList(CommentResponse response) {
        List<CommentResponse.CommentBean> rows = response.rows;
        if (rows == null || rows.size() == 0){
            // Tells the adapter that no more pages follow.
            myCommentAdapter.loadMoreEnd(false);
            return;
        }
        currentPage ++;
        data.addAll(rows);
        // The whole list is redrawn rather than only the new range.
        myCommentAdapter.notifyDataSetChanged();
        if(null != myCommentAdapter)
            myCommentAdapter.loadMoreComplete();
    }
}
