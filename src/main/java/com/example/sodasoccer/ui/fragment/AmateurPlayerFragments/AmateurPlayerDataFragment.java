/*
 * Shows an amateur player's counts of games, subs, goals, assists and cards for one competition
 * season and stage. The host calls initParam, which stores the ids and sends one GET request
 * through HttpLoader with this fragment as listener. onGetResponseSuccess then writes the counts
 * into the views bound in onCreateView. The request does not wait for the view, so a reply
 * delivered before onCreateView or after onDestroyView finds the fields null and is dropped.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmateurPlayerDataResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 业余球员数据
 */
public class AmateurPlayerDataFragment extends Fragment implements HttpLoader.ResponseListener{

    @Bind(R.id.iv_goal)
    ImageView ivGoal;
    @Bind(R.id.tv_goal_no)
    TextView tvGoalNo;
    @Bind(R.id.tv_goal)
    TextView tvGoal;
    @Bind(R.id.iv_assist)
    ImageView ivAssist;
    @Bind(R.id.tv_assist_no)
    TextView tvAssistNo;
    @Bind(R.id.tv_assist)
    TextView tvAssist;
    @Bind(R.id.iv_chuchang)
    ImageView ivChuchang;
    @Bind(R.id.tv_stadium_no)
    TextView tvStadiumNo;
    @Bind(R.id.tv_stadium)
    TextView tvStadium;
    @Bind(R.id.tv_tibu)
    TextView tvTibu;
    @Bind(R.id.tv_yellow_card)
    TextView tvYellowCard;
    @Bind(R.id.tv_red_card)
    TextView tvRedCard;
    /**
     * Set by initParam and read by initData to build the query.
     */
    private String compStage;
    private String compSeason;
    private String compId;
    private String playerId;
    private String positionName;

    public AmateurPlayerDataFragment() {
        // Required empty public constructor
    }

    /**
     * setArguments keeps these values when the framework recreates the fragment; compStage is not
     * among them and comes only from initParam.
     */
    public static AmateurPlayerDataFragment newInstance(String playerId, String compId, String compSeason, String positionName) {
        AmateurPlayerDataFragment fragment = new AmateurPlayerDataFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("compId", compId);
        args.putString("compSeason", compSeason);
        args.putString("positionName", positionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amateur_player_data, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must be called to load anything. Each call overwrites the ids and sends a fresh request, and
     * each reply overwrites the views, so the last reply delivered is what stays on screen.
     */
    public void initParam(String playerId, String compId, String compSeason, String compstage) {
        this.playerId = playerId;
        this.compId = compId;
        this.compSeason = compSeason;
        this.compStage = compstage;
        initData();
    }
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("playId",playerId);
        params.put("compId",compId);
        params.put("compSeason",compSeason);
        params.put("compStage",compStage);
        // The request code marks this call for the listener. The parameter key is playId, the same
        // as in the other player requests.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/player/getPlayerStat.action", params, AmateurPlayerDataResponse.class, Constants.REQUEST_CODE_AMATEUR_PLAYER_DATA, this, true);
    }

    /**
     * Unbinding nulls the view fields, which the null check in onGetResponseSuccess needs for
     * replies that arrive later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The binder sets and clears all twelve fields together, so tvStadium being null means the
        // view is not created yet or already destroyed, and no setText may run.
        if (tvStadium == null) {
            return;
        }
        //上场
        tvStadium.setText("0");
        //替补
        tvTibu.setText("("+ "0"+")");
        //进球
        tvGoal.setText("0");
        //助攻
        tvAssist.setText("0");
        //黄牌
        tvYellowCard.setText("0");
        //红牌
        tvRedCard.setText("0");
        // The cast holds because initData passes AmateurPlayerDataResponse.class as the response
        // type.
        AmateurPlayerDataResponse amateurPlayerDataResponse = (AmateurPlayerDataResponse) response;
        // Only stat "200" replaces the zeros written above; any other stat leaves every count at 0
        // and the subs at (0). For example, a reply with games 5 and subs 2 shows 5 in tvStadium
        // and (2) in tvTibu.
        if ("200".equals(amateurPlayerDataResponse.getStat())){
            //进球
            tvGoal.setText(amateurPlayerDataResponse.getSkillstat().getGoal());
            //助攻
            tvAssist.setText(amateurPlayerDataResponse.getSkillstat().getAssist());
            //上场
            tvStadium.setText(amateurPlayerDataResponse.getSkillstat().getGames());
            //替补
            tvTibu.setText("("+ amateurPlayerDataResponse.getSkillstat().getSubs()+")");
            //黄牌
            tvYellowCard.setText(amateurPlayerDataResponse.getSkillstat().getYellow());
            //红牌
            tvRedCard.setText(amateurPlayerDataResponse.getSkillstat().getRed());
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {

    }

    /**
     * Starts a page record with the analytics agent; onPause ends it under the same name, so the
     * two strings must stay equal.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AmateurPlayerDataFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurPlayerDataFragment");
    }
}
