/*
 * Shows the replies other users left on the current user's comments in a pull-to-refresh list, and
 * lets the user answer one of them from a bottom input bar. initData fetches the first page
 * without a page number and replaces replyMeResponses, while onLoadMoreRequested asks for pageNo
 * from currentPage onward and appends. loadGeneration makes load-more drop results that arrive
 * after a newer reload. Tapping a reply's time field stores that reply in dataBean and opens the
 * input bar. Sending posts through CendComentPre, which reports back via commentSucess or
 * commentFail.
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
import com.example.sodasoccer.View.CommentView;
import com.example.sodasoccer.bean.AddCommentResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.CendComentPre;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.CommentResponse;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.MyNotificationActivity;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.activity.OtherAccountActivity;
import com.ixmevia.news.ui.adapter.ReplyMeAdapter;
import com.ixmevia.news.ui.widget.emoji.BottomEditTextLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.utils.SystemUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回复我的
 */
public class ReplyMeFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener,CommentView {

    private PtrFrameLayout mRefresh;     //下拉刷新
    private MultiStateView state_view;
    private RecyclerView recyclerView;
    /**
     * Starts at 2 because the first page comes from initData, which sends no page number.
     */
    protected int currentPage = 2;  //当前加载第几页
    private ReplyMeAdapter replyMeAdapter;
    /**
     * Bumped by every initData call; load-more requests capture it and drop their result if it has
     * changed since.
     */
    private int loadGeneration = 0;
    /**
     * List handed to the adapter; load-more appends to it directly and the click handler reads it
     * by adapter position.
     */
    protected List<CommentResponse.CommentBean> replyMeResponses = new ArrayList<>();
    private BottomEditTextLayout mBetlView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baselist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {

        state_view = (MultiStateView) view.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //设置下拉刷新
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts one second after the pull begins; initData's onFinish closes
                // the header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });

        state_view.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });

        // The input bar is looked up in the host activity's layout rather than this fragment's
        // view, so the activity must contain betl_view.
        mBetlView = (BottomEditTextLayout) mActivity.findViewById(R.id.betl_view);
        mBetlView.setIgnoreRecommendHeight(true);
        mBetlView.setListener(getActivity(), new BottomEditTextLayout.OnButtonClickListener() {
            @Override
            public void sendMessage(String text) {
                // The send button routes the typed text to sendComment.
                sendComment(text);
            }
        });
    }

    @Override
    public void initData() {
        // Reset so the first load-more after a refresh asks for pageNo 2 again.
        currentPage = 2;
        loadGeneration++;

        Map<String, String> params = new HashMap<>();
        // Only the user id is sent here, so the server chooses the page.
        params.put("userId", "" + App.id);

        OkGo.<CommentResponse>post(API.URL + "/api/news/commnet/findConmentReplyMine")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<CommentResponse>() {

                    @Override
                    public void onFinish() {
                        // Runs after both outcomes, so the refresh header always closes.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        initReplyMeList(commentResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        state_view.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private void initReplyMeList(CommentResponse commentResponse) {
        List<CommentResponse.CommentBean> replys = commentResponse.rows;
        if (replys != null && !replys.isEmpty()) {
            ((MyNotificationActivity) getActivity()).refreshMessageUnReadTip(1);

            // Replace rather than append, so a refresh discards pages loaded earlier.
            replyMeResponses.clear();
            replyMeResponses.addAll(replys);

            state_view.setViewState(MultiStateView.ViewState.CONTENT);

            // The adapter and its listeners are built once; later refreshes pass the list again
            // and re-enable load-more after a possible loadMoreEnd.
            if (replyMeAdapter == null) {
                replyMeAdapter = new ReplyMeAdapter(replyMeResponses);
                replyMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        CommentResponse.CommentBean commentBean = replyMeResponses.get(position);

                        // The time field opens the reply bar, the row body opens the news item,
                        // and the avatar opens the replier's profile.
                        if (view.getId() == R.id.tv_comment_time) {
                            showCommentPop(commentBean);
                        } else if (view.getId() == R.id.constraintLayout) {
                            // News type "3" opens nothing, "8" opens the news-flash detail, and
                            // any other type opens the column news page.
                            if (!"3".equals(commentBean.newsType)) {
                                //快讯
                                if ("8".equals(commentBean.newsType)) {
                                    Intent intent = new Intent(mActivity, NewsFlashDetaileAcitivity.class);
                                    intent.putExtra("newsflashid", "" + commentBean.newsId);
                                    startUI(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, ColumnNewsActivity.class);
                                    intent.putExtra("newsId", "" + commentBean.newsId);
                                    startUI(intent);
                                }
                            }
                        } else if (view.getId() == R.id.iv_head) {
                            Intent intent = new Intent(mActivity, OtherAccountActivity.class);
                            intent.putExtra("open_user_id", "" + commentBean.userId);
                            startUI(intent);
                        }
                    }
                });

                // Registers this fragment, so onLoadMoreRequested fires when the list scrolls to
                // its end.
                replyMeAdapter.setOnLoadMoreListener(this, recyclerView);
                replyMeAdapter.setLoadMoreView(new CustomLoadMoreView());
                recyclerView.setAdapter(replyMeAdapter);
            } else {
                replyMeAdapter.setNewData(replyMeResponses);
                replyMeAdapter.setEnableLoadMore(true);
            }
        } else {
            state_view.setEmptyText("亲,还没有人回复你哦");
            state_view.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + App.id);
        params.put("pageNo", "" + currentPage);
        // Seconds since the epoch times 60, as digits: 1,700,000,000,123 ms gives 1700000000 * 60
        // = 102000000000, since the multiplication binds before the string concatenation.
        params.put("t", "" + (System.currentTimeMillis() / 1000) * 60 + "");

        // Snapshot of the generation at request time, compared when the response arrives.
        final int generation = loadGeneration;
        OkGo.<CommentResponse>post(API.URL + "/api/news/commnet/findConmentReplyMine")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<CommentResponse>() {
                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        // A reload started after this request has already replaced the list, so
                        // appending this older page would mix the two.
                        if (generation != loadGeneration) return;
                        loadMoreReplyMeList(commentResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        replyMeAdapter.loadMoreFail();
                    }
                });
    }

    private void loadMoreReplyMeList(CommentResponse commentResponse) {
        List<CommentResponse.CommentBean> replys = commentResponse.rows;
        if (replys != null && !replys.isEmpty()) {
            // The page counter advances only on a non-empty page, so an error or empty response
            // leaves the same pageNo for the next attempt.
            currentPage++;

            // The new rows are appended to the list the adapter was given, then
            // notifyDataSetChanged redraws them.
            replyMeResponses.addAll(replys);
            if (replyMeAdapter != null) {
                replyMeAdapter.notifyDataSetChanged();
                replyMeAdapter.loadMoreComplete();
            }
        } else {
            // An empty page ends paging; false leaves the end-of-list footer shown.
            replyMeAdapter.loadMoreEnd(false);
        }
    }

    /**
     * Reply last chosen through showCommentPop; sendComment reads its ids, so a reply must have
     * been tapped before anything is sent.
     */
    private CommentResponse.CommentBean dataBean;

    private void showCommentPop(CommentResponse.CommentBean dataBean) {
        this.dataBean = dataBean;
        // Only a hidden bar is opened and given a new hint, and inside this branch the ternary
        // always yields VISIBLE. If the bar is already open, dataBean still switches to the new
        // reply but the hint keeps the earlier user's name.
        if (mBetlView.getVisibility() != View.VISIBLE) {
            mBetlView.setVisibility(mBetlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBetlView.getEditText().setHint("回复" + dataBean.username + "的评论");
        }
    }

    private void sendComment(String commentText) {
        // Empty text only shows a toast; no request is made.
        if (TextUtils.isEmpty(commentText)) {
            Tcore.toast("内容不能为空");
        } else {
            HashMap<String, String> pinglunparams = new HashMap<>();
            // rootId is the tapped comment's id and newid its news item, while the sender is the
            // current App user.
            pinglunparams.put("rootId", "" + dataBean.commentId);
            pinglunparams.put("sourceType",  dataBean.sourceType);
            pinglunparams.put("newid", "" + dataBean.newsId);
            pinglunparams.put("userid", "" + App.getId());
            pinglunparams.put("comments", commentText);
            // Device IMEI with every colon removed.
            pinglunparams.put("mobileId", SystemUtils.getIMEI().replaceAll(":", ""));
            pinglunparams.put("phone", UserInfo.get().phone);

            // The presenter receives this fragment as its CommentView and answers through
            // commentSucess or commentFail.
            CendComentPre cendComentPre = new CendComentPre(this);
            cendComentPre.sendComment(pinglunparams);
        }
    }


    @Override
    public void commentSucess(AddCommentResponse commentResponse) {
        // On success the input bar is hidden again.
        Tcore.toast("评论成功");
        closeConmentPop();
    }

    @Override
    public void commentFail(String errorMsg) {
        // On failure only the message is shown, and the input bar stays open.
        Tcore.toast(errorMsg);
    }

    private void closeConmentPop() {
        mBetlView.setVisibility(View.GONE);
    }
}
