/*
 * Presenter for a post detail screen: through HttpLoader it loads a post's detail or deletes the
 * post and reports each result to a DetailView. It is the listener for both requests and tells
 * them apart by request code, 18 for the detail load and 7 for the delete, in both the success and
 * the error callback.
 */
package com.example.sodasoccer.presenter.impl;

import com.example.sodasoccer.View.activity.DetailView;
import com.example.sodasoccer.bean.BaseResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.StateDetailResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.DetailPresenter;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.HashMap;
import java.util.Map;

public class StateDetailePreImpl implements DetailPresenter,HttpLoader.ResponseListener {

    private DetailView detailView;

    public StateDetailePreImpl(DetailView view){
        this.detailView = view;
    }
    //请求数据
    @Override
    public void requestDate(HashMap<String,String> map) {
        // The caller's map is sent as the form parameters as given; its keys are not checked here.
        HttpLoader.post(API.URL+"/api/v7/dynamic_detail",map,StateDetailResponse.class,18,this);
    }
    //删除动态
    @Override
    public void deleteState(Map<String,String> map) {
        HttpLoader.post(API.URL+"/api/v7/dynamic_delect",map, BaseResponse.class,7,this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // For code 18 a status other than "200" produces no callback at all, while for code 7 any
        // status other than "200" reports delteFail; other codes are ignored.
        switch (requestCode) {
            case 18:
                StateDetailResponse bean = (StateDetailResponse)response;
                if("200".equals(bean.getStatusCode())) {
                    detailView.requestSucess(bean);
                }
                break;
            case 7:
                BaseResponse deleteResponse= (BaseResponse)response;
                if("200".equals(deleteResponse.getStatusCode())) {
                    detailView.deleteSucess();
                }else{
                    detailView.delteFail();
                }
                break;
        }
    }

    /**
     * A network error on the detail request is reported through requestFail, a failed delete
     * through delteFail.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (requestCode == 18) {
            detailView.requestFail();
        } else if (requestCode == 7) {
            detailView.delteFail();
        }
    }
}
