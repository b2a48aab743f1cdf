/*
 * Sells gold coin packages through WeChat Pay. initData loads the packages into a three-column
 * grid, and picking one updates the reward line. The pay button creates a server order for the
 * selected package, with its price in cents, then hands the returned prepay data to the WeChat
 * SDK. The result arrives as a WxPayEvent over EventBus, after which the order is looked up by the
 * saved orderNo; on success the locally stored coin balance and rank are updated. orderNo and
 * topupGoldsBean carry state from the pay step to that lookup, so the lookup relies on an earlier
 * WxPay call.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.WxPayPreResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.GoodListResponse;
import com.ixmevia.news.domain.QryWxOrderResponse;
import com.ixmevia.news.domain.TopupGoldsBean;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.domain.eventBusEvent.WxPayEvent;
import com.ixmevia.news.ui.adapter.GlodsTopupAdapter;
import com.ixmevia.news.ui.widget.CustomToast;
import com.drarevo.app.Tcore;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GlodsTopupActivity extends BaseActivity {

    /**
     * Order number from the last created order; searchWXpayResult sends it.
     */
    private String orderNo;

    ArrayList<TopupGoldsBean> topupGoldsBeans = new ArrayList<>();
    RecyclerView recyclerView;

    private GlodsTopupAdapter glodsTopupAdapter;
    private TextView tv_golds;
    private DialogLoading dialogLoading;
    /**
     * Index of the chosen package, starting at the first one; the click listener keeps it and the
     * adapter's selection in step.
     */
    private int selectItem = 0;
    private ArrayList<TopupGoldsBean> goldsBeans;
    private TextView tv_topup_award;
    /**
     * Package being paid for, set in WxPay and read after payment to add its goodnum to the
     * balance.
     */
    private TopupGoldsBean topupGoldsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goldstopup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered so that onEvent(WxPayEvent) receives payment results; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        initTitle("金币充值").setBackgroundColor(Color.TRANSPARENT).setRightText("充值明细").setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterActivityWithBundle(TopupDetailsActivity.class, null) ;
                App.umStatistics("L2_", "充值明细") ;
            }
        });

        // Clicks on the pay row go to onClick below.
        findViewById(R.id.rl_pay).setOnClickListener(this);
        tv_topup_award = (TextView) findViewById(R.id.tv_topup_award);
        tv_golds = (TextView) findViewById(R.id.tv_golds);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // Three columns with 10dp spacing, converted to pixels, with the spacing also applied at
        // the outer edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tcore.dip2px(10), true));
        recyclerView.setHasFixedSize(true);

        // The balance shown first is the locally stored value; it is updated after a confirmed
        // payment.
        String golacoins = UserInfo.get().golacoins;

        tv_golds.setText(golacoins);
        App.umStatistics("D_", "金币") ;
    }

    @Override
    protected void initData() {
        HttpParams param = new HttpParams();
        param.put("type", 1);
        OkGo.post(API.URL+"/api/pay/goods/findGoodList")
                .params(param)
                .execute(new JsonCallback<GoodListResponse>() {
                    @Override
                    public void onSuccess(GoodListResponse goodListResponse) {
                        initGoodsList(goodListResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Keeps the package list and builds the adapter only when rows come back. With none, the grid
     * stays empty and WxPay does nothing.
     */
    private void initGoodsList(GoodListResponse goodListResponse) {
        goldsBeans = goodListResponse.rows;
        if (goldsBeans == null || goldsBeans.isEmpty()) {
            return;
        }
        glodsTopupAdapter = new GlodsTopupAdapter(goldsBeans);
        glodsTopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the package that is already chosen does nothing.
                if (selectItem != position) {
                    selectItem = position;
                    glodsTopupAdapter.setSelectItem(position);
                    setAward();
                }
            }
        });
        recyclerView.setAdapter(glodsTopupAdapter);
        setAward();
    }

    private void setAward() {
        // Shows the experience and points reward of the chosen package; goldsBeans must already be
        // loaded.
        TopupGoldsBean topupGoldsBean = goldsBeans.get(selectItem);
        tv_topup_award.setText("送" + topupGoldsBean.rewardexp + "经验 " + topupGoldsBean.rewardintegral + "积分");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay:
                WxPay();
                break;
        }
    }

    /**
     * Creates a server order for the package the adapter marks as selected. It proceeds only when
     * packages are loaded and App.getId() is greater than 1.
     */
    private void WxPay() {
        if (goldsBeans == null || goldsBeans.isEmpty()) {
            return;
        }
        int selectItem = glodsTopupAdapter.getSelectItem();
        topupGoldsBean = goldsBeans.get(selectItem);

        if (topupGoldsBean == null || App.getId() <= 1) {
            return;
        }

        App.umStatistics("L2_", "确认支付") ;
        // The loading dialog stays up until onFinish, which runs after both success and error.
        showPd();
        HttpParams params = new HttpParams();
        params.put("userId", App.getId() + "");
        params.put("id", topupGoldsBean.id);
        BigDecimal bigDecimal = new BigDecimal(topupGoldsBean.price);
        // Price in cents, with any further fraction dropped by intValue: a price of 6 gives 600,
        // and 6.5 gives 650.
        int fee = bigDecimal.multiply(new BigDecimal(100)).intValue();
        params.put("fee", fee);
        params.put("num", 1);

        OkGo.post(API.URL + "/api/wx/pay/createWxOrder")
                .params(params)
                .execute(new JsonCallback<WxPayPreResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hidePd();
                    }

                    @Override
                    public void onSuccess(WxPayPreResponse wxPayPreResponse) {
                        genPayReq(wxPayPreResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).show();
                    }
                });
    }

    /**
     * Uses the first returned row. It saves that row's orderNo for the later lookup and fills the
     * PayReq with its prepay id, nonce, timestamp and signature.
     */
    private void genPayReq(WxPayPreResponse wxPayPreResponse) {
        if (wxPayPreResponse.getRows() == null || wxPayPreResponse.getRows().isEmpty()) {
            return;
        }
        WxPayPreResponse.RowsBean rowsBean = wxPayPreResponse.getRows().get(0);
        orderNo = rowsBean.getOrderNo();

        //微信支付调起
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = rowsBean.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = rowsBean.getNoncestr();
        req.timeStamp = rowsBean.getTimestamp();
        req.sign = rowsBean.getSign();
        //生成IWXAPI
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //将应用的appID注册到微信
        boolean registered = api.registerApp("YOUR_WX_APP_ID");
        //调起微信支付
        if (registered == false) {
            return;
        }

        api.sendReq(req);

    }

    /**
     * Maps the SDK result code. Success triggers the server lookup, a user cancel or general error
     * only shows a toast, and other codes are ignored.
     */
    public void onEvent(WxPayEvent event){
        if (event.errCode== BaseResp.ErrCode.ERR_OK) {
            searchWXpayResult();
        } else if (event.errCode== BaseResp.ErrCode.ERR_USER_CANCEL) {
            CustomToast.makeText("取消支付").show();
        } else if(event.errCode== BaseResp.ErrCode.ERR_COMM){
            CustomToast.makeText("错误").show();

        }
    }

    /**
     * Asks the server for the order's state. The toast always shows obj2, and only the success
     * text adds coins and checks the rank.
     */
    public void searchWXpayResult(){
        HttpParams params = new HttpParams();
        params.put("orderNo",orderNo);
        OkGo.post(API.URL + "/api/wx/pay/qryWxOrderByOrderNo")
                .params(params)
                .execute(new JsonCallback<QryWxOrderResponse>() {

                    @Override
                    public void onSuccess(QryWxOrderResponse qryWxOrderResponse) {
                        if("支付成功".equals(qryWxOrderResponse.obj2)){
                            // The new balance is the package's goodnum plus the stored balance;
                            // for example, buying 100 on top of 250 gives 350. It is written back
                            // to preferences and shown.
                            int curgold = topupGoldsBean.goodnum + Integer.parseInt(UserInfo.get().golacoins);
                            PrefUtils.putString("userInfo", "golacoins", String.valueOf(curgold));
                            tv_golds.setText(String.valueOf(curgold));

                            String rank = UserInfo.get().rank;

                            int oldRank = 0,newRank = 0;
                            // Any parse failure leaves newRank at 0, so no upgrade follows.
                            try {
                                oldRank = Integer.parseInt(rank);
                                newRank = Integer.parseInt(qryWxOrderResponse.getObj3());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // A higher rank is stored, and the upgrade dialog is started from the
                            // application context, which needs FLAG_ACTIVITY_NEW_TASK.
                            if (newRank > oldRank) {
                                PrefUtils.putString("userInfo", "rank", newRank + "");
                                Intent intent = new Intent(App.application, UpgradDialogActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("rank", newRank + "");
                                App.application.startActivity(intent);
                            }
                        }

                        CustomToast.makeText(qryWxOrderResponse.obj2).show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).show();
                    }
                });
    }


    /**
     * Reloads the user detail for App.getId(), saves it through PrefUtils.setUserInfo and shows
     * its coin balance; a null result or null body changes nothing.
     */
    private void httpReqeustUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(App.getId()));
        OkGo.post(API.URL + "/api/user/appuser/getUserDetailById")
                .params(params)
                .execute(new JsonCallback<UserLogin>() {
                    @Override
                    public void onSuccess(UserLogin userLogin) {
                        if (userLogin == null || userLogin.obj == null) {
                            return;
                        }

                        PrefUtils.setUserInfo(userLogin.obj);
                        tv_golds.setText(userLogin.obj.golacoins);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows at most one loading dialog at a time, and none while the activity is finishing.
     */
    private void showPd() {
        if (dialogLoading != null || this == null || isFinishing()) {
            return;
        }
        dialogLoading = new DialogLoading(this);
        dialogLoading.show();
    }

    private void hidePd() {
        if (dialogLoading == null || this == null || isFinishing()) {
            return;
        }
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        // Clearing the field lets the next payment show a new dialog.
        dialogLoading = null;
    }
}
