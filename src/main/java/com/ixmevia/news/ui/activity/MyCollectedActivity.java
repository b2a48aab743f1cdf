/*
 * Lists the user's saved items with pull-to-refresh, load-more and swipe-to-delete. currentPage is
 * shared by every path: pull-to-refresh sets it to 0, initData sends it as pageIndex, and the
 * success handlers move it on, so the page requested decides between replacing the list and
 * appending to it. A tap on an item picks its screen by newsType, and saved live items are looked
 * up first and then routed by live status and type. The adapter is built on the first non-empty
 * page and shares the data list with this activity.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.adapter.recycleViewAdapter.MyCollectedAdapter;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ThreadUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ixmevia.news.ui.widget.SwipeItemLayout;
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

public class MyCollectedActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView recyclerView;
    protected MultiStateView mStateView;
    private PtrFrameLayout mRefresh;

    private final String title = "我的收藏";
    private final String emptyText = "这里空空如也，赶紧去收藏几篇好文章吧！";
    private MyCollectedAdapter myCollectedAdapter;


    protected List<CollectionResponse.DataBean> data = new ArrayList<>();

    /**
     * Page index to ask for next: 0 for a full reload, 1 after a first page with rows, then one
     * more for each non-empty page appended.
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
        mRefresh =  findViewById(R.id.refresh);
        final RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 1000 ms, then resets to the first page and reloads; the header closes in
                // the request's onFinish.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 0;
                        initData();


                    }
                }, 1000);
            }
        });

        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                // Asks for whatever page currentPage holds, which is 0 while the first load has
                // not yet succeeded.
                initData();
            }
        });

    }

    @Override
    protected void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + App.id);
        params.put("pageIndex", "" + currentPage);
        // Captured when the request is sent, so a pull-to-refresh that resets currentPage
        // meanwhile cannot change how this response is handled.
        final int requestPage = currentPage;
        params.put("nowTime", DateUtils.DateToCurrent());
        OkGo.<CollectionResponse>post(API.URL + "/api/v1/collection_list")
                .params(params)
                .execute(new JsonCallback<CollectionResponse>() {
                    @Override
                    public void onFinish() {
                        // Runs after success and after failure alike, so the refresh header always
                        // closes.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(CollectionResponse collectionResponse) {
                        // The page this request asked for decides between replacing and
                        // appending.
                        if (requestPage == 0) {
                            initMyCollectList(collectionResponse);
                        } else {
                            loadMoreData(collectionResponse);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // At page 0 the whole list gives way to the error view; otherwise only the
                        // load-more footer shows a retry.
                        if (currentPage == 0) {
                            mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        } else {
                            myCollectedAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void loadMoreData(CollectionResponse collectionResponse) {
        final List<CollectionResponse.DataBean> collectionResponseData = collectionResponse.getData();
        if (collectionResponseData != null && collectionResponseData.size() != 0) {
            // The page advances only when rows arrive, so an empty page is never counted.
            currentPage++;
            if (myCollectedAdapter != null) {
                myCollectedAdapter.addData(collectionResponseData);
                myCollectedAdapter.loadMoreComplete();
            }
        } else {
            // A null or empty page ends paging.
            myCollectedAdapter.loadMoreEnd();
        }

    }

    private void initMyCollectList(CollectionResponse collectionResponse) {
        final List<CollectionResponse.DataBean> collectionResponseData = collectionResponse.getData();
        if (collectionResponseData != null && collectionResponseData.size() != 0) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // The first page was page 0, so the next load-more asks for page 1.
            currentPage = 1;
            data.clear();
            data.addAll(collectionResponseData);
            // The adapter holds this same data list, so clearing and refilling it above changes
            // what it shows.
            if (myCollectedAdapter == null) {
                myCollectedAdapter = new MyCollectedAdapter(data);
                //设置rv侧滑删除
                recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
                //收藏键，以及子条目的点击响应事件
                myCollectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.bt_delete) {
                            deleteItem(position);//删除收藏
                        } else if (view.getId() == R.id.item_hot_news_rl) {//进入新闻
                            // newsType "-1" opens a dynamic with an int id, "3" looks up a live
                            // session by its liveid, and any other type opens a news article with
                            // the id as a string.
                            if ("-1".equals(data.get(position).getNewsType())) {
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("dynamicId", data.get(position).getId());
                                enterActivityWithBundle(StateDetailActicity.class, mBundle);
                            } else if("3".equals(data.get(position).getNewsType())) {
                                searchLive(data.get(position).getLiveid());
                            } else {

                                Bundle mBundle = new Bundle();
                                mBundle.putString("newsId", data.get(position).getId() + "");
                                enterActivityWithBundle(ColumnNewsActivity.class, mBundle);
                            }
                        }

                    }
                });
                // 上拉加载
                myCollectedAdapter.setLoadMoreView(new CustomLoadMoreView());
                myCollectedAdapter.setOnLoadMoreListener(this, recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(myCollectedAdapter);
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            } else {
                myCollectedAdapter.setNewData(data);
            }

        } else {
            mStateView.setEmptyText(emptyText);
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);

        }
    }

    private void deleteItem(int position) {
        final CollectionResponse.DataBean dataBean = data.get(position);
        String params = "";
        // Saved dynamics (newsType "-1") add stype to the delete request; other items send only
        // newsId and userId.
        if ("-1".equals(dataBean.getNewsType())) {
            params = "newsId=" + dataBean.getId() + "&userId=" + App.getId() + "&stype=dyanmic";
        } else {
            params = "newsId=" + dataBean.getId() + "&userId=" + App.getId();
        }
        final String finalParams = params;
        // The delete POST runs off the main thread and its result is not read.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                //执行删除收藏的网络请求
                HttpUtil.post(API.URL + "/api/v1/collection_delete", finalParams);
            }
        });

        // The row is removed at once, without waiting for the server to confirm.
        data.remove(position);
        myCollectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }
    protected void searchLive(String liveid) {
        // Only returnLiveDetail acts on the lookup result; the other LiveView callbacks do
        // nothing.
        LivePresenter livePresenter = new LivePreImpl(new LiveView() {
            @Override
            public void joinChatRoom() {

            }

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void joinChatRoomSucess() {

            }

            @Override
            public void liveDetail(OnlineLiveSearch obj) {

            }

            @Override
            public void returnLiveDetail(RoomListResponse response) {
                openLiveRoom(response);
            }

            @Override
            public void searchError(String retMsg) {

            }
        });
        livePresenter.searchLiveDetail(liveid);

    }
    private void openLiveRoom(RoomListResponse response) {
        // Only the first entry of the response is used; an empty list leaves the user where they
        // are.
        if (response.getDatas().size() > 0) {
            LiveDetailBean datas = response.getDatas().get(0);
            // The response's "t" is stored on the bean as its system time.
            datas.setSystemTime(response.getT() + "");
            Intent intent = null;
            int flag = 0;
            // liveStatus "1", "2" and "3" each lead somewhere; any other value does nothing.
            // Within each, liveType "1" always opens AmateurMatchActivity by live_id.
            switch (datas.getLiveStatus()) {
                case "1":
                    if("1".equals(datas.getLiveType())){
                        // Integer.parseInt throws NumberFormatException if the chat room owner id
                        // is not numeric.
                        if (App.getId() == Integer.parseInt(datas.getChatRoomOwnerId())) {
                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id",datas.getId()).navigation();
                        } else {
                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id",datas.getId()).navigation();
                        }
                    }else{
                        // The chat room owner opens the push screen with anchor 1; anyone else
                        // opens the pull screen with anchor 2.
                        if (App.getId() == Integer.parseInt(datas.getChatRoomOwnerId())) {
                            ARouter.getInstance().build("/amateur_match/PushLiveActivity").withSerializable("datas", datas).withInt("anchor", 1).navigation();
                        } else {
                            ARouter.getInstance().build("/amateur_match/PullLiveActivity").withSerializable("datas", datas).withInt("anchor", 2).navigation();
                        }
                    }
                    if (flag != 0) {
                        intent.putExtra("datas", datas);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.application.startActivity(intent);
                    }
                    break;
                case "2"://跳到直播间
                    if("1".equals(datas.getLiveType())){
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id",datas.getId()).navigation();
                    }else {
                        // For status "2", other live types open the article named by liveIdentify,
                        // but only when that value is non-empty; otherwise a toast says the host
                        // has not started.
                        intent = new Intent(App.application, ColumnNewsActivity.class);
                        intent.putExtra("newsId",datas.getLiveIdentify());
                        intent.putExtra("datas", datas);
                        if (datas.getLiveIdentify()!=null&& !datas.getLiveIdentify().equals("")) {
                            // The intent is started from the application context, which needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.application.startActivity(intent);
                        }else {
                            ToastUtil.showToast("主播还没有开播！");
                        }
                    }
                    break;
                case "3":
                    if("1".equals(datas.getLiveType())){
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id",datas.getId()).navigation();
                    }else {
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withSerializable("datas", datas);
                        intent = new Intent(App.application, PlayActivity.class);
                    }
                    // For status "3", PlayActivity starts only when auditSucc is "Y". Otherwise a
                    // toast says the replay is still being generated, and it shows for liveType
                    // "1" too, after that screen has already been opened.
                    if(datas.getAuditSucc().equals("Y")){
                        if(intent != null) {
                            intent.putExtra("datas", datas);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.application.startActivity(intent);
                        }
                    }else{
                        ToastUtil.showToast("等待回放文件生成");
                    }
                    break;
            }

        }
    }
}
