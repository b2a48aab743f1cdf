/*
 * Shows a paged, pull-to-refresh list of broadcasts, either the live ones or the replays, and
 * turns taps on a row into playback, viewing, hosting or a cancel action. initView wires the two
 * header buttons, the refresh header and the error reload, and initData and the buttons then set
 * isLiveStatus and currentPageIndex. httpReqeust posts the list query, and parserRoomlist fills
 * liveList and builds the adapter on the first page-1 response. LiveItemClick picks a path from
 * the row's status, type and owner, either opening a screen at once or chaining detail and
 * status-update requests through enterLivePush, parserLiveState, parserLiveDetail and parserData.
 * Every request is tagged with this fragment, so onDestroy can cancel whatever is still pending.
 */
package com.ixmevia.news.ui.fragment.news;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PullLiveActivity;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HomeLivePagerAdatper;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.NewAmateurMatchActivity;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.ChooseLiveDefinitionDialog;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopLiveFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Chooses the list filter sent by httpReqeust: true sends live.liveStatus "0" and false sends
     * "3", which is the replay query. Only changeToleft sets it.
     */
    public boolean isLiveStatus = true;
    /**
     * Page number sent as pageNo. A fresh load resets it to 1, and each non-empty page advances it
     * by one, so after a success it names the next page to fetch. For example, once a first page
     * of 10 rows arrives it becomes 2, and the next load-more asks for page 2.
     */
    public int currentPageIndex = 1;
    /**
     * Stays null until the first page-1 response that is not null. Later page-1 responses reuse it
     * through setNewData.
     */
    HomeLivePagerAdatper homeLivePagerAdatper;
    TextView home_live_hande_left;
    TextView home_live_hande_right;
    RecyclerView recyclerView;
    PtrFrameLayout mRefresh;
    private MultiStateView mStateView;
    /**
     * Created in initView after changeToleft has run, so showLoadingDialog and
     * dissmissLoadingDialog do nothing until then.
     */
    private DialogLoading dialogLoading;

    /**
     * Rows of the current filter, in display order. Click handlers index it with the adapter
     * position, and page-1 responses clear it before refilling.
     */
    List<LiveDetailBean> liveList = new ArrayList<>();

    String[] arrays = new String[]{"标清", "高清", "超清", "默认"};
    /**
     * Definition level last picked in ChooseLiveDefinitionDialog. parserLiveDetail passes it to
     * the host screen as "live_dif".
     */
    String live_dif = "";

    @Override
    protected int getLayoutId() {
        return R.layout.pager_home_live2;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        home_live_hande_left = (TextView) view.findViewById(R.id.home_live_hande_left);
        home_live_hande_right = (TextView) view.findViewById(R.id.home_live_hande_right);
        home_live_hande_left.setOnClickListener(this);
        home_live_hande_right.setOnClickListener(this);

        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        // The header is both the header view and a UI handler, so it draws the pull progress and
        // the refreshing state.
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                // Allows a pull only when the content can be pulled down, meaning the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts one second after the pull begins. Resetting the page to 1
                // first makes the response replace the list instead of appending to it.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = 1;
                        httpReqeust(false);
                    }
                }, 1000);
            }
        });
        // This selects the live tab and sets page 1. The dialog does not exist yet, so initData's
        // request shows it, and the first response or error dismisses it.
        changeToleft(true);

        dialogLoading = new DialogLoading(getActivity());
        // Retries with the current filter and page index, without the loading dialog.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpReqeust(false);
            }
        });
    }

    @Override
    public void initData() {
        // Issues page 1 at once with the loading dialog. It also starts the refresh header 100 ms
        // later, and the header's onRefreshBegin then issues its own page-1 request after a
        // further second.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);
        currentPageIndex = 1;
        httpReqeust(true);
    }

    /**
     * Posts one list query for the current filter and page. The list callbacks route into
     * parserRoomlist on success and into the error branch below on failure, and both paths stop
     * the refresh header and dismiss the dialog.
     */
    public void httpReqeust(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        }
        HttpParams params = new HttpParams();
        // The same isLiveStatus flag decides which status the server is asked for, so switching
        // buttons must go through changeToleft before this call.
        if (isLiveStatus) {
            params.put("live.liveStatus", "0");
        } else {
            //请求回放
            params.put("live.liveStatus", "3");
        }
        params.put("pageSize", "10");
        // For example, the replay button on its second page sends live.liveStatus=3, pageSize=10
        // and pageNo=2.
        params.put("pageNo", currentPageIndex + "");

        // The tag ties the request to this fragment so onDestroy can cancel it.
        PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryMobLiveList.htm").params(params);
        ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
            @Override
            public void onSuccess(RoomListResponse data) {
                parserRoomlist(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error alike, so the pull header always leaves its
                // refreshing state.
                mRefresh.refreshComplete();
            }

            @Override
            public void onError(int retCode, String retMsg) {
                stopRefresh();
                dissmissLoadingDialog();
                // A page other than 1 means a load-more failed, so the adapter's retry footer is
                // shown. A failure on page 1 switches the whole view to its error state, whose
                // reload calls back into httpReqeust.
                if (currentPageIndex != 1) {//加载更多、
                    if (home_live_hande_left != null) {
                        homeLivePagerAdatper.loadMoreFail();
                    }
                } else {
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }

    /**
     * Merges one list response into liveList and the adapter. Page 1 replaces the data and may
     * build the adapter, and any later page appends to it.
     */
    private void parserRoomlist(RoomListResponse response) {
        stopRefresh();
        dissmissLoadingDialog();
        // Page 1 comes from the first entry, a pull-to-refresh or a button switch, and in each
        // case the old rows are dropped.
        if (currentPageIndex == 1) {//下拉刷新的时候，清空数据
            liveList.clear();
        }
        // A null or empty later page ends load-more and leaves the index where it is. A non-empty
        // one is appended, and the index moves on by one.
        if (currentPageIndex != 1) {//加载更多
            if (response == null) {
                homeLivePagerAdatper.loadMoreEnd(false);
            } else {
                List<LiveDetailBean> datas = response.getDatas();
                if (datas == null || datas.isEmpty()) {
                    homeLivePagerAdatper.loadMoreEnd(false);
                } else {
                    currentPageIndex++;
                    homeLivePagerAdatper.addData(datas);
                    homeLivePagerAdatper.loadMoreComplete();
                }
            }
        } else {//第一次进入、下拉刷新
            // A null page-1 response changes neither the state view nor the adapter. Only a
            // non-empty page advances the index, so an empty first page keeps it at 1.
            if (response != null) {
                List<LiveDetailBean> datas = response.getDatas();
                if (datas != null && !datas.isEmpty()) {
                    mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    currentPageIndex++;
                } else {
                    // An empty or missing data list shows the empty state, but a null list adds no
                    // rows.
                    mStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }
                if (datas != null) {
                    liveList.addAll(datas);
                }
                // Built once, on the first page-1 response that is not null. This sets the
                // load-more listener, the row and cancel-button click handlers, the custom footer
                // and the vertical layout.
                if (homeLivePagerAdatper == null) {
                    homeLivePagerAdatper = new HomeLivePagerAdatper(R.layout.item_home_live_item, liveList);
                    homeLivePagerAdatper.setOnLoadMoreListener(this, recyclerView);
                    homeLivePagerAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            LiveItemClick(adapter, view, position);
                        }
                    });
                    homeLivePagerAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (view.getId() == R.id.tv_cancle_live) {//取消直播
                                cancleLive(position);
                            }
                        }
                    });
                    homeLivePagerAdatper.setLoadMoreView(new CustomLoadMoreView());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(homeLivePagerAdatper);
                    //解决闪烁现象
                    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                } else {
                    // Reusing the adapter means load-more, which a previous loadMoreEnd may have
                    // switched off, has to be turned back on for the new first page.
                    homeLivePagerAdatper.setNewData(liveList);
                    homeLivePagerAdatper.setEnableLoadMore(true);
                }
            }
        }
    }

    private void showLoadingDialog() {
        // Skips the dialog before initView creates it and while the activity is finishing.
        // dissmissLoadingDialog keeps the same rule.
        if (dialogLoading != null && !getActivity().isFinishing()) {
            dialogLoading.show();
        }
    }

    private void dissmissLoadingDialog() {
        if (dialogLoading != null && !getActivity().isFinishing()) {
            dialogLoading.dismiss();
        }
    }

    private void LiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Picks a destination from the row's liveStatus. "3" goes to the amateur screen or replay
        // playback, and "2" and "1" go to the host flow when the current user id matches the
        // chat-room owner id. Any other status does nothing.
        final LiveDetailBean datasBean = liveList.get(position);
        App.umStatistics("L3_", "直播_" + datasBean.getLiveName());
        // Unlike the other branches, this compares on the getter's result, so a null status from
        // the server would throw here.
        if (datasBean.getLiveStatus().equals("3")) {
            if ("1".equals(datasBean.getLiveType())) {//业余
                Intent intent = new Intent(getActivity(), NewAmateurMatchActivity.class);
                intent.putExtra("datas", datasBean);
                startActivity(intent);
            } else {
                //回放
                Intent intent = new Intent(getActivity(), PlayActivity.class);
                //Y代表服务器回放文件生成   N 表示没有生成
                if (datasBean.getAuditSucc().equals("Y")) {
                    intent.putExtra("datas", datasBean);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("等待回放文件生成");
                }
            }
        } else if ("2".equals(datasBean.getLiveStatus())) {
            // The owner picks a definition first. An empty or null level closes the picker without
            // any request.
            if (App.getId() == Integer.parseInt(datasBean.getChatRoomOwnerId())) {
                ChooseLiveDefinitionDialog chooseLiveDefinitionDialog = new ChooseLiveDefinitionDialog();
                chooseLiveDefinitionDialog.setOnDefinitionChooseListener(new ChooseLiveDefinitionDialog.OnDefinitionChooseListener() {
                    @Override
                    public void definitionLevel(String level) {
                        live_dif = level;
                        if (!TextUtils.isEmpty(level)) {
                            enterLivePush(datasBean);
                        }
                    }
                });
                chooseLiveDefinitionDialog.show(getActivity().getSupportFragmentManager());
            } else {
                // The start time is read as epoch milliseconds. A start 5000 ms in the future
                // gives 5000, which leads to the pre-start screens below, while 0 or less means it
                // has started and the room detail is fetched.
                long time = Long.parseLong(datasBean.getLiveStartTime()) - System.currentTimeMillis();
                if (time <= 0) {
                    //请求直播间的基本信息
                    HttpParams params = new HttpParams();
                    //直播间id
                    params.put("id", datasBean.getId() + "");
                    PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm").params(params);
                    ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
                        @Override
                        public void onSuccess(RoomListResponse data) {
                            parserData(data);
                        }

                        @Override
                        public void onError(int retCode, String retMsg) {
                            stopRefresh();
                            dissmissLoadingDialog();
                        }

                    });
                } else {
                    // Before the start, amateur rows open their match screen. Other rows open the
                    // linked news item, or a toast when getLiveIdentify is empty.
                    if ("1".equals(datasBean.getLiveType())) {//业余
                        Intent intent = new Intent(getActivity(), NewAmateurMatchActivity.class);
                        intent.putExtra("datas", datasBean);
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(datasBean.getLiveIdentify())) {
                            Intent intent = new Intent(getActivity(), ColumnNewsActivity.class);
                            intent.putExtra("newsId", datasBean.getLiveIdentify());
                            intent.putExtra("datas", datasBean);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("主播还没有开播！");
                        }
                    }
                }
            }
        } else if ("1".equals(datasBean.getLiveStatus())) {
            // Status "1" takes the same owner check, but viewers fetch the room detail without any
            // start-time check.
            if (App.getId() == Integer.parseInt(datasBean.getChatRoomOwnerId())) {
                ChooseLiveDefinitionDialog chooseLiveDefinitionDialog = new ChooseLiveDefinitionDialog();
                chooseLiveDefinitionDialog.setOnDefinitionChooseListener(new ChooseLiveDefinitionDialog.OnDefinitionChooseListener() {
                    @Override
                    public void definitionLevel(String level) {
                        live_dif = level;
                        if (!TextUtils.isEmpty(level)) {
                            enterLivePush(datasBean);
                        }
                    }
                });
                chooseLiveDefinitionDialog.show(getActivity().getSupportFragmentManager());
            } else {
                //请求直播间的基本信息
                HttpParams params = new HttpParams();
                //直播间id
                params.put("id", datasBean.getId() + "");
                PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm").params(params);
                ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
                    @Override
                    public void onSuccess(RoomListResponse data) {
                        parserData(data);
                    }

                    @Override
                    public void onError(int retCode, String retMsg) {
                        stopRefresh();
                        dissmissLoadingDialog();
                    }
                });
            }
        }
    }


    private void parserData(RoomListResponse response) {
        // Handles the room detail for a viewer. A retCode of "error" only shows the server
        // message, and otherwise the first detail row, stamped with the response time, decides the
        // screen.
        if (response.getRetCode().equals("error")) {
            ToastUtil.showToast(response.getRetMsg());
        } else {
            LiveDetailBean datasBean = response.getDatas().get(0);
            // The response time is stored on the row as a string, to be carried with the intent.
            datasBean.setSystemTime(response.getT() + "");
            if (datasBean != null) {
                Intent intent;
                if ("1".equals(datasBean.getLiveType())) {//业余
                    intent = new Intent(getActivity(), NewAmateurMatchActivity.class);
                } else {
                    intent = new Intent(getActivity(), PullLiveActivity.class);
                }
                intent.putExtra("datas", datasBean);
                intent.putExtra("datas2", (Serializable) response.getDatas2());
                intent.putExtra("datas4", (Serializable) response.getDatas4());
                intent.putExtra("anchor", 2);//观众
                // The pull screen opens only when the fetched detail still has status "1".
                // Otherwise the same pre-start fallback as LiveItemClick is used: the amateur
                // screen, the linked news item, or a toast.
                if ("1".equals(datasBean.getLiveStatus())) {
                    startActivity(intent);
                } else {
                    if ("1".equals(datasBean.getLiveType())) {
                        Intent intent2 = new Intent(getActivity(), NewAmateurMatchActivity.class);
                        intent2.putExtra("datas", datasBean);
                        startActivity(intent2);
                    } else {
                        if (!TextUtils.isEmpty(datasBean.getLiveIdentify())) {
                            Intent intent2 = new Intent(getActivity(), ColumnNewsActivity.class);
                            intent2.putExtra("newsId", datasBean.getLiveIdentify());
                            intent2.putExtra("datas", datasBean);
                            startActivity(intent2);
                        } else {
                            ToastUtil.showToast("主播还没有开播！");
                        }
                    }
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Either button resets to page 1 of its filter through changeToleft. That call also shows
        // the loading dialog, so the request here passes false to avoid showing it twice.
        switch (v.getId()) {
            case R.id.home_live_hande_left:
                changeToleft(true);
                httpReqeust(false);
                break;
            case R.id.home_live_hande_right:
                changeToleft(false);
                httpReqeust(false);
                break;
        }
    }

    private void changeToleft(boolean ischange) {
        // Also called from initView, where the dialog does not exist yet.
        showLoadingDialog();
        home_live_hande_left.setSelected(ischange);
        home_live_hande_right.setSelected(!ischange);
        isLiveStatus = ischange;
        currentPageIndex = 1;
    }

    /**
     * First step of the host flow: a status update, then a detail fetch in parserLiveState, then
     * the push screen in parserLiveDetail. Each step runs only after the previous one succeeds.
     */
    private void enterLivePush(final LiveDetailBean datasBean) {
        //切换为正在直播
        HttpParams params = new HttpParams();
        params.put("id", datasBean.getId() + "");
        // Sets the room to status "1" before the host enters. The time value goes with the request
        // as "t".
        params.put("live.liveStatus", "1");
        params.put("t", System.currentTimeMillis() + "");
        PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm").params(params);
        ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
            @Override
            public void onSuccess(RoomListResponse data) {
                parserLiveState(data, datasBean);
            }

            @Override
            public void onError(int retCode, String retMsg) {
                ToastUtil.showToast("请求网络失败，请检查网络");
            }
        });
    }

    /**
     * A server "error" stops the chain with a toast. Otherwise it fetches the fresh room detail,
     * whose success goes to parserLiveDetail.
     */
    private void parserLiveState(RoomListResponse response, final LiveDetailBean datasBean) {
        if (response.getRetCode().equals("error")) {
            ToastUtil.showToast(response.getRetMsg());
        } else {
            HttpParams params = new HttpParams();
            params.put("id", datasBean.getId() + "");
            PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm").params(params);
            ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
                @Override
                public void onSuccess(RoomListResponse data) {
                    parserLiveDetail(data);
                }

                @Override
                public void onError(int retCode, String retMsg) {
                    stopRefresh();
                    dissmissLoadingDialog();
                }
            });
        }
    }

    /**
     * Builds the host intent, which goes to the amateur screen or PushLiveActivity and carries the
     * chosen definition, the detail row and the extra lists.
     */
    private void parserLiveDetail(RoomListResponse response) {
        if (response.getRetCode().equals("error")) {
            ToastUtil.showToast(response.getRetMsg());
        } else {
            LiveDetailBean datasBean = response.getDatas().get(0);
            datasBean.setSystemTime(response.getT() + "");
            Intent intent;
            if ("1".equals(datasBean.getLiveType())) {//业余
                intent = new Intent(getActivity(), NewAmateurMatchActivity.class);
            } else {
                intent = new Intent(getActivity(), PushLiveActivity.class);
            }
            // live_dif holds the level from the most recent definition pick, because that listener
            // sets it before enterLivePush starts.
            intent.putExtra("live_dif", live_dif);
            intent.putExtra("datas", datasBean);
            intent.putExtra("datas2", (Serializable) response.getDatas2());
            intent.putExtra("datas3", (Serializable) response.getDatas3());
            intent.putExtra("anchor", 1);//主播
            if (response.getDatas().get(0) != null) {
                // The screen opens only when camera, audio and storage are already granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    // Asks for the three permissions plus phone state with request code 0. No
                    // screen is started here, so the user has to tap the row again after granting.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
                }
            }
        }
    }

    //取消直播
    private void cancleLive(final int position) {
        // The row is taken at dialog time and passed on, so sendCancleLive can find it again by
        // identity even if the list changes while the dialog is open.
        final LiveDetailBean datasBean = liveList.get(position);
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确定取消直播,确定后就不能直播了哦!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendCancleLive(datasBean, position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Status "4" is sent for a cancelled live. The success callback removes the row that still
     * holds the captured item, if it is still in the list.
     */
    private void sendCancleLive(final LiveDetailBean datasBean, final int position) {
        HttpParams params = new HttpParams();
        params.put("id", datasBean.getId() + "");
        params.put("live.liveStatus", "4");
        params.put("t", System.currentTimeMillis() + "");
        PostRequest request = (PostRequest) OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm").params(params);
        ((PostRequest) request.tag(this)).execute(new JsonCallback<RoomListResponse>() {
            @Override
            public void onSuccess(RoomListResponse response) {
                if (response.getRetCode().equals("error")) {
                    ToastUtil.showToast(response.getRetMsg());
                } else {
                    int index = liveList.indexOf(datasBean);
                    if (index >= 0) {
                        homeLivePagerAdatper.remove(index);
                    }
                }
            }

            @Override
            public void onError(int retCode, String retMsg) {
                ToastUtil.showToast("请求网络失败，请检查网络");
            }
        });
    }


    /**
     * Public entry that starts the refresh header after 100 ms, like initData, and requests
     * without the loading dialog.
     */
    public void refreshData() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);
        httpReqeust(false);
    }

    @Override
    public void onLoadMoreRequested() {
        httpReqeust(false);
    }

    protected void stopRefresh() {
        mRefresh.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so no callback reaches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }

}
