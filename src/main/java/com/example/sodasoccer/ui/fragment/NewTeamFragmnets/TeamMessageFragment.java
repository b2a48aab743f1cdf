/*
 * Shows a team's profile. onCreateView reads team, competition and season ids from the arguments,
 * binds the views, and sends two GET requests whose results both come back to onGetResponseSuccess
 * on this fragment. The history reply fills the honour and rank lists, hiding either section when
 * it is empty. It also picks a one-, two- or three-row transfer layout from the sizes of the
 * incoming and outgoing lists. The info reply writes name, stadium, capacity and city; the two
 * replies touch different views and can arrive in either order.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.TeamHonorAdapter;
import com.example.sodasoccer.adapter.TeamRankAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamInfoResponse;
import com.example.sodasoccer.bean.TeamMessageResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.ShowPopupWindow;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Team profile page with four parts: honours, historical league ranks, a transfer in/out summary,
 * and basic team info. Two requests fill it, and their results are told apart only by request
 * code: REQUEST_TEAM_MESSAGE for history, REQUEST_CODE_TEAM_INFO2 for team info.
 */
public class TeamMessageFragment extends Fragment implements HttpLoader.ResponseListener {
    /**
     * Read from the arguments in onCreateView and sent as teamId and compId in both requests.
     * compSeason may be null, and then it is left out of both query maps.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_qiuchang)
    TextView tvQiuchang;
    @Bind(R.id.tv_rongna)
    TextView tvRongna;
    @Bind(R.id.tv_where)
    TextView tvWhere;
    @Bind(R.id.lv_honor)
    ChildListView lvHonor;
    @Bind(R.id.lv_lvpaiming)
    ChildListView lvLvpaiming;
    @Bind(R.id.ll_zilaio)
    LinearLayout llZilaio;
    @Bind(R.id.tv_zhaunru)
    TextView tvZhaunru;
    @Bind(R.id.tv_zhuanru_num)
    TextView tvZhuanruNum;
    @Bind(R.id.iv_zhuanru)
    ImageView ivZhuanru;
    @Bind(R.id.rl_zhuanru)
    RelativeLayout rlZhuanru;
    @Bind(R.id.tv_zhuanchu)
    TextView tvZhuanchu;
    @Bind(R.id.tv_zhuanchu_num)
    TextView tvZhuanchuNum;
    @Bind(R.id.iv_zhuanchu)
    ImageView ivZhuanchu;
    @Bind(R.id.rl_zhuanchu)
    RelativeLayout rlZhuanchu;
    @Bind(R.id.tv_left_first)
    TextView tvLeftFirst;
    @Bind(R.id.tv_right_first)
    TextView tvRightFirst;
    @Bind(R.id.ll_one)
    LinearLayout llOne;
    @Bind(R.id.tv_two_left_first)
    TextView tvTwoLeftFirst;
    @Bind(R.id.tv_two_left_two)
    TextView tvTwoLeftTwo;
    @Bind(R.id.tv_two_right_first)
    TextView tvTwoRightFirst;
    @Bind(R.id.tv_two_right_two)
    TextView tvTwoRightTwo;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    @Bind(R.id.tv_three_left_first)
    TextView tvThreeLeftFirst;
    @Bind(R.id.tv_three_left_two)
    TextView tvThreeLeftTwo;
    @Bind(R.id.tv_three_left_three)
    TextView tvThreeLeftThree;
    @Bind(R.id.tv_three_right_first)
    TextView tvThreeRightFirst;
    @Bind(R.id.tv_three_right_two)
    TextView tvThreeRightTwo;
    @Bind(R.id.tv_three_right_three)
    TextView tvThreeRightThree;
    @Bind(R.id.ll_three)
    LinearLayout llThree;
    @Bind(R.id.ll_honor)
    LinearLayout llHonor;
    @Bind(R.id.ll_rank)
    LinearLayout llRank;
    /**
     * Starts as an empty list in initData and is replaced by the reply's list, which may be null.
     * The honour click listener reads this field at tap time, so a tap indexes into whichever list
     * was stored last.
     */
    private List<TeamMessageResponse.TeamHonorBean> honorBeen;
    private TeamHonorAdapter honorAdapter;
    private List<TeamMessageResponse.TeamLeaguerankBean> leaguerankBeen;
    private PopupWindow popupWindow;
    /**
     * Set from the transfer block of the history reply. The rl_zhuanru and rl_zhuanchu click
     * listeners read these fields when tapped, so they pass the lists current at that moment.
     */
    private List<TeamMessageResponse.TeamTransferBean.OutBean> outBeen;
    private List<TeamMessageResponse.TeamTransferBean.InBean> inBeen;

