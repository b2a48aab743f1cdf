/*
 * Fixes the generic request callback's bean type to UserInfoResponse.
 */
package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.UserInfoResponse;

public interface ChangeUserInfoCallBack extends BaseRequestCallBack<UserInfoResponse>{
}
