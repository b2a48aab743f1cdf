/*
 * Shows a team's squad split into goalkeepers, defenders, midfielders and forwards, plus a coach
 * row, for the team and competition ids passed in the launching Intent. initView reads those
 * extras, binds the views, shows a loading image and installs the grid click handlers. initData
 * sends one lineup request to HttpLoader with this activity as the listener. onGetResponseSuccess
 * fills the shared position lists and attaches an adapter per grid, and the click handlers later
 * read those same lists to open NewPlayerActivity for the tapped player. Both response callbacks
 * hide and clear the loading image.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.HouweiAdapter;
import com.example.sodasoccer.adapter.MenJiangAdapter;
import com.example.sodasoccer.adapter.QianfengAdapter;
import com.example.sodasoccer.adapter.QianweiAdapter;
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamPlayerActivity extends BaseActivity implements HttpLoader.ResponseListener{

    /**
     * Fields stay package-private because the binder in the same package assigns them directly.
     * Making them private would break binding.
     */
    @Bind(R.id.tv_coach)
    TextView tvCoach;
    @Bind(R.id.iv_coach)
    ImageView ivCoach;
    @Bind(R.id.tv_player_name)
    TextView tvPlayerName;
    @Bind(R.id.tv_coach_english_name)
    TextView tvCoachEnglishName;
    @Bind(R.id.iv_contory)
    ImageView ivContory;
    @Bind(R.id.rl_coach)
    RelativeLayout rlCoach;
    @Bind(R.id.tv_shoumen)
    TextView tvShoumen;
    /**
     * One ChildGridView per position, each paired with a position list below. A grid gets an
     * adapter unless the response's list for it is empty.
     */
    @Bind(R.id.lv_shoumen)
    ChildGridView lvShoumen;

    @Bind(R.id.tv_houwei)
    TextView tvHouwei;
    @Bind(R.id.lv_houwei)
    ChildGridView lvHouwei;

    @Bind(R.id.tv_qianwei)
    TextView tvQianwei;
    @Bind(R.id.lv_qianwei)
    ChildGridView lvQianwei;

    @Bind(R.id.tv_qianfeng)
    TextView tvQianfeng;
    @Bind(R.id.lv_qianfeng)
    ChildGridView lvQianfeng;

    /**
     * Loading overlay, made visible in initView and hidden again in either response callback.
     */
    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    /**
     * view1 to view4 belong to the goalkeeper, midfield, defender and forward sections, in that
     * order. Each is hidden together with its section's container when that list is empty.
     */
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.view4)
    View view4;
    @Bind(R.id.ll_menjiang)
    LinearLayout llMenjiang;
    @Bind(R.id.ll_zhongchang)
    LinearLayout llZhongchang;
    @Bind(R.id.ll_houwei)
    LinearLayout llHouwei;
    @Bind(R.id.ll_qianfeng)
    LinearLayout llQianfeng;
    private MenJiangAdapter goalkeeperAdapter;
    private QianweiAdapter midfielderAdapter;
    private HouweiAdapter defenderAdapter;
    private QianfengAdapter forwardAdapter;
    private List<PlayerResponse.TeaminfoBean> list;
    /**
     * Each list is both an adapter's data and the lookup for clicks, so grid position n is element
     * n of the same list.
     */
    private List<PlayerResponse.LineuplistBean.MidfielderBean> goalkeepers;//门将
    private List<PlayerResponse.LineuplistBean.MidfielderBean> midfielders;//中场
    private List<PlayerResponse.LineuplistBean.MidfielderBean> defenders;//后卫
    private List<PlayerResponse.LineuplistBean.MidfielderBean> forwards;//前锋
    private List<PlayerResponse.LineuplistBean.MidfielderBean> coaches;//教练
    private PlayerResponse response1;
    /**
     * Intent extras read in initView. teamName also becomes the screen title, and compSeason is
     * optional in the request.
     */
    private String teamId;
    private String compId;
    private String teamName;
    private String compSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        PushAgent.getInstance(this).onAppStart();
        // The extras are read here, before initData builds the request from them. getStringExtra
        // gives null for any missing key.
        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");
        teamName = getIntent().getStringExtra("teamName");
        compSeason = getIntent().getStringExtra("compseason");
        // Binding must come before the first use of any bound field, including
        // columnDetailRlLoading just below and the grids used by the click handlers.
        ButterKnife.bind(this);
        initTitle(teamName);
        columnDetailRlLoading.setVisibility(View.VISIBLE);
        // The image stays loaded until a response callback hides its container and clears it with
        // Glide.clear.
        Glide.with(this).load(R.drawable.loadingcat1).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnDetailIvLoading);
        // Clicks index into the position lists, which stay null until a response arrives. A grid only
        // has items once its adapter is set, so a click can only happen after that.
        OnGridViewItem();
    }

    @Override
    protected void initData() {

        // teamId and compId are put even when null, which HashMap accepts. Only compSeason is left
        // out when absent, so the map then has no compSeason key.
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        if (compSeason != null)
            params.put("compSeason", compSeason);
        // 18 is the request code handed back to both callbacks, which here ignore it. The response
        // is parsed into PlayerResponse, and onGetResponseSuccess relies on that when it casts.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamLineup.action", params, PlayerResponse.class, 18, this, true);

    }

    /**
     * Installs one click listener per position grid. Each listener opens NewPlayerActivity with
     * the id and name of the player at the clicked position.
     */
    public void OnGridViewItem() {
        lvShoumen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, NewPlayerActivity.class);
                // position indexes goalkeepers directly, which holds because lvShoumen's adapter
                // was built from this same list.
                intent.putExtra("playid", goalkeepers.get(position).getPlayId());
                intent.putExtra("playname", goalkeepers.get(position).getPlayName());
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
            }
        });
        // The qianwei grid holds midfielders, not defenders.
        lvQianwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, NewPlayerActivity.class);
                intent.putExtra("playid", midfielders.get(position).getPlayId());
                intent.putExtra("playname", midfielders.get(position).getPlayName());
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
            }
        });
        // The houwei grid holds defenders.
        lvHouwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, NewPlayerActivity.class);
                intent.putExtra("playid", defenders.get(position).getPlayId());
                intent.putExtra("playname", defenders.get(position).getPlayName());
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
            }
        });
        lvQianfeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamPlayerActivity.this, NewPlayerActivity.class);
                intent.putExtra("playid", forwards.get(position).getPlayId());
                intent.putExtra("playname", forwards.get(position).getPlayName());
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The overlay is hidden before the stat check, so it goes away even when the response
        // reports a failure.
        columnDetailRlLoading.setVisibility(View.GONE);
        Glide.clear(columnDetailIvLoading);
        response1 = (PlayerResponse) response;
        // Any stat other than "200" leaves every grid without an adapter and the coach row
        // unfilled.
        if ("200".equals(response1.getStat())) {
            goalkeepers = response1.getLineuplist().getGoalkeeper();
            // A section is hidden only for a list that exists and is empty. Example: zero
            // goalkeepers hides view1 and llMenjiang and leaves lvShoumen without an adapter, so
            // its click handler never fires.
            if (goalkeepers != null && goalkeepers.size() == 0) {
                view1.setVisibility(View.GONE);
                llMenjiang.setVisibility(View.GONE);
            } else {
                goalkeeperAdapter = new MenJiangAdapter(this, goalkeepers, 1);
                lvShoumen.setAdapter(goalkeeperAdapter);
            }
            midfielders = response1.getLineuplist().getMidfielder();  //中场
            if (midfielders != null && midfielders.size() == 0) {
              view2.setVisibility(View.GONE);
                llZhongchang.setVisibility(View.GONE);
            } else {
                midfielderAdapter = new QianweiAdapter(this, midfielders, 1);
                lvQianwei.setAdapter(midfielderAdapter);
            }
            defenders = response1.getLineuplist().getDefender(); //后卫
            if (defenders != null && defenders.size() == 0) {
               view3.setVisibility(View.GONE);
                llHouwei.setVisibility(View.GONE);
            } else {
                defenderAdapter = new HouweiAdapter(this, defenders, 1);
                lvHouwei.setAdapter(defenderAdapter);
            }
            forwards = response1.getLineuplist().getForward();    // 前锋
            if (forwards != null && forwards.size() == 0) {
                view4.setVisibility(View.GONE);
                llQianfeng.setVisibility(View.GONE);
            } else {
                forwardAdapter = new QianfengAdapter(this, forwards, 1);
                lvQianfeng.setAdapter(forwardAdapter);
            }

            // The coach row is filled only for a non-empty coach list. Only the first entry is
            // shown, and the click handler reads the same entry.
            coaches = response1.getLineuplist().getCoach();
            if (coaches != null && coaches.size() > 0) {
            // The coach photo address is built from the first coach's playId. If the load fails,
            // Glide shows zhanweitu instead.
            String img = "https://assets.example/app/player/" + coaches.get(0).getPlayId() + ".png";
            if (img != null && !img.equals(""))
                Glide.with(this).load(img).error(R.drawable.zhanweitu).into(ivCoach);
            // An English name of exactly "Unknown" shows fixed placeholder text and, unlike the
            // else branch, sets no click listener, so tapping the coach row then does nothing.
            if("Unknown".equals(coaches.get(0).getEnglishName())){
                tvCoachEnglishName.setText("未知");
            }
            else{
                tvCoachEnglishName.setText(coaches.get(0).getEnglishName());
                // The listener reads the coaches field when clicked, so it sees whatever list the
                // latest successful response stored.
                rlCoach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeamPlayerActivity.this, NewCoachActivity.class);
                        String url = "http://www.app.example/apphtml/applehtml/coach.html?playId=" + coaches.get(0).getPlayId();
                                intent.putExtra("playid", coaches.get(0).getPlayId());
                                intent.putExtra("playname", coaches.get(0).getPlayName());
                                intent.putExtra("tabPosition", 1);
                                startActivity(intent);
                    }
                });
            }
            // Name and flag are set for every non-empty coach list, whichever branch ran. The flag
            // image path uses the coach's counId.
            tvPlayerName.setText(coaches.get(0).getPlayName());
            Glide.with(this).load("https://assets.example/app/nationality/"+coaches.get(0).getCounId()+".png").into(ivContory);
            }

        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // On a network error only the overlay is removed. The lists stay null and no grid gets an
        // adapter.
        columnDetailRlLoading.setVisibility(View.GONE);
        Glide.clear(columnDetailIvLoading);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the analytics calls pair up across
        // each resume and pause.
        MobclickAgent.onPageStart("teamPlayerActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("teamPlayerActivity");
    }


}
