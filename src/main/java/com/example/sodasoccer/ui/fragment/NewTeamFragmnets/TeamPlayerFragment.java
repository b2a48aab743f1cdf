/*
 * Shows a team's squad as a two-column grid of coach and players, opening a coach or player screen
 * on tap. onCreateView reads the arguments, builds the views and requests the lineup through
 * requestFormation (competition values taken from a formations entry) or initData (argument
 * values); both deliver to onGetResponseSuccess or onGetResponseError. On success sortData
 * flattens the coach and four position groups into playerList, and showData binds that list to a
 * fresh adapter. When more than one formation exists, two toggle buttons reissue the request for
 * entry 0 or 1 and show a loading dialog until the callback hides it.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.TeamPlayerAdapter;
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamInfoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.NewCoachActivity;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.b_common.utils.ClickMoreFillter;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.drarevo.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 球队球员
 */

public class TeamPlayerFragment extends Fragment implements HttpLoader.ResponseListener,View.OnClickListener{

    /**
     * teamId, compId and compSeason come from the arguments bundle; compId and compSeason feed
     * initData and the coach/player screens, while requestFormation takes its competition values
     * from formations instead.
     */
    private String teamId;
    private String compId;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    /**
     * Flattened grid source: coach first, then goalkeepers, defenders, midfielders and forwards,
     * plus placeholder cells; shared with the adapter, the span lookup and the click handler, and
     * refilled in place on each successful response.
     */
    List<PlayerResponse.LineuplistBean.MidfielderBean> playerList = new ArrayList<>();

    /**
     * Assigned only after the first request has been issued in onCreateView, which is why hidePb
     * and showPb test it for null.
     */
    private DialogLoading dialogLoading;
    private Button bt_formation1;
    private Button bt_formation2;
    private String compSeason;
    /**
     * Per-competition lineup choices; with more than one entry the toggle buttons appear, and with
     * more than two the first load uses entry 0 instead of the argument ids.
     */
    private ArrayList<TeamInfoResponse.FormationBean> formations;

    /**
     * Stores the values under the same keys onCreateView reads back; formations travels as a
     * Serializable ArrayList.
     */
    public static TeamPlayerFragment newInstance(String teamId, String compId, String compSeason, ArrayList<TeamInfoResponse.FormationBean> formations) {
        TeamPlayerFragment fragment = new TeamPlayerFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("compSeason", compSeason);
        args.putSerializable("formations", formations);
        fragment.setArguments(args);
        return fragment;
    }

    public TeamPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        teamId = getArguments().getString("teamid");
        compId = getArguments().getString("compid");
        compSeason = getArguments().getString("compSeason");
        // A missing key yields null here, and formations is tested for null before each use.
        formations = (ArrayList<TeamInfoResponse.FormationBean>) getArguments().getSerializable("formations");
        View view = inflater.inflate(R.layout.fragment_teamplayer, container,false);
        // Views are looked up before any request starts so that the state view and list exist when
        // a callback arrives.
        initView(view);
        // Example: three formations load entry 0's compId and season; two formations show the
        // buttons but still load with the argument ids; null or one formation loads with the
        // argument ids only.
        if(formations!=null&&formations.size()>2) {
            requestFormation(0);
        }else {
            initData();
        }
        dialogLoading = new DialogLoading(getActivity());
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    private void initView(View view) {
        recyclerView =  (RecyclerView) view.findViewById(R.id.rv);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        // The empty-state text view belongs to the MultiStateView's empty layout, so it is found
        // through that view.
        TextView textView = (TextView) multiStateView.findViewById(R.id.tv_empty_content);
        textView.setText("哎呀，资源不见了，被外星人抓走啦!");
        LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        // Only the first two formations get buttons, and button 1 starts selected.
        if(formations!=null&&formations.size()>1) {
            try {
                ll_container.setVisibility(View.VISIBLE);
                bt_formation1 = (Button) view.findViewById(R.id.bt_formation1);
                bt_formation2 = (Button) view.findViewById(R.id.bt_formation2);
                bt_formation1.setText(formations.get(0).getCompName() + "阵容");
                bt_formation2.setText(formations.get(1).getCompName() + "阵容");
                bt_formation2.setSelected(false);
                bt_formation1.setSelected(true);
                bt_formation1.setOnClickListener(this);
                bt_formation2.setOnClickListener(this);
            }catch (Exception e) {
            }
        }
    }

