/*
 * Lets the user mark home and away starters and substitutes for a match and publish both lineups.
 * initData reads the match and live ids from the intent and requests the lineup data. parserData
 * fills the match header and builds one adapter per team over mHomeDatas and mAwayDatas.
 * Submitting turns each list into a string with getLineupStr and posts both. A reply with a result
 * then updates the live's data status, and success of that update posts a LivePerfectStarting
 * event on EventBus. The error view's reload repeats the first request.
 */
package com.ixmevia.news.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.sodasoccer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Common;
import com.ixmevia.news.domain.LivePerfectStarting;
import com.ixmevia.news.ui.adapter.LivePerfectStartingAdapter;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by path through ARouter; callers pass the KEY_MATCH_ID and KEY_LIVE_ID strings.
 */
@Route(path = "/app/LivePerfectStartingActivity")
public class LivePerfectStartingActivity extends BaseActivity implements MultiStateView.OnErrorReloadListener {
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_LIVE_ID = "live_id";
    private RecyclerView mRvHome;
    private RecyclerView mRvAway;
    private TextView mTvTime;
    private TextView mTvHome;
    private TextView mTvAway;
    private MultiStateView mStateView;
    private TextView mTvSubmit;
    private String mMatchId;
    private String mLiveId;
    /**
     * The same list objects are handed to the adapters and later read by getLineupStr, so submit
     * sees each item's l_status as it is at that moment.
     */
    private List<LivePerfectStarting.LineupListBean> mHomeDatas = new ArrayList<>();
    private List<LivePerfectStarting.LineupListBean> mAwayDatas = new ArrayList<>();
    private LivePerfectStartingAdapter mHomeAdapter;
    private LivePerfectStartingAdapter mAwayAdapter;
    private TextView mTvMatchRound;
    /**
     * Filled from matchInfo on load; until then it is null and is sent as the text "null" through
     * string concatenation.
     */
    private String mClubHomeId;
    private String mClubAwayId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_perfect_starting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("首发");
        mRvHome = (RecyclerView) findViewById(R.id.rv_list_home);
        mRvAway = (RecyclerView) findViewById(R.id.rv_list_away);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvHome = (TextView) findViewById(R.id.tv_home);
        mTvMatchRound = (TextView) findViewById(R.id.tv_match_round);
        mTvAway = (TextView) findViewById(R.id.tv_away);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mStateView.setOnErrorReloadListener(this);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvSubmit.setOnClickListener(this);
        mRvHome.setLayoutManager(new LinearLayoutManager(this));
        mRvAway.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Missing extras give null, which the requests send as "null" because of the "" +
        // concatenation.
        mMatchId = getIntent().getStringExtra(KEY_MATCH_ID);
        mLiveId = getIntent().getStringExtra(KEY_LIVE_ID);
        httpRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                httpRequestSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Posts match_id and hands the reply to parserData. An error switches to the error state,
     * whose reload calls this again.
     */
    private void httpRequest() {
        HttpParams params = new HttpParams();
        params.put("match_id", "" + mMatchId);
        // 异步请求
        OkGo.<LivePerfectStarting>post(API.URL_AMATEUR_SL +
                "/sodasocceramateur/lineup/appinit.action")
                .params(params)
                .execute(new JsonCallback<LivePerfectStarting>() {
                    @Override
                    public void onSuccess(LivePerfectStarting data) {
                        parserData(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * Both teams must yield a non-empty lineup string. If the home team has selections and the
     * away team has none, a toast is shown and no request is made. Fixed values are sent for step
     * and for both lineup names.
     */
    private void httpRequestSubmit() {
        String homeLineupStr = getLineupStr(mHomeDatas);
        String awayLineupStr = getLineupStr(mAwayDatas);
        if (TextUtils.isEmpty(homeLineupStr) || TextUtils.isEmpty(awayLineupStr)) {
            Tcore.toast("请同时选择两队阵容，缺一不可");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("matchId", "" + mMatchId);
        params.put("clubHomeId", "" + mClubHomeId);
        params.put("clubAwayId", "" + mClubAwayId);
        params.put("homeLineup", homeLineupStr);
        params.put("awayLineup", awayLineupStr);
        params.put("step", "1");
        params.put("homeLineupName", "352");
        params.put("awayLineupName", "352");
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在提交请稍后...");
        // 异步请求
        OkGo.<LivePerfectStarting>post(API.URL_AMATEUR_SL +
                "/sodasocceramateur/lineup/releaseLineup.action")
                .params(params)
                .execute(new JsonCallback<LivePerfectStarting>(this, dialog) {
                    @Override
                    public void onSuccess(LivePerfectStarting data) {
                        // A reply with a result shows the server's message and then updates the
                        // live status. A reply without one only shows the failure toast.
                        if (data.result != null) {
                            Tcore.toast(data.result.message);
                            httpRequestStatus();
                        } else {
                            Tcore.toast("阵容发布失败");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Tcore.toast("提交失败，请重新提交");
                    }
                });
    }

    /**
     * l_status 阵容状态：0为无状态（无阵容）；1为首发阵容；2为替补阵容。
     *
     * @param data
     */
    private void parserData(LivePerfectStarting data) {
        // A reply without a result shows the error state, and nothing else is filled.
        if (data.result == null) {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // 详情
        if (data.result.matchInfo != null) {
            mTvTime.setText(data.result.matchInfo.bjDate +
                    " " + data.result.matchInfo.bjTime);
            mTvHome.setText(data.result.matchInfo.homeName);
            mTvAway.setText(data.result.matchInfo.awayName);
            mTvMatchRound.setText("第" + data.result.matchInfo.matchRound + "轮");
            // Replaces the intent's match id with the server's value, so submit uses the server's
            // id.
            mMatchId = data.result.matchInfo.matchId;
            mClubHomeId = data.result.matchInfo.homeId;
            mClubAwayId = data.result.matchInfo.awayId;
        }
        // 主队
        if (data.result.homeLineupList != null && data.result.homeLineupList.size() > 0) {
            mHomeDatas.clear();
            mHomeDatas.addAll(data.result.homeLineupList);
            mHomeAdapter =
                    new LivePerfectStartingAdapter(mHomeDatas);
            if (data.result.matchInfo != null) {
                mHomeAdapter.setCompSystem(data.result.matchInfo.comp_system);
            }
            mRvHome.setAdapter(mHomeAdapter);
        }
        // 客队
        if (data.result.awayLineupList != null && data.result.awayLineupList.size() > 0) {
            mAwayDatas.clear();
            mAwayDatas.addAll(data.result.awayLineupList);
            mAwayAdapter =
                    new LivePerfectStartingAdapter(mAwayDatas);
            if (data.result.matchInfo != null) {
                mAwayAdapter.setCompSystem(data.result.matchInfo.comp_system);
            }
            mRvAway.setAdapter(mAwayAdapter);
        }

        // Disables submit when either team has no players; this method does not enable it again.
        if (mHomeDatas.size() == 0 || mAwayDatas.size() == 0) {
            mTvSubmit.setEnabled(false);
            mTvSubmit.setBackgroundResource(R.drawable.btn_login_normal);
        }
    }

    /*请求数据格式
    play_id;risk;score;part;play_number;sem_id;status;star;inf_id;order
    */

    /**
     * 拼接首发和替补队员的阵容字符串，队员之间以逗号分隔
     *
     * @param datas
     * @return 阵容字符串，没有首发或替补队员时为空
     */
    private String getLineupStr(List<LivePerfectStarting.LineupListBean> datas) {
        // Builds one record per starter or substitute, holding ten ";"-separated fields in the
        // order listed above, and joins records with ",". A starter with play_id 9, number 10 and
        // part_id 2 gives "9;0;0;一般;10;400;1;1;2;0". Substitutes get "0" in the star field. The
        // result is empty when no player qualifies.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            LivePerfectStarting.LineupListBean item = datas.get(i);
            // Only items with starter or substitute status are written; any other status is
            // skipped.
            if (item.l_status == LivePerfectStartingAdapter.STATUS_SF || item.l_status == LivePerfectStartingAdapter.STATUS_TB) {
                sb.append(item.play_id)
                        .append(";").append("0")
                        .append(";").append("0")
                        .append(";").append("一般")
                        .append(";").append(item.play_number)
                        .append(";").append("400")
                        .append(";").append(item.l_status)
                        .append(";").append(item.l_status == LivePerfectStartingAdapter.STATUS_SF ? "1" : "0")
                        .append(";").append(item.part_id)
                        .append(";").append("0")
                        .append(",");
            }
        }
        // 删除最后一个,
        if (sb.length() > 0) {
            // Drops the comma after the last record, so "a,b," becomes "a,b".
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    @Override
    public void reload() {
        httpRequest();
    }

    private void httRequestXml(String url) {
        OkGo.<Common>post(url)
                .execute(new JsonCallback<Common>() {
                    @Override
                    public void onSuccess(Common common) {
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Posts the live id with stype "1". On success a new, empty LivePerfectStarting is posted on
     * EventBus for subscribers. Errors are ignored, so no event is sent.
     */
    private void httpRequestStatus() {
        HttpParams params = new HttpParams();
        params.put("liveId", "" + mLiveId);
        params.put("stype", "1");
        // 异步请求
        OkGo.<Common>post(API.URL_LIVE + "/video/vedio/mobLive_updateDataStatus.htm")
                .params(params)
                .execute(new JsonCallback<Common>() {
                    @Override
                    public void onSuccess(Common common) {
                        EventBus.getDefault().post(new LivePerfectStarting());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
