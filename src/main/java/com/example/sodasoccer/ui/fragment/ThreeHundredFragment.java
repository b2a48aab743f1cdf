/*
 * Shows a video list from the /api/v5/dk endpoint, three items per page, in the fragment_hundred
 * layout, with pull-to-refresh and next-page loading when the list stops at its footer. The first
 * request (code 45) and each refresh ask for page 0 and rebuild the adapter, keeping that response
 * in response1 for its totalPage. A load-more request (code 21) appends to the adapter's list and
 * then advances currentPageIndex. onGetResponseSuccess tells the two apart by request code, and
 * paging needs a finished first load.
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

public class ThreeHundredFragment extends Fragment implements HttpLoader.ResponseListener {
    private View moreView;
    private ListView lv;
    /**
     * Index of the last page appended; reset to 0 by a refresh and raised only when a load-more
     * response succeeds.
     */
    private int currentPageIndex = 0;
    private int lastItem;
    private ViedeoResponse response1;
    private VideoAdapter adapter;
    /**
     * The adapter's backing list: replaced by each first load or refresh, and grown in place by
     * load-more.
     */
    private List<ViedeoResponse.DataBean.DkVideoBean> list;
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    private PtrFrameLayout mRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hundred, container, false);
        lv = (ListView) view.findViewById(R.id.lv_video);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh waits 1000 ms, then resets the page index and refetches page 0; the
                // header stays open until a callback calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = 0;
                        initVideo();
                    }
                }, 1000);
            }
        });
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_more, null);
        tv_load_more = (TextView) moreView.findViewById(R.id.tv_load_more);
        pb_load_progress = (ProgressBar) moreView.findViewById(R.id.pb_load_progress);
        //向listView中添加一个footerView
        lv.addFooterView(moreView, null, false);

        initVideo();
        initListViewlistener();
        return view;
    }

    private void initVideo() {
        // 发送相应请求，获取数据
        Map<String, String> params = new HashMap<>();
        //当前第几页
        params.put("pageIndex", "0");
        //每页几条数据
        params.put("pageNum", "3");
        //访问接口，请求数据
        HttpLoader.get(API.URL + "/api/v5/dk", params, ViedeoResponse.class, 45, this);
    }

    private void initListViewlistener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Only adapter is checked, because response1 is assigned just before adapter in the
            // first-load branch and is therefore set whenever adapter is. With totalPage 2, page 1
            // is requested once; after that 1 >= 2 - 1 holds, and the footer shows no more data.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //lastItem-1:因为footerView也占一个索引
                if (adapter != null && lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //1、判断当前页是否是最后一页
                    if (currentPageIndex >= response1.getData().get(0).getTotalPage() - 1) {
                        //没有更多数据了
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE); //或者不可见
                    } else {
                        //加载数据
                        // 发送相应请求，获取数据
                        Map<String, String> params = new HashMap<>();
                        //当前第几页
                        // The request carries the next page; currentPageIndex moves on in
                        // onGetResponseSuccess once it arrives, from the network or, after an
                        // error, from the cache.
                        params.put("pageIndex", "" + (currentPageIndex + 1));
                        //每页几条数据
                        params.put("pageNum", "3");
                        //访问接口，请求数据
                        HttpLoader.get(API.URL + "/api/v5/dk", params, ViedeoResponse.class, 21, ThreeHundredFragment.this, true);
                        // The spinner is shown once the request is sent; onGetResponseError hides
                        // it again for code 21.
                        pb_load_progress.setVisibility(View.VISIBLE); //记着设置显示出来
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer takes one row: with three items and the footer visible, 0 + 4 - 2 =
                // 2, which equals getCount() - 1.
                lastItem = firstVisibleItem + visibleItemCount - 2;// 获取最后一个可见条目的索引
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        if (requestCode == 21) {
            // 加载更多
            currentPageIndex++;
            ViedeoResponse response2 = (ViedeoResponse) response;
            //存储数据
            List<ViedeoResponse.DataBean.DkVideoBean> list2 = response2.getData().get(0).getDkVideo();
            // Appending to the list the adapter already holds and then notifying shows the new
            // rows without a new adapter.
            list.addAll(list2);
            //刷新数据
            adapter.notifyDataSetChanged();

        } else {
            // 首次加载或下拉刷新
            //创建适配器，传递值
            response1 = (ViedeoResponse) response;
            // A refresh replaces the list, so rows appended earlier are dropped and paging
            // restarts from page 0.
            list = response1.getData().get(0).getDkVideo();
            if (list.size() == 0) {
                tv_load_more.setText("没有更多数据了");
                pb_load_progress.setVisibility(View.GONE); //或者不可见
            }
            adapter = new VideoAdapter(getActivity(), list);
            //设置
            lv.setAdapter(adapter);
            if (list.size() >= 0) {
                mRefresh.refreshComplete();
            }
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed load-more leaves currentPageIndex unchanged, so the next idle scroll at the
        // footer retries the same page.
        if (requestCode == 21) {
            pb_load_progress.setVisibility(View.GONE);
        } else {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the analytics agent
        // can pair them.
        MobclickAgent.onPageStart("threeHundredFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("threeHundredFragment");
    }
}
