/*
 * Login presenter that sits between LoginView and the network. Verification codes and profile
 * changes go through LoginApi callbacks that pass their result straight to the view. getUserInfo
 * goes through HttpLoader with this object as listener. On status "200" the first UserBean is
 * saved to PrefUtils and the view is told; errors are ignored.
 */
package com.example.sodasoccer.presenter;

import android.text.TextUtils;

import com.example.sodasoccer.Model.LoginApi;
import com.example.sodasoccer.View.ChangeUserInfoCallBack;
import com.example.sodasoccer.View.LoginRequestCallBack;
import com.example.sodasoccer.View.LoginView;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.Test2;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆module
 */
public class LoginPre implements HttpLoader.ResponseListener{

    private LoginView loginView;
    public LoginPre(LoginView loginView){
        this.loginView=loginView;
    }
    /**
     * 验证手机号
     * @param phone
     */
    public boolean verifiPhone(String phone){
        // Returns true only for exactly eleven ASCII digits. Example: "1380013800" has ten digits,
        // shows the format toast and returns false. Null or empty input shows the empty-number
        // toast and also returns false.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号码不能为空");
        }else{
            String knowRegex = "^\\d{11}$";
            Pattern p = Pattern.compile(knowRegex);
            Matcher m = p.matcher(phone);
            boolean isMobile = m.matches();
            if(isMobile){
                return true;
            }else{
                ToastUtil.showToast("请输入正确的手机号");
            }
        }
        return false;
    }

    /**
     * 获取验证码
     */
    public void receiveVerifiCode(Map map){
        // The view receives the bean unchanged; it is not checked here.
        LoginApi.receiveVerifiCode(map, new LoginRequestCallBack() {
            @Override
            public void requestSucess(TestBean bean) {
                loginView.loginSuccess(bean);
            }

            @Override
            public void requestFail() {
                loginView.loginFaild();
            }
        });
    }

    /**
     * 保存个人信息
     */
    public void changeUserInfo(Map map){
        // Same pattern as receiveVerifiCode, but with the user-info callback and view methods.
        LoginApi.changeUserInfo(map, new ChangeUserInfoCallBack() {
            @Override
            public void requestSucess(UserInfoResponse bean) {
                loginView.changeSuccess(bean);
            }

            @Override
            public void requestFail() {
                loginView.changeFaild();
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Map map){
        // The code links this call to the branch in onGetResponseSuccess. A second call while one
        // is pending is ignored by HttpLoader. The map gains version, channel and sign entries.
        HttpLoader.get(API.URL+ "/api/v1/user_me", map, Test2.class, Constants.CODE_USER_INFO, this);
    }
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse rbResponse) {
        // Only the user-info code is handled; other codes are ignored.
        if(Constants.CODE_USER_INFO==requestCode){
            Test2 userResponse=(Test2) rbResponse;
            if("200".equals(userResponse.getStatusCode())){
                // Expects getData() to hold at least one entry; only the first is used.
                UserBean userBean=userResponse.getData().get(0);
                if(userBean!=null){
                    // A blank UserBean is written first, then replaced by userBean.
                    PrefUtils.setUserInfo(new UserBean());
                    PrefUtils.setUserInfo(userBean);
                    loginView.saveSucess();
                }
            }
        }
    }

    /**
     * Failures are not reported to the view. HttpLoader may still deliver a cached reply to
     * onGetResponseSuccess after this call.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {

    }
}
