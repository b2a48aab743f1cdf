/*
 * Sends two POSTs through HttpLoader and answers each on a callback. receiveVerifiCode sends the
 * map to message_verify with request code 24. It reads the first item of the TestBean's data list
 * and, from that item, chooses success, a toast followed by failure, failure alone, or no
 * callback. changeUserInfo sends the map to user_modify and passes the response straight through.
 * A network error in either method calls requestFail.
 */
package com.example.sodasoccer.Model;

import com.example.sodasoccer.View.ChangeUserInfoCallBack;
import com.example.sodasoccer.View.LoginRequestCallBack;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.Map;

/**
 * Description：登陆注册api
 */

public class LoginApi {
    /**
     * The response's data list must hold at least one item, because the code reads only get(0).
     * Success is reported only when that item has a user and flag 0.
     */
    public static void receiveVerifiCode(final Map map, final LoginRequestCallBack loginRequestCallBack) {//验证码登陆
        HttpLoader.post(API.URL + "/api/v1/message_verify", map, TestBean.class, 24, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // The cast assumes HttpLoader parsed the body into the TestBean class passed
                // above.
                TestBean bean = (TestBean) response;
                // A first item without a user fails only with a non-zero flag: flag 0 without a
                // user answers a send-code request (stype 1), which reports nothing.
                if (bean.getData().get(0).getUser() != null) {
                    // A non-zero flag shows a toast and calls the failure callback.
                    if (bean.getData().get(0).getFlag() == 0) {
                        loginRequestCallBack.requestSucess(bean);
                    } else {
                        ToastUtil.showToast("您输入的验证码有误,请重新输入");
                        loginRequestCallBack.requestFail();
                    }
                } else if (bean.getData().get(0).getFlag() != 0) {
                    loginRequestCallBack.requestFail();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                loginRequestCallBack.requestFail();
            }
        });
    }



    /**
     * Any parsed response counts as success. Its content is not checked here, so the caller has to
     * read the status in the UserInfoResponse.
     */
    public static void changeUserInfo(final Map map, final ChangeUserInfoCallBack changeUserInfoCallBack) {
        HttpLoader.post(API.URL + "/api/v1/user_modify", map, UserInfoResponse.class, Constants.REQUEST_CODE_USER_SET_INFO, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                changeUserInfoCallBack.requestSucess((UserInfoResponse) response);

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                changeUserInfoCallBack.requestFail();
            }
        });
    }
}