    /**
     * The way this fragment is meant to be built: onCreateView calls getArguments() without a null
     * check, so a fragment created with the bare constructor fails there. The three keys must
     * match the strings read back in onCreateView.
     */
    public static TeamMessageFragment newInstance(String teamId, String compId, String compSeason) {
        TeamMessageFragment fragment = new TeamMessageFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("compSeason", compSeason);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ids are read before initData and initData2 because both build their queries from them.
     * ButterKnife.bind runs before the requests, so the view fields are set by the time a reply is
     * delivered to onGetResponseSuccess.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_message, container, false);
        teamId = getArguments().getString("teamid");
        compId = getArguments().getString("compid");
        compSeason = getArguments().getString("compSeason");
        ButterKnife.bind(this, view);
        initData();
        initData2();
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    /**
     * Resets the four list fields to empty lists, so they are non-null until the history reply
     * replaces them.
     */
    private void initData() {
        honorBeen = new ArrayList<>();
        leaguerankBeen = new ArrayList<>();
        outBeen = new ArrayList<>();
        inBeen = new ArrayList<>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("teamId", teamId);
        map.put("compId", compId);
        if (compSeason != null)
            map.put("compSeason", compSeason);
        // This code must stay in step with its branch in onGetResponseSuccess and with
        // cancelRequest in onDestroy.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamInfoHistory.action", map, TeamMessageResponse.class, Constants.REQUEST_TEAM_MESSAGE, this, true);
    }

