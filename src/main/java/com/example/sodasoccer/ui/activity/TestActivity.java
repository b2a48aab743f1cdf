/*
 * Runs a timed sequence of task posts. postTasksEachSecond schedules a Timer that, once a second,
 * posts the next entry of a fixed task id table for each of three fixed ids through
 * TaskCenterManager, then cancels itself when the table runs out. currentTask is the cursor the
 * timer thread advances, and onDestroy cancels the timer if it is still running. The testN methods
 * each try one widget or library on their own against the activity_test layout.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.widget.Entity.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Scratch screen whose initView only runs postTasksEachSecond. The lifecycle overrides just log each callback in
 * order.
 */
public class TestActivity extends BaseActivity {
    String urlformat = Constants.CDN_SERVER + "m/applehtml/news/%s.html";
    String loadurl = Constants.CDN_SERVER + "ceshiLogin/index.html";

    /**
     * Index of the next taskIds entry. It is written only from the timer thread.
     */
    int currentTask = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * test5 reads mTitles, mIconUnselectIds and mIconSelectIds by the same index, so all three
     * must keep the same length, four here.
     */
    private String[] mTitles = {"前瞻", "阵容", "直播", "赛况"};
    private String[] mWebUrls = {"https://www.baidu.com", "https://www.baidu.com", "https://www.baidu.com", "https://www.baidu.com"};
    private int[] mIconUnselectIds = {
            R.drawable.prospect1_unselect, R.drawable.lineup_unselect,
            R.drawable.live1_unselect, R.drawable.status1_unselect};
    private int[] mIconSelectIds = {
            R.drawable.prospect1_select, R.drawable.lineup_select,
            R.drawable.live1_select, R.drawable.status1_select};
    private WebView mWebView;
    private Button bt;
    private String startUrl;
    private boolean isReceivedError;
    private boolean isReload;
    private MultiStateView state_view;
    private RelativeLayout rl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The first tick runs one second after this call, on the Timer's own thread rather than
        // the main thread.
        postTasksEachSecond();
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        LogUtils.e("onCreate===========");
    }

    private void test10() {

        // ARouter builds the fragment registered under this path with the two string arguments.
        // navigation() returns it as an Object, hence the cast to the support Fragment.
        Fragment news = (Fragment)ARouter.getInstance().build("/amateur_match/ViedeoViewFragment").withString("liveUrl", "http://vod.example/video/videopro/vedio_79_45576353.mp4").withString("imageUrl", "").navigation();

        // Replaces whatever rl_container currently holds with that fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, news).commit();
    }

    private void test9() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.e("onStart===========");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("onRestart===========");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtils.e("onPause===========");
    }

    @Override
    protected void onStop() {
        super.onStop();

        LogUtils.e("onStop===========");
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.e("onResume===========");
    }

    @Override
    public void onDestroy() {
        // Copied to a local so the null check and the cancel act on one reference, even if the
        // timer thread sets the field to null in between.
        Timer t = timer;
        if (t != null) {
            t.cancel();
        }
        super.onDestroy();
    }


    Timer timer;


    private void postTasksEachSecond() {


        // Every tick posts the same task id once for each of these three ids.
        final String ids[] = {"37149", "80708", "82508"};

        timer = new Timer();

        // 28 entries, so with three ids the timer makes 84 posts over seconds 1 to 28 and cancels
        // on the 29th tick. Example: tick 19 uses index 18, which is task 8.
        final int[] taskIds = {2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 9, 10, 10, 11, 12, 13, 14, 14, 14};
        // Each second posts the next task id for every id, then stops the timer
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (currentTask < taskIds.length) {
                    for (int i = 0; i < ids.length; i++)
                        TaskCenterManager.postTask(taskIds[currentTask], ids[i]);
                    currentTask++;
                } else {
                    // Cancelling from inside run makes this the timer's last execution. Nulling
                    // the field tells onDestroy there is nothing left to cancel.
                    timer.cancel();

                    timer = null;
                }
            }
        };
        // The first run comes after 1000 ms, then one every 1000 ms, on the Timer's background
        // thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void test7() {
    }

    private void test6() {
        ArrayList<String> strs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            strs.add(String.valueOf(i));
        }

        // Replaces index 5, so the list prints as [0, 1, 2, 3, 4, a, 6, 7, 8, 9].
        strs.set(5, "a");
        System.out.println(strs);
    }

    private void test5() {

        CommonTabLayout mCommontablayout = (CommonTabLayout) findViewById(R.id.commontablayout);
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab pairs a title with its selected and unselected icons at the same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mCommontablayout.setTabData(mTabEntities);

    }


    private void test2() {
    }

    private void test1() {
        ImageView imageView = (ImageView) findViewById(R.id.iv);
        // SOURCE caching keeps the drawable's original data in the disk cache.
        Glide.with(this).load(R.drawable.common_loadingcat).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

    }

    private String url = "http://vod.example/record/test/flow201709301506736963131/mp4/flow201709301506736963131-20170930-103350-973.mp4";
    long startTime = 0;
}
