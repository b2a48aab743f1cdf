/*
 * Reports finished tasks to the server with OkGo POST requests, and only when App.id is above 1.
 * The single-argument postTask sends App.id and compares the level returned by the server with the
 * cached rank, opening an upgrade dialog when the level rises. The two-argument methods send a
 * given userId and ignore the response. parseInt turns the text values into numbers, falling back
 * to 0.
 */
package com.ixmevia.news.common.manager;

import android.content.Intent;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.TaskUpgrade;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.UpgradDialogActivity;

/**
 * 任务中心的方法
 */
public class TaskCenterManager {

    public static void postTask(int taskId) {
        // An id of 1 or less counts as not logged in, so no request is sent.
        if (App.id > 1) {
            HttpParams params = new HttpParams();
            params.put("userId", "" + App.id);
            params.put("taskId", String.valueOf(taskId));
            OkGo.<TaskUpgrade>post(API.URL + "/api/user/task/updateTaskStatus")
                    .params(params)
                    .execute(new JsonCallback<TaskUpgrade>() {
                        @Override
                        public void onSuccess(TaskUpgrade taskUpgrade) {
                            String rank = UserInfo.get().rank;
                            // Both values go through parseInt, so a missing or non-numeric rank or
                            // obj counts as 0. A cached "3" with a returned "4" opens the dialog;
                            // a returned "3" or non-numeric value does nothing.
                            int lastCount = parseInt(rank);
                            int newCount = parseInt(taskUpgrade.obj);
                            if (newCount > lastCount) {
                                //弹出等级提升弹框
                                PrefUtils.putString("userInfo", "rank", "" + newCount);
                                Intent intent;
                                intent = new Intent(App.application, UpgradDialogActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("rank", "" + newCount);
                                App.application.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    public static void postTask(int taskId, String userId) {
        // The guard checks App.id, but the request carries the userId passed in.
        if (App.id > 1) {
            HttpParams params = new HttpParams();
            params.put("userId", userId);
            params.put("taskId", String.valueOf(taskId));
            OkGo.<TaskUpgrade>post(API.URL + "/api/user/task/updateTaskStatus")
                    .params(params)
                    .execute(new JsonCallback<TaskUpgrade>() {
                        @Override
                        public void onSuccess(TaskUpgrade taskUpgrade) {
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * 观看直播任务
     *
     * @param taskId
     * @param userId
     */
    public static void postLiveTask(int taskId, String userId) {
        if (App.id > 1) {
            HttpParams params = new HttpParams();
            params.put("userId", userId);
            params.put("taskId", String.valueOf(taskId));
            // Same request as postTask(int, String), but sent to the live-watching task endpoint.
            OkGo.<TaskUpgrade>post(API.URL + "/api/user/task/updateLiveTaskStatus")
                    .params(params)
                    .execute(new JsonCallback<TaskUpgrade>() {
                        @Override
                        public void onSuccess(TaskUpgrade taskUpgrade) {
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    public static int parseInt(String num) {
        int result = 0;
        try {
            // A null or non-numeric argument throws NumberFormatException, which is caught and
            // gives 0.
            result = Integer.parseInt(num);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }
}
