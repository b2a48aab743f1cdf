/*
 * Lets the signed-in user request a withdrawal. initData queries the user's saved withdrawal info.
 * On success it fills in the account and real name, shows the minimum amount and hint text, and
 * switches the state view to content; a failed query shows the error state, whose reload repeats
 * the query. Submit checks the amount, name and account, then posts them with the user id. The
 * reply closes the screen, offers a top-up when the balance is too low, or shows the server's
 * message.
 */
package com.ixmevia.news.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.EditInputFilter;
import com.ixmevia.news.domain.ApplyWithdraw;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.WithdrawInfo;
import com.ixmevia.news.ui.widget.dialog.HintDialog;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.MultiStateView;

public class ApplyWithdrawActivity extends BaseActivity {

    private MultiStateView mStateView;
    private EditText mEtMoney;
    private EditText mEtAccount;
    private EditText mEtUserName;
    private TextView mTvMinMoney;
    private TextView mTvHintInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("提现");
        mTvMinMoney = (TextView) findViewById(R.id.tv_min_money);
        mTvHintInfo = (TextView) findViewById(R.id.tv_hint_info);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mEtMoney = (EditText) findViewById(R.id.et_money);
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mEtUserName = (EditText) findViewById(R.id.et_username);

        // The activity is the click listener; onClick dispatches on the view id.
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                // Reloading from the error state repeats the same info query as initData.
                httpRequest();
            }
        });

        InputFilter[] filters = {new EditInputFilter()};
        // EditInputFilter filters the money field as the user types.
        mEtMoney.setFilters(filters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://提交提现信息
                httpRequestWithdraw();
                break;
        }
    }

    //提交提现信息
    private void httpRequestWithdraw() {
        String money = mEtMoney.getText().toString();
        if (TextUtils.isEmpty(money)) {
            Tcore.toast("请输入提现金额");
            return;
        }
        // A trailing dot is dropped, so "12." becomes "12", while "12.5" is left as it is.
        if (money.contains(".")) {
            int index = money.indexOf(".");
            if (index == money.length()-1) {
                money = money.replace(".","");
            }
        }
        try {
            // Amounts below 0.01 are refused; for example, "0" stops here with a toast.
            if (Double.valueOf(money) < 0.01f) {
                Tcore.toast("提现金额不能小于0.01");
                return;
            }
        } catch (Exception e) {
        }
        String userName = mEtUserName.getText().toString();
        String accNum = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(accNum)) {
            Tcore.toast("账号或真实姓名不能为空");
            return;
        }
        // The dialog is handed to JsonCallback along with this activity; touching outside it does
        // not cancel it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        HttpParams params = new HttpParams();
        // Uses the cached UserInfo id; type is always sent as "1".
        params.put("userId", String.valueOf(UserInfo.get().id));
        params.put("type", "1");
        params.put("accnum", accNum + "");
        params.put("realname", userName + "");
        params.put("amt", money + "");
        OkGo.<ApplyWithdraw>post(API.URL+"/api/user/appuser/applyWDInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ApplyWithdraw>(this,pd) {
                    @Override
                    public void onSuccess(ApplyWithdraw data) {
                        // A true resultCode means the request was recorded, so the screen closes.
                        if (data.resultCode) {//信息记录成功，关闭页面
                            finish();
                        } else if (data.resultType.equals("7")) {//金币余额不足
                            final HintDialog hintDialog = new HintDialog();
                            hintDialog.setContent("金币余额不足，请先充值");
                            hintDialog.setBtnText("前往充值");
                            hintDialog.setOnClickBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    enterActivityWithBundle(GlodsTopupActivity.class, null);
                                    hintDialog.dismiss();
                                }
                            });
                            hintDialog.show(getSupportFragmentManager());

                        } else {
                            // Any other failure shows the server's retMsg.
                            Tcore.toast(data.retMsg);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // A network failure shows a generic toast, and the form keeps its input.
                        Tcore.toast("网络异常");
                    }
                });


    }

    @Override
    protected void initData() {
        httpRequest();
    }


    //查询提现信息
    private void httpRequest() {
        HttpParams params = new HttpParams();
        // Same user id as the submit call; the reply is used to fill in the form.
        params.put("userId", String.valueOf(UserInfo.get().id));
        OkGo.<WithdrawInfo>post(API.URL+"/api/user/appuser/qryWdInfo")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<WithdrawInfo>() {
                    @Override
                    public void onSuccess(final WithdrawInfo data) {
                        parserData(data);

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });

    }

    private void parserData(final WithdrawInfo data) {
        // Both a true resultCode and a non-null obj are needed; anything else shows the error
        // state.
        if (data.resultCode && data.obj != null) {
            // Saved values overwrite the fields only when they are non-empty.
            if (!StringUtils.isEmpty(data.obj.accnum)){
                mEtAccount.setText(data.obj.accnum);
            }
            if (!StringUtils.isEmpty(data.obj.realname)) {
                mEtUserName.setText(data.obj.realname);
            }

            // minAmt is inserted into HTML text; for example, 10 renders 每次提现最低10元 with the amount
            // in red.
            mTvMinMoney.setText(Html.fromHtml("每次提现最低<font color='#ff0000'>"+data.obj.minAmt+"元</font>"));
            mTvHintInfo.setText(data.obj.wdDesc);

            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }
}
