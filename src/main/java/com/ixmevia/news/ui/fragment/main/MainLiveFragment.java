/*
 * Shows a date-grouped list of live match broadcasts beneath a horizontal strip of hot
 * competitions that filters it. Every list load goes through httpRequest, and the shared field
 * isLoadStatus picks the mode. A normal load replaces the list. Pull-to-refresh and load-more page
 * from the mTopTime and mLastTime cursors. A refresh on return splices fresh rows between mFirstId
 * and mLastId. parserData merges each response into mDatas and then recomputes the time cursors;
 * the adapter and the sticky date decoration both read mDatas. The list and hot requests run in
 * parallel, and the content view appears only once both have succeeded. startLiveTip builds a
 * bottom bar for the latest broadcast, and an EventBus subscription reloads both requests when
 * user info changes.
 */
package com.ixmevia.news.ui.fragment.main;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.utils.DateUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.LiveUtils;
import com.ixmevia.news.domain.HotCompetitions;
import com.ixmevia.news.domain.MainLiveList;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.AllAmateurMatchActivity;
import com.ixmevia.news.ui.adapter.HotMatchAdapter;
import com.ixmevia.news.ui.adapter.MainLiveListAdapter;
import com.ixmevia.news.ui.widget.dialog.HotMatchDialog;
import com.ixmevia.news.ui.widget.dialog.InputPrivacyLivePasswordDialog;
import com.ixmevia.news.ui.widget.refresh.CusPtrClassicFrameLayout;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.dialog.BaseDialog;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Description: tab 热门直播
 */

