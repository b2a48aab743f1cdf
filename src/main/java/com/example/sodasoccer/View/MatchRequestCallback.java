/*
 * Fixes the generic request callback's bean type to FixtureTeamDataResponse, as refreshMatchData
 * expects.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.FixtureTeamDataResponse;

public interface MatchRequestCallback extends BaseRequestCallBack<FixtureTeamDataResponse> {
}
