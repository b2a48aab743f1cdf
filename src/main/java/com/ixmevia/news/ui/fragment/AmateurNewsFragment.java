/*
 * Shows a paged news list for one competition on top of BaseListFragment. The competition id comes
 * from the arguments, and getParams sends it with the page index. The first response builds a
 * NewHotNewsAdapter over the returned list. Later pages are appended to that same list, which
 * getNewData gives back to the adapter.
 */
package com.ixmevia.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.HotNewsResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.ixmevia.news.common.API;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmateurNewsFragment extends BaseListFragment implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set in onCreateView, so it stays null until the view is created. getParams sends whatever it
     * holds.
     */
    private String compId;
    /**
     * This list backs the adapter. getAadapter sets it from the first page, and addAllData grows
     * it in place.
     */
    private List<NewsBean> news;
    private String EXTRA_COMPID = "compId";

    @Override
    protected Class<? extends RBResponse> getResponse() {
        return HotNewsResponse.class;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("compId", compId);
        params.put("online", "0");
        params.put("pageIndex", "" + currentPage);
        // From page 1 on, the last loaded item's minTime is sent as a cursor. On page 0, or with
        // no items, it is left out.
        if (news != null && !news.isEmpty() && currentPage != 0) {
            params.put("minTime", news.get(news.size() - 1).getMinTime());
        }
        return params;
    }

    @Override
    protected String getUrl() {
        return API.URL + "/api/v8/subject_new";
    }


    @Override
    protected List getNewData() {
        return news;
    }

    @Override
    protected boolean addAllData(RBResponse response) {
        HotNewsResponse hotNewsResponse = (HotNewsResponse) response;

        // Needs getData() to hold at least one element, or get(0) throws
        // IndexOutOfBoundsException. A false result makes the base class end load-more.
        List<NewsBean> news = hotNewsResponse.getData().get(0).getNews();
        boolean hasNews;
        if (news != null && !news.isEmpty()) {
            this.news.addAll(news);
            hasNews = true;
        } else {
            hasNews = false;
        }
        return hasNews;
    }

    @Override
    protected BaseQuickAdapter getAadapter(RBResponse response) {
        HotNewsResponse hotNewsResponse = (HotNewsResponse) response;
        // Replaces the field, so a refresh drops earlier pages. A null or empty list returns null,
        // which the base class shows as the empty state.
        this.news = hotNewsResponse.getData().get(0).getNews();
        if (news != null && !news.isEmpty()) {
            return new NewHotNewsAdapter(getActivity(), this.news, 0);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must already be set, as newInstance does, or getArguments() returns null
        // here.
        compId = getArguments().getString(EXTRA_COMPID);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Builds a separate fragment carrying comp_id under EXTRA_COMPID. The fragment it is called on
     * is not changed.
     */
    public Fragment newInstance(String comp_id) {
        Bundle bdl = new Bundle(3);
        bdl.putString(EXTRA_COMPID, comp_id);
        AmateurNewsFragment amateurNewsFragment = new AmateurNewsFragment();
        amateurNewsFragment.setArguments(bdl);
        return amateurNewsFragment;
    }
}
