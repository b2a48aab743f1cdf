/*
 * Presenter that registers a user with the chat backend through an HTTP call and reports the
 * outcome to a RegistView. It passes itself as the HttpLoader listener, so the response to its
 * request arrives in its own onGetResponseSuccess and onGetResponseError.
 */
package com.example.sodasoccer.presenter.impl;

import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.RegistPre;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.HashMap;
import java.util.Map;

public class RegistPreImpl implements RegistPre,HttpLoader.ResponseListener {

    private RegistView registView;

    public RegistPreImpl(RegistView registView) {
        this.registView = registView;
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Success needs retCode "200"; when MUTEUSER is also "1", jinyan() is called first and
        // registSucess() still follows.
        if("200".equals(((LiveBaseBean)response).getRetCode())){
            if("1".equals(((LiveBaseBean)response).getMUTEUSER())){
                registView.jinyan();
            }
            registView.registSucess();
        }else{
            registView.registFail();
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        registView.registFail();
    }

    @Override
    public void registToHx(String id,String name) {
        Map<String, String> map = new HashMap<>();
        map.put("username", id);
        map.put("nickname", name);
        // Request code 8 is not checked in the callback, since registToHx is the only request this
        // presenter sends.
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_addUser.htm", map, LiveBaseBean.class, 8, this, false);

    }
}
