/*
 * Requests pages of news for one tag from the tag_relateNews endpoint with stype 3, inside a
 * pull-to-refresh frame and a list view that has a "more" footer. The tag comes from the
 * "playerId" argument. A pull sends the first-page request (code 22) again after one second. When
 * the list comes to rest on its last data row, the listener requests the next page (code 44) and
 * advances currentPageIndex before the reply arrives. A failed code-44 request moves the index
 * back one, and any error hides the footer progress and ends the refresh. Page time is reported to
 * the Umeng analytics agent on resume and pause.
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
import com.example.sodasoccer.adapter.PlayerNewsAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TagNewResponse;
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

public class TrendsFragment extends Fragment implements HttpLoader.ResponseListener {
    private ListView lv;
    //记录第几页
    private int currentPageIndex = 0;
    private View moreView;
    //内容
    private List<TagNewResponse.DataBean.NewsBean> news;
    //文字
    private TextView tv_load_more;
    private ProgressBar pb_load_progress;
    //适配器
    private PlayerNewsAdapter adapter;
    //items  获取ListView中的最后一条
    private int lastItem;
    /**
     * Pull-to-refresh container; onGetResponseError calls refreshComplete on it to collapse the
     * header after a failed request.
     */
    private PtrFrameLayout mRefresh;
    private String playerId;
    private String mParam2;
    private TagNewResponse response2;
    /**
     * The scroll listener reads this as getData().get(0).getTotalPage() to decide whether another
     * page exists.
     */
    private TagNewResponse response1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trends, container, false);
        lv = (ListView) v.findViewById(R.id.lv_player);
        // getArguments() is used directly, so the fragment needs an arguments bundle; its
        // "playerId" string is sent as tagName in every request.
        playerId = getArguments().getString("playerId");

        mRefresh = (PtrFrameLayout) v.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        // The header is both the drawn view and a UI handler, so it receives pull progress and
        // refresh state changes.
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can only start when the list content is at its top, as checked by the
                // library's default handler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload waits one second; currentPageIndex goes back to 0 only after initData
                // has sent the page-0 request.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        currentPageIndex = 0;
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
        // The first page is requested before the scroll listener is attached.
        initData();
        initListViewlistener();
        return v;
    }

    /**
     * 获取球员新闻
     */
    private void initData() {
        Map<String, String> params = new HashMap();
        params.put("tagName", playerId);
        // Always page "0", whatever currentPageIndex holds; later pages are requested only from
        // the scroll listener.
        params.put("pageIndex", "0");
        params.put("stype", "3");
        // Request code 22 marks a first-page load; onGetResponseError rolls back the page index
        // only for code 44.
        HttpLoader.post(API.URL + "/api/v3/tag_relateNews", params, TagNewResponse.class, 22, this);
    }
    /**
     * 滚动刷新的监听
     */
    private void initListViewlistener() {
        //设置监听
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when scrolling stops with the last data row visible: with 10 rows,
                // lastItem must be 9.
                if (lastItem == adapter.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // totalPage counts from 1 while currentPageIndex counts from 0, so with
                    // totalPage 3 loading stops once the index reaches 2.
                    if (currentPageIndex == response1.getData().get(0).getTotalPage() - 1) {
                        tv_load_more.setText("没有更多数据了");
                        pb_load_progress.setVisibility(View.GONE);
                    } else {
                        //请求下一页
                        Map<String, String> params = new HashMap();
                        //加载完毕 这一页 自增
                        currentPageIndex = currentPageIndex + 1;
                        params.put("tagName", playerId);
                        params.put("pageIndex", currentPageIndex + "");
                        params.put("stype", "3");
                        // Code 44 identifies this next-page request to onGetResponseError.
                        HttpLoader.post(API.URL + "/api/v3/tag_relateNews", params, TagNewResponse.class, 44, TrendsFragment.this, true);
                        pb_load_progress.setVisibility(View.VISIBLE);
                    }

                }
            }

            // visibleItemCount includes the footer, so subtracting 2 gives the last visible data
            // row: first 0 with 11 visible (10 rows plus footer) gives 9.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //最后一个可见的数据项（不含底部视图）
                lastItem = firstVisibleItem + visibleItemCount - 2;
            }
        });
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (requestCode == 44) {
            // Rolls back the increment made before the failed request, so the next scroll asks for
            // the same page again.
            currentPageIndex = currentPageIndex - 1;
        }
        pb_load_progress.setVisibility(View.GONE);
        // Called on every error so that a pending pull-to-refresh header collapses.
        mRefresh.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so the agent records the time
        // spent on this page.
        MobclickAgent.onPageStart("trendsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("trendsFragment");
    }
}
