/*
 * Collects user feedback and posts it to the server. A text watcher restyles the submit button
 * once the description reaches five characters, and commit checks the same minimum again. commit
 * then builds the request from the description, contact text, device model, OS release, time and
 * app version. The request is tagged with the activity so onDestroy can cancel it if the screen
 * closes first.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixmevia.news.common.constant.ConstantValues;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.BaseResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.SimpleTextWatcher;
import com.drarevo.app.Tcore;

/**
 * Registered under this path so the router can open the screen by path.
 */
@Route(path = "/app/AdviceActivity")
public class AdviceActivity extends BaseActivity {
    EditText adviceEtAd;
    EditText adviceEtNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("意见反馈");
        adviceEtAd = (EditText) findViewById(R.id.et_describe);
        adviceEtNum = (EditText) findViewById(R.id.et_connection);
        final TextView tv_commit = (TextView) findViewById(R.id.tv_commit);
        adviceEtAd.addTextChangedListener(new SimpleTextWatcher() {
                                              @Override
                                              public void afterTextChanged(Editable editable) {
                                                  // Only the look changes and the button stays
                                                  // clickable: "abcd" (length 4) keeps the normal
                                                  // background and gray text, while "abcde" (length 5)
                                                  // switches to the selected background and white
                                                  // text.
                                                  boolean longEnough = editable.length() >= 5;
                                                  int bgRes = longEnough ? R.drawable.btn_login_selected : R.drawable.btn_login_normal;
                                                  int textColor = longEnough ? Tcore.getColor(R.color.white) : Tcore.getColor(R.color.text_color_gray_shallow);

                                                  tv_commit.setBackgroundResource(bgRes);
                                                  tv_commit.setTextColor(textColor);
                                              }
                                          }
        );
        App.umStatistics("L2_", "意见反馈");
    }


    /**
     * The View argument is not used; short input is stopped here with a toast, whatever the button
     * looks like.
     */
    public void commit(View view) {
        final String advice = adviceEtAd.getText().toString();
        // Empty and too-short input get different messages; a length of 1 to 4 reaches the second
        // branch.
        if (TextUtils.isEmpty(advice)) {
            ToastUtil.showToast("意见不能为空");
            return;
        } else if (advice.length() < 5) {
            ToastUtil.showToast("请至少输入5个字符，才能提交");
            return;
        }
        //执行上传操作
        String connect = adviceEtNum.getText().toString();
        HttpParams httpParams = new HttpParams();
        httpParams.put("fbcomment", advice);
        httpParams.put("phonesystem", Build.MODEL);
        httpParams.put("systemname", Build.VERSION.RELEASE);
        // Milliseconds since the epoch, sent as text.
        httpParams.put("nowTime", System.currentTimeMillis() + "");
        httpParams.put("version", PackageUtils.getVersionName());
        httpParams.put("contact", connect);

        httpParams.put("source", ConstantValues.VALUE.mFeedbackName + "");
        // A user id is sent only when App.id is above 1, so an id of 0 or 1 leaves the field out.
        if (App.id > 1) {
            httpParams.put("userId", App.id + "");
        }
        OkGo.<BaseResponse>post(API.URL + "/api/v1/user_back")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Clearing the description runs the watcher again, which sets the button
                        // back to its normal look.
                        adviceEtAd.setText("");
                        adviceEtNum.setText("");
                        Tcore.toast("感谢您的反馈,我们会更加努力", Gravity.CENTER);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Every failure shows the same network tip, whatever the code or message.
                        Tcore.toast(Tcore.getString(R.string.net_file_tip), Gravity.CENTER);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any feedback request still running under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }

}
