/*
 * Shows a three-week strip of dates and the match list for the selected date, with pull-to-refresh
 * and timed reloads. requestData fetches the server's current time. showDate builds 21 dates
 * around that time and selects today, and changeLiveDataByDate posts the chosen date to the match
 * endpoint, whose reply showMatchData sorts and shows. A date click sets tempPostion, a reply with
 * matches copies it to lastPosition, and a failed status rolls the strip back to lastPosition.
 * While the shown date equals the server's date, each load schedules handler message 1, which
 * reloads that day after refresh_second milliseconds.
 */
package com.example.sodasoccer.ui.fragment.shujufragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.MatchAdapter;
import com.example.sodasoccer.adapter.recycleViewAdapter.MatchDateAdpater;
import com.example.sodasoccer.bean.CurrentTimeResponse;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.bean.Time;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.DateUtil;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比分直播界面
 */

public class BifenFragment extends Fragment {
    @Bind(R.id.rcv_date)
    RecyclerView rcvDate;
    @Bind(R.id.state_view)
    MultiStateView stateView;
    /**
     * One seventh of the screen width in pixels, set in showDate. Every scroll of the date strip
     * offsets the selected item by three of these.
     */
    private int f_width;
    private PtrFrameLayout mRefresh;

    @Bind(R.id.rcv_match)
    RecyclerView rcvMatch;

    @Bind(R.id.msv_below)
    MultiStateView msvBelow;
    private FragmentActivity mActivity;
    private DialogLoading dialogLoading;
    private MatchDateAdpater matchDateAdpater;
    /**
     * Server time in milliseconds from findCurrentDay. It stays 0 until the first reply arrives.
     */
    private long currentTimestamp;
    /**
     * Index of the date most recently asked for. A click sets it, and showMatchData copies it to
     * lastPosition once that date returns matches.
     */
    private int tempPostion;
    /**
     * Index of the last date that loaded matches. It is restored on the strip when a match reply
     * has a non-200 status.
     */
    private int lastPosition;
    /**
     * Exactly 24 hours before currentTimestamp. changeLiveDataByDate compares dates against it to
     * decide whether to send nowTime.
     */
    private long yesterdayTimestamp;
    /**
     * The yyyy-MM-dd date whose matches are shown. Pull-to-refresh, handler message 1 and the
     * error reload all reload this date.
     */
    private String currentDay;
    private MatchAdapter matchAdapter;
    /**
     * Despite the name, this holds milliseconds between automatic reloads of the current day.
     * onViewCreated replaces it from preferences.
     */
    private int refresh_second = 30000;
    private LinearLayoutManager layoutManager;
    private List<MatchResponse.DataBean.HotGameBean> matchsList = new ArrayList<>();
    final List <Time> matchDatelist = new ArrayList<>();

