/*
 * Handles OkGo responses in stages. convertResponse turns the body into T, the Response-based
 * onSuccess and onError sort the outcome, and reportError shows an optional toast before calling
 * onError(code, msg). Subclasses must be declared with a concrete type argument, because the
 * target type is read from the generic superclass.
 */
package com.ixmevia.news.common.callback;

import android.app.Activity;
import android.app.Dialog;

import com.drarevo.app.Tcore;
import com.example.sodasoccer.R;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo 回调：用 Gson 把响应体解析成泛型参数的类型（String 时原样返回），
 * 成功交给 onSuccess(T)，失败交给 onError(code, msg) 并默认弹出提示。
 * 传入 Dialog 时，请求开始显示、结束关闭
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    /** 没有 HTTP 响应（网络不通、超时）时的错误码，启动页据此直接进入主页 */
    public static final int ERROR_NETWORK = 1048577;
    /** 响应体为空或解析失败 */
    private static final int ERROR_PARSE = -2;

    private static final Gson GSON = new Gson();

    private Activity mActivity;
    /**
     * Both are null with the no-arg constructor, so no dialog is shown or dismissed.
     */
    private Dialog mDialog;

    public JsonCallback() {
    }

    public JsonCallback(Activity activity, Dialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Shown only when it is not already up and its Activity is not finishing, so no window is
        // opened for a closing page.
        if (mDialog != null && !mDialog.isShowing() && mActivity != null && !mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public abstract void onSuccess(T t);

    public void onError(int code, String msg) {
    }

    /**
     * 出错时是否弹出 Toast，子类可返回 false 静默处理
     */
    protected boolean isShowErrorToast() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty body");
        }
        // string() reads the whole body at once. An empty JSON body makes Gson return null, and
        // that null is turned into an error below.
        String json = body.string();
        Type type = getType();
        if (type == String.class) {
            return (T) json;
        }
        T data = GSON.fromJson(json, type);
        if (data == null) {
            throw new IllegalStateException("empty body");
        }
        return data;
    }

    private Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // For new JsonCallback<MyLive>(){} this yields MyLive. A class whose direct superclass
            // is not parameterized falls back to Object.class.
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (response.body() == null) {
            reportError(ERROR_PARSE, "数据解析失败");
            return;
        }
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        // No raw response, or an IOException, counts as a network failure. A non-2xx status passes
        // its HTTP code. Anything else, such as a conversion exception on a 200 reply, is reported
        // as a parse error.
        if (response.getRawResponse() == null || e instanceof IOException) {
            reportError(ERROR_NETWORK, Tcore.getString(R.string.net_file_tip));
        } else if (!response.getRawResponse().isSuccessful()) {
            reportError(response.code(), Tcore.getString(R.string.net_file_tip));
        } else {
            reportError(ERROR_PARSE, "数据解析失败");
        }
    }

    private void reportError(int code, String msg) {
        if (isShowErrorToast()) {
            Tcore.toast(msg);
        }
        onError(code, msg);
    }
}
