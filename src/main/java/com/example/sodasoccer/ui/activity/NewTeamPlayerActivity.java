/*
 * Shows a team's squad as a two-column grid. The team, competition, season and title come from the
 * launching intent, and the lineup is requested once. On success, coach, goalkeepers, defenders,
 * midfielders and forwards are appended in that order to the shared playerList. foreachData gives
 * each entry its position type and a showType for its place in the group, and pads odd-sized
 * groups so the next group starts on a new row. showData then builds the grid, with the first cell
 * spanning both columns, and sends taps to the coach or player screen.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.TeamPlayerAdapter;
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.drarevo.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTeamPlayerActivity extends BaseActivity implements HttpLoader.ResponseListener{


    private  String teamId;
    private String compId;
    private String teamName;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    /**
     * Flattened rows the adapter shows. sortData only appends to it, and the click handler indexes
     * it by adapter position, so list order and grid order must match.
     */
    List<PlayerResponse.LineuplistBean.MidfielderBean> playerList = new ArrayList<>();
    private String compSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newteamplayer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");
        teamName = getIntent().getStringExtra("teamName");
        compSeason = getIntent().getStringExtra("compseason");
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        multiStateView = (MultiStateView) findViewById(R.id.msv);
        initTitle(teamName);
        requestData();
    }

    private void requestData() {
        Map<String ,String >params = new HashMap<>();
        params.put("teamId",teamId);
        params.put("compId",compId);
        // Season is optional; when the intent has none, the key is left out of the request
        // entirely.
        if (compSeason != null)
            params.put("compSeason", compSeason);
        // Request code 18 is passed through, but onGetResponseSuccess never checks it, since this
        // screen sends only this one request.
        HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getTeamLineup.action", params, PlayerResponse.class,18, this,true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        PlayerResponse playerResponse = (PlayerResponse) response;
        // Any stat other than "200" shows the error view; a success with no lineup or no coach
        // shows the empty view.
        if ("200".equals(playerResponse.getStat())) {
            if (playerResponse.getLineuplist() != null && !playerResponse.getLineuplist().getCoach().isEmpty()) {
                // playerList must be filled before showData, because showData hands that same list
                // to the new adapter.
                sortData(playerResponse);
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                showData();
            } else {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }

    }

    private void showData() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2,GridLayoutManager.VERTICAL,false));
        final TeamPlayerAdapter adapter = new TeamPlayerAdapter(R.layout.item_gridview_player, playerList);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Position 0 is always the coach added first by sortData, so it fills both spans.
                // With 2 columns, every later entry takes half a row.
                if (position == 0 ) {
                    return 2;
                }
                return 1;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Type "1" is set only on the coach entry in sortData. Padding entries have no
                // player id and open nothing; every other type opens the player page.
                if (playerList.get(position).getPlayId() == null) {
                    return;
                }
                if ("1".equals(playerList.get(position).getType())) {
                    intent = new Intent(NewTeamPlayerActivity.this, NewCoachActivity.class);

                } else {
                    intent = new Intent(NewTeamPlayerActivity.this, NewPlayerActivity.class);

                }
                // Both target screens get the same extras: the tapped person's id and name, the
                // competition, tabPosition 1 and, when present, the season.
                intent.putExtra("playid",playerList.get(position).getPlayId());
                intent.putExtra("playname",playerList.get(position).getPlayName());
                intent.putExtra("compid",compId);
                intent.putExtra("tabPosition",1);
                if (compSeason != null)
                    intent.putExtra("compSeason", compSeason);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void sortData(PlayerResponse playerResponse) {
        // Only the first coach is used. The caller has already checked that the coach list is not
        // empty.
        PlayerResponse.LineuplistBean.MidfielderBean coach = playerResponse.getLineuplist().getCoach().get(0);
        coach.setShowType("1");
        coach.setType("1");
        playerList.add(coach);
        foreachData(playerResponse.getLineuplist().getGoalkeeper(),"2");
        foreachData(playerResponse.getLineuplist().getDefender(),"3");
        foreachData(playerResponse.getLineuplist().getMidfielder(),"4");
        foreachData(playerResponse.getLineuplist().getForward(),"5");

    }
    /**
     * Appends one position group to playerList under the given type. showType is "1" for the first
     * member, "2" for the second and "3" for the rest. An odd-sized group gets one filler entry
     * after its last member, so groups stay paired across the two columns. For example, 3
     * defenders get showTypes 1, 2, 3 plus a filler with "3"; a single goalkeeper gets 1 plus a
     * filler with "2".
     */
    private void foreachData(List<PlayerResponse.LineuplistBean.MidfielderBean> list,String type) {
        for (int i = 0 ; i < list.size(); i++) {
            list.get(i).setType(type);
            if (i == 0) {
                list.get(i).setShowType("1");
            } else {
                if (i == 1) {
                    list.get(i).setShowType("2");
                } else {
                    list.get(i).setShowType("3");
                }
            }
            playerList.add(list.get(i));
            if (i == list.size() - 1 && (list.size() % 2 == 1)) {
                // The filler takes the showType its slot would have had: "2" right after a lone
                // first member, "3" after any later one.
                if (i == 0) {
                    playerList.add(new PlayerResponse.LineuplistBean.MidfielderBean(type, "2"));
                } else {
                    playerList.add(new PlayerResponse.LineuplistBean.MidfielderBean(type, "3"));
                }
            }
        }
    }



    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A network failure shows the same error view as a reply whose stat is not "200".
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }
}
