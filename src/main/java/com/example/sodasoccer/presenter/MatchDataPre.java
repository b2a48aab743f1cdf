/*
 * Presenter that reloads match data through MatchDataApi with the given parameter map. It passes
 * the response object straight to refreshSuccess, or calls refreshFail when the request fails. It
 * holds only the view, which is set once in the constructor.
 */
package com.example.sodasoccer.presenter;

import com.example.sodasoccer.Model.MatchDataApi;
import com.example.sodasoccer.View.MatchRequestCallback;
import com.example.sodasoccer.View.MatchView;
import com.example.sodasoccer.bean.FixtureTeamDataResponse;

import java.util.HashMap;

public class MatchDataPre {

    private MatchView matchView;

    public MatchDataPre(MatchView matchView){
        this.matchView = matchView;
    }

    /**
     * 刷新比赛数据
     *
     * @param map
     */
    public void refreshData(HashMap<String, String> map) {
        // The callback runs once per call; nothing here blocks overlapping refreshes.
        MatchDataApi.refreshMatchData(map, new MatchRequestCallback() {
            @Override
            public void requestSucess(FixtureTeamDataResponse fixtureTeamDataResponse) {
                matchView.refreshSuccess(fixtureTeamDataResponse);
            }

            @Override
            public void requestFail() {
                matchView.refreshFail();
            }
        });
    }

}
