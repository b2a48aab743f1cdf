/*
 * Shows one team's statistics for a competition in a fragment. newInstance packs the ids, season
 * and name into the arguments. onCreateView binds the views, reads those arguments back and calls
 * initData, which issues a GET request whose result arrives in onGetResponseSuccess. That callback
 * copies each attack, defense and routine entry into the view pair matching its type string, or
 * swaps the page for the empty-state layout. onDestroy cancels the request and unbinds the views,
 * and onResume and onPause report the page to Umeng analytics.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamDataBean;
import com.example.sodasoccer.bean.TeamDataResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.RoundProgressBar;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements HttpLoader.ResponseListener so initData can pass the fragment itself as the callback.
 * Only one request is issued, so the success callback does not branch on requestCode.
 */
public class TeamDataFragment extends Fragment implements HttpLoader.ResponseListener {

    @Bind(R.id.tv_comp_name)
    TextView tvCompName;
    @Bind(R.id.tv_goal_number)
    TextView tvGoalNumber;
    @Bind(R.id.tv_pinju_goal)
    TextView tvPinjuGoal;
    @Bind(R.id.tv_shoot_number)
    TextView tvShootNumber;
    @Bind(R.id.tv_pinju_shoot)
    TextView tvPinjuShoot;
    @Bind(R.id.tv_lost_number)
    TextView tvLostNumber;
    @Bind(R.id.tv_pinju_lost)
    TextView tvPinjuLost;
    @Bind(R.id.tv_other_shoot_number)
    TextView tvOtherShootNumber;
    @Bind(R.id.tv_pinju_other_shoot)
    TextView tvPinjuOtherShoot;
    /**
     * Two RoundProgressBar fields show the two percentage statistics from the routine list.
     */
    @Bind(R.id.progress_kongqiu)
    RoundProgressBar progressKongqiu;
    @Bind(R.id.tv_pinju_kongqiu)
    TextView tvPinjuKongqiu;
    @Bind(R.id.progress_chuanqiu)
    RoundProgressBar progressChuanqiu;
    @Bind(R.id.tv_pinju_chuanqiu)
    TextView tvPinjuChuanqiu;
    @Bind(R.id.tv_qianchang_number)
    TextView tvQianchangNumber;
    @Bind(R.id.tv_pinju_qianchang)
    TextView tvPinjuQianchang;
    @Bind(R.id.tv_jiaoqiu_number)
    TextView tvJiaoqiuNumber;
    @Bind(R.id.tv_pinju_jiaoqiu)
    TextView tvPinjuJiaoqiu;
    @Bind(R.id.tv_yellow)
    TextView tvYellow;
    @Bind(R.id.iv_yello)
    TextView ivYello;
    @Bind(R.id.tv_yellow_number)
    TextView tvYellowNumber;
    @Bind(R.id.tv_pinju_yellow)
    TextView tvPinjuYellow;
    @Bind(R.id.tv_red)
    TextView tvRed;
    @Bind(R.id.iv_red)
    TextView ivRed;
    @Bind(R.id.tv_red_number)
    TextView tvRedNumber;
    @Bind(R.id.tv_pinju_red)
    TextView tvPinjuRed;
    @Bind(R.id.tv_fangui_number)
    TextView tvFanguiNumber;
    @Bind(R.id.tv_pinju_fangui)
    TextView tvPinjuFangui;
    @Bind(R.id.tv_yuewei_number)
    TextView tvYueweiNumber;
    @Bind(R.id.tv_pinju_yuewei)
    TextView tvPinjuYuewei;
    @Bind(R.id.tv_kongqiu)
    TextView tvKongqiu;
    @Bind(R.id.tv_chaunqiu)
    TextView tvChaunqiu;
    @Bind(R.id.iv_comp_logo)
    ImageView ivCompLogo;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    /**
     * rlNocat is the empty-state container. It is made visible, and the section containers from
     * llTitle down are hidden, when the lists hold no data or the stat is not "200".
     */
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;

