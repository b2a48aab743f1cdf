/*
 * Loads a list of match highlight videos with one POST request and shows them as news rows in a
 * RecyclerView, with pull-to-refresh and an empty, error or content state. initData, the error
 * view's reload and a pull (after a one-second delay) all call httpRequest. The reply reaches
 * onGetResponseSuccess, which passes it to parserDataModule; that method checks it, builds rows
 * into mNewsDatas through parserLists and hands them to the adapter. movePosition and the inner
 * scroll listener share mIndex and isMove to scroll a chosen row to the top, and the listener
 * finishes the move when the row starts below the screen.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.BaseRefreshFragment;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.ModuleAll;
import com.ixmevia.news.domain.QryMatchHighLightsByLive;
import com.ixmevia.news.ui.adapter.HomeNewsHotPagerAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/playListFragment")
public class PlayListFramgent extends BaseRefreshFragment implements HttpLoader.ResponseListener,
        BaseQuickAdapter.OnItemClickListener,HomeNewsHotPagerAdapter.OnPlayPositionListener {
    private RecyclerView mRvList;
    public HomeNewsHotPagerAdapter mAdapter;
    /**
     * Rows shown in the list; parserLists clears and refills it, and parserDataModule gives it to
     * the adapter after each accepted response.
     */
    private List<ModuleAll.NewsBean> mNewsDatas = new ArrayList<>();
    private PtrFrameLayout mRefresh;
    private MultiStateView mStateView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Set when movePosition targets a row below the visible range; the scroll listener clears it
     * once it has pulled that row to the top.
     */
    private boolean isMove;

    /**
     * Adapter position that movePosition is bringing to the top, read later by the scroll
     * listener.
     */
    private int mIndex;

    private Handler mHanlder;

    /**
     * Gates pull-to-refresh: checkCanDoRefresh allows a pull only while this is true, and
     * isRefresh(boolean) changes it from outside.
     */
    private boolean isRefresh = true;
    private int MESSAGE_REFRESH_COLLECTION = 0;

    @Override
    protected void requestData() {

    }

    @Override
    protected boolean isContainStateView() {
        return false;
    }

    @Override
    protected View initViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_paly_list, null);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        mRvList.addOnScrollListener(new RecyclerViewListener());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRvList.setLayoutManager(mLayoutManager);

        SkinManager.getInstance().injectSkin(view);
        // The error view's reload sends the same request again, so a failed load can be retried
        // without a pull.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
            }
        });
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the flag is on and the content is already scrolled
                // to its top.
                return isRefresh&&PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts one second after the pull, and the header keeps spinning
                // until parserDataModule or onGetResponseError calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest();
                    }
                }, 1000);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        httpRequest();
    }


    /**
     * Always asks for page 1 with page size 100 under request code 1; the reply comes back through
     * onGetResponseSuccess or onGetResponseError on this listener.
     */
    private void httpRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("apiVersion", "1.0");
        params.put("pageSize", "100");
        params.put("pageNo", "1");

        HttpLoader.post(API.URL_LIVE + "/video/intf/vedioIntf_qryMatchHighLightsByLiveId.htm", params,
                QryMatchHighLightsByLive.class, 1, this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        switch (requestCode) {
            // Request code 1 is the one httpRequest sends, so only that reply is parsed here.
            case 1:
                QryMatchHighLightsByLive data = (QryMatchHighLightsByLive) response;
                parserDataModule(data);
                break;
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Stops the refresh header and shows the error view, whose reload listener calls
        // httpRequest again.
        mRefresh.refreshComplete();
        mStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public View getSuccessView() {
        return null;
    }

    @Override
    protected boolean isLazyLoadData() {
        return true;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tells the adapter which row to play; this listener is registered when the adapter is
        // first created.
        mAdapter.setPlayPosition(position);
    }

    /**
     * Scrolls so the item at position ends at the top of the list, choosing one of three cases by
     * where it sits relative to the visible rows.
     */
    public void movePosition(int position) {
        mIndex = position;
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRvList.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRvList.getChildAt(position - firstItem).getTop();
            // getChildAt takes an index among attached children, so position minus firstItem picks
            // the row; with firstItem 3 and position 5 it uses child 2, and scrolling by its top
            // offset lifts it to the top.
            mRvList.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRvList.smoothScrollToPosition(position);
            //这里这个变量是用在RecyclerView滚动监听里面的
            isMove = true;
        }
    }


    /**
     * Finishes a movePosition that had to scroll down: smoothScrollToPosition can stop with the
     * target at the bottom, so these callbacks scroll further by the target's top offset.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (isMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
                isMove = false;
                // n is the target's index among attached children, and the range check keeps
                // getChildAt off rows that are not attached; mIndex 20 with first visible 12 gives
                // n 8, valid only if at least 9 children are attached.
                int n = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mRvList.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = mRvList.getChildAt(n).getTop();
                    //最后的移动
                    mRvList.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // While the scroll is still running, the first frame with the target attached clears
            // the flag and jumps it to the top with an instant scrollBy, so the idle handler then
            // does nothing.
            if (isMove) {
                int n = mIndex - mLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mRvList.getChildCount()) {
                    isMove = false;
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = mRvList.getChildAt(n).getTop();
                    //最后的移动
                    mRvList.scrollBy(0, top);
                }
            }

        }
    }


    public void isRefresh(boolean b){
        isRefresh=b;
    }


    @Override
    public void play(ModuleAll.NewsBean data, int position, int playPotision) {

    }

    /**
     * Ends the refresh header first, then shows the empty view when the response is null, its
     * retCode is empty or not the string 200, or datas2 is missing or empty; only then are rows
     * built.
     */
    private void parserDataModule(QryMatchHighLightsByLive data) {
        mRefresh.refreshComplete();
        if (data == null) {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        if (StringUtils.isEmpty(data.retCode) || !data.retCode.equals("200")) {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        if (data.datas2 == null || data.datas2.size() == 0) {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        try {
            // Final order is datas2 rows then datas rows: datas2 rows are built and copied aside,
            // the list is rebuilt from datas, and the copy goes in at the front. With 2 datas2
            // items and 3 datas items, positions 0 and 1 have playType 0 and positions 2 to 4 have
            // playType 1.
            parserLists(data.datas2, 0);
            if (data.datas != null && data.datas.size() > 0) {
                List<ModuleAll.NewsBean> first = new ArrayList<>(mNewsDatas);
                parserLists(data.datas, 1);
                mNewsDatas.addAll(0, first);
            }
            // The first accepted response creates the adapter and wires the click and play
            // listeners; later responses replace its data and turn load-more back on.
            if (mAdapter == null) {
                mAdapter = new HomeNewsHotPagerAdapter(mNewsDatas);
                mAdapter.setOnItemClickListener(this);
                mAdapter.setOnPlayPositionListener(this);
                mRvList.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(mNewsDatas);
                mAdapter.setEnableLoadMore(true);
            }
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        } catch (Exception e) {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    /**
     * Clears mNewsDatas and appends one row per item in order, so a caller that needs earlier rows
     * must copy them first. type becomes playType and picks where the video and cover URLs come
     * from.
     */
    public void parserLists(List<QryMatchHighLightsByLive.DatasBean> datas, int type) {
        mNewsDatas.clear();
        for (int i = 0; i < datas.size(); i++) {
            QryMatchHighLightsByLive.DatasBean item = datas.get(i);
            ModuleAll.NewsBean newsItem = new ModuleAll.NewsBean();
            newsItem.newsType = "4";
            // The publish date is formatted as yyyy-MM-dd HH:mm, the duration goes through
            // formatHMS, and the item id is stored as the string liveid.
            newsItem.publishdate = DateUtils.formatDateLong(item.publishDate, "yyyy-MM-dd HH:mm");
            newsItem.title = item.dotDesc;
            newsItem.readNum = item.heat;
            newsItem.remark1 = 1;//设置标识为视频
            newsItem.playType = type;
            if (type == 0) {
                // For type 0 the first vedioList entry holds the play URL and cover URL split by a
                // comma; "x,y" gives playUrl x and coverurl y, and an entry that does not split
                // into exactly two parts leaves both unset.
                if (item.vedioList != null && item.vedioList.size() > 0) {
                    String[] splits = item.vedioList.get(0).split(",");
                    if (splits.length == 2) {
                        newsItem.playUrl = splits[0];
                        newsItem.coverurl = splits[1];
                    }
                }
            } else {
                newsItem.playUrl = item.playUrl;
                newsItem.coverurl = item.imgUrl;
            }
            newsItem.liveid = String.valueOf(item.id);
            newsItem.duration = DateUtils.formatHMS(item.dotDuration);
            mNewsDatas.add(newsItem);
        }
    }
}
