/*
 * Shows a paged list of authors from the columnist_index endpoint, with pull-to-refresh,
 * load-more, and taps that open an author page. The first page goes through initdata1 and this
 * fragment's own onGetResponseSuccess, which builds or refills the adapter in initData. Later
 * pages go through onLoadMoreRequested, which has its own listener, and are appended to the shared
 * authers list. currentPageIndex links the two paths: a first-page success sets it to 1, and each
 * good load-more raises it by one. EventBus events either reload the first page or update follow
 * state in place.
 */
package com.example.sodasoccer.ui.fragment.ColumnFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ColumnAuthorAdapter;
import com.example.sodasoccer.bean.AllAuthorResponse;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *达猴全部界面
 */

public class ColumnAllFragment extends Fragment implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {

    private AllAuthorResponse response1;
    /**
     * Shared by the adapter, the item click handler, load-more appends and the follow event
     * handler; each first-page load replaces it.
     */
    private List<AuthorsBean> authers;
    @Bind(R.id.column_author_lv)
    RecyclerView columnAuthorLv;
    /**
     * Created on the first successful first-page load and kept afterwards, so later loads only
     * refill it.
     */
    private ColumnAuthorAdapter columnAuthorAdapter;

    private PtrFrameLayout mRefresh;
    /**
     * Sent as pageIndex by load-more. Example: after a first-page success it is 1, the next
     * load-more asks for page 1, and on success it becomes 2.
     */
    private int currentPageIndex = 0;//表示加载第几页

