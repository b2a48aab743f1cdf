/*
 * Lists news items tagged with the team id, with paging on scroll. onCreateView binds views, sets
 * a vertical layout and requests page 1; parserData stores the server time t, then shows the empty
 * panel or fills the adapter. The adapter's load-more hook calls onLoadMoreRequested, which sends
 * currentPageIndex with the saved t, appends rows and advances the page. Every request is tagged
 * with this fragment so onDestroy can cancel them together.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.bean.TeamResponse;
import com.example.sodasoccer.ui.widget.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.Recommend;
import com.drarevo.widget.CustomLoadMoreView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class TeamTrendsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the generated ViewBinder in onCreateView and nulled through ButterKnife.unbind in
     * onDestroy.
     */
    @Bind(R.id.rv_trends)
    RecyclerView rvTrends;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.textView2)
    TextView textView2;
    private RecycleViewDivider decor;
    private String compId;
    private LinearLayoutManager linearLayoutManager;
    private int lastItem;
    private String teamId;
    private TeamResponse response1;
    private NewHotNewsAdapter1 adapter;
    /**
     * Next page to fetch: it starts at 2 because initData always asks for page 1, and it advances
     * only after a non-empty page, for example 2 to 3.
     */
    private int currentPageIndex = 2;
    private List<Recommend.RowsBean> newsAndAuthor = new ArrayList<Recommend.RowsBean>();
    /**
     * Server time from the first page, sent back as t with every later page request.
     */
    private String mCurrentTime;
    private String compSeason;

    public TeamTrendsFragment() {
        // Required empty public constructor
    }
    /**
     * Stores the values under the keys onCreateView reads back.
     */
    public static TeamTrendsFragment newInstance(String teamId, String compId, String compSeason) {
        TeamTrendsFragment fragment = new TeamTrendsFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("compSeason", compSeason);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_trends, container, false);
        // Binding must come before rvTrends is used below.
        ButterKnife.bind(this, view);
        compId = getArguments().getString("compid");
        teamId = getArguments().getString("teamid");
        compSeason = getArguments().getString("compSeason");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTrends.setLayoutManager(linearLayoutManager);
        decor = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL);
        initData();
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    private void initData() {
        HttpParams params = new HttpParams();
        // Page 1 is queried with the team id as tagName and stype "2"; tag(this) lets onDestroy
        // cancel the call.
        params.put("pageNo", "1", new boolean[0]);
        params.put("tagName", teamId, new boolean[0]);
        params.put("stype", "2", new boolean[0]);
        OkGo.<Recommend>post(API.URL+"/api/news/news/qryFlashNewsByTagName").tag(this).params(params).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend data) {
                parserData(data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    private void parserData(Recommend data){
        // Clearing first makes a reload replace the list rather than append to it.
        newsAndAuthor.clear();
        mCurrentTime = data.t;
        // Null or empty rows show the empty panel and leave the adapter untouched.
        if(data.rows==null||data.rows.size()==0){
            rlNocat.setVisibility(View.VISIBLE);
            ivNocat.setImageResource(ConstantUtils.getImageByType("sodacat7"));
            textView2.setText("哎呀，资源不见了，被外星人抓走啦!");
            return;
        }
        newsAndAuthor.addAll(data.rows);
        // The adapter is created once with the load-more hookup; later loads swap in the data and
        // re-enable load-more, which loadMoreEnd may have switched off.
        if (adapter == null) {
            adapter = new NewHotNewsAdapter1(getActivity(), newsAndAuthor,0);
            adapter.setNotHotEnter(true);
            adapter.setOnLoadMoreListener(this, rvTrends);
            adapter.setLoadMoreView(new CustomLoadMoreView());
            rvTrends.setAdapter(adapter);
        } else {
            adapter.setNewData(newsAndAuthor);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this fragment, first page and load-more alike.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newTeamTrendsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamTrendsFragment");
    }

    /**
     * 加载下一页接口
     */
    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("pageNo", "" + currentPageIndex, new boolean[0]);
        params.put("tagName", teamId, new boolean[0]);
        params.put("stype", "2", new boolean[0]);
        params.put("t", "" + mCurrentTime, new boolean[0]);
        OkGo.<Recommend>post(API.URL+"/api/news/news/qryFlashNewsByTagName").tag(this).params(params).execute(new JsonCallback<Recommend>() {
            @Override
            public void onSuccess(Recommend data) {
                List<Recommend.RowsBean> news = data.rows;
                // An empty page ends loading without advancing the page index.
                if (news == null || news.size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                // Advancing before appending makes the next scroll ask for the following page.
                currentPageIndex++;
                adapter.addData(news);
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // The page index stays unchanged on failure, so a retry requests the same page.
                adapter.loadMoreFail();
            }
        });
    }
}
