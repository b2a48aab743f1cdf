/*
 * Shows one team's fixtures in two collapsible lists. initData reads the team name and the ids
 * from the intent and sends a GET with teamId and compId. onGetResponseSuccess sorts the returned
 * matches by period id into two lists, each with its own adapter and ListView. Two arrow icons
 * hide or show their list. Tapping a row opens MatchActivity with the match's names, ids and a
 * page URL built from matchId, compId and compSeason.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.TeamMatchAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMatchActivity extends BaseActivity implements HttpLoader.ResponseListener {

    @Bind(R.id.lv_have)
    ChildListView lvHave;
    @Bind(R.id.lv_no)
    ChildListView lvNo;
    @Bind(R.id.rl_havematch)
    RelativeLayout rlHavematch;
    @Bind(R.id.iv_zhankai1)
    ImageView ivZhankai1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.tv_havematch)
    TextView tvHavematch;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.iv_zhankai2)
    ImageView ivZhankai2;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Every match from the last response, before sorting.
     */
    private List<TeamMatchResponse.TeamMatchsBean> list;
    /**
     * Matches whose period id is "8"; these rows feed lvNo.
     */
    private List<TeamMatchResponse.TeamMatchsBean> list1;
    /**
     * Matches whose period id is "1"; these rows feed lvHave.
     */
    private List<TeamMatchResponse.TeamMatchsBean> list2;
    private TeamMatchAdapter adapter1;
    private TeamMatchAdapter adapter2;
    private String teamId;
    private String compId;
    /**
     * A single flag that both arrow toggles read and flip, so a tap on either icon changes what
     * the next tap on the other one does.
     */
    private boolean isChoose = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar colour is set only on API 21 and above; older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColorNoTranslucent(TeamMatchActivity.this, Color.parseColor("#1373A5"));
        }
        // ButterKnife fills the @Bind fields here. initData uses tvTitle and btnMenu, so the
        // binding has to happen before initData runs.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initData() {
        final String teamName = getIntent().getStringExtra("teamName");
        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");
        // A missing teamName extra turns into the literal text null in front of the suffix,
        // because Java string concatenation prints null that way.
        tvTitle.setText(teamName + "赛程");

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        // Request code 18 is passed back as requestCode, and the body is parsed into
        // TeamMatchResponse. onGetResponseSuccess does not check the code.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/fixture/getTeamIdFixture.action", params, TeamMatchResponse.class, 18, this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        TeamMatchResponse teamMatchResponse = (TeamMatchResponse) response;
        list = teamMatchResponse.getTeamMatchs();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // Matches are sorted by period id. For example, the ids "8", "1" and "3" put one match in
        // list1 and one in list2, and the third match is dropped from both lists.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeriodId().equals("8")) {
                list1.add(list.get(i));
            } else if (list.get(i).getPeriodId().equals("1")) {
                list2.add(list.get(i));
            }
        }
        // The names cross over here: list2 goes to lvHave and list1 goes to lvNo, so each row
        // click must index the list behind its own ListView.
        adapter1 = new TeamMatchAdapter(this, list2);
        lvHave.setAdapter(adapter1);
        adapter2 = new TeamMatchAdapter(this, list1);
        lvNo.setAdapter(adapter2);

        ivZhankai1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast and leaves its visibility and icon unchanged.
                if (list2.size() == 0) {
                    ToastUtil.showToast("没有未进行的比赛");
                } else {
                    // With the shared flag, this trace follows: collapsing lvHave sets isChoose to
                    // false. A later tap on ivZhankai2 then takes the else branch, re-shows the
                    // already visible lvNo and resets the flag to true.
                    if (isChoose) {
                        lvHave.setVisibility(View.GONE);
                        ivZhankai1.setImageDrawable(getResources().getDrawable(R.drawable.zhankai));
                        isChoose = false;
                    } else {
                        lvHave.setVisibility(View.VISIBLE);
                        ivZhankai1.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
                        isChoose = true;
                    }
                }
            }
        });
        ivZhankai2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle checks list1 because list1 is the list behind lvNo.
                if (list1.size() == 0) {
                    ToastUtil.showToast("没有已进行的比赛");
                } else {
                    if (isChoose) {
                        lvNo.setVisibility(View.GONE);
                        ivZhankai2.setImageDrawable(getResources().getDrawable(R.drawable.zhankai));
                        isChoose = false;
                    } else {
                        lvNo.setVisibility(View.VISIBLE);
                        ivZhankai2.setImageDrawable(getResources().getDrawable(R.drawable.shouqi));
                        isChoose = true;
                    }
                }
            }
        });

        /***
         * 未进行的比赛
         */
        lvNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamMatchActivity.this, MatchActivity.class);
                // The position indexes list1 because lvNo's adapter wraps list1. The URL for this
                // list points to the match1 page, while lvHave rows use the match page.
                String matchId = list1.get(position).getMatchId();
                String compId = list1.get(position).getCompId();
                String homeurl = "https://www.sportsinfo.example/apphtml/applehtml/match1.html?matchId=" + matchId + "&compId=" + compId + "&compSeason=" + list1.get(position).getCompSeason();
                intent.putExtra("homeName", list1.get(position).getHomeName());
                intent.putExtra("awayName", list1.get(position).getAwayName());
                intent.putExtra("matchid", list1.get(position).getMatchId());
                intent.putExtra("compid", list1.get(position).getCompId());
                // MatchActivity reads the web page from key_webview_url and the title from
                // key_webview_title. The title has the form "home vs away".
                intent.putExtra("key_webview_url", homeurl);
                intent.putExtra("key_webview_title", list1.get(position).getHomeName() + "vs" + list1.get(position).getAwayName());
                startActivity(intent);
            }
        });
        /***
         * 已进行的比赛
         */
        lvHave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamMatchActivity.this, MatchActivity.class);
                // The position indexes list2 because lvHave's adapter wraps list2.
                String matchId = list2.get(position).getMatchId();
                String compId = list2.get(position).getCompId();
                String homeurl = "https://www.sportsinfo.example/apphtml/applehtml/match.html?matchId=" + matchId + "&compId=" + compId + "&compSeason=" + list2.get(position).getCompSeason();
                intent.putExtra("homeName", list2.get(position).getHomeName());
                intent.putExtra("awayName", list2.get(position).getAwayName());
                intent.putExtra("matchid", list2.get(position).getMatchId());
                intent.putExtra("compid", list2.get(position).getCompId());
                intent.putExtra("key_webview_url", homeurl);
                intent.putExtra("key_webview_title", list2.get(position).getHomeName() + "vs" + list2.get(position).getAwayName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name has to match the one given to onPageEnd in onPause so that the analytics
        // SDK can pair the visit.
        MobclickAgent.onPageStart("teamMatchActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("teamMatchActivity");
    }
}
