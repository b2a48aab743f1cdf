/*
 * Shows a user ranking list in one of three modes, chosen by an intent extra: overall, experience,
 * or a monthly points ranking with arrows to step between months. initData fixes the mode and the
 * month, then httpRequest posts to the endpoint for that mode. On success, the header gets the
 * current user's avatar, rank and score, and parserData replaces the list with the first page.
 * Scrolling to the end calls onLoadMoreRequested, which appends later pages counted by
 * mCurrentPage. Every request is tagged with the activity and cancelled in onDestroy.
 * RankingAdapter draws each row, marking the top three with crowns and colors.
 */
package com.ixmevia.news.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Ranking;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.SpannableStringUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.zhy.changeskin.SkinManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registered as its own load-more listener, so the adapter calls onLoadMoreRequested when the list
 * reaches its end; onClick overrides the handler inherited from BaseActivity and serves the two
 * month arrows.
 */
public class RankingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Values of the RANKING_TYPE extra. A missing extra reads as RANKING_COMM, and any value other
     * than RANKING_EXP or RANKING_INTEGRAL takes the same path as RANKING_COMM in every mode
     * check.
     */
    public static final int RANKING_COMM = 0;
    public static final int RANKING_EXP = 1;
    public static final int RANKING_INTEGRAL = 2;
    public static final String RANKING_TYPE = "ranking_type";

    /**
     * Backing list given to the adapter; parserData clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private List<Ranking.RowsBean> mDatas = new ArrayList<>();
    private RecyclerView mRvList;
    private RankingAdapter mAdapter;
    private View mHeadView;
    private ImageView mIvAvatar;
    private TextView mTvRanking;
    private TextView mTvName;
    private TextView mTvExperience;
    private TextView mTvYear;
    private ImageButton mIbLeftYear;
    private ImageButton mIbRightYear;
    private TextView mTvType;
    private ProgressDialog mDialog;
    private MultiStateView mStateView;
    /**
     * Next page to request on load-more. The first page comes from httpRequest without a pageNo,
     * so paging starts at 2 and rises by one only after a page that returned rows.
     */
    private int mCurrentPage = 2;
    private TitleBar mTitleBar;
    /**
     * Month shown in the points mode. The arrows step it, and mCurrentYear holds it formatted as
     * yyyyMM for the period parameter.
     */
    private Calendar mCalendar;
    private int mType = 0;
    private String mCurrentYear;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar = initTitle("排行榜");
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        // Inflated without a parent and added as the adapter's header below, so it scrolls with
        // the rows and takes adapter position 0.
        mHeadView = View.inflate(this, R.layout.layout_ranking_head, null);
        SkinManager.getInstance().injectSkin(mHeadView);
        mIvAvatar = (ImageView) mHeadView.findViewById(R.id.iv_avatar);
        mTvRanking = (TextView) mHeadView.findViewById(R.id.tv_ranking);
        mTvName = (TextView) mHeadView.findViewById(R.id.tv_name);
        mTvExperience = (TextView) mHeadView.findViewById(R.id.tv_experience);
        mTvYear = (TextView) mHeadView.findViewById(R.id.tv_year);
        mIbLeftYear = (ImageButton) mHeadView.findViewById(R.id.ib_left_year);
        mIbRightYear = (ImageButton) mHeadView.findViewById(R.id.ib_right_year);
        mTvType = (TextView) mHeadView.findViewById(R.id.tv_type);
        mIbLeftYear.setOnClickListener(this);
        mIbRightYear.setOnClickListener(this);

        final RelativeLayout mRlHint = (RelativeLayout) findViewById(R.id.rl_hint);
        // Reloading from the error state repeats the first-page request without a progress dialog.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest(false);
            }
        });

        findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlHint.setVisibility(View.GONE);
            }
        });

        mAdapter = new RankingAdapter(mDatas);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.addHeaderView(mHeadView);
        mRvList.setAdapter(mAdapter);
        App.umStatistics("L3_", "查看全部排行");
    }

    @Override
    protected void initData() {
        // The mode must be set before the first request, because httpRequest, both callbacks and
        // the adapter all branch on mType.
        mType = getIntent().getIntExtra(RANKING_TYPE, 0);
        if (mType == RANKING_EXP) {
            mTitleBar.setTitleText("等级排行");
        } else if (mType == RANKING_INTEGRAL) {
            mTitleBar.setTitleText("月榜排行");
        }
        mTvType.setText(mType == RANKING_INTEGRAL ? "积分" : "经验");
        mCalendar = Calendar.getInstance();
        mCurrentYear = DateUtils.formatDateLong(mCalendar.getTimeInMillis(), "yyyyMM");
        httpRequest(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left_year:
                // Calendar.add rolls the year as needed, so stepping back from January gives
                // December of the year before.
                mCalendar.add(Calendar.MONTH, -1);
                mCurrentYear = DateUtils.formatDateLong(mCalendar.getTimeInMillis(), "yyyyMM");
                httpRequest(true);
                break;
            case R.id.ib_right_year:
                mCalendar.add(Calendar.MONTH, 1);
                mCurrentYear = DateUtils.formatDateLong(mCalendar.getTimeInMillis(), "yyyyMM");
                httpRequest(true);
                break;
        }
    }

    /**
     * Fetches the first page for the current mode, then fills the header and replaces the list.
     * isDialog is true only for the month arrows; the first load and the error reload pass false.
     */
    private void httpRequest(boolean isDialog) {
        HttpParams params = new HttpParams();
        params.put("userId", String.valueOf(App.getId()));
        // The current time in milliseconds, so each request sends a different value.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        String url;
        if (mType == RANKING_EXP) {
            url = "/api/user/appuser/qryAppLiveUserExpHisRank";
        } else if (mType == RANKING_INTEGRAL) {
            url = "/api/user/appuser/qryAppLiveUserIntegralHisRank";
            // Only this mode makes the month label and arrows visible.
            mTvYear.setVisibility(View.VISIBLE);
            mIbLeftYear.setVisibility(View.VISIBLE);
            mIbRightYear.setVisibility(View.VISIBLE);
            params.put("period", mCurrentYear);
        } else {
            url = "/api/user/appuser/qryAppUserHisRank";
        }
        if (isDialog) {
            // A new dialog is made for each dialog request and kept in mDialog, which both
            // callbacks dismiss when it is set.
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在加载请稍后...");
            mDialog.show();
        }
        // Tagging with the activity lets onDestroy cancel whatever request is still running.
        OkGo.<Ranking>post(API.URL + url).params(params).tag(this).execute(new JsonCallback<Ranking>() {
            @Override
            public void onSuccess(Ranking data) {
                if (mDialog != null) mDialog.dismiss();
                if (mType == RANKING_INTEGRAL) {
                    // Works on a copy so that moving to the month's last day leaves mCalendar, and
                    // later month steps, unchanged.
                    Calendar calendar = (Calendar) mCalendar.clone();
                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                    DecimalFormat df = new DecimalFormat("00");
                    // Day of month of the last day, padded to two digits, such as 28 or 31.
                    String endDate = df.format(calendar.getTime().getDate());
                    int month = mCalendar.get(Calendar.MONTH) + 1;

                    // For February in a non-leap year this gives 2月份(02/01-02/28).
                    mTvYear.setText(month + "月份(" + df.format(month) + "/01-" + df.format(month) + "/" + endDate + ")");

                    // Compares year-and-month values of the shown month and today's month, and
                    // hides the forward arrow when the shown one is not earlier.
                    Calendar now = Calendar.getInstance();
                    int shownMonths = mCalendar.get(Calendar.YEAR) * 12 + (mCalendar.get(Calendar.MONTH) + 1);
                    int currentMonths = now.get(Calendar.YEAR) * 12 + (now.get(Calendar.MONTH) + 1);
                    mIbRightYear.setVisibility(shownMonths >= currentMonths ? View.GONE : View.VISIBLE);
                }
                // Uses the integral or experience field to match the mode, with the number in
                // yellow. A null obj leaves the header text as it was, and parserData then shows
                // the error state.
                if (data.obj != null) {
                    SpannableStringBuilder builder = SpannableStringUtils.getBuilder(mType == RANKING_INTEGRAL ? "积分：" : "经验值：")
                            .append(String.valueOf(mType == RANKING_INTEGRAL ? data.obj.integral : data.obj.experience)).setForegroundColor(Color.parseColor("#fff600"))
                            .create();
                    mTvExperience.setText(builder);
                }
                parserData(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (mDialog != null) mDialog.dismiss();
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });

    }

    /**
     * Shows the error state when the server reports failure or sends no obj. Otherwise it fills
     * the header and replaces the rows; an empty or null rows list leaves the list empty but still
     * shows the content state.
     */
    private void parserData(Ranking data) {
        if (!data.resultCode || data.obj == null) {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        Glide.with(this).load(data.obj.headimgurl)
                .placeholder(R.drawable.zhanweitu)
                .transform(new CircleTransform(this))
                .error(R.drawable.zhanweitu)
                .crossFade().into(mIvAvatar);
        mTvName.setText(data.obj.username);
        // A rank of zero or below means the user has no rank yet and shows a placeholder text
        // instead of No.N.
        mTvRanking.setText(data.obj.hisRanking <= 0 ? "暂无排名" : "No." + data.obj.hisRanking);
        mDatas.clear();
        // The list starts over, so paging restarts after the first page
        mCurrentPage = 2;
        if (data.rows != null && data.rows.size() > 0) {
            mDatas.addAll(data.rows);
        }
        // Needed because mDatas was changed directly rather than through adapter methods.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("userId", String.valueOf(App.getId()));
        params.put("t", String.valueOf(System.currentTimeMillis()));
        params.put("pageNo", String.valueOf(mCurrentPage));
        String url;
        if (mType == RANKING_EXP) {
            url = "/api/user/appuser/qryAppLiveUserExpHisRank";
        } else if (mType == RANKING_INTEGRAL) {
            url = "/api/user/appuser/qryAppLiveUserIntegralHisRank";
            params.put("period", mCurrentYear);
        } else {
            url = "/api/user/appuser/qryAppUserHisRank";
        }
        OkGo.<Ranking>post(API.URL + url).params(params).tag(this).execute(new JsonCallback<Ranking>() {
            @Override
            public void onSuccess(Ranking data) {
                // A failed result or a network error marks the load as failed, so the user can
                // retry the same page number. An empty page ends paging.
                if (!data.resultCode) {
                    mAdapter.loadMoreFail();
                    return;
                }
                if (data.rows == null || data.rows.size() == 0) {
                    mAdapter.loadMoreEnd(false);
                    return;
                }
                // The page count grows only here, after rows arrived, so a failed page is
                // requested again with the same number.
                ++mCurrentPage;
                // addData appends the rows to the backing list and notifies the adapter itself.
                mAdapter.addData(data.rows);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onError(int code, String msg) {
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks so none of them touch views after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Inner class so each row can read mType and pick points or experience to match the header.
     */
    class RankingAdapter extends BaseQuickAdapter<Ranking.RowsBean, BaseViewHolder> {

        public RankingAdapter(@Nullable List<Ranking.RowsBean> data) {
            super(R.layout.item_ranking, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Ranking.RowsBean item) {
            // Applies the current skin to each bound row, including recycled ones.
            SkinManager.getInstance().injectSkin(helper.itemView);
            TextView tvRanking = helper.getView(R.id.tv_ranking);
            TextView tvExperience = helper.getView(R.id.tv_experience);
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.username);
            tvRanking.setText(String.valueOf(item.hisRanking));
            tvExperience.setText(mType == RANKING_INTEGRAL ? String.valueOf(item.integral) : String.valueOf(item.experience));
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            ImageView ivCrown = helper.getView(R.id.iv_crown);
            Glide.with(mContext).load(item.headimgurl)
                    .placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu)
                    .transform(new CircleTransform(mContext))
                    .crossFade().into(ivAvatar);
            // Shown first because a recycled row may have had the crown hidden by the last branch
            // below. In the same way, each branch sets every color and background, so nothing
            // carries over from another row.
            ivCrown.setVisibility(View.VISIBLE);

            int resource;
            // Trend icon: 0 unchanged, 1 up, 2 down. Any other value leaves resource at 0.
            if (item.isRise == 0) {
                resource = R.drawable.ic_ranking_just;
            } else if (item.isRise == 1) {
                resource = R.drawable.ic_ranking_up;
            } else if (item.isRise == 2) {
                resource = R.drawable.ic_ranking_down;
            } else {
                resource = 0;
            }
            // setCompoundDrawables draws with the drawable's own bounds, hence setBounds first. A
            // resource of 0 makes getDrawable throw, and the catch then clears the icon.
            try {
                Drawable drawable = mContext.getResources().getDrawable(resource);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawable, null);
            } catch (Exception e) {
                tvName.setCompoundDrawables(null, null, null, null);
            }

            // Adapter position minus one for the header view
            if (helper.getAdapterPosition() - 1 == 0) {
                ivCrown.setBackgroundResource(R.drawable.ic_crown_1);
                tvRanking.setTextColor(Color.parseColor("#f8c809"));
                ivAvatar.setBackgroundResource(R.drawable.point_level_yellow);
                tvExperience.setTextColor(Color.parseColor("#f8c809"));
                tvName.setTextColor(Color.parseColor("#f8c809"));
            } else if (helper.getAdapterPosition() - 1 == 1) {
                ivCrown.setBackgroundResource(R.drawable.ic_crown_2);
                tvRanking.setTextColor(Color.parseColor("#999999"));
                ivAvatar.setBackgroundResource(R.drawable.point_level_gray_light);
                tvExperience.setTextColor(Color.parseColor("#999999"));
                tvName.setTextColor(Color.parseColor("#999999"));
            } else if (helper.getAdapterPosition() - 1 == 2) {
                ivCrown.setBackgroundResource(R.drawable.ic_crown_3);
                tvRanking.setTextColor(Color.parseColor("#ff8c1c"));
                ivAvatar.setBackgroundResource(R.drawable.point_level_orange);
                tvExperience.setTextColor(Color.parseColor("#ff8c1c"));
                tvName.setTextColor(Color.parseColor("#ff8c1c"));
            } else {
                // Text color follows the night skin when needChangeSkin reports it is active, and
                // the default black otherwise.
                tvRanking.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
                ivAvatar.setBackgroundResource(R.drawable.point_level_gray);
                tvExperience.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
                tvName.setTextColor(SkinManager.getInstance().needChangeSkin() ?
                        Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
                ivCrown.setBackgroundResource(0);
                ivCrown.setVisibility(View.GONE);
            }

            // Tapping a row opens that user's account screen, passing the row's id as a string
            // under open_user_id.
            helper.getView(R.id.cl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OtherAccountActivity.class);
                    intent.putExtra("open_user_id", String.valueOf(item.id));
                    startUI(intent);
                }
            });
        }
    }
}
