/*
 * Shows a paged list of amateur competitions by filling the hooks of a base list screen: the
 * request goes to getUrl with the paging map from getParams_2, and each reply is cast to
 * AllAmateurMatch. getAadapter builds the adapter from the first reply and stores its list in the
 * competition field. addAllData appends later pages to that same list, so it relies on getAadapter
 * having run first. Row clicks open ALeagueActivity for the chosen competition.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.ui.activity.ALeagueActivity;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseListActivity;
import com.ixmevia.news.domain.AllAmateurMatch;
import com.ixmevia.news.ui.adapter.AllAmateurMatchAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部赛事
 */
public class AllAmateurMatchActivity extends BaseListActivity {


    /**
     * Shared by the adapter, the click handler and getNewData; getAadapter sets it from the first
     * reply and addAllData grows it in place.
     */
    private List<AllAmateurMatch.CompetitionBean> competition;

    @Override
    public String getTitleName() {
        return "全部赛事";
    }

    @Override
    protected int getCurrentPageStart() {
        // Paging starts at 1, so the first request sends pageIndex=1.
        return 1;
    }

    @Override
    protected Map<String, String> getParams_2() {
        Map<String, String> map =new HashMap<>();
        // With currentPage at 1 and pageSize 10, the first request asks for the first ten hot
        // competitions.
        map.put("pageIndex",currentPage+"");
        map.put("pageSize","10");

        return map;
    }

    @Override
    protected String getUrl() {
        return API.URL_AMATEUR+"/amateur/match/getHotCompetitions.action";

    }

    @Override
    protected Class<? extends RBResponse> getResponse() {
        return AllAmateurMatch.class;
    }

    @Override
    protected List getNewData() {
        return competition;
    }

    @Override
    protected boolean addAllData(RBResponse response) {
        AllAmateurMatch allAmateurMatch = (AllAmateurMatch) response;
        List<AllAmateurMatch.CompetitionBean> competition = allAmateurMatch.getCompetition();
        // A null or empty page returns false to tell the caller nothing was appended.
        if (competition == null||competition.isEmpty()) {  //不允许刷新没有数据
            return false;
        }
        // Appends to the stored list rather than replacing it, so the adapter built on that list
        // and the click handler see the new rows.
        this.competition.addAll(competition);
        return true;
    }

    @Override
    protected BaseQuickAdapter getAadapter(RBResponse response) {
        AllAmateurMatch allAmateurMatch = (AllAmateurMatch) response;
        competition = allAmateurMatch.getCompetition();
        // Only an empty list yields no adapter; a null list passes this check.
        if (competition != null && competition.isEmpty()) {
            return null;
        }
        AllAmateurMatchAdapter allAmateurMatchAdapter = new AllAmateurMatchAdapter(competition);
        allAmateurMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // The clicked row's id, season, name and stage go to ALeagueActivity under these
                // keys; position indexes the shared competition list.
                mBundle.putString("comp_id",competition.get(position).getComp_id());
                mBundle.putString("comp_season",competition.get(position).getComp_season());
                mBundle.putString("comp_name",competition.get(position).getComp_name());
                mBundle.putString("compStage",competition.get(position).getCompStage());
                enterActivityWithBundle(ALeagueActivity.class, mBundle);
            }
        });
        return allAmateurMatchAdapter;
    }
}
