/*
 * Shows a paged feed of dynamics for one team in a RecyclerView. initParam stores the team id and
 * fetches page zero. The response listener replaces the list and adapter on a first-page response,
 * or appends rows on a load-more response; the scroll listener sends load-more requests when
 * scrolling stops with the last row visible. currentPageIndex, data, adapter and clickPosition are
 * shared by the scroll listener, the network callbacks, the adapter click callbacks and the
 * EventBus handlers. The first response can arrive before or after the view is inflated, so both
 * onCreateView and the success handler attach the adapter.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AleStateAdapter;
import com.example.sodasoccer.bean.AleagueTrendsResponse;
import com.example.sodasoccer.bean.ConmmentSucess;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ThreadUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.utils.AnimatorUtil;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the listener for HttpLoader requests and as the click listener that the adapter
 * calls with row positions.
 */
public class AmateurTeamTrendsFragment extends Fragment implements HttpLoader.ResponseListener, AleStateAdapter.OnViewClickListener {

    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.rv_trends)
    RecyclerView rvTrends;
    @Bind(R.id.textView2)
    TextView textView2;

    /**
     * Zero-based page last requested. It is reset to 0 on a first-page load, raised before each
     * load-more request and lowered again if that request fails.
     */
    private int currentPageIndex = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One past the position of the last visible row, refreshed on every scroll. It equals the item
     * count only when the final row is on screen: with 10 items and last visible position 9 it is
     * 10.
     */
    private int lastItem;
    /**
     * Latest first-page response. The scroll listener reads numAll from its first data element to
     * decide whether to request another page.
     */
    private AleagueTrendsResponse trendsResponse;
    /**
     * Rows behind the adapter. Each first-page response sets it, load-more responses append to it,
     * and click positions index into it.
     */
    private List<DynamicBean> data;
    private AleStateAdapter adapter;
    private String teamId;

    /**
     * Stores the id that every request sends as tagName, then fetches the first page at once,
     * possibly before onCreateView has run.
     */
    public void initParam(String teamId) {
        this.teamId = teamId;
        initData();

    }

    /**
     * Also rerun on a DynamicNotification event. Resetting currentPageIndex makes later load-more
     * requests count again from page one.
     */
    public void initData() {
        Map<String, String> map = new HashMap<>();
        currentPageIndex = 0;
        map.put("tagName", teamId);
        map.put("stype", "02");
        map.put("pageIndex", "0");
        map.put("userId", "" + App.getId());

        // This id routes to the branch in onGetResponseSuccess that replaces the list, while the
        // load-more id appends to it.
        HttpLoader.post(API.URL + "/api/v7/dynamic_find", map,
                AleagueTrendsResponse.class, Constants.REQUEST_CODE_AMATEUR_TEAM1_TRENDS, this, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amateur_player_trends, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the onEvent handlers only run
        // while the view exists.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrends.setLayoutManager(linearLayoutManager);
        // If the first page arrived before the view was created, the adapter already exists and is
        // attached here; otherwise onGetResponseSuccess attaches it.
        if (adapter != null) {
            rvTrends.setAdapter(adapter);
        }
        initLoadMore();
        return view;
    }

    private void initLoadMore() {
        // Must run after the layout manager is set, because onScrolled reads linearLayoutManager.
        rvTrends.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter != null) {

                    if (trendsResponse.getData().get(0).getNumAll() == 0) {
                        return;
                    }

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Loads only when the final row is visible: 20 items with last visible
                        // position 19 gives lastItem 20, which matches.
                        if (lastItem == adapter.getItemCount()) {
                            // When the page index has reached numAll, no request is sent; the
                            // toast is skipped when that index is 1.
                            if (currentPageIndex == trendsResponse.getData().get(0).getNumAll()) {
                                if (currentPageIndex != 1) {
                                    ToastUtil.showToast("没有更多数据了");
                                }
                            } else {
                                int visibleItemCount = adapter.getItemCount();
                                if (visibleItemCount > 0) {
                                    Map<String, String> params = new HashMap<>();
                                    // The index is raised before the request, so the next idle
                                    // event asks for the page after it; onGetResponseError rolls
                                    // this back on failure.
                                    currentPageIndex++;
                                    params.put("tagName", teamId);
                                    params.put("stype", "02");
                                    params.put("pageIndex", "" + currentPageIndex);
                                    params.put("userId", "" + App.getId());
                                    // Sends the adapter's stateLastTime as well as the page index.
                                    params.put("minTime", adapter.stateLastTime);
                                    // the response of this request is handled as AleagueTrendsResponse
                                    HttpLoader.get(API.URL + "/api/v7/dynamic_find", params,
                                            AleagueTrendsResponse.class, Constants.REQUEST_CODE_AMATEUR_MORE1_TRENDS,
                                            AmateurTeamTrendsFragment.this, true);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItem = linearLayoutManager.findLastVisibleItemPosition() + 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the success handler checks rvTrends and
        // rlNocat for null before using them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the first page, which replaces the list and the adapter.
     */
    public void onEvent(DynamicNotification dynamicNotification) {
        initData();
    }

    @Override
    public void onGetResponseSuccess(int requestId, RBResponse result) {
        // A load-more page is appended only when its status is "200" and it holds at least one
        // row. A null or empty page, or any other status, leaves the list as it is.
        if (requestId == Constants.REQUEST_CODE_AMATEUR_MORE1_TRENDS) {
            AleagueTrendsResponse moreResponse = (AleagueTrendsResponse) result;
            if ("200".equals(moreResponse.getStatusCode())) {
                List<DynamicBean> moreDynamics = moreResponse.getData().get(0).getDynamics();
                if (moreDynamics == null || moreDynamics.size() == 0) {
                    return;
                }
                data.addAll(moreDynamics);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Stored before the status check, so the scroll listener reads numAll from this
            // response even when its status is not "200".
            trendsResponse = (AleagueTrendsResponse) result;
            if ("200".equals(trendsResponse.getStatusCode())) {
                // Any id other than the load-more one is a first-page load. The adapter is rebuilt
                // on every such load, with an empty list when no rows arrived, while the
                // placeholder is shown.
                data = trendsResponse.getData().get(0).getDynamics();
                if (data == null) {
                    data = new ArrayList<>();
                }
                adapter = new AleStateAdapter(data);
                if (rvTrends != null) {
                    rvTrends.setAdapter(adapter);
                }
                adapter.setOnViewClickListener(this);
            }

            // Visibility follows whatever list is current, so after a non-200 first-page response
            // the earlier list still decides whether the placeholder shows.
            if (data != null && data.size() > 0) {
                if (rlNocat != null) {
                    rlNocat.setVisibility(View.GONE);
                }
            } else {
                if (rlNocat != null) {
                    rlNocat.setVisibility(View.VISIBLE);
                    ivNocat.setImageResource(ConstantUtils.getImageByType("sodacat7"));
                    textView2.setText("哎呀，资源不见了，被外星人抓走啦!");
                }
            }

        }
    }

    @Override
    public void onGetResponseError(int requestId, VolleyError error) {
        if (requestId == Constants.REQUEST_CODE_AMATEUR_MORE1_TRENDS) {
            // Undoes the increment made before the failed request, so the next idle scroll asks
            // for the same page again. A failed first-page load changes nothing.
            currentPageIndex--;
        }
    }

    private void enterActivityForComment(Class<LoginActivity> activity) {
        Intent intent = new Intent(getActivity(), activity);
        // The login screen receives isFinish set to true.
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    public boolean isLogin() {
        // An id of 1 counts as logged out: the user sees a toast, LoginActivity opens, and false
        // is returned.
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    public void clickItem(int position) {
        // Recorded so that a later ConmmentSucess event updates this row's comment count.
        clickPosition = position;
        DynamicBean dynamicsBean = data.get(position);
        Intent intent = new Intent(getActivity(), StateDetailActicity.class);
        intent.putExtra("dynamicId", dynamicsBean.getId());
        getActivity().startActivity(intent);
    }

    /**
     * Holds the row of the last share or item click, because the share callback and ConmmentSucess carry
     * no position of their own.
     */
    private int clickPosition;

    @Override
    public void clickZhuanfa(final int position) {
        clickPosition = position;
        final DynamicBean dynamicsBean = data.get(position);
        // Uses the bundled drawable when the row has no images; otherwise it shares the first
        // image's URL.
        UMImage image = new UMImage(App.application, R.drawable.shareimg);//资源文件
        if (dynamicsBean.getImages() != null && dynamicsBean.getImages().size() > 0) {
            image = new UMImage(App.application, dynamicsBean.getImages().get(0).getImageUrl());
        }
        ShareUtil shareUtil = new ShareUtil.Builder().setActivity(getActivity())
                .setTitle(dynamicsBean.getUserName() + "在搜达足球发布了动态，快来一起围观~")
                .setMessage(dynamicsBean.getContent())
                .setImage(image)
                .setNeedCallBack(new ShareUtil.ShareResult() {
                    @Override
                    public void shareSuccess() {
                        if (data != null) {
                            // Reads clickPosition instead of the captured position, so the share
                            // count goes to the row clicked or shared most recently before the
                            // callback runs.
                            DynamicBean dynamicBean = data.get(clickPosition);
                            dynamicBean.setShareNum(dynamicBean.getShareNum() + 1);
                            adapter.notifyItemChanged(clickPosition);
                        }
                    }

                    @Override
                    public void shareFail() {

                    }

                    @Override
                    public void shareCancle() {

                    }
                })
                .builde();
        shareUtil.shareToAll();
    }

    @Override
    public void clickDiazan(View view, final int position, final PriseView priseView) {
        DynamicBean dynamicsBean = data.get(position);//当前条目的点赞状态
        if (App.getId() != 1) {
            // The local count rises only for a row not yet liked: it is animated, marked liked,
            // and its count goes up by one, so 4 becomes 5.
            if (dynamicsBean.getIsPrise() == 0) {
                AnimatorUtil.generateEnterAnimation(priseView);
                dynamicsBean.setIsPrise(1);
                dynamicsBean.setPraiseNum(dynamicsBean.getPraiseNum() + 1);
                adapter.notifyItemChanged(position);
            } else {
                ToastUtil.showToast("已赞");
            }
        } else {
            ToastUtil.showToast("请先登录");
        }

        // The praise request goes out on a background thread through ThreadUtils, with its
        // parameters built as a form-encoded string.
        if (isLogin()) {
            final String params = "newsId=" + data.get(position).getId()
                    + "&userId=" + App.getId()
                    + "&ctype=" + 0
                    + "&stype=" + "dynamic";
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    HttpUtil.post(API.URL + "/api/v2/news_praise", params);
                }
            });
        }

    }

    /**
     * Left empty: this fragment takes no action on these adapter callbacks.
     */
    @Override
    public void clickHome(int position) {

    }

    @Override
    public void clickAway(int position) {

    }

    @Override
    public void clickChuqin(int position) {

    }

    @Override
    public void clickQingjia(int position) {

    }

    @Override
    public void clickDaiding(int position) {

    }

    @Override
    public void clickZhibo(int position) {

    }

    @Override
    public void clickTaolun(int position) {

    }

    public void onEvent(ConmmentSucess sucess) {
        if (data != null) {
            DynamicBean dynamicBean = data.get(clickPosition);
            // A CommentNuw of 0 raises the count by one; any other value replaces it. A count of 3
            // becomes 4 with CommentNuw 0, and 7 with CommentNuw 7.
            if (sucess.CommentNuw == 0) {
                dynamicBean.setCommentNum(dynamicBean.getCommentNum() + 1);
            } else {
                dynamicBean.setCommentNum(sucess.CommentNuw);
            }
            adapter.notifyItemChanged(clickPosition);
        }
    }
}