    /**
     * Message 1 reloads currentDay. It is only posted from showMatchData and from the error branch
     * of changeLiveDataByDate, both with a delay of refresh_second.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    changeLiveDataByDate(currentDay);
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_live,null);
        SkinManager.getInstance().injectSkin(view);
        ButterKnife.bind(this, view);
        // Registration lets onEvent below receive NightEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        // 下拉刷新控件
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);

        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts one second after the pull. The request's onFinish then calls
                // refreshComplete to close the header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeLiveDataByDate(currentDay);
                    }
                },1000);
            }
        });

        mActivity = getActivity();
        dialogLoading=new DialogLoading(mActivity);
        initView();
        return view;
    }

    private void initView() {
        stateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                requestData();
            }
        });
        msvBelow.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {

                // currentDay stays null until showDate has picked a date, so nothing reloads
                // before the date strip exists.
                if (!TextUtils.isEmpty(currentDay)) {
                    changeLiveDataByDate(currentDay);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData();
        try {
            // The preference is in seconds and defaults to "30". A missing or non-numeric value
            // leaves 30000.
            refresh_second = 1000 * Integer.parseInt(PrefUtils.getString("refresh_seconds","30"));
        }catch (Exception e){
        }
    }

    private void  requestData() {
        // Tagging with this lets cancelTag in onDestroy and in the date click drop the pending
        // request.
        OkGo.<CurrentTimeResponse>post(API.URL + "/api/v2/findCurrentDay").tag(this).execute(new JsonCallback<CurrentTimeResponse>() {
            @Override
            public void onSuccess(CurrentTimeResponse response) {
                // The views can already be nulled by unbind when the reply arrives, hence the
                // check.
                if (stateView != null) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
                showDate(response);
            }

            @Override
            public void onError(int code, String msg) {
                if (stateView != null) {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }



    private void showMatchData(MatchResponse response) {

        MatchResponse.DataBean.HotGameBean currentBean = new MatchResponse.DataBean.HotGameBean();
        // On a non-200 status the strip goes back to lastPosition, and currentDay and tempPostion
        // follow it. Later reloads then use the last date that worked.
        if (!"200".equals(response.getStatusCode())){
            if (matchDateAdpater != null) {
                matchDateAdpater.upDateClickPosition(lastPosition);
            }

            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(lastPosition,3 * f_width);
            }
            currentDay = matchDatelist.get(lastPosition).getDate1();
            tempPostion = lastPosition;
            ToastUtil.showToast("数据加载失败");
            return;
        }
        // An empty data list changes nothing on screen.
        if (response.getData() == null || response.getData().isEmpty()) {
            return;
        }

        // No matches shows the empty state. lastPosition and matchsList are left as they were.
        if (response.getData().get(0).getHotGame() == null || response.getData().get(0).getHotGame().isEmpty()) {

            msvBelow.setViewState(MultiStateView.ViewState.EMPTY);
            msvBelow.setEmptyText("今天没有直播");
            msvBelow.setEmptyViewImage(R.drawable.no_live);

            return;
        }
        // This is reached only with a 200 status and at least one match, so the clicked date now
        // counts as the good one.
        lastPosition = tempPostion;//请求成功将最后的试图置为按下的位置
        matchsList.clear();
        List <MatchResponse.DataBean.HotGameBean> hotGame = response.getData().get(0).getHotGame();
        // Two passes keep the reply's order within each group. For example, with period ids 8, 2,
        // 8, 1, the list becomes 2, 1, 8, 8.
        for (int i = 0; i < hotGame.size(); i++) {
            if (!"8".equals(hotGame.get(i).getPeriodId() )) {//先添加未结束的比赛
                matchsList.add(hotGame.get(i));
            }
        }
        for (int i = 0; i < hotGame.size(); i++) {
            if ("8".equals(hotGame.get(i).getPeriodId() ) ){//将结束的单独添加一边
                matchsList.add(hotGame.get(i));
            }
        }
        // The adapter and its item click are set up once. Later loads refill matchsList in place
        // and only notify the adapter.
        if (matchAdapter == null) {

            matchAdapter = new MatchAdapter(R.layout.match_item_layout3, matchsList);
            rcvMatch.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
            rcvMatch.setAdapter(matchAdapter);
            matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    turnToMatchActivity(position);
                }
            });
        } else {
            matchAdapter.notifyDataSetChanged();
        }
        // Timed reloads continue only while the shown date is the server's date. Any other date
        // clears the pending message, so past or future days are not polled.
        String serverDay = DateUtils.formatDateLong(currentTimestamp, "yyyy-MM-dd");
        if (currentDay.equals(serverDay)) {
            removeRefreshMessage();
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, refresh_second);
            }
        } else {
            removeRefreshMessage();
        }
    }

    private void turnToMatchActivity(int position) {
        MatchResponse.DataBean.HotGameBean hotGameBean = matchsList.get(position);
        Intent intent = new Intent(getContext(), ProfessionMatchActivity.class);
        intent.putExtra("matchId", hotGameBean.getMatchId());
        intent.putExtra("compId", hotGameBean.getCompId());
        intent.putExtra("compSeason", hotGameBean.getCompSeason());
        // The period id is passed as the tab position for the opened match screen.
        intent.putExtra("tabPosition", hotGameBean.getPeriodId());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the device date no longer matches the server date, for example after midnight, the
        // dates are fetched again. Before the first reply currentTimestamp is 0, so this also
        // requests.
        if (!isCurrentDay()) {
            requestData();
        }
    }

    /**
     * Both timestamps are formatted as yyyy-MM-dd, so only the calendar day is compared, not the
     * time of day.
     */
    private boolean isCurrentDay(){
        String deviceDay = DateUtils.formatDateLong(System.currentTimeMillis(), "yyyy-MM-dd");
        String serverDay = DateUtils.formatDateLong(currentTimestamp, "yyyy-MM-dd");
        return deviceDay.equals(serverDay);
    }

    private void showDate(CurrentTimeResponse response) {
        // An empty or missing reply leaves the current strip and matches untouched.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            return;
        }
        matchDatelist.clear();
        String timestamp = response.getData().get(0).getTimestamp();
        currentTimestamp = Long.parseLong(timestamp);
        yesterdayTimestamp = currentTimestamp - 24*60*60*1000;
        int currentPos = 0;
        // Today's index grows from 7 on Monday to 13 on Sunday, which always starts the list on
        // the Monday of the previous week. Any other week string leaves 0, putting today first.
        switch (DateUtil.getWeek(currentTimestamp)) {
            case "周一":
                currentPos = 7;
                break;
            case "周二":
                currentPos = 8;
                break;
            case "周三":
                currentPos = 9;
                break;
            case "周四":
                currentPos = 10;
                break;
            case "周五":
                currentPos = 11;
                break;
            case "周六":
                currentPos = 12;
                break;
            case "周日":
                currentPos = 13;
                break;
            default:
                break;
        }
        tempPostion = currentPos;
        lastPosition = currentPos;
        // Each run yields 21 entries. On a Wednesday, currentPos is 9 and i runs from -9 to 11, so
        // today sits at index 9 and the list ends 11 days ahead.
        for (int i = -currentPos; i < 21 - currentPos; i++) {
            long date = currentTimestamp+i * 24 * 60 * 60 * 1000;
            String d = DateUtils.formatDateLong(date, "yyyy-MM-dd");
            Time time = new Time();
            time.setDate(DateUtil.getNextDay(d,"0"));
            time.setWeek(DateUtil.getWeek(date));
            time.setDate1(d);
            matchDatelist.add(time);
        }

         layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
         matchDateAdpater = new MatchDateAdpater(matchDatelist,currentPos);
        rcvDate.setLayoutManager(layoutManager);
        rcvDate.setAdapter(matchDateAdpater);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // With a 1080-pixel screen, f_width is 154, and a selected date is scrolled to 462 pixels
        // from the left edge.
        f_width = width / 7;

        layoutManager.scrollToPositionWithOffset(currentPos,3 * f_width);//将当前的item显示为初始值
        matchDateAdpater.setOnItemClickListener(new MatchDateAdpater.OnItemClickListener() {
            @Override
            public void onClick(int position,View v) {
                // The match list is emptied and older requests are cancelled before loading. A
                // slower reply for a previous date then cannot fill the list, and an error with an
                // empty list shows the error state.
                tempPostion = position;//点击的位置接口请求回来后赋值给lastPosition，接口请求失败返回时候会用到
                layoutManager.scrollToPositionWithOffset(position,3 * f_width);//将当前的item显示为初始值
                showPb();
                matchsList.clear();
                OkGo.getInstance().cancelTag(BifenFragment.this);
                changeLiveDataByDate(matchDatelist.get(position).getDate1());
            }
        });
        // The first load is always today's date at currentPos.
        changeLiveDataByDate(matchDatelist.get(currentPos).getDate1());//将当天的赛程查出来

    }


    private void changeLiveDataByDate(String date1) {
        // Any queued timed reload is dropped first, so at most one reload is pending.
        // showMatchData or the error path schedules the next one.
        removeRefreshMessage();
        currentDay = date1;
        String currentTimeZone = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
        Map<String,String> param = new HashMap<>();
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            // The date is parsed at local midnight. Today's midnight is after yesterdayTimestamp
            // but yesterday's is not, so nowTime is sent only for today and later dates.
            long time = sf.parse(date1).getTime();
            if(yesterdayTimestamp < time ){
                param.put("nowTime",System.currentTimeMillis()+"");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        param.put("currentTime",date1);
        // This keeps the sign and divides the next four characters, read as a number, by 100. For
        // +0530 that gives +5, dropping the minutes.
        param.put("hours", currentTimeZone.substring(0,1) + Integer.parseInt(currentTimeZone.substring(1,5))/100);
        OkGo.<MatchResponse>post(API.URL + "/api/v2/team_listHot").tag(this).params(param).execute(new JsonCallback<MatchResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the pull header and the loading
                // dialog always close.
                mRefresh.refreshComplete();
                hidePb();
            }

            @Override
            public void onSuccess(MatchResponse response) {
                if (msvBelow != null) {
                    msvBelow.setViewState(MultiStateView.ViewState.CONTENT);
                }
                showMatchData(response);
            }

            @Override
            public void onError(int code, String msg) {
                // With nothing on screen, the error state is shown. With matches already shown for
                // the server's current day, polling is rescheduled so one failure does not stop
                // automatic reloads.
                if (msvBelow != null && matchsList.isEmpty()) {
                    msvBelow.setViewState(MultiStateView.ViewState.ERROR);
                    Tcore.toast("网络连接异常,请重连网络");
                } else if (msvBelow != null && handler != null
                        && DateUtils.formatDateLong(currentTimestamp, "yyyy-MM-dd").equals(currentDay)) {
                    removeRefreshMessage();
                    handler.sendEmptyMessageDelayed(1, refresh_second);
                }
            }
        });

    }

    private void removeRefreshMessage() {
        // Checking hasMessages first makes this a no-op when no reload is queued.
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
    }

    private void showPb() {
        // The dialog is shown only if it is not already up and the activity is not finishing.
        if (dialogLoading!=null && !dialogLoading.isShowing() && mActivity!=null && !mActivity.isFinishing()){
            dialogLoading.show();
        }
    }

    private void hidePb(){
        if (dialogLoading!=null && dialogLoading.isShowing() && mActivity!=null && !mActivity.isFinishing()){
            dialogLoading.dismiss();
        }

    }

    /**
     * On each NightEvent, both adapters redraw their rows.
     */
    public void onEvent(NightEvent event) {
        if (matchDateAdpater != null) {
            matchDateAdpater.notifyDataSetChanged();
        }
        if (matchAdapter != null) {
            matchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // When the fragment is shown again, it refetches the dates if none are loaded yet,
        // otherwise it reloads the current day's matches if the list is empty.
        if (matchDatelist.isEmpty()) {
            requestData();
        }else if (matchsList.isEmpty()){
            changeLiveDataByDate(currentDay);
        }
    }

    /**
     * Only stores the clicked position in postion.
     */
    class MatchItemClickListener implements BaseQuickAdapter.OnItemClickListener{

        int postion;

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            postion = position;
        }


    }

}
