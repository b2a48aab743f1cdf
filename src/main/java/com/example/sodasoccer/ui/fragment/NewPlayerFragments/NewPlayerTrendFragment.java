/*
 * Shows a paged list of news items tagged with a player id in a RecyclerView. onCreateView binds
 * the views, reads the player id from the arguments and requests page 1, and parserData fills the
 * shared newsAndAuthor list from that reply. The adapter is created once, on the first reply with
 * rows, and registers this fragment as its load-more listener. Each later load-more request asks
 * for page currentPageIndex, sending back the time value saved from page 1, and appends the rows
 * to the same list. Both requests carry the fragment as their tag, so onDestroy can cancel them
 * along with releasing the bound views.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.TeamResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.Recommend;
import com.drarevo.widget.CustomLoadMoreView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class NewPlayerTrendFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.lv_player_trend)
    RecyclerView lvPlayerTrend;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    private String playerId;
    /**
     * Next page to ask for on load more: page 1 always comes from initData, so this restarts at 2
     * whenever page 1 is reloaded and goes up by one after each non-empty extra page.
     */
    private int currentPageIndex = 2;
    private List<NewsBean> news;


    private LinearLayoutManager linearLayoutManager;
    private int lastItem;

    private NewHotNewsAdapter1 adapter;
    private TeamResponse response1;
    /**
     * Backing list handed to the adapter; cleared and refilled from page 1, appended to by later
     * pages.
     */
    private List<Recommend.RowsBean> newsAndAuthor = new ArrayList<>();
    /**
     * Time value t returned with page 1, sent back with every later page request.
     */
    private String mCurrentTime;

    // 1.生成Fragment
    public static NewPlayerTrendFragment newInstance(String playerId, String compId) {
        NewPlayerTrendFragment fragment = new NewPlayerTrendFragment();
        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("compId", compId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 2.创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_player_trend, container, false);
        ButterKnife.bind(this, v);
        // Read after binding and before initData below, which sends it as tagName.
        playerId = getArguments().getString("playerId");

        linearLayoutManager = new LinearLayoutManager(getActivity());
        // 默认是Vertical，可以不写
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvPlayerTrend.setLayoutManager(linearLayoutManager);
        // Starts the page 1 request; the adapter only exists once its reply with rows arrives, so
        // load more cannot fire before that.
        initData();
        initLoadMore();
        SkinManager.getInstance().injectSkin(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any request still pending under this fragment's tag, the tag both requests set.
        OkGo.getInstance().cancelTag(this);
    }

    private void initData() {
        HttpParams params = new HttpParams();
        // Page 1 is sent without the time value; the reply supplies it for later pages.
        params.put("pageNo", "1");
        params.put("tagName", playerId);
        params.put("stype", "3");
        OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName").tag(this)
                .params(params).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend data) {
                parserData(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


    }

    private void parserData(Recommend data) {
        // A missing or empty row list shows the empty-state layout and leaves any list already
        // shown unchanged.
        if (data.rows == null || data.rows.size() == 0) {
            rlNocat.setVisibility(View.VISIBLE);
            return;
        } else {
            // Resets paging so the next load more asks for page 2.
            currentPageIndex = 2;
            newsAndAuthor.clear();
            // Keeps this reply's time so every later page is requested against the same time
            // value.
            mCurrentTime = data.t;
            newsAndAuthor.addAll(data.rows);
            // The adapter is built once around the shared list; a later page 1 reply swaps the
            // data in and re-enables load more, which an empty extra page may have ended.
            if (adapter == null) {
                adapter = new NewHotNewsAdapter1(getActivity(), newsAndAuthor, 0);
                adapter.setNotHotEnter(true);
                adapter.setOnLoadMoreListener(this , lvPlayerTrend);
                adapter.setLoadMoreView(new CustomLoadMoreView());
                lvPlayerTrend.setAdapter(adapter);
            } else {
                adapter.setNewData(newsAndAuthor);
                adapter.setEnableLoadMore(true);
            }
        }


    }


    private void initLoadMore() {
    }



    @Override
    public void onResume() {
        super.onResume();
        // Analytics page name; onPause ends the same name, so both strings must stay equal.
        MobclickAgent.onPageStart("newPlayerTrendFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newPlayerTrendFragment");

    }


    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("pageNo", currentPageIndex + "");
        params.put("tagName", playerId);
        params.put("stype", "3");
        params.put("t", mCurrentTime + "");
        OkGo.<Recommend>post(API.URL + "/api/news/news/qryFlashNewsByTagName").tag(this)
                .params(params).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend data) {
                List<Recommend.RowsBean> news = data.rows;
                if (news == null || news.size() == 0) {
                    // No more pages: load more stops until parserData re-enables it.
                    adapter.loadMoreEnd(false);
                } else {
                    // The page counter only moves on a non-empty page, so a failed request asks
                    // for the same page again.
                    currentPageIndex++;
                    newsAndAuthor.addAll(news);
                    // The inserted range starts after the header views and the rows already shown:
                    // with 1 header, 20 old rows and 10 new ones the list now holds 30, so 10
                    // items are inserted from position 1 + 30 - 10 = 21.
                    adapter.notifyItemRangeInserted(adapter.getHeaderLayoutCount() + newsAndAuthor.size() - news.size(), news.size());
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Puts the adapter in its failed state; currentPageIndex is unchanged, so a retry
                // asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

}
