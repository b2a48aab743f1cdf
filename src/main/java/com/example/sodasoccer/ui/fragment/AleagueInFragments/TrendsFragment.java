/*
 * Runs the tag feed on shared state: data holds the loaded posts, adapter displays them,
 * trendsResponse keeps the last page-0 reply and currentPageIndex counts the pages requested.
 * onCreateView wires the refresh header, the scroll listener and EventBus, then requests page 0.
 * onGetResponseSuccess either replaces data and the adapter or appends a page to them. The
 * adapter's click callbacks open, share or praise a post and update its entry in data in place.
 * onDestroyView unbinds the views and unregisters from EventBus, undoing what onCreateView set up.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AleStateAdapter;
import com.example.sodasoccer.bean.AleagueTrendsResponse;
import com.example.sodasoccer.bean.ConmmentSucess;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.bean.TeamResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ThreadUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.utils.AnimatorUtil;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed of posts under one tag, tagName. Page 0 loads when the view is created, on pull-to-refresh
 * and on a DynamicNotification event. Further pages load when the list is scrolled to its end.
 */
public class TrendsFragment extends Fragment implements HttpLoader.ResponseListener, AleStateAdapter.OnViewClickListener {
    /**
     * Key under which newInstance stores tagName and onCreate reads it back.
     */
    private static final String ARG_TAG_NAME = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.rv_trends)
    RecyclerView rvTrends;
    @Bind(R.id.iv_pen)
    ImageView ivPen;
    private LinearLayoutManager linearLayoutManager;
    private String tagName;
    private String mParam2;
    private List<DynamicBean> data;
    private AleStateAdapter adapter;
    /**
     * One past the position of the last visible row, set in onScrolled. It equals getItemCount
     * when the end of the list is shown.
     */
    private int lastItem;
    /**
     * Index of the last page requested. It goes back to 0 whenever page 0 is reloaded and rises by
     * one before each load-more request.
     */
    private int currentPageIndex = 0;
    /**
     * Position of the post last opened or shared. The share callback and the ConmmentSucess event
     * use it later to find the entry to update.
     */
    private int clickPosition;
    /**
     * Last page-0 reply. initLoadMore reads its numAll to decide whether another page can be
     * requested.
     */
    private AleagueTrendsResponse trendsResponse;
    private PtrFrameLayout mRefresh;

    /**
     * Only tagName is stored. It is the tag that initData queries and that new posts are given.
     */
    public static TrendsFragment newInstance(String tagName) {
        TrendsFragment fragment = new TrendsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAG_NAME, tagName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tagName stays null when the fragment was created without arguments.
        if (getArguments() != null) {
            tagName = getArguments().getString(ARG_TAG_NAME);
        }
    }

    //获取后台数据
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("tagName", tagName);
        // The first page is always index 0. The request code routes the reply to the replacing
        // branch of onGetResponseSuccess, which handles every code but the load-more one.
        map.put("stype", "00");
        map.put("pageIndex", "0");
        map.put("userId", App.getId() + "");
        HttpLoader.post(API.URL + "/api/v7/dynamic_find", map, AleagueTrendsResponse.class, Constants.REQUEST_CODE_AMATEUR_TEAM_TRENDS, this, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trends2, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Kept in a field because onScrolled asks it for the last visible position.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrends.setLayoutManager(linearLayoutManager);
        // The refresh container is looked up by id rather than bound. The RefreshHeader is both
        // its header view and a registered UI handler, so it receives the container's UI
        // callbacks.
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);

        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, as
                // PtrDefaultHandler decides.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1000 ms, then reloads page 0. The header is closed by refreshComplete
                // in onGetResponseSuccess or onGetResponseError when the reply arrives.
                mRefresh.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        initData();

                        // Resets paging so that load-more starts again from page 1 after this
                        // reload.
                        currentPageIndex = 0;
                    }
                }, 1000);
            }
        });
        ivPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUserLogin();
            }
        });
        initData();
        initLoadMore();
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    /**
     * Treats user id 1 as logged out: it shows a toast, opens LoginActivity and returns false.
     * Otherwise it builds a ReleaseDynamics draft with the user's id, name and avatar, stype "00"
     * and the current tagName. It then starts PhotoSelectionActivity with that draft under the
     * extra "rd" and returns true.
     */
    public boolean isUserLogin() {
        boolean loggedIn = true;
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            loggedIn = false;
        } else {
            Intent intent = new Intent(getActivity(), PhotoSelectionActivity.class);
            ReleaseDynamics releaseDynamics = new ReleaseDynamics();
            releaseDynamics.setUserId(App.getId());
            releaseDynamics.setUserName(App.getUsername());
            releaseDynamics.setUserHead(UserInfo.get().headimgurl);
            releaseDynamics.setImageType("0");
            releaseDynamics.setStype("00");
            releaseDynamics.setTag(tagName);

            intent.putExtra("rd", releaseDynamics);
            startActivity(intent);
        }
        return loggedIn;
    }

    private void enterActivityForComment(Class<LoginActivity> clz) {
        Intent intent = new Intent(getActivity(), clz);
        // Adds the boolean extra isFinish, set to true, for LoginActivity to read.
        intent.putExtra("isFinish", true);

        startActivity(intent);
    }

    /**
     * EventBus delivers DynamicNotification here through the onEvent name once onCreateView has
     * registered the fragment. It reloads page 0 and resets paging as pull-to-refresh does, but
     * without the 1000 ms delay.
     */
    public void onEvent(DynamicNotification event) {
        initData();  //发送成功,重新刷新
        currentPageIndex = 0;
    }

    private void initLoadMore() {
        rvTrends.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging waits until a page-0 reply has built the adapter and numAll is non-zero.
                // numAll is compared with currentPageIndex, so it serves as the last page index:
                // with numAll 3, pages 1, 2 and 3 are requested, and at 3 paging stops.
                if (adapter != null && trendsResponse.getData().get(0).getNumAll() != 0) {
                    // Fires when scrolling stops with the last row visible. With 20 rows, lastItem
                    // is 20 when row 19 is visible, which matches getItemCount.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastItem == adapter.getItemCount()) {
                        //可以加载更多了
                        if (currentPageIndex == trendsResponse.getData().get(0).getNumAll()) { //当前是最后一页
                            // When numAll is 1, reaching page 1 ends paging with no message. Any
                            // other last page shows the "no more data" toast.
                            if (currentPageIndex != 1) {
                                ToastUtil.showToast("没有更多数据了");
                            }

                        } else {
                            int count = adapter.getItemCount();
                            if (count > 0) {
                                Map<String, String> params = new HashMap<>();
                                // Raised before the request is built, so the page asked for is the
                                // one after the last page requested.
                                currentPageIndex = currentPageIndex + 1;
                                params.put("tagName", tagName);
                                params.put("stype", "00");
                                params.put("pageIndex", currentPageIndex + "");
                                params.put("userId", App.getId() + "");
                                params.put("minTime", adapter.stateLastTime);
                                // Uses GET where initData uses POST on the same endpoint, and adds
                                // minTime from the adapter's stateLastTime. The load-more request
                                // code makes the reply get appended rather than replace data.
                                HttpLoader.get(API.URL + "/api/v7/dynamic_find", params, AleagueTrendsResponse.class, Constants.REQUEST_CODE_AMATEUR_MORE_TRENDS, TrendsFragment.this, true);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adding 1 turns the zero-based last visible position into a count that can be
                // compared with getItemCount.
                lastItem = linearLayoutManager.findLastVisibleItemPosition() + 1;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreateView, so events stop arriving once the views are
        // unbound.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The load-more code appends a page. Any other code replaces data and the adapter.
        if (requestCode == Constants.REQUEST_CODE_AMATEUR_MORE_TRENDS) {//加载更多进来的
            AleagueTrendsResponse aleagueTrendsResponse = (AleagueTrendsResponse) response;
            if ("200".equals(aleagueTrendsResponse.getStatusCode())) {
                List<DynamicBean> dynamics = aleagueTrendsResponse.getData().get(0).getDynamics();
                if (dynamics != null && dynamics.size() != 0) {
                    // Appends to the same list the adapter holds, so notifyDataSetChanged is
                    // enough to show the new rows. An empty page leaves the list unchanged.
                    data.addAll(dynamics);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            trendsResponse = (AleagueTrendsResponse) response;
            if ("200".equals(trendsResponse.getStatusCode())) {
                data = trendsResponse.getData().get(0).getDynamics();
                if (data != null && data.size() != 0) {
                    // A fresh adapter is built around each non-empty page-0 list. When the views
                    // are already unbound, data is still replaced but no adapter is set.
                    if (rvTrends != null) {
                        adapter = new AleStateAdapter(data);
                        rvTrends.setAdapter(adapter);
                        adapter.setOnViewClickListener(this);
                    }
                }
            }
            // refreshComplete closes the pull header in both branches. In the non-empty branch it
            // runs only while rlNocat is still bound.
            if (data != null && data.size() > 0) {// 加载完毕数据如果是大于0的,那么就不显示暂无数据图标
                if (rlNocat != null) {
                    rlNocat.setVisibility(View.GONE);
                    mRefresh.refreshComplete();
                }
            } else {
                if (rlNocat != null) {
                    rlNocat.setVisibility(View.VISIBLE);
                }
                mRefresh.refreshComplete();
            }
        }

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * 判断用户是否登陆,
     *
     * @return
     */
    public boolean isLogin() {
        // Runs the same id-1 check as isUserLogin but without opening the post composer.
        // clickDiazan uses it to decide whether to send the praise request.
        boolean loggedIn = true;
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            loggedIn = false;
        }
        return loggedIn;
    }

    @Override
    public void clickItem(int position) {
        // Stored so that a later ConmmentSucess event updates this post's comment count.
        clickPosition = position;
        DynamicBean dynamicsBean = data.get(position);
        Intent intent = new Intent(getActivity(), StateDetailActicity.class);
        intent.putExtra("dynamicId", dynamicsBean.getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void clickZhuanfa(int position) {
        clickPosition = position;
        DynamicBean dynamicsBean = data.get(position);

        // The share image defaults to the bundled shareimg drawable and switches to the post's
        // first image URL when the post has images.
        UMImage appLogo = new UMImage(App.application, R.drawable.shareimg);
        if (dynamicsBean.getImages() != null && dynamicsBean.getImages().size() > 0) {
            appLogo = new UMImage(App.application, dynamicsBean.getImages().get(0).getImageUrl());
        }

        new ShareUtil.Builder()
                .setActivity(getActivity())//指定fragment对应的activity
                .setTitle(dynamicsBean.getUserName() + "在示例体育发布了动态，快来一起围观~")//分享的标题
                .setMessage(dynamicsBean.getContent())//分享的描述
                .setUrl(Constants.CDN_SERVER + "apphtml/amateur/newapp/comment.html?newsId=" + dynamicsBean.getId() + "&dynamicId=120")//分享的链接
                .setImage(appLogo)//分享里面的图片
                .setNeedCallBack(new ShareUtil.ShareResult() {
                    @Override
                    public void shareSuccess() {
                        // Uses clickPosition rather than the captured position. It raises the
                        // share count locally without any server call.
                        if (data != null) {
                            DynamicBean dynamicsBean1 = data.get(clickPosition);
                            dynamicsBean1.setShareNum(dynamicsBean1.getShareNum() + 1);
                            adapter.notifyItemChanged(clickPosition);
                        }
                    }

                    @Override
                    public void shareFail() {
                    }

                    @Override
                    public void shareCancle() {
                    }

                }).builde().shareToAll();
    }

    @Override
    public void clickDiazan(View view, final int position, PriseView priseView) {
        DynamicBean dynamicsBean = data.get(position);
        // A logged-in user can praise a post once: isPrise flips from 0 to 1 and praiseNum rises
        // by one, for example from 5 to 6. The count changes locally before the server request is
        // sent.
        if (App.getId() != 1) {//用户已经登录的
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
        //只有登陆取请求后台
        if (isLogin()) {
            // Form-encoded body with newsId set to the post id, userId set to the current user,
            // and fixed values ctype 0 and stype dynamic.
            final String params = "newsId=" + data.get(position).getId() + "&userId=" + App.getId() + "&ctype=0&stype=dynamic";
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    HttpUtil.post(API.URL + "/api/v2/news_praise", params);
                }
            });
        }
    }

    /**
     * The remaining adapter callbacks are left empty, and this feed does not act on them.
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

    /**
     * A CommentNuw of 0 adds one to the local count. Any other value replaces it, so 7 sets the
     * count to 7. The update applies to the entry at clickPosition.
     */
    public void onEvent(ConmmentSucess conmmentSucess) { //评论成功后设置动态的评论数量
        if (data != null) {
            DynamicBean dynamicsBean = data.get(clickPosition);
            if (conmmentSucess.CommentNuw == 0) {
                dynamicsBean.setCommentNum(dynamicsBean.getCommentNum() + 1);
            } else {
                dynamicsBean.setCommentNum(conmmentSucess.CommentNuw);
            }
            adapter.notifyItemChanged(clickPosition);
        }

    }

}
