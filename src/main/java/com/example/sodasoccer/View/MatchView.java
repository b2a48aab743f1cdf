/*
 * View contract for a match refresh: a FixtureTeamDataResponse on success, nothing on failure.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.FixtureTeamDataResponse;

public interface MatchView {
    void refreshSuccess(FixtureTeamDataResponse response);

    void refreshFail();

}
