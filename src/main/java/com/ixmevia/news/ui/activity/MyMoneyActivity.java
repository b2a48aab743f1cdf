/*
 * Shows the user's balance and a list of rows, each giving a name, amount, account number and two
 * dates. The screen also links to a transaction list, a rules web page and a withdrawal
 * application. httpRequest runs on every onResume and on error reload, and passes the reply to
 * parserData. parserData sets the balance, replaces mDatas, toggles the empty text and builds the
 * adapter only once. Applying for a withdrawal needs a bound phone number; without one, a dialog
 * leads to the bind screen. MoneyAdapter is an inner class that reads mDatas to hide the last
 * row's divider.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.MyMoney;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.dialog.HintDialog;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyActivity extends BaseActivity {
    private TextView mTvMoney;
    private TextView mTvEmpty;
    private List<MyMoney.RowsBean> mDatas = new ArrayList<>();
    private MoneyAdapter mAdapter;
    private RecyclerView mRvList;
    private MultiStateView mStateView;

    /**
     * Address and title of the rules page that the title bar's right-hand text opens.
     */
    public static final String WEB_URL = API.URL_H5 + "/withdraw_rules/index.html";
    public static final String WEB_TITLE = "提现规则";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_money;
    }

    /**
     * Builds a title bar with a transparent background, whose status-bar handling follows
     * isTranStateBar() and whose left button closes the screen.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        //设置沉浸式状态栏
        TitleBar titleBar = TitleBar.Bulider(this)
                .setTitleText("我的零钱")
                .setBackgroundColor(Tcore.getColor(com.example.b_common.R.color.transparent))
                .setTranStateBar(isTranStateBar())
                .setLeftImageBtn(R.drawable.fanhui)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      finish();
                    }
                }).builder();

        titleBar.setRightText("提现规则");
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到webview
                Bundle mBundle = new Bundle();
                mBundle.putString("key_webview_url", WEB_URL);
                mBundle.putString("key_webview_title", WEB_TITLE);
                // Opens BaseWebActivity with the rules page's address and title passed in the
                // bundle.
                enterActivityWithBundle(BaseWebActivity.class, mBundle);
            }
        });


        // On API 19–20 the status bar is made translucent. On API 21 and later FULLSCREEN is set
        // and then FLAG_FORCE_NOT_FULLSCREEN is added, which overrides it and keeps the status bar
        // shown. Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


        }


        // Both clickable views pass this activity as listener, so their clicks reach onClick
        // below, which dispatches by view id.
        findViewById(R.id.aiv_info).setOnClickListener(this);//跳转到零钱流水
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_apply).setOnClickListener(this);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
            }
        });
    }


    /**
     * Reloading in onResume refreshes the balance each time the user returns from the transaction
     * list, the withdrawal application or the bind screen, as well as on first start.
     */
    @Override
    public void onResume() {
        super.onResume();
        httpRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aiv_info:
                startUI(new Intent(this, MoneyListActivity.class));
                break;
            case R.id.tv_apply:

                // An empty or missing phone number blocks the withdrawal screen and shows the
                // binding dialog instead.
                if (TextUtils.isEmpty(UserInfo.get().phone)) {
                    HintDialog dialog = new HintDialog();
                    dialog.setContent("申请提现之前须绑定手机号哦~ ").
                            setBtnText("前往绑定").
                            setOnClickBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    String userPhone = UserInfo.get().phone;
                                    // The phone number is read again at click time. It is still
                                    // empty in the usual case, giving mode 1, and gives mode 2
                                    // only if a number was set while the dialog was open.
                                    int bindMode = TextUtils.isEmpty(userPhone) ? 1 : 2;
                                    Intent intent = new Intent(MyMoneyActivity.this, BindPhoneActivity.class);
                                    intent.putExtra("bind_mode", bindMode);
                                    startUIForResult(intent, 106);
                                }
                            });
                    dialog.show(getSupportFragmentManager());
                } else {
                    startUI(new Intent(this, ApplyWithdrawActivity.class));
                }
                break;
        }
    }

    private void httpRequest() {
        HttpParams params = new HttpParams();
        params.put("userId", String.valueOf(UserInfo.get().id));
        // The request is tagged with this activity, so it can be cancelled through OkGo by that
        // tag.
        PostRequest request = OkGo.<MyMoney>post(API.URL + "/api/user/appuser/qryMyChange").tag(this).params(params);
        request.execute(new JsonCallback<MyMoney>() {
            @Override
            public void onSuccess(MyMoney data) {
                parserData(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Any network or parse failure switches the whole screen to ERROR, with no retry
                // of its own beyond the reload listener.
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    private void parserData(MyMoney data) {
        // A reply that arrives but has resultCode false is treated like a failed request.
        if (data.resultCode) {
            if (data.obj != null) {
                // A null obj leaves the previously shown balance text as it was.
                mTvMoney.setText(data.obj);
            }
            mDatas.clear();
            mDatas.addAll(data.rows);
            // No rows still shows CONTENT, with the empty text visible above an empty list.
            mTvEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
            if (mAdapter == null) {
                mAdapter = new MoneyAdapter(mDatas);
                //            获取paddingbottom
                View view = new View(this);
                mAdapter.addFooterView(view);
                view.getLayoutParams().height = Tcore.dip2px(100);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    /**
     * Non-static so that convert can compare positions against the outer mDatas.
     */
    class MoneyAdapter extends BaseQuickAdapter<MyMoney.RowsBean, BaseViewHolder> {

        public MoneyAdapter(@Nullable List<MyMoney.RowsBean> data) {
            super(R.layout.item_my_money, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMoney.RowsBean item) {
            // Applies the current skin to each row as it is bound.
            SkinManager.getInstance().injectSkin(helper.itemView);//适配换肤
            // Both dates fall back to the current time when the field is null or not a number, so
            // a bad value shows today's date instead of failing the bind.
            long toaccdate = System.currentTimeMillis();
            try {
                toaccdate = Long.valueOf(item.toaccdate);
            } catch (Exception e) {

            }
            long createdtime = System.currentTimeMillis();
            try {
                createdtime = Long.valueOf(item.createdtime);
            } catch (Exception e) {

            }
            // Both dates are shown as year.month.day, for example 2.3.4 becomes yyyy.MM.dd order
            // with dots.
            helper

                    .setText(R.id.tv_right_time, DateUtils.formatDateLong(createdtime, "yyyy.MM.dd"))
                    .setText(R.id.tv_right_username, item.realname)
                    .setText(R.id.tv_right_money, item.amt)
                    .setText(R.id.tv_right_account, item.accnum)
                    .setText(R.id.tv_right_date, DateUtils.formatDateLong(toaccdate, "yyyy.MM.dd"));

            View line = helper.getView(R.id.view_line);//最后一条隐藏分割线
            // The divider is hidden only on the last data row. With 3 rows, positions run 0 to 2,
            // so only position 2 hides it. The spacer footer is not a data row and is never bound
            // here.
            line.setVisibility(helper.getAdapterPosition() == mDatas.size() - 1 ? View.GONE : View.VISIBLE);


        }
    }
}
