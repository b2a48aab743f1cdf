/*
 * Shows the user's change-detail ledger as a paged list. The first request sends only the user id;
 * load-more requests add a page number and the "t" value that came with the last non-empty first
 * page. Responses go through parserData, which either refills mData and builds or refreshes the
 * adapter or appends a page and sets the footer state. The error view's reload and initData both
 * ask for the first page again.
 */
package com.ixmevia.news.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.MoneyList;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 零钱明细
 */

public class MoneyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private List<MoneyList.RowsBean> mData;
    private int mCurrentPageIndex;
    private RecyclerView mRvList;
    private MoneyListAdapter mAdapter;
    private MultiStateView mStateView;
    /**
     * The server's "t" from the last non-empty first page; it is sent back with every load-more
     * request.
     */
    private String mLastTime;

    public MoneyListActivity(){
        mData = new ArrayList<>();
        // The first page is asked for without a page number, so load-more begins at 2: the first
        // load-more asks for page 2 and, if rows come back, the index becomes 3.
        mCurrentPageIndex = 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        initTitle("零钱明细");
        mRvList = ((RecyclerView) findViewById(R.id.rv_list));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mStateView = ((MultiStateView) findViewById(R.id.state_view));
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest(false);
            }
        });
    }

    @Override
    protected void initData() {
        httpRequest(false);
    }

    private void httpRequest(final boolean isMore) {
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.get().id + "");

        if (isMore) {
            params.put("pageNo", String.valueOf(mCurrentPageIndex), new boolean[0]);
            // Load-more can only start once the adapter exists, and that happens only after a
            // non-empty first page has set mLastTime.
            params.put("t", "" + mLastTime);
        }

        // The tag groups this request under the activity, so OkGo can cancel it by tag.
        OkGo.<MoneyList>post(API.URL + "/api/user/task/qryChangeDetail")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<MoneyList>() {

                             @Override
                             public void onSuccess(MoneyList response) {
                                 parserData(response, isMore);
                             }

                             @Override
                             public void onError(int code, String msg) {
                                 // A first-page failure shows the full error view, and reload asks
                                 // for the first page again. A load-more failure lets the footer retry.
                                 if (isMore) {
                                     mAdapter.loadMoreFail();
                                 } else {
                                     mStateView.setViewState(MultiStateView.ViewState.ERROR);
                                 }
                             }

                         }
                );
    }

    private void parserData(MoneyList response, boolean isMore) {
        if (isMore) {
            if (response.resultCode) {
                if (response.rows == null || response.rows.size() == 0) {
                    // A successful but empty page ends paging; false leaves the "no more" footer
                    // visible rather than hiding it.
                    mAdapter.loadMoreEnd(false);
                } else {
                    // The index advances only when rows arrive, so a failed page is asked for
                    // again rather than skipped.
                    mCurrentPageIndex++;
                    mAdapter.addData(response.rows);
                    mAdapter.loadMoreComplete();
                }
            } else {
                // A response whose resultCode is false is handled like a network failure, so the
                // footer offers a retry.
                mAdapter.loadMoreFail();
            }
        } else {
            if (response.resultCode) {
                mData.clear();
                // A fresh first page restarts paging at 2 whether or not it has rows.
                mCurrentPageIndex = 2;
                if (response.rows == null || response.rows.size() == 0) {
                    mStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    mLastTime = response.t;
                    mData.addAll(response.rows);
                    // The adapter is built on the first non-empty page and shares mData; later
                    // first-page results hand mData over again, which also reopens load-more.
                    if (mAdapter == null) {
                        mAdapter = new MoneyListAdapter(mData);
                        mAdapter.setOnLoadMoreListener(this, mRvList);
                        mAdapter.setLoadMoreView(new CustomLoadMoreView());
                        mRvList.setAdapter(mAdapter);
                    } else {
                        mAdapter.setNewData(mData);
                    }

                    mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            } else {
                // A first page whose resultCode is false shows the full error view, whose reload
                // asks for page one again.
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }
    }

    @Override

    public void onLoadMoreRequested() {
        httpRequest(true);
    }

    /**
     * Binds each ledger row: the description, the creation time as "yyyy-MM-dd HH:mm:ss", and a
     * signed amount.
     */
    class MoneyListAdapter extends BaseQuickAdapter<MoneyList.RowsBean, BaseViewHolder> {

        public MoneyListAdapter(@Nullable List<MoneyList.RowsBean> data) {
            super(R.layout.item_money_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyList.RowsBean item) {
            // The skin is injected on every bind, so recycled rows take the current skin.
            SkinManager.getInstance().injectSkin(helper.itemView);
            helper.setText(R.id.tv_title, item.logdesc)
                    .setText(R.id.tv_time, DateUtils.formatDateLong(item.createdtime, "yyyy-MM-dd HH:mm:ss"));
            TextView tvMoney = helper.getView(R.id.tv_money);
            // An amount with a minus sign is shown as it is in the black text color; any other
            // gets a plus sign and green, so "-5.00" stays "-5.00" and "3.00" becomes "+3.00".
            tvMoney.setText(item.num.contains("-") ? item.num : "+" + item.num);
            tvMoney.setTextColor(item.num.contains("-") ? Tcore.getColor(R.color.text_color_black) : Color.parseColor("#6AB461"));
        }
    }
}
