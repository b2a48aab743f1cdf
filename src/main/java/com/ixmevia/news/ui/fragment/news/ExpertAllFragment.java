/*
 * Lists all columnists from the columnist_index endpoint with stype intelligent, paged by
 * currentPageIndex. initData loads the first page, cached copy first and then the network, into
 * parserData. parserData keeps the first data element's author list in authers and either builds
 * the ColumnAuthorAdapter on it once or hands it the new list later. onLoadMoreRequested appends
 * further pages to authers, taps open an author's page, and DarenAttentionEvent updates follow
 * state and counts in place without reloading. The EventBus registration made in initView is
 * undone, together with request cancellation, in onDestroy.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ColumnAuthorAdapter;
import com.example.sodasoccer.bean.AllAuthorResponse;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.example.b_common.utils.ClickMoreFillter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 所有专栏
 */

public class ExpertAllFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private ColumnAuthorAdapter columnAuthorAdapter;
    /**
     * Author list the adapter was last given. Item clicks, the load-more append and follow-event
     * updates all read or change this same list, so it must stay the one passed to the adapter.
     */
    private List<AuthorsBean> authers;
    /**
     * This is 1 after a network or cached load, and each finished load-more adds one.
     */
    private int currentPageIndex = 0;
    /**
     * Holds the follow count last computed by onEvent(DarenAttentionEvent); nothing else reads it.
     */
    private int number = 0;
    RecyclerView columnAuthorLv;
    private PtrFrameLayout mRefresh;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_all;
    }

    @Override
    protected void initView(View view, final ViewGroup container, Bundle savedInstanceState) {

        columnAuthorLv = (RecyclerView) view.findViewById(R.id.column_author_lv);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads one second after the pull; the reset to 0 comes after the request is
                // started, and the load callbacks set the counter back to 1 when a page arrives.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        currentPageIndex = 0;
                    }
                }, 1000);
            }
        });

        columnAuthorLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        EventBus.getDefault().register(this);
        SkinManager.getInstance().injectSkin(view);
    }

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        // stype, and userId when App.getId() is not 1, are repeated in onLoadMoreRequested so both
        // requests ask for the same list.
        params.put("stype", "intelligent");
        if (App.getId() != 1){
            params.put("userId", App.getId() + "");

        }
        params.put("nowTime", System.currentTimeMillis() + "");
        // The response is cached under all_column_author; FIRST_CACHE_THEN_REQUEST gives
        // onCacheSuccess the stored copy before onSuccess gets the network result.
        OkGo.<AllAuthorResponse>post(API.URL + "/api/v6/columnist_index")
                .params(params)
                .cacheKey("all_column_author")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<AllAuthorResponse>() {
                    @Override
                    public void onSuccess(final AllAuthorResponse data) {
                        // The network response and the cached response both set the page to 1.
                        currentPageIndex = 1;
                        parserData(data);
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onCacheSuccess(Response<AllAuthorResponse> offlineCache) {
                        // An unreadable cache is skipped, and the page is set to 1 only when
                        // parsing gets through.
                        try {
                            parserData(offlineCache.body());
                            currentPageIndex = 1;
                        } catch (Exception e) {
                            // DO NOTHING
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mRefresh.refreshComplete();
                        // The network-error toast appears only while this fragment is the visible
                        // page, so a hidden tab stays silent.
                        if (getUserVisibleHint()) {
                            Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER);
                        }
                    }
                });
    }

    /**
     * Ignores any status other than "200" and a null first element. On the first call it builds
     * the adapter and hooks up load-more and the item click. After that it swaps in the new list
     * and re-enables load-more so paging can resume after a refresh.
     */
    private void parserData(AllAuthorResponse data) {
        if ("200".equals(data.getStatusCode())) {
            AllAuthorResponse.DataBean dataBean = data.getData().get(0);
            if (dataBean != null) {
                authers = dataBean.getAuthors();
                if (columnAuthorAdapter == null) {
                    columnAuthorAdapter = new ColumnAuthorAdapter(getActivity(), authers, App.getId());
                    columnAuthorAdapter.setOnLoadMoreListener(this, columnAuthorLv);
                    columnAuthorAdapter.setLoadMoreView(new CustomLoadMoreView());
                    columnAuthorLv.setAdapter(columnAuthorAdapter);

                    columnAuthorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the author page only when ClickMoreFillter.filt() returns
                            // true; the author is looked up by position in authers, the list the
                            // adapter shows.
                            if (ClickMoreFillter.filt()) {
                                AuthorsBean authorsBean = authers.get(position);
                                // Records the tap for statistics under the user name, then passes
                                // the name, description, head image URL, follow flag and id (as a
                                // string) to ColumnAuthor1Activity.
                                App.umStatistics("L3_", "全部达人_" + authorsBean.getUserName());
                                Intent intent = new Intent(getActivity(), ColumnAuthor1Activity.class);
                                intent.putExtra("authorName", authorsBean.getUserName());
                                intent.putExtra("authorDes", authorsBean.getUserExplain());
                                intent.putExtra("authorHead", authorsBean.getHeadUrl());
                                intent.putExtra("isFocu", authorsBean.getIsFocu());
                                intent.putExtra("id", authorsBean.getId() + "");
                                getActivity().startActivity(intent);
                            }
                        }
                    });
                } else {
                    columnAuthorAdapter.setNewData(authers);
                    columnAuthorAdapter.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("stype", "intelligent");
        if (App.getId() != 1){
            params.put("userId", App.getId() + "");

        }
        params.put("pageIndex", currentPageIndex + "");
        params.put("nowTime", System.currentTimeMillis() + "");
        OkGo.<AllAuthorResponse>post(API.URL + "/api/v6/columnist_index")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<AllAuthorResponse>() {
                    @Override
                    public void onSuccess(final AllAuthorResponse response) {
                        Tcore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A non-200 status or a missing first data element counts as a
                                // failure: the retry state is shown and the page counter is not
                                // advanced.
                                if (!"200".equals(response.getStatusCode()) || response.getData() == null
                                        || response.getData().isEmpty() || response.getData().get(0) == null) {
                                    columnAuthorAdapter.loadMoreFail();
                                    return;
                                }
                                // The counter advances for any well-formed reply, even an empty
                                // one; an empty author list then ends paging without the end view.
                                currentPageIndex++;
                                List<AuthorsBean> moreAuthors = response.getData().get(0).getAuthors();
                                if (moreAuthors == null || moreAuthors.size() == 0) {
                                    columnAuthorAdapter.loadMoreEnd(false);
                                } else {
                                    // Appending to authers and redrawing the whole adapter shows
                                    // the new rows; authers stays the list used by item clicks and
                                    // follow updates.
                                    authers.addAll(moreAuthors);
                                    columnAuthorAdapter.notifyDataSetChanged();
                                    columnAuthorAdapter.loadMoreComplete();
                                }
                            }
                        }, 0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failure leaves currentPageIndex as it is, so a retry requests the same
                        // page.
                        columnAuthorAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Reloads the first page; the counter is not reset here because the load callbacks set it to
     * 1.
     */
    public void onEvent(UserInfoChangeEvent event) {
        initData();
    }

    /**
     * 同步列表中达人的关注状态和关注人数
     *
     * @param event
     */
    public void onEvent(DarenAttentionEvent event) {
        // An id that does not parse stays -1, and then only an author whose id is -1 would match.
        int id = -1;
        try {
            id = Integer.parseInt(event.getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String isFocu = event.getIsFocu();
        // Does nothing before a first page has built the list and its adapter.
        if (authers == null || columnAuthorAdapter == null) {
            return;
        }
        for (int i = 0; i < authers.size(); i++) {
            if (authers.get(i).getId() == id) {
                // isFocu "0" adds one to the author's follow count and any other value removes
                // one: a count of 12 becomes 13 for "0" and 11 otherwise. The event's flag is then
                // stored on the author as sent.
                if ("0".equals(isFocu)) {
                    number = authers.get(i).getFocuNum() + 1;
                } else {
                    number = authers.get(i).getFocuNum() - 1;
                }
                authers.get(i).setFocuNum(number);
                authers.get(i).setIsFocu(isFocu);
            }
        }
        // Every matching author is updated before a single full redraw.
        columnAuthorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name for
        // analytics timing.
        MobclickAgent.onPageStart("ColumnAllFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColumnAllFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels all requests tagged with this fragment so their callbacks do not reach the views
        // after destroy, then stops event delivery.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