    private int number = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_all, container, false);
        // The request is sent before ButterKnife.bind, so initData relies on the response arriving
        // after columnAuthorLv has been bound.
        initdata1();
        ButterKnife.bind(this, view);
        // header
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        final RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // A pull is allowed only when PtrDefaultHandler finds the content scrolled to its top.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1000 ms later, and the header keeps refreshing until
                // onGetResponseSuccess or onGetResponseError calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initdata1();
                        // A successful first-page response sets it to 1 anyway.
                        currentPageIndex = 0;
                    }
                }, 1000);
            }
        });
        this.columnAuthorLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this);
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    /**
     * Requests the first page: no pageIndex is sent, and userId is left out when App.getId() is 1.
     * The request code is shared with load-more.
     */
    public void initdata1() {
        Map<String, String> map = new HashMap<>();
        map.put("stype", "intelligent");
        if (App.getId() != 1) {
            map.put("userId", App.getId() + "");
        }
        map.put("nowTime", System.currentTimeMillis() + "");
        HttpLoader.post(API.URL + "/api/v6/columnist_index", map, AllAuthorResponse.class,
                Constants.REQUEST_CODE_ALL_AUTHOR_MAIN,
                this, true);
    }

    /**
     * Acts only on statusCode "200" and reads the first element of getData(), so it expects a
     * non-empty data list.
     */
    private void initData(AllAuthorResponse response1) {
        if ("200".equals(response1.getStatusCode())){
            AllAuthorResponse.DataBean dataBean = response1.getData().get(0);
            if (dataBean !=null){
                authers = dataBean.getAuthors();
                // On the first load this builds the adapter around authers, hooks load-more to
                // this fragment and installs the click handler; later loads take the else branch.
                if (columnAuthorAdapter == null) {
                    columnAuthorAdapter = new ColumnAuthorAdapter(getActivity(), authers, App.getId());
                    columnAuthorAdapter.setOnLoadMoreListener(this, columnAuthorLv);
                    columnAuthorAdapter.setLoadMoreView(new CustomLoadMoreView());
                    columnAuthorLv.setAdapter(columnAuthorAdapter);
                    columnAuthorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the current authers field, so the position indexes whichever
                            // list the last load produced.
                            AuthorsBean authorsBean = authers.get(position);
                            App.umStatistics("L3_", "全部达人_" + authorsBean.getUserName());
                            Intent intent = new Intent(getActivity(), ColumnAuthor1Activity.class);
                            intent.putExtra("authorName", authorsBean.getUserName());
                            intent.putExtra("authorDes", authorsBean.getUserExplain());
                            intent.putExtra("authorHead", authorsBean.getHeadUrl());
                            intent.putExtra("isFocu", authorsBean.getIsFocu());
                            intent.putExtra("id",authorsBean.getId()+"");
                            getActivity().startActivity(intent);
                        }
                    });
                } else {
                    // When the RecyclerView holds a different adapter, as a newly inflated one
                    // does, the kept adapter is reattached together with its load-more hook.
                    if (columnAuthorLv.getAdapter() != columnAuthorAdapter) {
                        columnAuthorAdapter.setOnLoadMoreListener(this, columnAuthorLv);
                        columnAuthorLv.setAdapter(columnAuthorAdapter);
                    }
                    columnAuthorAdapter.setNewData(authers);
                    // Turns load-more back on so paging can start again after a reload.
                    columnAuthorAdapter.setEnableLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Only first-page requests use this listener, so the next load-more asks for page 1; this
        // is set even when the status is not "200".
        currentPageIndex = 1;
        response1 = (AllAuthorResponse) response;
        initData(response1);
        mRefresh.refreshComplete();
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        mRefresh.refreshComplete();
    }

    /**
     * Builds the same parameters as initdata1 plus pageIndex, and handles the reply with its own
     * listener, so the fragment's first-page handler does not run.
     */
    @Override
    public void onLoadMoreRequested() {
        Map<String, String> map = new HashMap<>();
        map.put("stype", "intelligent");
        if (App.getId() != 1) {
            map.put("userId", App.getId() + "");
        }
        map.put("pageIndex", currentPageIndex + "");
        map.put("nowTime", System.currentTimeMillis() + "");
        HttpLoader.post(API.URL + "/api/v6/columnist_index", map, AllAuthorResponse.class,
                Constants.REQUEST_CODE_ALL_AUTHOR_MAIN,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, final RBResponse response) {
                        Tcore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AllAuthorResponse response2 = (AllAuthorResponse) response;
                                // A non-200 status or a missing first data element counts as a
                                // failed load-more; currentPageIndex stays the same, so the same
                                // page is asked for again.
                                if (!"200".equals(response2.getStatusCode()) || response2.getData() == null
                                        || response2.getData().isEmpty() || response2.getData().get(0) == null) {
                                    columnAuthorAdapter.loadMoreFail();
                                    return;
                                }
                                // Raised before the author list is checked, so an empty page still
                                // moves the index forward.
                                currentPageIndex += 1;
                                AllAuthorResponse.DataBean dataBean =  response2.getData().get(0);
                                List<AuthorsBean> moreNews =dataBean.getAuthors();
                                if ( moreNews == null || moreNews.size() == 0) {
                                    columnAuthorAdapter.loadMoreEnd(false);
                                    return;
                                } else {
                                    // Appends to the list last given to the adapter, then redraws
                                    // the whole list and clears the loading footer.
                                    authers.addAll(moreNews);
                                    columnAuthorAdapter.notifyDataSetChanged();
                                    columnAuthorAdapter.loadMoreComplete();
                                }
                            }
                        }, 0);
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // A network error leaves currentPageIndex unchanged, so a retry asks for
                        // the same page.
                        columnAuthorAdapter.loadMoreFail();
                    }
                },
                true);
    }

    /**
     * A user change alters the userId that is sent, so the first page is reloaded.
     */
    public void onEvent(UserInfoChangeEvent event) {
        initdata1();
    }

    /**
     * 达人关注，EventBus
     */
    public void onEvent(DarenAttentionEvent event) {
        String aid = event.getId();
        // An id that fails to parse leaves authorId at -1, which matches only an author whose id
        // is -1.
        int authorId = -1;
        try {
            authorId = Integer.parseInt(aid);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String isfoucs = event.getIsFocu();
        // Does nothing without authers and the adapter from an earlier successful first-page load;
        // every author with the matching id is updated.
        if (authers == null || columnAuthorAdapter == null) {
            return;
        }
        // Example: with isfoucs "0", an author with focuNum 10 goes to 11; with any other value it
        // goes to 9. The state string is stored as given.
        for (int i = 0; i < authers.size(); i++) {
            if (authers.get(i).getId() == authorId) {
                if ("0".equals(isfoucs)) {//isfoucs=1表示点击取消关注， isfoucs=0表示点击已关注
                    number = authers.get(i).getFocuNum() + 1;
                } else {
                    number = authers.get(i).getFocuNum() - 1;
                }
                authers.get(i).setFocuNum(number);
                authers.get(i).setIsFocu(isfoucs);
            }
        }
        columnAuthorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears columnAuthorLv but keeps the adapter field, which is why initData may need to
        // reattach it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ColumnAllFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ColumnAllFragment");
    }
}