    @Bind(R.id.rl_jingong)
    RelativeLayout rlJingong;
    @Bind(R.id.ll_jingong)
    LinearLayout llJingong;
    @Bind(R.id.rl_fangshou)
    RelativeLayout rlFangshou;
    @Bind(R.id.ll_fangshou1)
    LinearLayout llFangshou1;
    @Bind(R.id.rl_team)
    RelativeLayout rlTeam;
    @Bind(R.id.ll_team1)
    LinearLayout llTeam1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.ll_team2)
    LinearLayout llTeam2;

    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.ll_team4)
    LinearLayout llTeam4;
    @Bind(R.id.rl_dingwei)
    RelativeLayout rlDingwei;
    @Bind(R.id.ll_dingwei)
    LinearLayout llDingwei;
    @Bind(R.id.rl_jilv)
    RelativeLayout rlJilv;
    @Bind(R.id.ll_huangpai)
    LinearLayout llHuangpai;
    @Bind(R.id.view5)
    View view5;
    @Bind(R.id.rl_hongpai)
    LinearLayout rlHongpai;
    @Bind(R.id.view6)
    View view6;
    @Bind(R.id.ll_fangui)
    LinearLayout llFangui;
    @Bind(R.id.rl_button)
    RelativeLayout rlButton;

    @Bind(R.id.tv_renyiqiu_number)
    TextView tvRenyiqiuNumber;
    @Bind(R.id.tv_pinju_renyiqiu)
    TextView tvPinjuRenyiqiu;



    /**
     * Filled from the arguments in onCreateView. teamId and compId always go into the request,
     * compSeason only when non-null, and compName follows the response season in the title.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    private String compName;
    private String compSeason1;

    /**
     * initData starts the three lists empty. The success callback replaces them with the
     * response's lists, which can be null.
     */
    private List<TeamDataBean> listAll;
    private List<TeamDataResponse.ToplistBean.AttackBean> attackBeen;
    private List<TeamDataResponse.ToplistBean.DefenseBean> defenseBeen;
    private List<TeamDataResponse.ToplistBean.RoutineBean> routineBeen;

    /**
     * Values go through the arguments Bundle, which Android keeps when it re-creates the fragment.
     * The keys must match those read in onCreateView, including the lowercase "teamid" and
     * "compid".
     */
    public static TeamDataFragment newInstance(String teamId, String compId, String compSeason, String compName,String compSeason1) {
        TeamDataFragment fragment = new TeamDataFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("compSeason", compSeason);
        args.putString("compName", compName);
        args.putString("compSeason1", compSeason1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_team_data, container, false);
        // Binding comes before initData because the response handler writes into these fields.
        ButterKnife.bind(this, view);
        // getArguments returns null for a fragment built without newInstance, so these reads
        // depend on it being created that way.
        teamId = getArguments().getString("teamid");
        compId = getArguments().getString("compid");
        compSeason = getArguments().getString("compSeason");
        compName = getArguments().getString("compName");
        compSeason1 = getArguments().getString("compSeason1");
        initData();
        // llTeam4 is hidden at creation whatever the response holds; the empty-state branches hide
        // it again.
        llTeam4.setVisibility(View.GONE);
        // Applies the current skin to the whole inflated tree before it is returned.
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    /**
     * Builds the query map and starts the request. A null compSeason is left out of the map, so
     * the server gets only teamId and compId. The response is parsed into TeamDataResponse.
     */
    private void initData() {
        attackBeen = new ArrayList<>();
        defenseBeen = new ArrayList<>();
        routineBeen = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        if (compSeason != null) {
            params.put("compSeason", compSeason);
        }
        // The request code is also the code onDestroy cancels, so the two must stay equal.
        HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getTeamTopList.action", params, TeamDataResponse.class, Constants.REQUEST_TEAM_DATA, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast relies on initData requesting TeamDataResponse.class.
        TeamDataResponse teamDataResponse = (TeamDataResponse) response;
        // The stat is compared as a string. Any other value, including null, goes to the else
        // branch that shows the empty state.
        if ("200".equals(teamDataResponse.getStat())) {
            // With stat "200" but a null toplist, nothing here runs and every view keeps its
            // layout default.
            if (teamDataResponse.getToplist() != null) {
                defenseBeen = teamDataResponse.getToplist().getDefense();
                attackBeen = teamDataResponse.getToplist().getAttack();
                routineBeen = teamDataResponse.getToplist().getRoutine();
                // The title is the response season followed directly by compName, with no
                // separator. For example, season "S1" and name "Cup" give "S1Cup".
                if (teamDataResponse.getCompSeason() != null ) {
                    String responseCompSeason  = teamDataResponse.getCompSeason();
                    if (tvCompName !=null) {
                        tvCompName .setText(responseCompSeason + compName);
                    }
                }

                // The logo is keyed by compId and loads whether or not the lists hold data. If the
                // load fails, team_logo is shown instead.
                Glide.with(getActivity())
                        .load("https://cdn.example/app/competition/" + compId + ".png")
                        .error(R.drawable.team_logo)
                        .into(ivCompLogo);
                // && binds tighter than ||, so this is true only when all three lists are non-null
                // and empty, or all three are null. With defense null and attack empty, neither
                // side holds and the sections stay visible.
                if (defenseBeen!=null && defenseBeen.size() == 0 && attackBeen != null && attackBeen.size() == 0 && routineBeen != null && routineBeen.size() == 0
                        || defenseBeen==null && attackBeen == null && routineBeen == null ) {
                    rlNocat.setVisibility(View.VISIBLE);
                    llTitle.setVisibility(View.GONE);
                    rlJingong.setVisibility(View.GONE);
                    llJingong.setVisibility(View.GONE);
                    rlFangshou.setVisibility(View.GONE);
                    llFangshou1.setVisibility(View.GONE);
                    rlTeam.setVisibility(View.GONE);
                    llTeam1.setVisibility(View.GONE);
                    llTeam2.setVisibility(View.GONE);
                    llTeam4.setVisibility(View.GONE);
                    rlDingwei.setVisibility(View.GONE);
                    llDingwei.setVisibility(View.GONE);
                    rlJilv.setVisibility(View.GONE);
                    llHuangpai.setVisibility(View.GONE);
                    rlHongpai.setVisibility(View.GONE);
                    llFangui.setVisibility(View.GONE);
                    rlButton.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view5.setVisibility(View.GONE);
                    view6.setVisibility(View.GONE);
                }

                // Each defense entry is matched by its type literal, and the matched pair gets
                // getTotal and getAvertotal. Unmatched types leave the views untouched. If two
                // entries map to the same views, the later one in the list wins.
                if (null != defenseBeen && defenseBeen.size()!=0) {
                    for (int i = 0; i < defenseBeen.size(); i++) {
                        if ("被射门".equals(defenseBeen.get(i).getType())) {
                            tvOtherShootNumber.setText(defenseBeen.get(i).getTotal());
                            tvPinjuOtherShoot.setText(defenseBeen.get(i).getAvertotal());
                        } else if ("抢断".equals(defenseBeen.get(i).getType()) || "拦截".equals(defenseBeen.get(i).getType())) {

                        } else if ("犯规".equals(defenseBeen.get(i).getType())) {
                            tvFanguiNumber.setText(defenseBeen.get(i).getTotal());
                            tvPinjuFangui.setText(defenseBeen.get(i).getAvertotal());
                        } else if ("抢断成功".equals(defenseBeen.get(i).getType())) {

                        } else if ("扑救".equals(defenseBeen.get(i).getType())) {
                            tvLostNumber.setText(defenseBeen.get(i).getTotal());
                            tvPinjuLost.setText(defenseBeen.get(i).getAvertotal());
                        } else if ("争顶".equals(defenseBeen.get(i).getType())) {
                            tvOtherShootNumber.setText(defenseBeen.get(i).getTotal());
                            tvPinjuOtherShoot.setText(defenseBeen.get(i).getAvertotal());
                        }
                    }
                }
                // Attack entries are handled the same way. "射门" fills the goal pair and "射正" the
                // shoot pair.
                if (null != attackBeen && attackBeen.size()!=0) {
                    for (int i = 0; i < attackBeen.size(); i++) {
                        if ("射门".equals(attackBeen.get(i).getType())) {
                            tvGoalNumber.setText(attackBeen.get(i).getTotal());
                            tvPinjuGoal.setText(attackBeen.get(i).getAvertotal());
                        } else if ("传中".equals(attackBeen.get(i).getType())) {
                            // This type is only logged; no view shows it.
                            Log.e("TAG","-------传中------" + attackBeen.get(i).getTotal());
                        } else if ("传威胁球".equals(attackBeen.get(i).getType())) {

                        } else if ("攻入前场30米".equals(attackBeen.get(i).getType())) {
                            tvQianchangNumber.setText(attackBeen.get(i).getTotal());
                            tvPinjuQianchang.setText(attackBeen.get(i).getAvertotal());
                        } else if ("成功传中".equals(attackBeen.get(i).getType())) {

                        } else if ("助攻".equals(attackBeen.get(i).getType())) {

                        } else if ("射正".equals(attackBeen.get(i).getType())){
                            tvShootNumber.setText(attackBeen.get(i).getTotal());
                            tvPinjuShoot.setText(attackBeen.get(i).getAvertotal());
                        }
                    }
                }
                // Routine entries fill the possession and passing bars and the card, offside,
                // corner and free-kick pairs.
                if (null != routineBeen && routineBeen.size()!=0) {
                    for (int i = 0; i < routineBeen.size(); i++) {
                        if ("进球".equals(routineBeen.get(i).getType()) || "失球".equals(routineBeen.get(i).getType())) {

                        } else if ("控球率".equals(routineBeen.get(i).getType())) {
                            // A null or empty total sets the bar to 0 and blanks both texts.
                            // Otherwise parseInt needs a plain integer string: "58" gives progress
                            // 58 and text "58%", while "58.5" throws NumberFormatException.
                            if (null != routineBeen.get(i).getTotal() && !"".equals(routineBeen.get(i).getTotal())) {
                                progressKongqiu.setProgress(Integer.parseInt(routineBeen.get(i).getTotal()), 15.0, 100);
                                tvKongqiu.setText(routineBeen.get(i).getTotal() + "%");
                                tvPinjuKongqiu.setText(routineBeen.get(i).getAvertotal() + "%");
                            } else {
                                progressKongqiu.setProgress(0, 15.0, 100);
                                tvKongqiu.setText("");
                                tvPinjuKongqiu.setText("");
                            }
                        } else if ("传球成功率".equals(routineBeen.get(i).getType())) {
                            // Same rule as the possession branch, applied to the passing bar and
                            // its texts.
                            if (null != routineBeen.get(i).getTotal() && !"".equals(routineBeen.get(i).getTotal())) {
                                progressChuanqiu.setProgress(Integer.parseInt(routineBeen.get(i).getTotal()), 15.0, 100);
                                tvChaunqiu.setText(routineBeen.get(i).getTotal() + "%");
                                tvPinjuChuanqiu.setText(routineBeen.get(i).getAvertotal() + "%");
                            } else {
                                progressChuanqiu.setProgress(0, 15.0, 100);
                                tvChaunqiu.setText("");
                                tvPinjuChuanqiu.setText("");
                            }
                        } else if ("黄牌".equals(routineBeen.get(i).getType())) {
                            tvYellowNumber.setText(routineBeen.get(i).getTotal());
                            tvPinjuYellow.setText(routineBeen.get(i).getAvertotal());
                        } else if ("红牌".equals(routineBeen.get(i).getType())) {
                            tvRedNumber.setText(routineBeen.get(i).getTotal());
                            tvPinjuRed.setText(routineBeen.get(i).getAvertotal());
                        } else if ("越位".equals(routineBeen.get(i).getType())) {
                            tvYueweiNumber.setText(routineBeen.get(i).getTotal());
                            tvPinjuYuewei.setText(routineBeen.get(i).getAvertotal());
                        } else if ("角球".equals(routineBeen.get(i).getType())) {
                            tvJiaoqiuNumber.setText(routineBeen.get(i).getTotal());
                            tvPinjuJiaoqiu.setText(routineBeen.get(i).getAvertotal());
                        } else if ("任意球".equals(routineBeen.get(i).getType())){
                            tvRenyiqiuNumber.setText(routineBeen.get(i).getTotal());
                            tvPinjuRenyiqiu.setText(routineBeen.get(i).getAvertotal());
                        }
                    }
                }
            }

        } else {
            // This must hide the same set of views as the empty-list case above, so the two lists
            // have to change together.
            rlNocat.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.GONE);
            rlJingong.setVisibility(View.GONE);
            llJingong.setVisibility(View.GONE);
            rlFangshou.setVisibility(View.GONE);
            llFangshou1.setVisibility(View.GONE);
            rlTeam.setVisibility(View.GONE);
            llTeam1.setVisibility(View.GONE);
            llTeam2.setVisibility(View.GONE);
            llTeam4.setVisibility(View.GONE);
            rlDingwei.setVisibility(View.GONE);
            llDingwei.setVisibility(View.GONE);
            rlJilv.setVisibility(View.GONE);
            llHuangpai.setVisibility(View.GONE);
            rlHongpai.setVisibility(View.GONE);
            llFangui.setVisibility(View.GONE);
            rlButton.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view5.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is cancelled before the views are unbound.
        HttpLoader.cancelRequest(Constants.REQUEST_TEAM_DATA);
        ButterKnife.unbind(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so that Umeng pairs the
        // start and end.
        MobclickAgent.onPageStart("newTeamDataFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamDataFragment");
    }
}
