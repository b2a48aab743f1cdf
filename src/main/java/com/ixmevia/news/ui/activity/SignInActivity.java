/*
 * Runs the daily sign-in screen: loads the user's sign-in task list, lays each day's row onto a
 * strip of day cells, and lets the user sign in today, make up a missed day, or restart the cycle.
 * initView binds the views and collects the day cells, then initData posts the task-list query and
 * initSignInData works out per-day dates, the task ids and the two flags that drive the buttons.
 * Clicks go through onClick and the dialogs, which set type and isNeedUpdateQiandao before
 * httpRequestSignin reads them. A successful sign-in calls initData again, so the flags and cells
 * are rebuilt from fresh server data.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Task;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.eventBusEvent.SignInResponse;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.SigninItem;
import com.ixmevia.news.ui.widget.business.SigninDaysView;
import com.ixmevia.news.ui.widget.dialog.HintDialog;
import com.drarevo.app.Tcore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignInActivity extends BaseActivity {
    /**
     * Page opened in BaseWebActivity when the title bar's right text is tapped.
     */
    public static final String signinRuleurl = API.URL_H5 + "/attendance_rules/index.html";
    private SigninDaysView signinDaysView;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout2;
    private TextView tv_retroactive;
    private TextView tv_signin;
    /**
     * Day cells from both layout rows, first row then second, so index i lines up with the i-th
     * row of the loaded task list.
     */
    private ArrayList<SigninItem> signinItems = new ArrayList<>();
    private List<Task.RowsBean> rows;
    /**
     * 1 means a normal or restarted sign-in and 2 means a make-up; it is sent as the request
     * "type" and also picks the task id and the toast wording.
     */
    private int type = 1;
    /**
     * Base time of the cycle: taken from rows2[0].attr when rows2 has entries, otherwise from the
     * server time.
     */
    long startTime;
    long serverTime;
    String buRewardTips = "";
    String zhengRewardTips = "";
    private String taskDay;
    /**
     * Id of the first row of the loaded list, sent instead of today's id when the cycle is
     * restarted.
     */
    private int chongqianTaskId = 1;
    /**
     * Make-up targets the earliest missed day, and sign-in targets the row dated today; both keep
     * their last value if no row matches.
     */
    private int buqianTaskId = -1;
    private int zhengqianTaskId = -1;
    private boolean isNeedBuqian = false;
    /**
     * Cleared when today's row is already complete or the list fails to load; it is set back to
     * true by every initData.
     */
    private boolean canQiandao = true;
    /**
     * True only after the restart dialog is confirmed; it makes httpRequestSignin send the server
     * time and chongqianTaskId.
     */
    private boolean isNeedUpdateQiandao = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("签到").setRightText("签到规则").setRightTextSize(14).setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mbundle = new Bundle();
                mbundle.putString("key_webview_url", SignInActivity.signinRuleurl);
                mbundle.putString("key_webview_title", "签到规则");
                enterActivityWithBundle(BaseWebActivity.class, mbundle);
            }
        });
        signinDaysView = (SigninDaysView) findViewById(R.id.sdv);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        tv_retroactive = (TextView) findViewById(R.id.tv_retroactive);
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_retroactive.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        // Each child of both rows is cast to SigninItem, so any other view type placed in these
        // layouts would fail here.
        int i = 0;
        for (; i < linearLayout.getChildCount(); i++) {
            signinItems.add((SigninItem) linearLayout.getChildAt(i));
        }
        for (i = 0; i < linearLayout2.getChildCount(); i++) {
            signinItems.add((SigninItem) linearLayout2.getChildAt(i));
        }

        App.umStatistics("L2_", "签到领金币");
    }

    @Override
    protected void initData() {
        // Resetting both flags before each load lets a reload after a successful sign-in work out
        // the buttons from scratch.
        isNeedBuqian = false;
        canQiandao = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "3");
        httpParams.put("userId", "" + App.id);
        ((PostRequest) OkGo.<Task>post(API.URL + "/api/user/task/qryTaskList").params(httpParams)).execute(new JsonCallback<Task>() {

            @Override
            public void onSuccess(Task task) {
                initSignInData(task);
            }

            @Override
            public void onError(int code, String msg) {
                Tcore.toast(Tcore.getString(R.string.net_file_tip));
                isNeedBuqian = false;
                // With both flags false, onClick ignores taps on both buttons until a later load
                // succeeds.
                canQiandao = false;
            }
        });
    }

    private void initSignInData(Task task) {
        //设置签到的天数
        signinDaysView.setDays(task.obj);
        rows = task.rows;
        // An empty or missing rows2 falls back to the server time, so the cycle then starts today.
        if (task.rows2 == null || task.rows2.isEmpty()) {
            startTime = Long.parseLong(task.t);
        } else {
            startTime = Long.parseLong(task.rows2.get(0).attr);
        }
        serverTime = Long.parseLong(task.t);
        Task.RowsBean rowsBean;
        // Reads the first row without a size check, so this relies on the server always returning
        // at least one row.
        chongqianTaskId = task.rows.get(0).id;

        for (int i = 0; i < rows.size(); i++) {
            rowsBean = rows.get(i);
            rowsBean.currentDay = "" + (i + 1);
            // Day i falls i days after the start, e.g. i = 2 gives startTime + 172800000 ms. The
            // offset is multiplied in int before it is added, and it stays exact while i is at
            // most 24.
            rowsBean.taskTime = startTime + i * 24 * 60 * 60 * 1000;
            rowsBean.serverTime = task.t;
            Date taskdate = new Date(rowsBean.taskTime);
            Date serverDate = new Date(Long.parseLong(rowsBean.serverTime));
            // Only month and day are formatted, so "today" means the same calendar month and day
            // in the device's default time zone, whatever the year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            String taskDayText = simpleDateFormat.format(taskdate);
            String todayText = simpleDateFormat.format(serverDate);
            boolean equalToday = taskDayText.equals(todayText);

            // Picks the first row that is before the server time, not dated today and not complete
            // ("N"); the !isNeedBuqian guard stops later missed days from replacing it.
            if (!this.isNeedBuqian && rowsBean.taskTime < Long.parseLong(rowsBean.serverTime) && !equalToday && "N".equals(rowsBean.isComplete)) {
                buqianTaskId = rowsBean.id;
                isNeedBuqian = true;
            }
            // Only the row dated today counts: if it is complete ("Y"), signing in is turned off,
            // otherwise its id becomes the sign-in target.
            if (canQiandao && equalToday) {
                if ("Y".equals(rowsBean.isComplete)) {
                    canQiandao = false;
                } else {
                    zhengqianTaskId = rowsBean.id;
                }
            }
            // Rows beyond the number of day cells are still checked for the flags but get no cell.
            if (i < signinItems.size()) {
                signinItems.get(i).initData(rowsBean);
            }
        }
        // Blue marks an action that is available and light gray one that is not; the sign-in label
        // also switches to the signed-in text.
        tv_retroactive.setBackgroundResource(isNeedBuqian ? R.drawable.round_20_blue : R.drawable.round_20_gray_shallow);
        tv_signin.setBackgroundResource(canQiandao ? R.drawable.round_20_blue : R.drawable.round_20_gray_shallow);
        tv_signin.setText(canQiandao ? "签到" : "已签到");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_signin:
                // When a missed day exists, tapping sign-in opens the restart confirmation instead
                // of signing in directly.
                if (canQiandao) {
                    if (isNeedBuqian) {
                        showResetQiandaoDialog();
                    } else {
                        type = 1;
                        httpRequestSignin();
                    }
                }
                break;
            case R.id.tv_retroactive:
                if (isNeedBuqian) {
                    showBuqianDialog();
                }
                break;
        }
    }

    private void showResetQiandaoDialog() {
        final HintDialog hintDialog = new HintDialog();
        hintDialog.setContent("您确定重新开始签到吗？");
        hintDialog.setBtnText("重新签到");
        hintDialog.setOnClickBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restart keeps type 1 but raises isNeedUpdateQiandao, so the request starts a new
                // cycle from the server time.
                type = 1;
                isNeedUpdateQiandao = true;
                httpRequestSignin();
                hintDialog.dismiss();
            }
        });
        hintDialog.show(getSupportFragmentManager());

    }


    private void showBuqianDialog() {
        final HintDialog hintDialog = new HintDialog();
        hintDialog.setContent("补签需要消耗1个金币");
        hintDialog.setBtnText("有钱任性");
        hintDialog.setOnClickBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Make-up clears isNeedUpdateQiandao so the request keeps the loaded start time
                // and targets buqianTaskId.
                type = 2;
                isNeedUpdateQiandao = false;
                httpRequestSignin();
                hintDialog.dismiss();
            }
        });
        hintDialog.show(getSupportFragmentManager());
    }


    private void showGlodNotEnough() {
        final HintDialog hintDialog = new HintDialog();
        hintDialog.setContent("金币余额不足，请先充值");
        hintDialog.setBtnText("前往充值");
        hintDialog.setOnClickBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recharge screen with no extras and closes the dialog.
                enterActivityWithBundle(GlodsTopupActivity.class, null);
                hintDialog.dismiss();
            }
        });
        hintDialog.show(getSupportFragmentManager());
    }

    private void httpRequestSignin() {
        // Nothing is sent unless App.id is greater than 1.
        if (App.id > 1) {
            int taskId;
            if (type == 1) {
                taskId = zhengqianTaskId;
            } else {
                taskId = buqianTaskId;
            }
            HttpParams httpParams = new HttpParams();
            httpParams.put("userId", App.id);
            httpParams.put("type", type);
            // This local shadows the field, so the field is read explicitly as this.startTime
            // below.
            long startTime;
            if (isNeedUpdateQiandao) {
                startTime = serverTime;
            } else {
                startTime = this.startTime;
            }
            // On restart the task id is replaced after the type-based choice above, so a restart
            // always targets the first row.
            if (isNeedUpdateQiandao) {
                taskId = chongqianTaskId;
            }
            String awardString = "";
            String action;
            if (type == 1) {
                action = "签到";
            } else {
                action = "补签";
            }
            // rows is only set once the task list has loaded
            if (rows != null && !rows.isEmpty()) {
                // Finds the row for the chosen task id to build the success toast; if no row
                // matches, the toast text stays empty.
                for (int i = 0; i < rows.size(); i++) {
                    Task.RowsBean rowsBean = rows.get(i);
                    if (taskId == rowsBean.id) {
                        boolean isDoubleReward;
                        // The reward doubles when the user's rank is at least the row's attr, e.g.
                        // rank 5, attr "3" and taskexp 10 give 20 experience. A blank attr means
                        // no doubling.
                        if (!TextUtils.isEmpty(rowsBean.attr) && Integer.parseInt(UserInfo.get().rank) >= Integer.parseInt(rowsBean.attr)) {
                            isDoubleReward = true;
                        } else {
                            isDoubleReward = false;
                        }
                        int taskexp;
                        if (isDoubleReward) {
                            taskexp = rowsBean.taskexp * 2;
                        } else {
                            taskexp = rowsBean.taskexp;
                        }
                        int taskintegral;
                        if (isDoubleReward) {
                            taskintegral = rowsBean.taskintegral * 2;
                        } else {
                            taskintegral = rowsBean.taskintegral;
                        }
                        int taskgolacoins;
                        if (isDoubleReward) {
                            taskgolacoins = rowsBean.taskgolacoins * 2;
                        } else {
                            taskgolacoins = rowsBean.taskgolacoins;
                        }
                        // Only the reward kind named by rewardtype is shown: 1 experience, 2
                        // integral points, 3 gold coins; any other value leaves the text empty.
                        if (rowsBean.rewardtype == 1) {
                            awardString = action + "成功，奖励" + taskexp + "经验";
                        } else if (rowsBean.rewardtype == 2) {
                            awardString = action + "成功，奖励" + taskintegral + "积分";
                        } else if (rowsBean.rewardtype == 3) {
                            awardString = action + "成功，奖励" + taskgolacoins + "金币";
                        }
                    }
                }
                // These parameters are added only when rows is loaded, so no request goes out
                // before the list has arrived.
                httpParams.put("taskId", taskId);
                httpParams.put("startTime", startTime);
                httpParams.put("rank", UserInfo.get().rank);
                final String finalAwardString = awardString;
                OkGo.<SignInResponse>post(API.URL + "/api/user/task/evSignInTask").params(httpParams).execute(new JsonCallback<SignInResponse>() {

                    @Override
                    public void onSuccess(SignInResponse commonResponse) {
                        // A false retCode shows the generic network tip. A false resultCode shows
                        // either the recharge dialog or the server's own message.
                        if (!commonResponse.isRetCode()) {
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                        } else if (!commonResponse.isResultCode()) {
                            // Result type "7" leads to the recharge prompt instead of a toast.
                            if ("7".equals(commonResponse.getResultType())) {
                                showGlodNotEnough();
                            } else {
                                CustomToast.makeText(commonResponse.getRetMsg()).setGravity(Gravity.CENTER).show();
                            }
                        } else {
                            CustomToast.makeText(finalAwardString).setGravity(Gravity.CENTER).show();
                            String rank = UserInfo.get().rank;
                            int oldRank = Integer.parseInt(rank);
                            // The response obj holds the rank after signing in and is compared
                            // with the locally stored rank.
                            int newRank = Integer.parseInt(commonResponse.obj);

                            if (newRank > oldRank) {
                                // The higher rank is saved under the userInfo preferences before
                                // the upgrade screen opens.
                                PrefUtils.putString("userInfo", "rank", "" + newRank);
                                Tcore.toast("恭喜升至" + newRank + "级");
                                Intent intent = new Intent(App.application, UpgradDialogActivity.class);
                                // The activity is started from the application context, so Android
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("rank", "" + newRank);
                                App.application.startActivity(intent);
                            }
                            // Reloads the list so the cells, task ids and button states reflect
                            // the new sign-in.
                            initData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).
                                setGravity(Gravity.CENTER).show();
                    }
                });
            }
        }
    }
}