public class MainLiveFragment extends BaseFragment implements HotMatchAdapter.OnHotItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MainLiveListAdapter.OnCancelLiveListener {
    /**
     * Values of isLoadStatus. httpRequest maps them to request parameters, and parserData maps
     * them to how the response is merged into mDatas.
     */
    public static final int LOAD_NORMAL = 0;
    public static final int LOAD_UP = 1;
    public static final int LOAD_DOWN = 2;
    public static final int REFRESH_DATA = 3;
    private MainLiveListAdapter mAdapter;
    private RecyclerView mRvList;
    /**
     * Data for the hot competition strip. Once filled, index 0 holds a blank placeholder that
     * hotMatchItemClick treats as no competition filter.
     */
    private List<HotCompetitions.CompetitionBean> mHotDatas = new ArrayList<>();
    private HotMatchAdapter mHotAdapter;
    private RecyclerView mRvExpert;
    /**
     * Sent as compId. It is cleared when the placeholder is picked or when the competition dialog
     * changes the selection.
     */
    private String mMatchId = "";
    private CusPtrClassicFrameLayout mRefresh;
    private TextView mTvTitle;
    private MultiStateView mStateView;
    /**
     * True while no button-triggered refresh is running. startRefresh clears it so repeated taps
     * are ignored, and stopRefresh sets it back when a list request finishes.
     */
    private boolean isRefreshRotate = true;
    private ImageView mIvRefresh;
    /**
     * Flattened rows of every date group, in display order. The adapter and ListDecorationListener
     * read this list directly, so each change must be followed by notifyDataSetChanged.
     */
    private List<MainLiveList.ListBean> mDatas = new ArrayList<>();//处理后的数据
    /**
     * Mode for the next httpRequest. Callers set it just before calling, and httpRequest copies it
     * so that a later change cannot alter how an in-flight response is parsed.
     */
    private int isLoadStatus = LOAD_NORMAL;
    private String mCurrentTime;
    /**
     * Time cursors taken from the currentDay of the first and last rows after each parse. LOAD_UP
     * sends mTopTime as currDate and LOAD_DOWN sends mLastTime.
     */
    private String mTopTime;
    private String mLastTime;
    /**
     * Ids of the first and last rows of the latest LOAD_NORMAL page. REFRESH_DATA replaces the
     * rows from the first id through the last id.
     */
    private int mFirstId;
    private int mLastId;
    private boolean isFirst = true;//是否是初次请求数据
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout mLayoutLiveTop;
    private RelativeLayout mLayoutBottom, mRlContainer;
    private ImageView mIvPlay;
    private TextView mTvTime, mTvHomeAway, mTvLiveWord;
    /**
     * Id opened by the play button. It is set only when the latest broadcast starts within 30
     * minutes.
     */
    private String needLiveid;
    /**
     * Progress dialog created by hotMatchItemClick and dismissed by the list request's success or
     * error callback.
     */
    private ProgressDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_live;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list_live);
        mRvExpert = (RecyclerView) view.findViewById(R.id.rv_expert);
        mRefresh = (CusPtrClassicFrameLayout) view.findViewById(R.id.refresh);
        // Kept in a field because parserData scrolls the list through it.
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRvList.setLayoutManager(mLinearLayoutManager);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvExpert.setLayoutManager(manager);
        mTvTitle = (TextView) (view.findViewById(R.id.tv_title));
        mTvTitle.setText("热门赛事");
        view.findViewById(R.id.ll_add_more).setVisibility(View.VISIBLE);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        view.findViewById(R.id.iv_add).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        mIvRefresh = (ImageView) view.findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(this);
        mLayoutLiveTop = (LinearLayout) view.findViewById(R.id.ll_live_top);

        mAdapter = new MainLiveListAdapter(mDatas);
        mAdapter.setOnCancelLiveListener(this);
        // Passing mRvList lets the adapter call onLoadMoreRequested when the user reaches the end
        // of the list.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mAdapter);

        mHotAdapter = new HotMatchAdapter(mHotDatas);
        mHotAdapter.setOnHotItemClickListener(this);
        mRvExpert.setAdapter(mHotAdapter);


        view.findViewById(R.id.iv_secretlive).setOnClickListener(this);

        mLayoutBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvHomeAway = (TextView) view.findViewById(R.id.tv_home_away);
        mRlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        mTvLiveWord = (TextView) view.findViewById(R.id.tv_live_word);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        mIvPlay.setOnClickListener(this);

        // The decoration groups rows by the date string from getGroupName and draws a 30dp sticky
        // header for each group from getGroupView. The header background follows the night skin.
        ListDecorationListener listener = new ListDecorationListener();
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setGroupBackground(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.line_color_night) : Tcore.getColor(R.color.line_color))
                .setGroupHeight(Tcore.dip2px(30))
                .build();
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The pull-to-refresh request starts after a one-second delay. refreshComplete in
                // the request's onFinish then closes the header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadStatus = LOAD_UP;
                        httpRequest();
                    }
                }, 1000);
            }
        });
        // From the error view, reload reruns initData, which restarts both the list and hot
        // requests.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        // Registering lets onEvent receive UserInfoChangeEvent. onDestroy undoes the registration.
        mRvList.addItemDecoration(decoration);
        // 注册为订阅者
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void initData() {
        // Seeds mLastTime with the current time. It stays the LOAD_DOWN cursor until a parse that
        // yields at least two rows replaces it.
        mLastTime = String.valueOf(System.currentTimeMillis());
        isLoadStatus = LOAD_NORMAL;
        httpRequest();
        httpRequestHot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                Intent intent = new Intent(mActivity, AllAmateurMatchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_refresh:
                startRefresh();
                break;
            case R.id.iv_add:
                // The competition picker opens only when isLoginSkinUI returns true.
                if (UserInfo.isLoginSkinUI(mActivity)) {
                    final HotMatchDialog hot = new HotMatchDialog();
                    hot.setOnBaseDismissListener(new BaseDialog.OnBaseDismissListener() {
                        @Override
                        public void dismiss() {
                            // Changes apply only when the dialog sets isRefreshData. If the dialog
                            // also returned selections, the strip is rebuilt as the placeholder
                            // followed by those selections; otherwise the old strip entries stay.
                            if (hot.isRefreshData) {
                                if (hot.mMyCompetitionBean.size() > 0) {
                                    mHotDatas.clear();
                                    HotCompetitions.CompetitionBean item = new HotCompetitions.CompetitionBean();
                                    mHotDatas.add(item);
                                    mHotDatas.addAll(hot.mMyCompetitionBean);
                                }
                                TaskCenterManager.postTask(27);
                                // The selection resets to the placeholder and mMatchId is cleared,
                                // so the reload after a change is unfiltered and starts from the
                                // first page.
                                mHotAdapter.setPosition(0);
                                mHotAdapter.notifyDataSetChanged();
                                isLoadStatus = LOAD_NORMAL;//切换了赛事，需要滚动都第一页
                                mMatchId = "";
                                httpRequest();
                            }
                        }
                    });
                    hot.show(getChildFragmentManager());
                }
                break;
            case R.id.iv_play:
                // Does nothing until startLiveTip has set needLiveid.
                if (!TextUtils.isEmpty(needLiveid))
                    LiveUtils.liveItemClick(mActivity, needLiveid, getChildFragmentManager());
                break;
            case R.id.tv_copy:
                copyTextToClipBan();
                break;
            case R.id.iv_secretlive:
                secretLive();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears isFirst. Each later resume re-fetches with REFRESH_DATA,
        // which updates rows in place and does not scroll the list.
        if (isFirst) {
            isFirst = false;
        } else {
            isLoadStatus = REFRESH_DATA;
            httpRequest();
        }
    }

    /**
     * Builds the list request from isLoadStatus and the cursors, then posts it. The response is
     * handed to parserData with the mode that was active when the request was sent.
     */
    private void httpRequest() {
        HttpParams params = new HttpParams();
        String direction;
        // LOAD_UP sends mTopTime with direction "2", and LOAD_DOWN sends mLastTime with "1".
        // LOAD_NORMAL and REFRESH_DATA both send the current time with an empty direction.
        if (isLoadStatus == LOAD_UP) {
            mCurrentTime = mTopTime;
            direction = "2";
        } else if (isLoadStatus == LOAD_DOWN) {
            mCurrentTime = mLastTime;// 最后一条数据的时间
            direction = "1";// 从大到小查   下一页比上一页小
        } else {
            mCurrentTime = String.valueOf(System.currentTimeMillis());
            direction = "";
        }
        params.put("currDate", mCurrentTime + "");
        params.put("userId", UserInfo.get().id);
        params.put("compId", mMatchId);
        params.put("direction", direction);
        // Captured because isLoadStatus is a shared field that another trigger may overwrite
        // before this response arrives.
        final int loadStatus = isLoadStatus;
        OkGo.post(API.URL_LIVE + "/video/vedio/mobLive_qryMobLiveList3.htm")
                .params(params)
                .execute(new JsonCallback<MainLiveList>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the pull header and restores the refresh icon, whichever mode
                        // started the request.
                        mRefresh.refreshComplete();
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(MainLiveList data) {
                        //关闭显示框
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                        isRequestSuccess = true;
                        parserData(data, loadStatus);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only a failed LOAD_NORMAL clears isRequestSuccess and switches to the
                        // error view. A failed LOAD_DOWN marks the load-more footer as failed, and
                        // LOAD_UP or REFRESH_DATA failures leave the screen as it is.
                        if (loadStatus == LOAD_NORMAL) {
                            isRequestSuccess = false;
                            mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                        if (loadStatus == LOAD_DOWN) mAdapter.loadMoreFail();
                        //关闭显示框
                        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
                    }
                });
    }

    /**
     * Outcome flags of the latest hot and list requests. Both parsers check them, so the content
     * view only appears when the second of the two succeeds.
     */
    private boolean isHotRequestSuccess;
    private boolean isRequestSuccess;

    /**
     * Fetches up to 100 hot competitions in one page. An error here switches the whole screen to
     * the error view, regardless of the list request.
     */
    private void httpRequestHot() {
        HttpParams params = new HttpParams();
        //条件
        params.put("userID", UserInfo.get().id + "");
        params.put("pageIndex", "1");
        params.put("pageSize", "100");
        OkGo.post(API.URL_AMATEUR + "/amateur/match/getHotCompetitions.action")
                .params(params)
                .execute(new JsonCallback<HotCompetitions>() {
                    @Override
                    public void onSuccess(HotCompetitions data) {
                        isHotRequestSuccess = true;
                        parserDataHot(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isHotRequestSuccess = false;
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * The placeholder is added before the response is checked. A failed or empty response (stat
     * other than "200", or a null or empty competition list) therefore still leaves a strip
     * holding only the placeholder.
     */
    private void parserDataHot(HotCompetitions data) {
        mHotDatas.clear();
        HotCompetitions.CompetitionBean item = new HotCompetitions.CompetitionBean();
        mHotDatas.add(item);
        if (data != null && !TextUtils.isEmpty(data.stat) && "200".equals(data.stat) && data.competition != null && data.competition.size() != 0) {
            mHotDatas.addAll(data.competition);
            mHotAdapter.notifyDataSetChanged();
        } else {
            mHotAdapter.notifyDataSetChanged();
        }
        if (isRequestSuccess && isHotRequestSuccess) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            mLayoutLiveTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Merges one list response into mDatas according to loadStatus, then recomputes the time
     * cursors from the result.
     */
    private void parserData(MainLiveList data, int loadStatus) {
        switch (loadStatus) {
            case LOAD_NORMAL:
                // Every mode requires retCode "200". Otherwise LOAD_NORMAL shows the error view,
                // LOAD_UP only toasts, LOAD_DOWN also marks load-more as failed, and REFRESH_DATA
                // does nothing.
                if ("200".equals(data.retCode)) {
                    if (isRequestSuccess && isHotRequestSuccess) {
                        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        mLayoutLiveTop.setVisibility(View.VISIBLE);
                    }
                    startLiveTip(data);
                    // A non-empty page replaces mDatas and records its first and last ids for
                    // later REFRESH_DATA splices. An empty page shows the empty view but leaves
                    // the old rows in mDatas.
                    if (data.obj != null && data.obj.liveList.size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(resetData(data));
                        //第一页
                        try {
                            mFirstId = mDatas.get(0).id;
                            mLastId = mDatas.get(mDatas.size() - 1).id;
                        } catch (Exception e) {

                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    //滚动
                    try {
                        // Jumps without animation to the row chosen by getSmoothScrollToPosition
                        // and aligns that row with the top of the list.
                        int position = getSmoothScrollToPosition();
                        mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                    } catch (Exception e) {

                    }
                } else {
                    Tcore.toast(data.retMsg);
                    mStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case LOAD_UP:
                if ("200".equals(data.retCode)) {
                    if (data.obj != null && data.obj.liveList.size() > 0) {
                        List<MainLiveList.ListBean> datas = resetData(data);
                        // New rows go in front, and scrolling to datas.size() keeps the previous
                        // top row at the top. For example, with 5 new rows the old first row is
                        // now at index 5.
                        mDatas.addAll(0, datas);
                        mAdapter.notifyDataSetChanged();
                        mLinearLayoutManager.scrollToPositionWithOffset(datas.size(), 0);

                    } else {
                        Tcore.toast("没有更多历史赛事");
                    }
                } else {
                    Tcore.toast(data.retMsg);
                }
                break;
            case LOAD_DOWN:
                if ("200".equals(data.retCode)) {
                    // An empty page ends paging with loadMoreEnd(false) instead of
                    // loadMoreComplete.
                    if (data.obj != null && data.obj.liveList.size() > 0) {
                        List<MainLiveList.ListBean> datas = resetData(data);
                        mDatas.addAll(datas);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    } else
                        mAdapter.loadMoreEnd(false);
                } else {
                    Tcore.toast(data.retMsg);
                    mAdapter.loadMoreFail();
                }
                break;
            case REFRESH_DATA:
                if ("200".equals(data.retCode)) {
                    startLiveTip(data);
                    if (data.obj != null && data.obj.liveList.size() > 0) {
                        try {
                            List<MainLiveList.ListBean> datas = resetData(data);
                            // Nothing changes if flattening produced no rows.
                            if (datas.size() == 0) return;
                            boolean isRemove = false;
                            int addPosition = 0;
                            // Removes rows starting at mFirstId through mLastId and inserts the
                            // new rows where they were. Example: ids [10, 11, 12, 13] with
                            // mFirstId 11 and mLastId 12. Index 1 removes 11 and steps i back to
                            // 0. The next pass removes 12, steps back again, sees mLastId and sets
                            // addPosition to 1. The new rows then land between 10 and 13. If
                            // mLastId is never met, addPosition stays 0, so the new rows go at the
                            // front.
                            for (int i = 0; i < mDatas.size(); i++) {
                                MainLiveList.ListBean item = mDatas.get(i);
                                int id = item.id;
                                if (id == mFirstId) {
                                    isRemove = true;
                                }
                                if (isRemove) {
                                    mDatas.remove(i);
                                    i--;
                                }
                                if (id == mLastId) {
                                    addPosition = i + 1;
                                    break;
                                }
                            }
                            mDatas.addAll(addPosition, datas);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                }
                break;
        }
        // Only index 0 and the last index matter. With one row only mTopTime changes, and an empty
        // list leaves both cursors untouched.
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0){
                mTopTime=mDatas.get(i).currentDay;
            }else if (i==mDatas.size()-1){
                mLastTime=mDatas.get(i).currentDay;
            }
        }

    }

    //获得滚动位置的position,优先级是正在直播>将要机型的比赛>最后一个
    private int getSmoothScrollToPosition() {
        // The default is the last row. The first row with liveStatus 1 wins at once; otherwise the
        // first row with liveStatus 2 is used. Example: statuses [3, 2, 2, 1] give 3, and [3, 2,
        // 2] give 1. An empty list gives -1.
        int smoothScrollToPosition = mDatas.size() - 1;
        boolean isNotMatch = true;
        for (int i = 0; i < mDatas.size(); i++) {
            MainLiveList.ListBean item = mDatas.get(i);
            if (item.liveStatus == 1) {
                smoothScrollToPosition = i;
                break;
            }
            if (item.liveStatus == 2 && isNotMatch) {
                isNotMatch = false;
                smoothScrollToPosition = i;
            }
        }
        return smoothScrollToPosition;
    }

    //将按日期分组的数据展开成列表，每条记录带上所属日期
    private List<MainLiveList.ListBean> resetData(MainLiveList data) {
        // Builds a new list that LOAD_UP, LOAD_DOWN and REFRESH_DATA can insert as a block. Its
        // items are the response's own objects, each tagged with its group's currentDay.
        List<MainLiveList.ListBean> datas = new ArrayList<>();
        if (data.obj.liveList == null || data.obj.liveList.size() == 0) return datas;
        // Sorting happens inside each date group before flattening, so the order of the groups as
        // received is kept.
        sortDatas(data);
        for (int i = 0; i < data.obj.liveList.size(); i++) {
            MainLiveList.LiveListBean dateItem = data.obj.liveList.get(i);
            // A group with a null list contributes nothing.
            if (dateItem.list == null) continue;
            for (int x = 0; x < dateItem.list.size(); x++) {
                MainLiveList.ListBean listItem = dateItem.list.get(x);
                try {
                    listItem.currentDay = dateItem.currentDay;
                    datas.add(listItem);
                } catch (Exception e) {

                }
            }
        }
        return datas;
    }

    /**
     * Reorders each date group in place and sets isGz on items whose id is in datas3. Items with
     * liveStatus 1 stay where they are but advance the insertion point. Header items (isHeader
     * "Y") and datas3 items move to that point, keeping their relative order.
     */
    private void sortDatas(MainLiveList data) {
        List<MainLiveList.LiveListBean> list = data.obj.liveList;
        for (int i = 0; i < list.size(); i++) {
            MainLiveList.LiveListBean dateItem = list.get(i);
            int position = 0;
            if (dateItem.list != null) {
                for (int x = 0; x < dateItem.list.size(); x++) {
                    MainLiveList.ListBean listItem = dateItem.list.get(x);
                    if (listItem.liveStatus == 1) {
                        if (data.datas3 != null && data.datas3.contains(listItem.id))
                            listItem.isGz = true;
                        position++;
                        continue;
                    }
                    if (!TextUtils.isEmpty(listItem.isHeader) && listItem.isHeader.equals("Y")) {
                        if (data.datas3 != null && data.datas3.contains(listItem.id))
                            listItem.isGz = true;
                        // remove(x) followed by add(position, ...) with position ≤ x keeps the
                        // size unchanged and shifts the skipped items one place right, so index
                        // x+1 is still the next unseen item. Example: [A live, B, C header, D in
                        // datas3] becomes [A, C, D, B].
                        dateItem.list.add(position, dateItem.list.remove(x));
                        position++;
                        continue;
                    }
                    if (data.datas3 != null && data.datas3.contains(listItem.id)) {
                        MainLiveList.ListBean gzItem = dateItem.list.remove(x);
                        gzItem.isGz = true;
                        dateItem.list.add(position, gzItem);
                        position++;
                    }
                }
            }
        }
    }


    @Override
    public void hotMatchItemClick(int position, HotCompetitions.CompetitionBean item) {
        // The dialog stays up until the list request's success or error callback dismisses it.
        // Position 0 is the placeholder and clears the filter, and the load restarts as
        // LOAD_NORMAL.
        mDialog = new ProgressDialog(mActivity);
        mDialog.setMessage("正在加载请稍后...");
        mDialog.show();
        if (position == 0) mMatchId = "";
        else mMatchId = item.comp_id;
        isLoadStatus = LOAD_NORMAL;
        httpRequest();
    }

    /**
     * 添加load more 的监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Pages from mLastTime. The LOAD_DOWN branch of parserData appends the result.
        isLoadStatus = LOAD_DOWN;
        httpRequest();
    }

    /**
     * RecycleViewItem 点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter positions map directly to mDatas because the sticky dates are drawn by the item
        // decoration, not as extra rows.
        MainLiveList.ListBean item = mDatas.get(position);
        LiveUtils.liveItemClick(mActivity, String.valueOf(item.id), getChildFragmentManager());
    }

    @Override
    public void cancelLive() {
        // REFRESH_DATA also reruns startLiveTip, so the bottom bar is rebuilt while the scroll
        // position is left alone.
        isLoadStatus = REFRESH_DATA;
        httpRequest();//如果取消直播，那么就刷新数据
    }

    private void startRefresh() {
        // Taps during a spin are ignored. The icon spins once every 800 ms with no limit until
        // stopRefresh, called from the list request's onFinish. The first-page request itself
        // waits one second.
        if (isRefreshRotate) {
            isRefreshRotate = false;
            RotateAnimation ra = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            ra.setInterpolator(interpolator);
            ra.setRepeatCount(RotateAnimation.INFINITE);
            ra.setDuration(800);
            mIvRefresh.startAnimation(ra);
            isLoadStatus = LOAD_NORMAL;
            Tcore.postDelayed(new Runnable() {

                @Override
                public void run() {
                    httpRequest();
                }

            }, 1000);
        }
    }


    private void stopRefresh() {
        // Re-arms startRefresh for the next tap and resets the icon image.
        isRefreshRotate = true;
        mIvRefresh.clearAnimation();
        mIvRefresh.setImageResource(R.drawable.kuairefresh);
    }


    /**
     * Shows or hides the bottom bar for data.obj.latestLive and sets the adapter's bottom padding
     * to match the bar's visibility.
     */
    public void startLiveTip(MainLiveList data) {
        // The bar appears only for a latestLive with a non-zero id and a liveStatus exactly equal
        // to "2". INVISIBLE keeps the bar's layout space.
        if (data.obj == null || data.obj.latestLive == null || data.obj.latestLive.id == 0 || !"2".equals(data.obj.latestLive.liveStatus)) {
            mAdapter.setLiveBottomPadding(false);
            mLayoutBottom.setVisibility(View.INVISIBLE);  //隐藏
            return;
        }

        // For a private broadcast the password row is shown with the password text, which
        // copyTextToClipBan later reads back.
        if ("Y".equals(data.obj.latestLive.isPrivate)) {
            mRlContainer.setVisibility(View.VISIBLE);
            //是密码直播
            mTvLiveWord.setText("直播口令:" + data.obj.latestLive.pwd);
            mTvLiveWord.setVisibility(View.VISIBLE);
            mTvLiveWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyTextToClipBan();
                }
            });

        } else {
            mRlContainer.setVisibility(View.GONE);
        }

        // Each call slides the bar up from 160dp below into place over 500 ms.
        mLayoutBottom.setVisibility(View.VISIBLE);  //显示
        // 启动动画
        ObjectAnimator
                .ofFloat(mLayoutBottom, "translationY", new float[]{
                        Tcore.dip2px(160), 0})
                .setDuration(500).start();

        mTvHomeAway.setText(data.obj.latestLive.homeName + "VS"
                + data.obj.latestLive.awayName);
        // The millisecond difference is divided down to seconds, and 1800 s is 30 minutes.
        // Example: a start 20 minutes away gives 1200, which enables play. A start 45 minutes away
        // gives 2700, which shows the start time instead. A start already past gives a negative
        // value, which also enables play.
        if ((data.obj.latestLive.liveStartTime - DateUtils.getServerTime()) / 1000 <= 1800) {
            //如果开赛时间小于等于30分钟,那么显示播放按钮
            mTvTime.setText("立即直播");
            needLiveid = "" + data.obj.latestLive.id;
            mIvPlay.setImageResource(R.drawable.ic_live_play_normal);
            mIvPlay.setEnabled(true);
        } else {
            //显示开赛时间
            mTvTime.setText("开赛时间" + DateUtils.formatDateLong(data.obj.latestLive.liveStartTime, "HH:mm") + ", 赛前30分钟可以点击直播");
            mIvPlay.setEnabled(false);//禁用按钮
            mIvPlay.setImageResource(R.drawable.ic_live_play_stop);
        }
        mAdapter.setLiveBottomPadding(true);
    }

    //复制直播口令到剪切板
    private void copyTextToClipBan() {
        // Reads the password from the text view filled by startLiveTip, not from the response.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the password is copied, without the "直播口令:" prefix.
        ClipData mClipData = ClipData.newPlainText("Label", mTvLiveWord.getText().toString().replace("直播口令:", ""));
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast("已复制到剪切板");
    }

    private void secretLive() {
        InputPrivacyLivePasswordDialog dialog = new InputPrivacyLivePasswordDialog();
        dialog.setOnClickListener(new InputPrivacyLivePasswordDialog.OnClickListner() {
            @Override
            public void enterLive(String password) {
                // Pattern.matches requires the whole input to match, so only exactly six digits
                // pass: "123456" is accepted, while "12345" and "1234567" are rejected.
                String patter = "[0-9]{6}";
                if (!TextUtils.isEmpty(password) && Pattern.matches(patter, password)) {
                    LiveUtils.liveItemClickByPsw(mActivity, password, getChildFragmentManager());
                } else {
                    ToastUtil.showToast("请输入正确口令");
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * Supplies the sticky date headers; rows with the same formatted date share one group.
     */
    class ListDecorationListener implements PowerGroupListener {

        @Override
        public String getGroupName(int position) {
            // Positions past the end are clamped to the last row. On an empty list the lookup at
            // -1 throws, and the empty string is returned.
            if (position >= mDatas.size())
                position = mDatas.size() - 1;
            String data = "";
            try {
                // currentDay is parsed as a long timestamp, and a value that fails to parse also
                // yields the empty name.
                data = DateUtils.formatDateLong(Long.valueOf(mDatas.get(position).currentDay), "yyyy-MM-dd");
            } catch (Exception e) {

            }
            return data;
        }

        @Override
        public View getGroupView(int position) {
            if (position >= mDatas.size())
                position = mDatas.size() - 1;
            // Inflates a fresh header view on every call, sized to the full screen width, with the
            // same skin-dependent background as the decoration.
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_text, null);
            view.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.line_color_night) : Tcore.getColor(R.color.line_color));
            SkinManager.getInstance().injectSkin(view);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            MainLiveList.ListBean item = mDatas.get(position);
            String date = DateUtils.formatDateLong(Long.valueOf(item.currentDay), "yyyy-MM-dd");
            String week = DateUtil.getWeek(DateUtils.stringToLong(date, "yyyy-MM-dd"));
            // A date equal to the server day, or to one day after or before it (server time ± 86
            // 400 000 ms), replaces the weekday label with today, tomorrow or yesterday.
            if (date.equals(DateUtils.formatDateLong(DateUtils.getServerTime(), "yyyy-MM-dd")))
                week = "今天";
            else if (date.equals(DateUtils.formatDateLong(DateUtils.getServerTime() + (1000 * 60 * 60 * 24), "yyyy-MM-dd")))
                week = "明天";
            else if (date.equals(DateUtils.formatDateLong(DateUtils.getServerTime() - (1000 * 60 * 60 * 24), "yyyy-MM-dd")))
                week = "昨天";
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(date + " " + week);
            return view;
        }
    }

    //用户信息变化事件
    public void onEvent(UserInfoChangeEvent event) {
        //用户有所变化时重新请求
        isLoadStatus = LOAD_NORMAL;
        // Reloads the first page and the hot strip, since both requests send the current user id.
        httpRequest();
        httpRequestHot();//登陆或者未登陆都拉取
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, balancing the registration in initView.
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }
}
