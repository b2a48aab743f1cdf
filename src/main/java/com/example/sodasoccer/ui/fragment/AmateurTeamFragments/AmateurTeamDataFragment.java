/*
 * Shows one amateur team's league statistics: goals, assists, shots, corners, goals conceded,
 * fouls, and red and yellow cards. onCreateView inflates the layout and binds the eight TextViews.
 * initParam stores the team and competition ids and sends a GET request with this fragment as
 * listener. onGetResponseSuccess writes each returned value into its view, or zeroes all eight
 * when the status is not "200". onDestroyView unbinds the views, so a late reply finds them null.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmateurTeamDataResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 业余-联赛-球队统计
 */
public class AmateurTeamDataFragment extends Fragment implements HttpLoader.ResponseListener {
    private View view;
    @Bind(R.id.tv_goal_number)
    TextView tvGoalNumber;
    @Bind(R.id.tv_zhu_number)
    TextView tvZhuNumber;
    @Bind(R.id.tv_shoot_number)
    TextView tvShootNumber;
    @Bind(R.id.tv_jiao_number)
    TextView tvJiaoNumber;
    @Bind(R.id.tv_lose_number)
    TextView tvLoseNumber;
    @Bind(R.id.tv_fan_number)
    TextView tvFanNumber;
    @Bind(R.id.tv_red_number)
    TextView tvRedNumber;
    @Bind(R.id.tv_yellow_number)
    TextView tvYellowNumber;
    /**
     * Bundle keys under which newInstance stores the four ids.
     */
    private static final String ARG_TEAM_ID = "teamid";
    private static final String ARG_COMP_ID = "compid";
    private static final String ARG_COMP_SEASON = "compSeason";
    private static final String ARG_COMP_STAGE = "compStage";

    /**
     * Request parameters, set only through initParam and read by initData.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    private String compStage;
    /**
     * Puts the four ids in the arguments Bundle; the request still starts only when initParam is
     * called.
     */
    public static AmateurTeamDataFragment newInstance(String teamId,String compId,String compSeason,String compStage) {
        AmateurTeamDataFragment fragment = new AmateurTeamDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEAM_ID,teamId);
        args.putString(ARG_COMP_ID, compId);
        args.putString(ARG_COMP_SEASON, compSeason);
        args.putString(ARG_COMP_STAGE, compStage);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_amateur_team_data, container, false);
        // Must run after inflation, since it looks up the eight ids in this view.
        ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Stores the ids and sends the request at once. Nothing ties this to the view lifecycle, so
     * the reply may arrive before onCreateView or after onDestroyView, which is why the callbacks
     * check each view for null.
     */
    public void initParam(String teamId,String compId,String compSeason,String compStage){
        this.teamId = teamId;
        this.compId = compId;
        this.compSeason  = compSeason;
        this.compStage = compStage;
        initData();
    }

    private void initData(){
        Map<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("compId",compId);
        map.put("compSeason",compSeason);
        map.put("compStage",compStage);
        // The request code tags this call in the listener callbacks. An id that was never set goes
        // into the map as a null value.
        HttpLoader.get(API.URL_AMATEUR+"/amateur/team/getTeamStat.action", map, AmateurTeamDataResponse.class, Constants.REQUEST_CODE_AMATEUR_TEAM_DATA, this, true);
    }





    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast matches the response class that initData passes to HttpLoader.get.
        AmateurTeamDataResponse re = (AmateurTeamDataResponse) response;
        // With the literal first, a null status goes to the else branch instead of throwing.
        if (("200").equals(re.getStat())){
            String jinqiu = re.getTeamstat().getGoal();
            Log.e("TAG","----------------" + jinqiu);
            // Each field is written only when the server sent a value and the view is still bound;
            // a null value leaves the view's previous text.
            if(re.getTeamstat().getFoul() != null){
                if(tvFanNumber != null){
                    tvFanNumber.setText(re.getTeamstat().getFoul());
                }
            }
            if(re.getTeamstat().getGoal() != null){
                if(tvGoalNumber != null){
                    tvGoalNumber.setText(re.getTeamstat().getGoal());
                }
            }
            if(re.getTeamstat().getCorner() != null){
                if(tvJiaoNumber != null){
                    tvJiaoNumber.setText(re.getTeamstat().getCorner());
                }
            }
            if(re.getTeamstat().getConcede() != null){
                if(tvLoseNumber != null){
                    tvLoseNumber.setText(re.getTeamstat().getConcede());
                }
            }
            if(re.getTeamstat().getRed() != null){
                if(tvRedNumber != null){
                    tvRedNumber.setText(re.getTeamstat().getRed());
                }
            }
            if(re.getTeamstat().getTotal_shots() != null){
                if(tvShootNumber != null){
                    tvShootNumber.setText(re.getTeamstat().getTotal_shots());
                }
            }
            if(re.getTeamstat().getAssist() != null){
                if(tvZhuNumber != null){
                    tvZhuNumber.setText(re.getTeamstat().getAssist());
                }
            }
            if(re.getTeamstat().getYellow() != null){
                if(tvYellowNumber != null){
                    tvYellowNumber.setText(re.getTeamstat().getYellow());
                }
            }
        }else {
            // Any other status shows "0" in all eight views. Checking tvGoalNumber alone is enough
            // because bind and unbind set and clear all eight fields together.
            if (tvGoalNumber != null){
                tvGoalNumber.setText("0");
                tvZhuNumber.setText("0");
                tvJiaoNumber.setText("0");
                tvLoseNumber.setText("0");
                tvFanNumber.setText("0");
                tvRedNumber.setText("0");
                tvShootNumber.setText("0");
                tvYellowNumber.setText("0");
            }

        }
    }

    /**
     * Errors are ignored, so the views keep their previous text.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the eight fields, so the null checks in onGetResponseSuccess skip replies that
        // arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the fragment's name. onPause ends it under the same name, so
        // the two strings must match.
        MobclickAgent.onPageStart("AmateurTeamDataFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurTeamDataFragment");
    }
}