    /**
     * Builds the same query as initData; only the path, the response class and the request code
     * differ.
     */
    private void initData2() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("teamId", teamId);
        map.put("compId", compId);
        if (compSeason != null)
            map.put("compSeason", compSeason);
        // Every code other than the history one falls into the else branch and is cast to
        // TeamInfoResponse. Any further request sent to this listener needs its own branch.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamInfo.action", map, TeamInfoResponse.class, Constants.REQUEST_CODE_TEAM_INFO2, this, true);
    }

    /**
     * Called once per successful request and dispatches on requestCode alone, then casts the
     * response to the class that request asked for. Both branches act only when stat equals the
     * string "200". Any other value, including null, leaves the views as they are.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, final RBResponse response) {

        if (requestCode == Constants.REQUEST_TEAM_MESSAGE) {
            //荣誉数据
            TeamMessageResponse teamMessageResponse = (TeamMessageResponse) response;
            if ("200".equals(teamMessageResponse.getStat())) {
                honorBeen = teamMessageResponse.getTeamHonor();
                // A null or empty honour list hides the whole ll_honor section instead of showing
                // an empty list.
                if (honorBeen == null || honorBeen.size() == 0) {
                    llHonor.setVisibility(View.GONE);
                } else {
                    honorAdapter = new TeamHonorAdapter(getActivity(), honorBeen);
                    lvHonor.setAdapter(honorAdapter);
                }
                // The listener is set even when the section is hidden. Only entries whose count
                // parses above 2 open a popup, and only when ClickMoreFillter.filt() returns true.
                // getCount must hold a decimal integer string for Integer.parseInt.
                lvHonor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (Integer.parseInt(honorBeen.get(position).getCount()) > 2) {
                            // The season text is split on single spaces. For "A B C" the array has
                            // three entries, and the second argument passed to the popup is "3",
                            // the array length, not the value of getCount.
                            String[] seasons = honorBeen.get(position).getSeason().split(" ");
                            if(ClickMoreFillter.filt()){
                             TeamHonorAdapter.showPopupWindow(honorBeen.get(position).getCompName(),seasons.length+"",seasons);
                            }
                        }
                    }
                });

                //历史排名数据
                leaguerankBeen = teamMessageResponse.getTeamLeaguerank();
                // Same rule as for honours: a null or empty rank list hides ll_rank. Rank rows get
                // no click handling.
                if (leaguerankBeen == null || leaguerankBeen.size() == 0) {
                    llRank.setVisibility(View.GONE);
                } else {
                    TeamRankAdapter teamRankAdapter = new TeamRankAdapter(getActivity(), leaguerankBeen);
                    lvLvpaiming.setAdapter(teamRankAdapter);
                }

                //转会自料数据
                if (teamMessageResponse.getTeamTransfer() != null) {
                    // When the transfer block itself is null, the final else writes 0 to both
                    // counts instead.
                    outBeen = teamMessageResponse.getTeamTransfer().getOut();
                    inBeen = teamMessageResponse.getTeamTransfer().getIn();
                    // With both lists null, the counts read 0, but the rows keep their layout
                    // state and no click listeners are set. If exactly one list is null, neither
                    // this block nor the next runs, and nothing in the transfer area changes.
                    if(outBeen==null&&inBeen==null){
                        tvZhuanruNum.setText("0");
                        tvZhuanchuNum.setText("0");
                    }
                    // The counts show full list sizes, while the rows below show at most three
                    // names per side.
                    if (outBeen != null && inBeen != null) {
                           String zhuanru = String.valueOf(inBeen.size());
                        String zhuanchu = String.valueOf(outBeen.size());
                        tvZhuanruNum.setText(zhuanru);
                        tvZhuanchuNum.setText(zhuanchu);

                        // The chain picks a layout from the larger of the two sizes: three or more
                        // on either side uses ll_three, otherwise two on either side uses ll_two,
                        // otherwise one uses ll_one, and both empty hides all three. Each column
                        // fills its first min(size, 3) slots, left from inBeen and right from
                        // outBeen. For in = 5 and out = 1, ll_three shows three incoming names and
                        // one outgoing name, with counts "5" and "1".
                        if (inBeen.size()>= 3 && outBeen.size() >= 3) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvThreeLeftThree.setText(inBeen.get(2).getPlayerName());
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvThreeRightTwo.setText(outBeen.get(1).getPlayerName());
                            tvThreeRightThree.setText(outBeen.get(2).getPlayerName());
                        }  else if (inBeen.size()==0 && outBeen.size()>= 3) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvThreeRightTwo.setText(outBeen.get(1).getPlayerName());
                            tvThreeRightThree.setText(outBeen.get(2).getPlayerName());

                       }else if (inBeen.size() == 1 && outBeen.size() >= 3) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvThreeRightTwo.setText(outBeen.get(1).getPlayerName());
                            tvThreeRightThree.setText(outBeen.get(2).getPlayerName());
                        } else if (inBeen.size() == 2 && outBeen.size() >= 3) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvThreeRightTwo.setText(outBeen.get(1).getPlayerName());
                            tvThreeRightThree.setText(outBeen.get(2).getPlayerName());
                        }else if (inBeen.size() >= 3 && outBeen.size() ==0) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvThreeLeftThree.setText(inBeen.get(2).getPlayerName());
                        } else if (inBeen.size() >= 3 && outBeen.size() ==1) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvThreeLeftThree.setText(inBeen.get(2).getPlayerName());
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                        } else if (inBeen.size() >= 3 && outBeen.size() ==2) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.VISIBLE);
                            tvThreeLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvThreeLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvThreeLeftThree.setText(inBeen.get(2).getPlayerName());
                            tvThreeRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvThreeRightTwo.setText(outBeen.get(1).getPlayerName());
                        }else if (inBeen.size() == 2 && outBeen.size() == 2) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            llThree.setVisibility(View.GONE);
                            tvTwoLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvTwoLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvTwoRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvTwoRightTwo.setText(outBeen.get(1).getPlayerName());
                        } else if (inBeen.size() == 2 && outBeen.size() == 1) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            llThree.setVisibility(View.GONE);
                            tvTwoLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvTwoLeftTwo.setText(inBeen.get(1).getPlayerName());
                            tvTwoRightFirst.setText(outBeen.get(0).getPlayerName());
                        }else if (inBeen.size() == 2 && outBeen.size() ==0) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            llThree.setVisibility(View.GONE);
                            tvTwoLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvTwoLeftTwo.setText(inBeen.get(1).getPlayerName());
                        } else if (inBeen.size()==0 && outBeen.size()==2) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            llThree.setVisibility(View.GONE);
                            tvTwoRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvTwoRightTwo.setText(outBeen.get(1).getPlayerName());
                        }else if (inBeen.size()==1 && outBeen.size()==2) {
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            llThree.setVisibility(View.GONE);
                            tvTwoLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvTwoRightFirst.setText(outBeen.get(0).getPlayerName());
                            tvTwoRightTwo.setText(outBeen.get(1).getPlayerName());
                        } else if (inBeen.size() == 1 && outBeen.size() ==1) {
                            llOne.setVisibility(View.VISIBLE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.GONE);
                            tvLeftFirst.setText(inBeen.get(0).getPlayerName());
                            tvRightFirst.setText(outBeen.get(0).getPlayerName());
                        }else if(inBeen.size() == 1 && outBeen.size() ==0){
                            llOne.setVisibility(View.VISIBLE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.GONE);
                            tvLeftFirst.setText(inBeen.get(0).getPlayerName());
                        }else if(inBeen.size() ==0&& outBeen.size() ==1){
                            llOne.setVisibility(View.VISIBLE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.GONE);
                            tvRightFirst.setText(outBeen.get(0).getPlayerName());
                        }else if(inBeen.size() ==0&& outBeen.size() ==0){
                            tvZhuanruNum.setText("0");
                            tvZhuanchuNum.setText("0");
                            llOne.setVisibility(View.GONE);
                            llTwo.setVisibility(View.GONE);
                            llThree.setVisibility(View.GONE);

                        }
                        // Both rows become tappable only on this both-lists-present path. Each tap
                        // passes the current list field to the matching ShowPopupWindow method,
                        // gated by ClickMoreFillter.filt().
                        rlZhuanru.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ClickMoreFillter.filt()){
                                ShowPopupWindow.showPopupWindowru(getActivity(), inBeen);}
                            }
                        });
                        rlZhuanchu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ClickMoreFillter.filt()){
                                ShowPopupWindow.showPopupWindowchu(getActivity(), outBeen);}
                            }
                        });
                    }
                }else{
                    // No transfer block at all: the counts read 0, while the rows and listeners
                    // keep their layout state.
                    tvZhuanruNum.setText("0");
                    tvZhuanchuNum.setText("0");
                }
            }
        } else {
            // Any response other than the history one is treated as team info.
            TeamInfoResponse response1 = (TeamInfoResponse) response;
            // Expects getTeaminfo() to be non-null on a "200" reply. The name view joins teamName
            // and englishName with two spaces, so "A" and "B" show as "A  B".
            if ("200".equals(response1.getStat())) {
                String teamName = response1.getTeaminfo().getTeamName();
                // These fields are null after ButterKnife.unbind in onDestroy. onDestroy passes
                // only the history code to cancelRequest, so the info reply can still arrive after
                // that, and these checks skip the writes.
                if (tvName != null) {
                    tvName.setText(teamName + "  " + response1.getTeaminfo().getEnglishName());
                }

                if (tvQiuchang != null) {
                    tvQiuchang.setText(response1.getTeaminfo().getStadium());
                }

                if (tvRongna != null) {
                    tvRongna.setText(response1.getTeaminfo().getStadiumCapacity());
                }
                if (tvWhere != null) {
                    tvWhere.setText(response1.getTeaminfo().getCityName());
                }
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpLoader.cancelRequest(Constants.REQUEST_TEAM_MESSAGE);
        ButterKnife.unbind(this);
    }

    /**
     * onResume and onPause use the same page name, so each page start is closed by the matching
     * page end when the fragment leaves the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newTeamMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamMessageFragment");
    }
}
