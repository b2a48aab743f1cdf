/*
 * Shows the level center for either the experience level or the anchor level, chosen by the
 * LEVE_TYPE intent extra read in initData. initView binds the views and click handlers, and
 * initData attaches the anchor adapter and calls httpRequest, which posts the user id to an
 * endpoint that depends on the mode. On success parserData fills the header, the progress bar, up
 * to three ranking slots through rankingData, the anchor list and the task hint. A failure
 * switches the MultiStateView to its error state, whose reload calls httpRequest again. mLeveType
 * and mTaskId, set while loading, later steer onClick and the rules link.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.domain.Level;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.adapter.AnchorRewardsAdapter;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.SpannableStringUtils;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity {
    //web
    public static final String WEB_TITLE = "等级规则";
    /**
     * Rules page for the experience level; the title-bar click uses it unless mLeveType is
     * LIVE_LEVE, which swaps in the host level rules page.
     */
    public static String WEB_URL = API.URL_H5 + "/level_rules/index.html";

    private TextView mTvRanking;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvLevelStart;
    private TextView mTvLevelDistance;
    private TextView mTvLevelEnd;
    private TextView mTvLead;
    private ProgressBar mProgressBar;
    private RelativeLayout mRlExperience1;
    private RelativeLayout mRlExperience2;
    private RelativeLayout mRlExperience3;
    private TextView mTvInfo;
    private TextView mTvDescribe;
    /**
     * Id of the first task in the last response's rows2; -1 means none is known, and the task
     * button then opens TaskActivity instead.
     */
    private int mTaskId = -1;
    private TextView mTvTask;
    private RecyclerView mRvAnchorList;
    private AnchorRewardsAdapter mAnchorAdapter;
    private LinearLayout mLayoutAnchorRewards;
    private LinearLayout mLayoutExperience;
    private MultiStateView mStateView;
    private ImageView mIvLeaf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level;
    }

    /**
     * Backing list handed to AnchorRewardsAdapter in initData; parserData refills it in place
     * rather than reassigning it.
     */
    private List<Level.Rows3Bean> mLiveDatas = new ArrayList<>();

    public static final String LEVE_TYPE = "leve_type";
    /**
     * 经验等级
     */
    public static final int COMM_LEVE = 0;
    /**
     * 主播等级
     */
    public static final int LIVE_LEVE = 1;
    /**
     * 当前等级类型
     */
    private int mLeveType = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The rules link reads mLeveType at click time, so it follows the type set later in
        // initData even though the listener is built here.
        initTitle("等级中心").setRightText(WEB_TITLE).setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle mBundle = new Bundle();
                String url = WEB_URL;
                if (mLeveType == LIVE_LEVE) {
                    url = API.URL_H5 + "/host_level_rules/index.html";
                }
                mBundle.putString("key_webview_url", url);
                mBundle.putString("key_webview_title", WEB_TITLE);
                enterActivityWithBundle(BaseWebActivity.class, mBundle);
                //统计
                App.umStatistics("L3_", "等级规则");
            }
        });
        mRvAnchorList = (RecyclerView) findViewById(R.id.rv_anchor_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAnchorList.setLayoutManager(manager);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvRanking = (TextView) findViewById(R.id.tv_ranking);
        mIvLeaf = (ImageView) findViewById(R.id.iv_leaf);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvLevelStart = (TextView) findViewById(R.id.tv_level_start);
        mTvLevelEnd = (TextView) findViewById(R.id.tv_level_end);
        mTvLevelDistance = (TextView) findViewById(R.id.tv_level_distance);
        mTvLead = (TextView) findViewById(R.id.tv_lead);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mTvDescribe = (TextView) findViewById(R.id.tv_describe);

        mRlExperience1 = (RelativeLayout) findViewById(R.id.rl_experience_1);
        mRlExperience2 = (RelativeLayout) findViewById(R.id.rl_experience_2);
        mRlExperience3 = (RelativeLayout) findViewById(R.id.rl_experience_3);
        mLayoutExperience = (LinearLayout) findViewById(R.id.ll_experience);
        mLayoutAnchorRewards = (LinearLayout) findViewById(R.id.ll_anchor_rewards);

        //占位图
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        // A reload repeats the whole request, including the visibility changes that depend on the
        // mode.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                //请求数据
                httpRequest();
            }
        });
        //设置 点击
        findViewById(R.id.tv_leve_ranking_right).setOnClickListener(this);
        findViewById(R.id.tv_ranking_right).setOnClickListener(this);
        mTvTask = (TextView) findViewById(R.id.tv_task);
        mTvTask.setOnClickListener(this);
        App.umStatistics("L2_", "等级中心");

    }

    @Override
    protected void initData() {
        // Needs mRvAnchorList from initView; the adapter starts on the empty mLiveDatas and is
        // refreshed once parserData fills it.
        mAnchorAdapter = new AnchorRewardsAdapter(mLiveDatas);
        mRvAnchorList.setAdapter(mAnchorAdapter);
        // Read before httpRequest so the request picks the matching endpoint; a missing extra
        // gives 0, the experience level.
        mLeveType = getIntent().getIntExtra(LEVE_TYPE, 0);
        httpRequest();
    }

    /**
     * 请求网络
     */
    private void httpRequest() {
        int id = App.getId();
        // Ids of 1 or less send no request at all, so the state view and every field keep whatever
        // they showed before.
        if (id > 1) {
            HttpParams params = new HttpParams();
            params.put("userId", String.valueOf(id));
            String url;
            // Experience mode shows the description, the task hint and the task button; anchor
            // mode hides all three.
            if (mLeveType == COMM_LEVE) {//经验值
                url = API.URL + "/api/user/appuser/qryAppUserGradeCenter";
                mTvDescribe.setVisibility(View.VISIBLE);
                mTvInfo.setVisibility(View.VISIBLE);
                mTvTask.setVisibility(View.VISIBLE);
            } else {//主播等级
                url = API.URL + "/api/user/appuser/qryAppLiveUserGradeCenter";
                mTvDescribe.setVisibility(View.GONE);
                mTvInfo.setVisibility(View.GONE);
                mTvTask.setVisibility(View.GONE);
                //主播等级时判断是否为主播
                if (!TextUtils.isEmpty(UserInfo.get().isLiveOwner) && !UserInfo.get().isLiveOwner.equals("N")) {//主播
                    mIvLeaf.setBackgroundResource(R.drawable.ic_level_leaf);
                    mTvRanking.setBackgroundResource(R.drawable.bg_ranking);

                } else {//非主播
                    mIvLeaf.setBackgroundResource(R.drawable.ic_level_leaf_gray);
                    mTvRanking.setBackgroundResource(R.drawable.bg_ranking_gray);
                }


            }

            // Tagged with this activity so onDestroy can cancel it; a success goes to parserData
            // and an error to the error state.
            OkGo.post(url)
                    .params(params)
                    .tag(this)
                    .execute(new JsonCallback<Level>() {
                        @Override
                        public void onSuccess(Level data) {
                            parserData(data);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    });

        }

    }

    /**
     * 解析数据
     *
     * @param data
     */
    private void parserData(Level data) {

        // A false resultCode or a missing obj is treated the same as a network error.
        if (data.resultCode && data.obj != null) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            Glide.with(this)
                    .load(data.obj.headimgurl)
                    .placeholder(R.drawable.zhanweitu)
                    .error(R.drawable.zhanweitu)
                    .crossFade()
                    .transform(new CircleTransform(this))
                    .into(mIvAvatar);
            mTvRanking.setText("Lv." + data.obj.currRank);
            mTvLevelStart.setText("Lv." + data.obj.currRank);
            mTvLevelEnd.setText("Lv." + data.obj.nextRank);
            // Clamped at zero: with nextRankExp 500 and currExp 320 the text says 180, but with
            // currExp 600 it says 0 instead of -100.
            int distanceExp = 0;
            if (data.obj.nextRankExp - data.obj.currExp > 0) {
                distanceExp = data.obj.nextRankExp - data.obj.currExp;
            }
            mTvLevelDistance.setText("距离Lv." + data.obj.nextRank + "还差" + distanceExp + "经验");
            SpannableStringBuilder lead = SpannableStringUtils
                    .getBuilder(mLeveType == LIVE_LEVE ? "本月积分领先" : "经验值领先")
                    .append(data.obj.leading + "%")
                    .setForegroundColor(Color.parseColor("#ff8c1c"))
                    .append("的用户")
                    .create();
            mTvLead.setText(lead);
            mTvName.setText(data.obj.username);
            // The bar runs from 0 to nextRankExp, not from the start of the current level, so
            // currExp 320 of 500 fills it to 64%.
            mProgressBar.setMax(data.obj.nextRankExp);
            mProgressBar.setProgress(data.obj.currExp);
            if (data.rows != null && data.rows.size() > 0) {
                mLayoutExperience.setVisibility(View.VISIBLE);
                // Only the first three rows are shown, and they fill the slots in reverse of their
                // naming: index 0 goes to the _3 views and index 2 to the _1 views. Further rows
                // are ignored, and slots without a row keep their previous visibility.
                for (int i = 0; i < data.rows.size(); i++) {
                    Level.RowsBean item = data.rows.get(i);
                    if (i == 0) {

                        mRlExperience3.setVisibility(View.VISIBLE);
                        rankingData(R.id.tv_ranking_3, R.id.iv_ranking_avatar_3, R.id.tv_ranking_name_3, R.id.tv_experience_3, R.id.iv_crown_3, item);
                    } else if (i == 1) {
                        mRlExperience2.setVisibility(View.VISIBLE);
                        rankingData(R.id.tv_ranking_2, R.id.iv_ranking_avatar_2, R.id.tv_ranking_name_2, R.id.tv_experience_2, R.id.iv_crown_2, item);
                    } else if (i == 2) {
                        mRlExperience1.setVisibility(View.VISIBLE);
                        rankingData(R.id.tv_ranking_1, R.id.iv_ranking_avatar_1, R.id.tv_ranking_name_1, R.id.tv_experience_1, R.id.iv_crown_1, item);
                    }


                }
            } else {
                //没有数据隐藏view
                mLayoutExperience.setVisibility(View.GONE);
            }
            //主播排名
            if (data.rows3 != null && data.rows3.size() != 0) {
                mLayoutAnchorRewards.setVisibility(View.VISIBLE);
                // Cleared and refilled in place because the adapter was constructed on this same
                // list; notifyDataSetChanged then redraws it.
                mLiveDatas.clear();
                mLiveDatas.addAll(data.rows3);
                mAnchorAdapter.notifyDataSetChanged();
            } else {
                mLayoutAnchorRewards.setVisibility(View.GONE);
            }
            // Task names are joined with "或", so names A, B, C give "A或B或C". An empty list leaves
            // sb empty and shows the keep-going message; a null rows2 leaves mTvInfo and mTaskId
            // untouched.
            if (data.rows2 != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.rows2.size(); i++) {
                    if (i == 0) {
                        // Only the first task's id is kept; it is the id the task button passes to
                        // AppUtils.task.
                        mTaskId = data.rows2.get(i).id;
                    }
                    if (i != data.rows2.size() - 1) {
                        sb.append(data.rows2.get(i).taskname).append("或");
                    } else {
                        sb.append(data.rows2.get(i).taskname);
                    }
                }
                if (sb.length() == 0) {
                    mTvInfo.setText("冠军宝座不易，请继续保持");
                } else {
                    mTvInfo.setText(sb.toString());
                }
            }
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    /**
     * 排名数据信息
     *
     * @param item
     */
    private void rankingData(int resRanking, int resAvatar, int resName,
                             int resExperience, int resCrown, final Level.RowsBean item) {
        // Each call fills one podium slot: the five ids name that slot's views, looked up fresh on
        // every call, and item supplies the user shown there.
        TextView tvRanking = (TextView) findViewById(resRanking);
        ImageView ivAvatar = (ImageView) findViewById(resAvatar);
        TextView tvName = (TextView) findViewById(resName);
        ImageView ivCrown = (ImageView) findViewById(resCrown);
        TextView tvExperience = (TextView) findViewById(resExperience);
        //点击跳转
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tapped user's profile, passing the id as a string under open_user_id;
                // item is final so the listener can capture it.
                Intent intent = new Intent(mActivity, OtherAccountActivity.class);
                intent.putExtra("open_user_id", String.valueOf(item.id));
                startUI(intent);
            }
        });
        Glide.with(this)
                .load(item.headimgurl)
                .placeholder(R.drawable.zhanweitu)
                .transform(new CircleTransform(this))
                .error(R.drawable.zhanweitu)
                .crossFade()
                .into(ivAvatar);
        // hisRanking comes from the data, not from the slot index, so the crown and colors below
        // follow it rather than the position in rows.
        tvRanking.setText("第" + item.hisRanking + "名");
        tvName.setText(item.username);
        //区别主播和经验值
        if (mLeveType == LIVE_LEVE) {
            // Anchor mode shows points from integral; experience mode shows experience.
            tvExperience.setText("积分:" + item.integral);
        } else {
            tvExperience.setText("Exp:" + item.experience);
        }


        // Ranks 1 to 3 each get their own crown image, text color and avatar ring, and make the
        // crown visible.
        if (item.hisRanking == 1) {
            ivCrown.setImageResource(R.drawable.ic_crown_1);
            tvRanking.setTextColor(Color.parseColor("#f8c809"));
            ivAvatar.setBackgroundResource(R.drawable.point_level_yellow);
            ivCrown.setVisibility(View.VISIBLE);
        } else if (item.hisRanking == 2) {
            ivCrown.setImageResource(R.drawable.ic_crown_2);
            tvRanking.setTextColor(Color.parseColor("#999999"));
            ivAvatar.setBackgroundResource(R.drawable.point_level_gray_light);
            ivCrown.setVisibility(View.VISIBLE);


        } else if (item.hisRanking == 3) {
            ivCrown.setImageResource(R.drawable.ic_crown_3);
            tvRanking.setTextColor(Color.parseColor("#ff8c1c"));
            ivAvatar.setBackgroundResource(R.drawable.point_level_orange);
            ivCrown.setVisibility(View.VISIBLE);
        } else {

            // Ranks beyond 3 hide the crown, clear its background and take the ranking text color
            // from the night or the day skin, depending on the current skin.
            ivCrown.setVisibility(View.GONE);
            ivCrown.setBackgroundResource(0);
            if (SkinManager.getInstance().needChangeSkin()) {
                tvRanking.setTextColor(Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night));
            } else {
                tvRanking.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
            }
            ivAvatar.setBackgroundResource(R.drawable.point_level_gray);

        }

    }

    @Override
    public void onClick(View v) {

        // The ranking buttons open RankingActivity with a type extra; the task button opens either
        // the task list or one specific task.
        switch (v.getId()) {
            case R.id.tv_leve_ranking_right://等级排名
                Intent intent = new Intent(this, RankingActivity.class);
                // The level ranking button always opens RANKING_EXP.
                intent.putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_EXP);
                startUI(intent);
                break;
            case R.id.tv_ranking_right://经验排名
                Intent ranking = new Intent(this, RankingActivity.class);
                // Experience level opens RANKING_COMM and anchor level opens RANKING_INTEGRAL.
                if (mLeveType == COMM_LEVE) {
                    ranking.putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_COMM);
                } else {
                    ranking.putExtra(RankingActivity.RANKING_TYPE, RankingActivity.RANKING_INTEGRAL);
                }

                startUI(ranking);
                break;
            case R.id.tv_task://任务
                // -1 means parserData found no task, so the general task list is opened instead of
                // a specific task.
                if (mTaskId == -1) {
                    startUI(new Intent(this, TaskActivity.class));
                } else {
                    AppUtils.task(this, mTaskId);
                    //统计
                    App.umStatistics("L3_", "去升级");
                }
                break;


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request that httpRequest tagged with this activity, so pending responses are
        // dropped after the screen closes.
        OkGo.getInstance().cancelTag(this);
    }
}
