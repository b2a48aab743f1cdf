/*
 * Static helpers that gate actions on login, turn a numeric level into a text colour and a badge
 * drawable, look up drawables by name, and route task ids to screens or EventBus events. The level
 * helpers share the same buckets of 0-9, 10-19, 20-29, 30-39 and 40 and up, and they fall back to
 * the first bucket's result.
 */
package com.ixmevia.news.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.example.b_common.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.event.TaskMainEvent;
import com.ixmevia.news.event.TaskNewsEvent;
import com.ixmevia.news.ui.activity.AttentionListActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.MyLiveActivity;
import com.ixmevia.news.ui.activity.UserInfoActivity;
import com.drarevo.app.AppManager;
import com.drarevo.app.Tcore;

import de.greenrobot.event.EventBus;

public class AppUtils {

    /**
     * User ids 0 and 1 count as not logged in: the method shows a toast, opens LoginActivity with
     * isFinish set to true and returns false, so callers should stop their action on false.
     */
    public static boolean isUserLogin(Context context) {
        if (App.getId() == 1 || App.getId() == 0) {
            ToastUtil.showToast("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isFinish", true);
            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 根据图片的name获取到图片对应的resource的id
     *
     * @param name
     * @return
     */
    public static int getResourceImage(String name) {
        // getIdentifier returns 0 when no drawable with that name exists in the app package, so
        // callers get 0 and not an exception.
        return App.application.getResources().getIdentifier(name, "drawable", App.application.getPackageName());
    }

    /**
     * For example, "25" parses to 25 and lands in the 20-29 bucket, giving #e4220e. Negative
     * numbers match no bucket and reach the final white return, and non-numeric or null text
     * throws inside the try and also gives white.
     */
    public static int getLeveColor(String rank) {
        try {
            int level = Integer.valueOf(rank);
            if (level >= 0 && level <= 9) {
                return Tcore.getColor(R.color.white);
            } else if (level >= 10 && level <= 19) {
                return Color.parseColor("#4a4949");
            } else if (level >= 20 && level <= 29) {
                return Color.parseColor("#e4220e");
            } else if (level >= 30 && level <= 39) {
                return Tcore.getColor(R.color.white);
            } else if (level >= 40) {
                return Color.parseColor("#fff600");
            }
        } catch (Exception e) {
            return Tcore.getColor(R.color.white);
        }
        return Tcore.getColor(R.color.white);
    }

    /**
     * Uses the same buckets as getLeveColor, mapping them to ic_level_1 through ic_level_5; "35"
     * gives ic_level_4. Negative, null or non-numeric input keeps the ic_level_1 default because
     * the exception is swallowed.
     */
    public static int getLevelBg(String rank) {
        int bgRes = com.example.sodasoccer.R.drawable.ic_level_1;
        try {
            int level = Integer.valueOf(rank);
            if (level >= 0 && level <= 9) {
                bgRes = com.example.sodasoccer.R.drawable.ic_level_1;
            } else if (level >= 10 && level <= 19) {
                bgRes = com.example.sodasoccer.R.drawable.ic_level_2;
            } else if (level >= 20 && level <= 29) {
                bgRes = com.example.sodasoccer.R.drawable.ic_level_3;
            } else if (level >= 30 && level <= 39) {
                bgRes = com.example.sodasoccer.R.drawable.ic_level_4;
            } else if (level >= 40) {
                bgRes = com.example.sodasoccer.R.drawable.ic_level_5;
            }
        } catch (Exception e) {

        }
        return bgRes;
    }

    /**
     * Each listed id belongs to exactly one of the groups below, so one call performs at most one
     * action, and ids in no group do nothing. Some branches cast activity to BaseActivity, so
     * those ids need a BaseActivity caller.
     */
    public static void task(Activity activity, int id) {

        if (id == 2
                || id == 3
                || id == 4
                || id == 5
                || id == 6
                || id == 7
                || id == 15
                || id == 36
                || id == 37
                || id == 38
                || id == 39
                || id == 40
                || id == 41
                || id == 49
                || id == 14
                || id == 48
                || id == 24
                || id == 26) {

            TaskNewsEvent data = new TaskNewsEvent();
            data.id = id;
            // The event is posted before the other activities are closed, and the main screen is
            // left open.
            EventBus.getDefault().post(data);
            AppManager.getAppManager().finishMainOtherActivity();
        }

        if (id == 8
                || id == 28
                || id == 42
                || id == 50) {
            // This group and the next three repeat the same steps with TaskMainEvent; only the id
            // lists differ.
            TaskMainEvent data = new TaskMainEvent();
            data.id = id;
            EventBus.getDefault().post(data);
            AppManager.getAppManager().finishMainOtherActivity();
        }
        if (id ==9
                ||id ==10
                ||id ==11
                ||id ==12) {
            TaskMainEvent data = new TaskMainEvent();
            data.id = id;
            EventBus.getDefault().post(data);
            AppManager.getAppManager().finishMainOtherActivity();
        }

        if (id == 43 ||id == 44||id == 45||id == 46) {
            TaskMainEvent data = new TaskMainEvent();
            data.id = id;
            EventBus.getDefault().post(data);
            AppManager.getAppManager().finishMainOtherActivity();
        }



        if (id == 16 || id == 17
                || id == 18
                || id == 19
                || id == 20
                || id == 21
                || id == 22
                || id == 23
                || id == 29) {
            ((BaseActivity) activity).startUI(new Intent(activity, UserInfoActivity.class));
        }

        if (id == 13 || id == 47 || id == 27|| id ==67) {
            TaskMainEvent data = new TaskMainEvent();
            data.id = id;
            EventBus.getDefault().post(data);
            AppManager.getAppManager().finishMainOtherActivity();
        }
        //关注
        if (id == 25) {
            Bundle mBundle = new Bundle();
            // Opens the attention list for the current user's own id, passed as a string, with
            // request_type 3.
            mBundle.putString("userId", String.valueOf(App.id));
            mBundle.putInt("request_type", 3);
            ((BaseActivity) activity).enterActivityWithBundle(AttentionListActivity.class, mBundle);
        }

        if (id == 63) {
            ((BaseActivity) activity).startUI(new Intent(activity, MyLiveActivity.class));
        }
    }

}
