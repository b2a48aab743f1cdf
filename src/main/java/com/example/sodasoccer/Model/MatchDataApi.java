/*
 * Requests the two hot games from findTwoHotGame and hands the parsed FixtureTeamDataResponse, or
 * the failure, to a MatchRequestCallback.
 */
package com.example.sodasoccer.Model;

import com.example.sodasoccer.View.MatchRequestCallback;
import com.example.sodasoccer.bean.FixtureTeamDataResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.DateUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.HashMap;

/**
 * Description：比赛数据接口
 */

public class MatchDataApi {
    public static void refreshMatchData(HashMap<String, String> map, final MatchRequestCallback callBack) {
        // Writes nowTime into the caller's own map and replaces any value already stored under
        // that key. The caller therefore still sees the added key after this method returns.
        map.put("nowTime", DateUtils.DateToCurrent());
        HttpLoader.post(API.URL + "/api/v3/findTwoHotGame", map, FixtureTeamDataResponse.class, Constants.REQUEST_CODE_REFRESH_MATCHDATA, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                callBack.requestSucess((FixtureTeamDataResponse) response);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                callBack.requestFail();
            }
        });
    }
}
