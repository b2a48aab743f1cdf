// Stand-in for Hyphenate's EMValueCallBack (not served): result of a call that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
