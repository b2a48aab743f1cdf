/*
 * Shows key matches grouped under sticky date headers, loaded one week at a time. The view is
 * scrolled to a live or upcoming match and kept updated by polling. weekList records which week
 * indices are loaded, in ascending order. initData loads week 1, pulling at the top prepends
 * earlier weeks, and reaching the bottom appends later weeks. After the first load, a Handler
 * polls the server every refreshTime milliseconds. Each poll copies fresh match rows into
 * matchsList by matchId. The first poll reply after a load picks a row to scroll to and switches
 * the view from the loading state to content.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.MatchAdapter;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.utils.DateUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportantFragment extends BaseLazyFragment implements BaseQuickAdapter.UpFetchListener, BaseQuickAdapter.RequestLoadMoreListener {

    private MultiStateView multiStateView;
    private RecyclerView recyclerView;
    private MatchAdapter matchAdapter;

    /**
     * Week indices already in matchsList, lowest first; weekList.get(0) is the earliest loaded
     * week and the last element the latest.
     */
    private ArrayList<Integer> weekList = new ArrayList<>();
    private List<MatchResponse.DataBean.HotGameBean> matchsList = new ArrayList<>();
    /**
     * Week index sent with the next week request; reset to 1 by initData.
     */
    private int currentWeekIndex = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Polling interval in milliseconds, here 10 seconds.
     */
    private int refreshTime = 10 * 1000;
    /**
     * Day value taken from the first block of the last full load and sent with each poll.
     */
    private String currentDay;
    /**
     * True while no manual refresh is running; startRefresh clears it and stopRefresh sets it
     * again, so repeated taps start only one request.
     */
    private boolean isRefreshRotate = true;
    private ImageView iv_refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_important_matchdata;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);

        iv_refresh = (ImageView) view.findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefresh();
            }
        });
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });

        // Rows are grouped by their date string, so consecutive matches with the same date share
        // one sticky header.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                int lastPosition = position;
                // A position equal to the list size is mapped to the last row; any other failed
                // lookup yields an empty group name.
                if (matchsList.size() == position) {
                    lastPosition = position - 1;
                }
                String str = "";
                try {
                    str = matchsList.get(lastPosition).getDate();
                } catch (Exception e) {
                    // no group name for this position
                }
                return str;
            }

            @Override
            public View getGroupView(int position) {
                int lastPosition = position;
                if (position == matchsList.size()) {
                    lastPosition = position - 1;
                }
                //获取某个位置的View,以用于分组条目的创建
                View view = View.inflate(mActivity, R.layout.item_text, null);
                // Header background follows the skin state, using the night line colour when
                // SkinManager reports that the skin needs changing.
                view.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.line_color_night) : Tcore.getColor(com.example.b_common.R.color.line_color));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
                // The same dip2px(30) value is used as the group height and as the scroll offset
                // when jumping to a match.
                layoutParams.height = Tcore.dip2px(30);
                view.findViewById(com.ixmevia.skin.R.id.text).setLayoutParams(layoutParams);
                SkinManager.getInstance().injectSkin(view);
                TextView tvGroup = (TextView) view.findViewById(com.ixmevia.skin.R.id.text);
                String date = matchsList.get(lastPosition).getDate();
                long todayLong = DateUtils.stringToLong(date, "yyyy-MM-dd");

                String week = DateUtil.getWeek(todayLong);

                // Dates matching the server's today, today plus 86400000 ms or today minus
                // 86400000 ms get a word for today, tomorrow or yesterday in place of the weekday
                // name. For example, a date one day after the server date is labelled as tomorrow.
                if(date.equals(DateUtils.formatDateLong(DateUtils.getServerTime(), "yyyy-MM-dd"))){
                     week = "今天";
                }else if(date.equals(DateUtils.formatDateLong(DateUtils.getServerTime()+ 86400000L, "yyyy-MM-dd"))) {
                      week = "明天";
                }else if(date.equals(DateUtils.formatDateLong(DateUtils.getServerTime()-86400000L,"yyyy-MM-dd"))){
                      week = "昨天";
                }

                String  timeday =date+ " "+week;
                tvGroup.setText(timeday);
                return view;
            }
        };
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(listener)
                .setGroupHeight(Tcore.dip2px(30)).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        // Drops any pending poll so a reload does not poll with the previous currentDay;
        // showMatchData restarts polling once the new data is in.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        String currentTimeZone = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
        currentWeekIndex = 1;
        // Resetting this lets the next poll reply choose a scroll target again for the freshly
        // loaded list.
        matchIngPosition = -1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("week", currentWeekIndex);
        // Builds the offset from the time-zone string: its sign followed by the four digits
        // divided by 100. For a value such as "+0530" this gives "+" + 530 / 100 = "+5", because
        // the integer division drops the minutes.
        httpParams.put("hours", currentTimeZone.substring(0, 1) + Integer.parseInt(currentTimeZone.substring(1, 5)) / 100);
        OkGo.<MatchResponse>post(API.URL + "/api/v2/week_gameHot")
                .params(httpParams)
                .execute(new JsonCallback<MatchResponse>() {

                    @Override
                    public void onSuccess(MatchResponse matchResponse) {
                        stopRefresh();
                        showMatchData(matchResponse);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        stopRefresh();
                        // A failed reload keeps showing rows that are already loaded; only an
                        // empty list switches to the error page.
                        if (matchsList.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    }
                });


    }

    /**
     * Replaces matchsList with the hot games of every day block, skipping null or empty blocks. It
     * does not itself show the content state: that happens in updateCurrentMatchData, once the
     * first poll reply arrives.
     */
    private void showMatchData(MatchResponse matchResponse) {
        if (!"200".equals(matchResponse.getStatusCode())) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            List<MatchResponse.DataBean> data = matchResponse.getData();
            if (data != null && !data.isEmpty()) {
                matchsList.clear();
                weekList.clear();
                for (int i = 0; i < data.size(); i++) {
                    List<MatchResponse.DataBean.HotGameBean> matchs = data.get(i).getHotGame();
                    if (matchs != null && !matchs.isEmpty()) {
                        matchsList.addAll(matchs);
                    }
                }

                if (matchsList.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    // weekList was cleared above and now holds only currentWeekIndex, which
                    // initData set to 1.
                    weekList.add(currentWeekIndex);

                    if (matchAdapter == null) {
                        matchAdapter = new MatchAdapter(R.layout.match_item_layout3, matchsList);
                        matchAdapter.setUpFetchEnable(true);
                        matchAdapter.setUpFetchListener(this);
                        // Up-fetch is triggered when the list reaches position 0, its top.
                        matchAdapter.setStartUpFetchPosition(0);
                        matchAdapter.setLoadMoreView(new CustomLoadMoreView());
                        matchAdapter.setOnLoadMoreListener(this, recyclerView);
                        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(matchAdapter);

                        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                turnToMatchActivity(position);
                            }
                        });
                    } else {
                        matchAdapter.notifyDataSetChanged();
                    }

                    currentDay = matchResponse.getData().get(0).getCurrentDay();
                    if (handler != null) {
                        // Starts the polling loop immediately; handleMessage then reschedules
                        // itself every refreshTime milliseconds.
                        handler.sendEmptyMessage(0);
                    }
                }
            } else {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Removes any other queued poll so that only one delayed message stays in the
                    // queue and polls do not pile up.
                    if (hasMessages(0)) {
                        removeMessages(0);
                    }
                    refreshCurrentMatchData();
                    sendEmptyMessageDelayed(0, refreshTime);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Marks the adapter as fetching at once, which stops further up-fetch calls. The request is
     * sent 300 ms later, and every branch below clears the flag again.
     */
    @Override
    public void onUpFetch() {

        // The up-fetch flag stays set until the reply arrives; the request is sent after 300 ms.
        matchAdapter.setUpFetching(true);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Aims one week before the earliest loaded week; with weekList [1] that is week 0.
                currentWeekIndex = weekList.get(0) - 1;
                //只能向前面加载3周
                if (currentWeekIndex >= -3) {
                    String currentTimeZone = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("week", currentWeekIndex);
                    httpParams.put("hours", currentTimeZone.substring(0, 1) + Integer.parseInt(currentTimeZone.substring(1, 5)) / 100);
                    OkGo.<MatchResponse>post(API.URL + "/api/v2/week_gameHot")
                            .params(httpParams)
                            .execute(new JsonCallback<MatchResponse>() {

                                @Override
                                public void onSuccess(MatchResponse matchResponse) {
                                    matchAdapter.setUpFetching(false);
                                    onUpFetch(matchResponse);
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    matchAdapter.setUpFetching(false);
                                }


                            });
                } else {
                    matchAdapter.setUpFetching(false);
                }
            }
        }, 300);
    }

    /**
     * Inserts the earlier week's matches at the top of the list, keeping the server's order.
     * Blocks and their games are walked backwards, and each game is inserted at index 0. Blocks A
     * = [a1, a2] and B = [b1] insert b1, then a2, then a1, giving a1, a2, b1 ahead of the rows
     * already there.
     */
    private void onUpFetch(MatchResponse matchResponse) {

        MatchResponse.DataBean.HotGameBean data = new MatchResponse.DataBean.HotGameBean();
        if (!"200".equals(matchResponse.getStatusCode())) {
            Tcore.toast(Tcore.getString(R.string.net_file_tip));
            matchAdapter.setUpFetchEnable(true);
        } else {
            List<MatchResponse.DataBean> matchResponseData = matchResponse.getData();
            if (matchResponseData != null && !matchResponseData.isEmpty()) {


                //获取到新的可以下拉刷新的周数
                for (int i = matchResponseData.size(); i > 0; i--) {
                    List<MatchResponse.DataBean.HotGameBean> matchs = matchResponseData.get(i - 1).getHotGame();
                    for (int j = matchs == null ? 0 : matchs.size(); j > 0; j--) {
                        matchAdapter.addData(0, matchs.get(j - 1));
                    }
                }
                // Records the new earliest week only after a non-empty reply, so an empty or
                // failed reply leaves the next up-fetch aiming at the same week.
                weekList.add(0, weekList.get(0) - 1);
                matchAdapter.setUpFetchEnable(true);
            } else {
                matchAdapter.setUpFetchEnable(true);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads more only while weekList holds at most 7 weeks; at 8 weeks the adapter shows the
        // end of the list.
        if (weekList.size() > 7) {
            matchAdapter.loadMoreEnd();
        } else {
            // Next week after the latest loaded one; with weekList [0, 1] this is 2.
            currentWeekIndex = (weekList.get(weekList.size() - 1) + 1);
            httpRequestMoreDate();
        }
    }


    private void httpRequestMoreDate() {
        String currentTimeZone = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
        HttpParams httpParams = new HttpParams();
        httpParams.put("week", currentWeekIndex);
        httpParams.put("hours", currentTimeZone.substring(0, 1) + Integer.parseInt(currentTimeZone.substring(1, 5)) / 100);
        OkGo.<MatchResponse>post(API.URL + "/api/v2/week_gameHot")
                .params(httpParams)
                .execute(new JsonCallback<MatchResponse>() {

                    @Override
                    public void onSuccess(MatchResponse matchResponse) {
                        showLoadMoreData(matchResponse);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        if (matchAdapter != null) {
                            matchAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showLoadMoreData(MatchResponse matchResponse) {
        if (!"200".equals(matchResponse.getStatusCode())) {
            Tcore.toast(Tcore.getString(R.string.net_file_tip));
            matchAdapter.setUpFetchEnable(true);
            matchAdapter.loadMoreFail();
        } else {
            List<MatchResponse.DataBean> data = matchResponse.getData();
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    List<MatchResponse.DataBean.HotGameBean> matchs = data.get(i).getHotGame();
                    if (matchs != null && !matchs.isEmpty()) {
                        // New rows are added through the adapter, which shares this list.
                        matchAdapter.addData(matchs);
                    }
                }

                // Appends the next week index only when the reply had data, keeping weekList in
                // step with the weeks actually loaded.
                weekList.add(weekList.get(weekList.size() - 1) + 1);
                if (matchAdapter != null) {
                    matchAdapter.loadMoreComplete();
                }
            } else {
                matchAdapter.setUpFetchEnable(true);
                matchAdapter.loadMoreEnd();
            }
        }
    }


    /**
     * Poll request for live match data. nowTime is sent in milliseconds here, and currentDay comes
     * from the last full load. This is the only request in this fragment tagged with this
     * fragment, so onDestroy's cancelTag reaches only it.
     */
    private void refreshCurrentMatchData() {
        String currentTimeZone = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
        Map<String, String> param = new HashMap<>();
        param.put("nowTime", System.currentTimeMillis() + "");
        param.put("currentTime", currentDay);
        param.put("hours", currentTimeZone.substring(0, 1) + Integer.parseInt(currentTimeZone.substring(1, 5)) / 100);
        OkGo.<MatchResponse>post(API.URL + "/api/v2/team_listHot")
                .tag(this)
                .params(param)
                .execute(new JsonCallback<MatchResponse>() {
                    @Override
                    public void onSuccess(MatchResponse matchResponse) {
                        updateCurrentMatchData(matchResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Tcore.toast("网络连接异常,请重连网络");
                    }
                });
    }

    /**
     * Uses only the reply's first day block, replacing every row in matchsList whose matchId
     * matches a reply row. Each match found in the list also updates the possible scroll targets.
     */
    private void updateCurrentMatchData(MatchResponse matchResponse) {
        if (matchResponse.getData() != null && !matchResponse.getData().isEmpty()) {
            if (matchResponse.getData().get(0).getHotGame() != null && !matchResponse.getData().get(0).getHotGame().isEmpty()) {
                List<MatchResponse.DataBean.HotGameBean> matchs = matchResponse.getData().get(0).getHotGame();
                int currentLastIndex = -1;
                int currentNextIndex = -1;
                int currentMatchIndex = -1;
                for (int i = 0; i < matchs.size(); i++) {
                    for (int j = 0; j < matchsList.size(); j++) {

                        if (matchs.get(i).getMatchId().equals(matchsList.get(j).getMatchId())) {
                            matchsList.set(j, matchs.get(i));
                            MatchResponse.DataBean.HotGameBean match = matchsList.get(j);
                            // Assumes every matched row carries a numeric period id; parseInt
                            // throws on anything else.
                            int periodId = Integer.parseInt(match.getPeriodId());

                            // Remembers the list position of the first matched row with period id
                            // 1.
                            if (periodId == 1 && currentNextIndex == -1) {
                                currentNextIndex = j;
                            }

                            // Remembers the list position of the first matched row with period id
                            // 2 through 7.
                            if ((periodId > 1 && periodId < 8) && currentMatchIndex == -1) {
                                currentMatchIndex = j;
                            }

                            // Set only when the reply's last row is found in the list, so it stays
                            // -1 if that row is missing.
                            if (i == matchs.size() - 1) {
                                currentLastIndex = j;
                            }
                            // Stops at the first row with this matchId, so a duplicate later in
                            // matchsList is not updated.
                            break;
                        }
                    }
                }

                if (matchAdapter != null) {
                    matchAdapter.notifyDataSetChanged();
                }

                // A scroll target is chosen only once per full load, so later polls do not move
                // the list. The first match in period 2 to 7 wins, then the first in period 1,
                // then the reply's last match.
                if (matchIngPosition == -1) {
                    if (currentMatchIndex != -1) {
                        matchIngPosition = currentMatchIndex;
                    } else {
                        if (currentNextIndex != -1) {
                            matchIngPosition = currentNextIndex;
                        } else {
                            matchIngPosition = currentLastIndex;
                        }
                    }
                    if (matchIngPosition != -1) {
                        // Offsets by the 30 dp group height so the target row lands just below the
                        // sticky date header and is not hidden by it.
                        layoutManager.scrollToPositionWithOffset(matchIngPosition, Tcore.dip2px(30));
                    }
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            } else {
                if (!matchsList.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }
        } else if (!matchsList.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }


    /**
     * List position scrolled to after a load; -1 means not chosen yet. Reset by initData.
     */
    int matchIngPosition = -1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler after clearing its queue makes the null checks in initData and
            // showMatchData skip polling once the fragment is destroyed.
            handler = null;
        }
        OkGo.getInstance().cancelTag(this);
    }

    private void turnToMatchActivity(int position) {
        MatchResponse.DataBean.HotGameBean match = matchsList.get(position);
        Intent intent = new Intent(getContext(), ProfessionMatchActivity.class);
        intent.putExtra("matchId", match.getMatchId());
        intent.putExtra("compId", match.getCompId());
        intent.putExtra("compSeason", match.getCompSeason());
        // Passes the match's period id as the tab position for the match screen.
        intent.putExtra("tabPosition", match.getPeriodId());
        startActivity(intent);
    }


    private void startRefresh() {
        if (isRefreshRotate) {
            isRefreshRotate = false;
            // Spins the refresh icon about its centre, one turn every 800 ms with no easing, until
            // stopRefresh clears it.
            RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            ra.setInterpolator(interpolator);
            ra.setRepeatCount(Animation.INFINITE);
            ra.setDuration(800);
            iv_refresh.startAnimation(ra);
            initData();
        }
    }

    private void stopRefresh() {
        // Called on both success and error of initData, so the refresh button always becomes
        // usable again after a reply.
        isRefreshRotate = true;
        iv_refresh.clearAnimation();
        iv_refresh.setImageResource(R.drawable.kuairefresh);

    }
}
