/*
 * View contract for a detail screen: request results carry a StateDetailResponse, and delete
 * outcomes carry nothing.
 */
package com.example.sodasoccer.View.activity;

import com.example.sodasoccer.bean.StateDetailResponse;

public interface DetailView {
    void requestSucess(StateDetailResponse response);

    void requestFail();

    void deleteSucess();

    void delteFail();
}
