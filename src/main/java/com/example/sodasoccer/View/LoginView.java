/*
 * View contract for login results. Success passes a TestBean, user-info changes pass a
 * UserInfoResponse, and failures carry no detail.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserInfoResponse;

/**
 * 登入接口
 *
 *
 */
public interface LoginView {
    void loginSuccess(TestBean bean);

    void changeSuccess(UserInfoResponse userInfoResponse);

    void saveSucess();

    void loginFaild();

    void changeFaild();
}
