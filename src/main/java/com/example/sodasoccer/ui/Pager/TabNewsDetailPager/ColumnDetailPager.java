/*
 * Detail pager that lists columnists. reloadData posts a request, and the answer comes back to
 * this object as the response listener. The listener switches the LoadingPage to success or error
 * and stops the refresh spinner. On success, the authors of the first data entry are kept and
 * wrapped in an adapter. Two buttons act as a two-way toggle, with the subscribed button selected
 * first.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ColumnAythorAdapter;
import com.example.sodasoccer.bean.AllAuthorResponse;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the columnist list and receives the result itself as the HTTP response listener, for
 * its request code.
 */
public class ColumnDetailPager extends BaseDetialPager implements View.OnClickListener, HttpLoader.ResponseListener {

    private List<AuthorsBean> authers;
    private ColumnAythorAdapter columnAuthorAdapter;
    @Bind(R.id.column_bt_sub)
    Button columnBtSub;
    @Bind(R.id.column_bt_all)
    Button columnBtAll;
    SwipeRefreshLayout columnAuthorSrl;
    private int currentPageIndex = 0;
    /**
     * Shadows the base class field of the same name and is assigned only after super returns, so
     * it is still null while the base constructor runs initViews. The refresh listener reads it
     * later, when a pull actually happens.
     */
    private HomeSearchResponse.DataBean.ModulesBean modulesBean;
    private AllAuthorResponse response1;

    public ColumnDetailPager(Activity activity, HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        super(activity, modulesBean);
        this.modulesBean = modulesBean;
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_column, null);
        // Fills columnBtSub and columnBtAll through the generated ViewBinder; this must happen
        // before the listeners below are set on them.
        ButterKnife.bind(this, view);
        columnBtSub.setOnClickListener(this);
        columnBtSub.setSelected(true);
        columnBtAll.setOnClickListener(this);
        initRefresh();

        return view;
    }


    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        // Builds a one-entry form body, stype=intelligent, and posts it to the columnist index
        // with this pager as the listener.
        Map<String, String> params = new HashMap<>();
        params.put("stype", "intelligent");
        HttpLoader.post(API.URL + "/api/v6/columnist_index", params, AllAuthorResponse.class, Constants.REQUEST_CODE_ALL_AUTHOR, this, true);
    }


    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Every success delivered here is treated as the columnist list. The state is set before
        // showPage so that the success view appears, and currentPageIndex goes from its initial 0
        // to 1.
        this.currentPageIndex = 1;
        loadingPage.mState = LoadingPage.PageState.STATE_SUCCESS;
        this.loadingPage.showPage();
        response1 = (AllAuthorResponse) response;
        initData(response1);
        columnAuthorSrl.setRefreshing(false);
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Shows the LoadingPage error state and ends the pull-to-refresh spinner, as the success
        // path does.
        loadingPage.mState = LoadingPage.PageState.STATE_ERROR;
        this.loadingPage.showPage();
        columnAuthorSrl.setRefreshing(false);
    }

    private void initData(AllAuthorResponse response1) {

        // Only the first element of getData is read; an empty data list makes get(0) throw
        // IndexOutOfBoundsException.
        this.authers = response1.getData().get(0).getAuthors();
        columnAuthorAdapter = new ColumnAythorAdapter(authers);
    }

    @Override
    public void onClick(View v) {
        // Keeps exactly one of the two buttons selected: tapping either one selects it and
        // deselects the other.
        switch (v.getId()) {
            case R.id.column_bt_sub:
                columnBtSub.setSelected(true);
                columnBtAll.setSelected(false);
                break;
            case R.id.column_bt_all:
                columnBtSub.setSelected(false);
                columnBtAll.setSelected(true);

                break;
        }
    }

    /**************下拉刷新**************/
    private void initRefresh() {
        columnAuthorSrl.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        columnAuthorSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData(modulesBean);
            }
        });
    }
}
