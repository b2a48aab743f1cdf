package com.example.sodasoccer.View;

import com.example.sodasoccer.bean.TestBean;

/**
 * Description：登陆请求回调
 */

public interface LoginRequestCallBack extends BaseRequestCallBack<TestBean>{
}
