/*
 * Fetches pages of video entries from the v5 dk endpoint and shows them in a list, inside a
 * pull-to-refresh frame and with a "more" footer. A first-page reply (code 44) replaces the list
 * and adapter, stores the response for its totalPage and ends the refresh. That request is sent on
 * create and one second after each pull. When the list comes to rest on its last data row, the
 * listener asks for the next page (code 21). Its reply appends the entries, notifies the adapter
 * and only then advances currentPageIndex. Errors hide the footer progress, and they end the
 * refresh only for first-page requests.
 */
package com.example.sodasoccer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.VideoAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoHundredFragment extends Fragment implements HttpLoader.ResponseListener {
    private ListView lv;
    //记录第几页
    private int currentPageIndex = 0;
    private View moreView;
    //内容
    private List<ViedeoResponse.DataBean.DkVideoBean> list;
    //文字
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    //适配器
    private VideoAdapter adapter;
    //items  获取ListView中的最后一条
    private int lastItem;
    /**
     * Holds the latest first-page reply; getTotalPage() of its first data entry limits how many
     * pages the scroll listener requests.
     */
    private ViedeoResponse response1;
    /**
     * onGetResponseSuccess and onGetResponseError call refreshComplete on this container to
     * collapse the header after a first-page request.
     */
    private PtrFrameLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_hundred, container, false);
        lv = (ListView) view.findViewById(R.id.lv_video);

        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        // The header is both the drawn view and a UI handler, so it follows pull progress and
        // refresh state.
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads page 0 after one second. currentPageIndex starts again from 0 with this
                // reload.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = 0;
                        initVideo();
                    }
                }, 1000);
            }
        });


        //加载“更多”视图
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        //给listview添加底部视图
        lv.addFooterView(moreView, null, false);
        // Sent before the scroll listener is attached; until the reply creates the adapter, the
        // listener's null check skips loading.
        initVideo();
        initListViewlistener();
        return view;
    }

    /**
     * 获取视频的数据
     */
    private void initVideo() {
        Map<String, String> params = new HashMap<>();
        // Always page 0; pageNum is fixed at "2" both here and in the next-page requests.
        params.put("pageIndex", "0");
        params.put("pageNum", "2");
        // Code 44 sends the reply to the else branch of onGetResponseSuccess, which rebuilds the
        // list and adapter.
        HttpLoader.get(API.URL + "/api/v5/dk", params, ViedeoResponse.class, 44, TwoHundredFragment.this);
    }

    /**
     * 滚动刷新的监听
     */
    private void initListViewlistener() {
        //设置监听
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // adapter is null until the first page arrives, so a scroll that stops before then
                // does nothing.
                if (adapter != null && lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loading stops once the last page (index totalPage - 1) is in. With totalPage 3,
                    // pages 1 and 2 are requested after page 0.
                    if (currentPageIndex >= response1.getData().get(0).getTotalPage() - 1) {
                        // The footer stays in the list; only its text and progress bar change.
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        //再次访问网络，然后汇总数据，最后通知更新数据
                        Map<String, String> params = new HashMap();
                        // The request carries the next page; currentPageIndex moves on in
                        // onGetResponseSuccess once it arrives, from the network or, after an
                        // error, from the cache.
                        params.put("pageIndex", (currentPageIndex + 1) + "");
                        params.put("pageNum", "2");
                        // With code 21, onGetResponseSuccess appends instead of replacing, and
                        // onGetResponseError leaves the refresh header alone.
                        HttpLoader.get(API.URL + "/api/v5/dk", params, ViedeoResponse.class, 21, TwoHundredFragment.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }

                }
            }

            // visibleItemCount counts the footer too: first 5 with 6 visible (5 rows and the
            // footer) gives 5 + 6 - 2 = 9, the last of 10 rows.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //最后一个可见的数据项（不含底部视图）
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Next-page reply; the index moves on only here, so after a failed request the next scroll
        // asks for the same page.
        if (requestCode == 21) {
            currentPageIndex = currentPageIndex + 1;
            ViedeoResponse vr = (ViedeoResponse) response;
            List<ViedeoResponse.DataBean.DkVideoBean> dkVideo = vr.getData().get(0).getDkVideo();
            // Needs list and adapter from an earlier first-page reply; the new entries go into the
            // same list the adapter holds.
            list.addAll(dkVideo);
            adapter.notifyDataSetChanged();
        } else {
            // Any other code is a first-page reply, which replaces the stored response and the
            // list.
            response1 = (ViedeoResponse) response;
            list = response1.getData().get(0).getDkVideo();
            // An empty first page sets the footer to its no-more-data text at once.
            if (list.size() == 0) {
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE);
            }
            //第一页时重新设置适配器
            adapter = new VideoAdapter(getActivity(), list);
            lv.setAdapter(adapter);
            //刷新布局
            if (list.size() >= 0) {
                // A size is never negative, so this runs for every first-page reply.
                mRefresh.refreshComplete();
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        pb_load_progress.setVisibility(View.GONE);
        // currentPageIndex is not touched on errors, since it only advances when a reply succeeds.
        if (requestCode != 21) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the agent records the time
        // spent on this page.
        MobclickAgent.onPageStart("twoHundredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("twoHundredFragment");
    }
}
