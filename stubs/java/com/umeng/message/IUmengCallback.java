// Stand-in for Umeng push's IUmengCallback (not served): result of PushAgent.disable.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
