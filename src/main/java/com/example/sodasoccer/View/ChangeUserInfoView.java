/*
 * View contract that receives a UserInfoResponse on success, or faild with no detail.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.UserInfoResponse;

/**
 * 更改用户数据
 *
 *
 */
public interface ChangeUserInfoView {
    void changeSuccess(UserInfoResponse userInfoResponse);

    void faild();

}