    /**
     * Builds the lineup query from the argument ids, adding compSeason only when it is present;
     * the result arrives through this fragment's listener methods.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        if(compSeason!=null) {
            params.put("compSeason", compSeason);
        }
        // The request code is shared with requestFormation so that onDestroy can cancel either one.
        HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getTeamLineup.action", params, PlayerResponse.class, Constants.REQUEST_CODE_TEAM_PLAYER,this,true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Hiding the dialog first makes it close on every outcome of a success callback.
        hidePb();
        PlayerResponse playerResponse = (PlayerResponse) response;
        // A stat other than "200" and a missing lineup both lead to the empty state, not the error
        // state.
        if("200".equals(playerResponse.getStat())){
            if(playerResponse.getLineuplist()!=null){
                // Clearing before sortData keeps a previous formation's players from piling up in
                // the grid.
                playerList.clear();
                sortData(playerResponse);
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                showData();
            }else {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        hidePb();
        // Retrying repeats the same choice onCreateView made between formation 0 and the argument
        // ids.
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                if(formations!=null&&formations.size()>2) {
                    requestFormation(0);
                }else {
                    initData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any lineup request still pending so its callback does not touch a destroyed
        // view.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_TEAM_PLAYER);
        ButterKnife.unbind(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, so the two must
        // stay paired.
        MobclickAgent.onPageStart("newTeamPlayerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamPlayerFragment");
    }
    private void showData() {
        // Two columns: each ordinary cell takes one span.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        TeamPlayerAdapter adapter = new TeamPlayerAdapter(R.layout.item_gridview_player, playerList);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Only position 0 can take both columns, and only when it is the coach (type "1").
                // Example: coach plus three keepers padded to four cells gives rows [coach], [k1,
                // k2], [k3, placeholder].
                if(i==0 && "1".equals(playerList.get(0).getType())){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter , View view, int position) {
                // The click goes ahead only when ClickMoreFillter.filt() returns true.
                if(ClickMoreFillter.filt()) {
                    PlayerResponse.LineuplistBean.MidfielderBean midfielderBean = playerList.get(position);
                    // Entries with no playId open nothing.
                    if(midfielderBean.getPlayId()==null){
                        return;
                    }
                    Intent intent;
                    // Type "1" opens the coach screen; position types "2" to "5" open the player
                    // screen.
                    if("1".equals(midfielderBean.getType())){
                        intent = new Intent(getActivity(), NewCoachActivity.class);
                    } else {
                        intent = new Intent(getActivity(), NewPlayerActivity.class);
                    }
                    intent.putExtra("playid", midfielderBean.getPlayId());
                    intent.putExtra("playname", midfielderBean.getPlayName());
                    intent.putExtra("compid", compId);
                    intent.putExtra("tabPosition", 1);
                    if(compSeason!=null){
                        intent.putExtra("compSeason",compSeason);
                    }
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The order of adds fixes the grid order; only the first coach is used, marked with type and
     * showType "1" so the span lookup widens it.
     */
    private void sortData(PlayerResponse playerResponse) {
        //add教练
        if(playerResponse.getLineuplist().getCoach()!=null
                && !playerResponse.getLineuplist().getCoach().isEmpty()) {
            PlayerResponse.LineuplistBean.MidfielderBean coach = playerResponse.getLineuplist().getCoach().get(0);
            coach.setShowType("1");
            coach.setType("1");
            playerList.add(coach);
        }
        //foreach门将
        foreachData(playerResponse.getLineuplist().getGoalkeeper(), "2");
       //foreach后卫
        foreachData(playerResponse.getLineuplist().getDefender(), "3");

        //foreach中场
        foreachData(playerResponse.getLineuplist().getMidfielder(), "4");
        //foreach前锋
        foreachData(playerResponse.getLineuplist().getForward(), "5");
    }

    /**
     * Tags each entry with its group type and a showType of "1", "2" or "3" for first, second and
     * later. Example: three defenders get 1, 2, 3 plus a placeholder built with "3", giving four
     * cells and two full rows; one keeper gets 1 plus a placeholder with "2". A null or empty
     * group adds no cells.
     */
    private void foreachData(List<PlayerResponse.LineuplistBean.MidfielderBean> list, String type) {
        if(list==null ||list.isEmpty()){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setType(type);
            if(i==0){
                list.get(i).setShowType("1");
            }else if(i==1){
                list.get(i).setShowType("2");
            }else {
                list.get(i).setShowType("3");
            }
            playerList.add(list.get(i));
            // pad an odd-sized group with a blank cell to fill the grid row
            if(i==list.size()-1) {
                if (list.size() % 2 == 1) {
                    if(i==0){
                        playerList.add(new PlayerResponse.LineuplistBean.MidfielderBean(type, "2"));
                    }else {
                        playerList.add(new PlayerResponse.LineuplistBean.MidfielderBean(type, "3"));
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each button selects itself and clears the other, then requests its own formation index.
        if(view.getId()==R.id.bt_formation1){
            bt_formation2.setSelected(false);
            bt_formation1.setSelected(true);
            requestFormation(0);
        }else if(view.getId()==R.id.bt_formation2){
            bt_formation1.setSelected(false);
            bt_formation2.setSelected(true);
            requestFormation(1);
        }
        // The dialog is shown after the request starts and is dismissed by either callback through
        // hidePb.
        showPb();
    }

    private void hidePb(){
        // Dismisses only a showing dialog, and only while the host activity is not finishing.
        if (dialogLoading != null && dialogLoading.isShowing() && !getActivity().isFinishing()) {
            dialogLoading.dismiss();
        }
    }
    private void showPb(){
        if (dialogLoading != null && !dialogLoading.isShowing() && !getActivity().isFinishing()) {
            dialogLoading.show();
        }
    }

    /**
     * teamId comes from the arguments, while compId and compSeason (getSeason1) come from the
     * chosen formation; the buttons pass only 0 or 1, which exist whenever they are shown.
     */
    private void requestFormation(int formationType) {
        if(formations!=null) {
            Map<String, String> params = new HashMap<>();
            params.put("teamId", teamId);
            params.put("compId", formations.get(formationType).getCompId());
            params.put("compSeason", formations.get(formationType).getSeason1());
            HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamLineup.action", params, PlayerResponse.class, Constants.REQUEST_CODE_TEAM_PLAYER, this, true);
        }
    }
}
