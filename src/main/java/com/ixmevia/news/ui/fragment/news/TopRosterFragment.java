/*
 * Shows the teams of each competition in one of two layouts: a tab bar over a grid, or a looping
 * horizontal carousel under a strip of competition logos. initData loads the competition list.
 * parserListHead then builds the parallel compIds and logos lists, selects the first competition,
 * builds the current layout and calls httpPager. httpPager's response goes to parserListPager,
 * which fills whichever layout is showing. The selection lives in compId, pos and
 * normalCurrentPostion, which both layouts share, so toggling keeps the chosen competition. Every
 * request is tagged with the fragment and cancelled in onDestroy.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ListRecyclerAdapter;
import com.example.sodasoccer.adapter.PagerListAdapter;
import com.example.sodasoccer.bean.ListHeadResponse;
import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.ui.activity.NewTeamPlayerActivity;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.example.sodasoccer.ui.widget.CircleRecycleView.ScaleXViewMode;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Views named pagerListCool*, listCool* and pagerCoolCircleRv exist only after showCoolMode has
 * inflated the carousel layout, and they stay assigned after switching back.
 */
public class TopRosterFragment extends BaseLazyFragment {
    GridView pagerListGv;
    private ImageView pager_list_iv;
    ImageView pagerListCoolIv;
    RecyclerView pagerListCoolRv;
    CircleRecyclerView pagerCoolCircleRv;
    TextView listCoolTvTeam;
    RelativeLayout listCoolIvLeft;
    RelativeLayout listCoolIvRight;
    SegmentTabLayout tl1;
    RelativeLayout pagerListCoolBg;
    /**
     * Empty until the competition list is parsed, then always one of the entries of compIds.
     */
    private String compId = "";              //当前选中联赛的id
    /**
     * False means the grid layout; onClick flips it and writes it to preferences under
     * "isCoolList".
     */
    private boolean isCoolList = false;          //判断当前加载模式标识
    /**
     * Index into compIds and logos; every setter in this class also assigns the same value to
     * normalCurrentPostion.
     */
    private int pos = 0;                                  //默认位置参数
    /**
     * Teams shown by the carousel; MyAadapter reads this field on every bind, so it must be
     * mutated in place once the adapter exists.
     */
    private List<PagerListResponse.TeamlistBean> mTeams = new ArrayList<>();
    private LinearLayoutManager circlyLayoutManager;
    private MyAadapter mAdapter;
    /**
     * When false the carousel adapter reports Integer.MAX_VALUE items and loops; when true it
     * reports exactly mTeams.size().
     */
    private boolean mIsNotLoop;
    private List<ListHeadResponse.BaodiancomplistBean> baodiancomplist;
    private FrameLayout pager_list_fl;
    private ListRecyclerAdapter mRvAdapter;
    /**
     * Selected position shared by the grid tabs, the logo strip highlight and the carousel
     * background colour.
     */
    public int normalCurrentPostion = 0;
    /**
     * Same order as baodiancomplist, so a tab or strip position indexes both compIds and logos.
     */
    private ArrayList<String> compIds;
    private ArrayList<Integer> logos;
    private MultiStateView mStateView;
    private String compSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.pager_list;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        pagerListGv = (GridView) view.findViewById(R.id.pager_list_gv);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        pager_list_fl = (FrameLayout) view.findViewById(R.id.pager_list_container);
        pager_list_iv = (ImageView) view.findViewById(R.id.pager_list_iv_change);
        // Routes the mode toggle button to onClick below.
        pager_list_iv.setOnClickListener(this);
        // Retrying from the error state restarts at the competition list, which in turn reloads
        // the teams.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // With FIRST_CACHE_THEN_REQUEST, onCacheSuccess can run with the stored copy and onSuccess
        // later with the network copy, so parserListHead may run twice and rebuild the layout each
        // time.
        OkGo.<ListHeadResponse>post(API.URL_AMATEUR + "/genxml/team/getAllBaodianCompetitions.action")
                .tag(this)
                .cacheKey("list_head")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<ListHeadResponse>() {
                    @Override
                    public void onSuccess(ListHeadResponse response) {
                        parserListHead(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<ListHeadResponse> response) {
                        // An exception while parsing the cached copy is swallowed, so the network
                        // pass still gets its chance.
                        try {
                            parserListHead(response.body());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(int code, final String msg) {
                        try {
                            // The error view appears only when nothing is cached under
                            // "list_head"; otherwise the cached content stays on screen.
                            CacheEntity<ListHeadResponse> data = (CacheEntity<ListHeadResponse>) CacheManager.getInstance().get("list_head");
                            if (data == null || data.getData() == null) {
                                mStateView.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }

    private void parserListHead(ListHeadResponse response) {
        // Needs at least one competition, because get(0) is read for the season and the initial
        // compId.
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Fresh lists on each call, so a second parse after the cached one does not duplicate
        // entries.
        logos = new ArrayList<>();
        compIds = new ArrayList<>();
        baodiancomplist = response.getBaodiancomplist();
        compSeason = response.getBaodiancomplist().get(0).getCompSeason1();
        for (int i = 0; i < baodiancomplist.size(); i++) {
            compIds.add(baodiancomplist.get(i).getCompId());
            // logos gains one entry for every competition, a blank one for ids not listed, so
            // compIds and logos share positions.
            switch (baodiancomplist.get(i).getCompId()) {
                case "133":
                    logos.add(R.drawable.premierleague);
                    break;
                case "45":
                    logos.add(R.drawable.laliga);
                    break;
                case "100":
                    logos.add(R.drawable.seriea);
                    break;
                case "115":
                    logos.add(R.drawable.bundesliga);
                    break;
                case "122":
                    logos.add(R.drawable.ligue);
                    break;
                case "282":
                    logos.add(R.drawable.csllogo);
                    break;
                default:
                    logos.add(android.R.color.transparent);
                    break;
            }
        }
        // Every parse resets the selection to the first competition, in both layouts.
        compId = baodiancomplist.get(0).getCompId();
        normalCurrentPostion = pos = 0;
        // The flag is not changed here, so the layout built matches the mode currently chosen.
        if (isCoolList) {
            showCoolMode();
        } else {
            showNormalMode();
        }
        //请求第一个联赛的球队列表
        httpPager(compId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pager_list_iv_change:
                // Both show methods read baodiancomplist and logos, so the toggle does nothing
                // until the list has loaded.
                if (baodiancomplist == null) {
                    return;
                }
                //用于判断按钮点击后是否要跟换背景
                if (isCoolList) {
                    //加载下拉列表
                    showNormalMode();
                } else {
                    //加载圆形列表
                    showCoolMode();
                }
                // The flag flips before the teams request below, so when the response arrives
                // parserListPager fills the layout that was just built.
                isCoolList = !isCoolList;
                PrefUtils.putBoolean("isCoolList", isCoolList);
                // Halts any fling of the carousel being left behind.
                if (pagerCoolCircleRv != null) {
                    pagerCoolCircleRv.stopScroll();
                }
                break;
        }
        // The newly inflated grid or carousel starts empty, so the teams of the current
        // competition are requested again.
        httpPager(compId);
        //如果再转到横向界面时，要记住是哪个参数
        if (mRvAdapter != null) {
            //给定位置，传值给适配器
            mRvAdapter.setChoosePositon(normalCurrentPostion);
            mRvAdapter.notifyDataSetChanged();
        }
        if (pagerListCoolIv != null) {
            // Keeps the strip in step with a tab picked in grid mode; for example, choosing tab 2
            // and toggling highlights strip entry 2 and shows logos.get(2).
            pagerListCoolIv.setImageResource(logos.get(normalCurrentPostion));
        }

    }

    /**
     * 请求联赛列表里面的数据
     *
     * @param compId
     */
    private void httpPager(String compId) {
        // The cache key includes the competition id, for example "list_pager133", so returning to
        // a competition shows its stored list before the network reply.
        OkGo.<PagerListResponse>post(API.URL_AMATEUR + "/genxml/team/getCompetitionTeam.action")
                .params("compId", compId)
                .cacheKey("list_pager" + compId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<PagerListResponse>() {
                    @Override
                    public void onSuccess(PagerListResponse pagerListResponse) {
                        parserListPager(pagerListResponse);
                    }

                    @Override
                    public void onCacheSuccess(Response<PagerListResponse> response) {
                        try {
                            parserListPager(response.body());
                        } catch (Exception e) {
                        }
                    }


                    @Override
                    public void onError(int code, final String msg) {
                        try {
                            // Uses the same key as the request, so the error view appears only
                            // when this competition has never been cached.
                            CacheEntity<PagerListResponse> data = (CacheEntity<PagerListResponse>) CacheManager.getInstance().get("list_pager" + compId);
                            if (data == null || data.getData() == null) {
                                mStateView.setViewState(MultiStateView.ViewState.ERROR);
                                // The toast appears only when the fragment is visible to the user,
                                // so hidden pages stay quiet.
                                if (getUserVisibleHint()) {
                                    Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void parserListPager(PagerListResponse pagerListResponse) {
        if (!isCoolList) {
            //普通模式下的处理
            pagerListGv.setAdapter(new PagerListAdapter(pagerListResponse.getTeamlist()));
            pagerListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (ClickMoreFillter.filt()) {
                        // The click reads from the response captured by this listener, so
                        // positions always match the grid it belongs to.
                        PagerListResponse.TeamlistBean teamlistBean = pagerListResponse.getTeamlist().get(position);
                        Intent intent = new Intent(getActivity(), NewTeamPlayerActivity.class);
                        intent.putExtra("compid", teamlistBean.getCompId());
                        intent.putExtra("teamid", teamlistBean.getTeamId());
                        intent.putExtra("teamName", teamlistBean.getTeamName());
                        // compSeason comes from the header parse or the last tab selected, not
                        // from the team entry.
                        intent.putExtra("compseason", compSeason);
                        startActivity(intent);
                    }
                }
            });
        } else {
            //圆圈圈模式下的加载过程
            List<PagerListResponse.TeamlistBean> teamlist = pagerListResponse.getTeamlist();
            // Cleared and refilled in place, because the adapter reads this same list and is then
            // told to redraw.
            mTeams.clear();
            mTeams.addAll(teamlist);
            mAdapter.notifyDataSetChanged();
            // Starts the loop near the middle so it can scroll both ways; with 20 teams,
            // 1073741823 % 20 = 3, so the first item shown is team 3.
            circlyLayoutManager.scrollToPositionWithOffset(Integer.MAX_VALUE / 2, 100);
            pagerCoolCircleRv.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(int newState) {
                    // The name shown belongs to the item two places after the first visible one;
                    // for example, first visible 1073741823 with 20 teams gives 1073741825 % 20 =
                    // 5.
                    int scollx = circlyLayoutManager.findFirstVisibleItemPosition();
                    if (listCoolTvTeam != null && mTeams != null && mTeams.size() > 0) {
                        // The label changes only when the scroll state changes, so it stays blank
                        // after loading until the first scroll.
                        listCoolTvTeam.setText(mTeams.get((scollx + 2) % mTeams.size()).getTeamName());

                    }

                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {


                }

                @Override
                public void onScrolled(int dx, int dy) {


                }
            });
        }
    }

    //加载横向界面
    private void showCoolMode() {
        pager_list_iv.setImageResource(R.drawable.tabjianjie);
        // Removes the previous mode's layout before this one is added, so only one mode is ever in
        // the container.
        pager_list_fl.removeAllViews();
        View view = View.inflate(getActivity(), R.layout.pager_list_cool, null);
        tl1 = (SegmentTabLayout) view.findViewById(R.id.tl_1);
        pagerListCoolIv = (ImageView) view.findViewById(R.id.pager_list_cool_iv);
        listCoolIvLeft = (RelativeLayout) view.findViewById(R.id.list_cool_iv_left);
        listCoolIvRight = (RelativeLayout) view.findViewById(R.id.list_cool_iv_right);
        pagerListCoolBg = (RelativeLayout) view.findViewById(R.id.pager_list_cool_bg);
        pagerListCoolRv = (RecyclerView) view.findViewById(R.id.pager_list_cool_rv);
        pagerCoolCircleRv = (CircleRecyclerView) view.findViewById(R.id.pager_cool_circle_rv);
        listCoolTvTeam = (TextView) view.findViewById(R.id.list_cool_tv_team);
        SkinManager.getInstance().injectSkin(view);
        pager_list_fl.addView(view);
        // pos and normalCurrentPostion hold the same value here, so either index gives the
        // selected competition.
        pagerListCoolIv.setImageResource(logos.get(pos));
        showCoolModBackground(normalCurrentPostion);
        //给横向rv设置适配器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pagerListCoolRv.setLayoutManager(layoutManager);
        // The strip adapter is created once; later calls attach the same adapter to the newly
        // inflated RecyclerView.
        if (mRvAdapter == null) {
            mRvAdapter = new ListRecyclerAdapter(getActivity(), logos);
            pagerListCoolRv.setAdapter(mRvAdapter);
            mRvAdapter.setOnItemClickListener(new ListRecyclerAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A strip pick updates every piece of selection state, so a later toggle to
                    // grid mode opens the same tab.
                    pos = position;
                    showCoolModBackground(pos);
                    compId = compIds.get(pos);
                    mRvAdapter.setChoosePositon(pos); //设置选择项
                    mRvAdapter.notifyDataSetChanged();
                    pagerListCoolIv.setImageResource(logos.get(pos));
                    normalCurrentPostion = pos;
                    //重新请求数据
                    httpPager(compId);
                }
            });
        } else {
            //更新
            mRvAdapter.notifyDataSetChanged();
            pagerListCoolRv.setAdapter(mRvAdapter);
        }
        // A new empty list, so the carousel shows nothing until httpPager's response fills it.
        mTeams = new ArrayList<>();

        //圆圈圈的recycle
        pagerCoolCircleRv.setViewMode(new ScaleXViewMode());
        circlyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pagerCoolCircleRv.setLayoutManager(circlyLayoutManager);
        pagerCoolCircleRv.setNeedCenterForce(true);//是否开启居中模式
        // Looping depends on mIsNotLoop, which also sets the adapter's item count.
        pagerCoolCircleRv.setNeedLoop(!mIsNotLoop);//是否开启无限循环模式
        pagerCoolCircleRv.setOnCenterItemClickListener(new CircleRecyclerView.OnCenterItemClickListener() {
            @Override
            public void onCenterItemClick(View v) {
                // Guards the modulo below against a zero team count.
                if (mTeams.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NewTeamPlayerActivity.class);
                // The adapter position can be far beyond the team count, so it is reduced modulo
                // the size to find the team.
                intent.putExtra("compid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getCompId());
                intent.putExtra("teamid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getTeamId());
                intent.putExtra("teamName", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getTeamName());
                getActivity().startActivity(intent);
            }
        });

        // A new adapter per showCoolMode, bound to the new carousel view.
        mAdapter = new MyAadapter();
        pagerCoolCircleRv.setAdapter(mAdapter);
        pagerListCoolBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking the gesture, then forwards the touch to the
                // carousel, so swipes anywhere on the background move it.
                pagerListCoolBg.getParent().requestDisallowInterceptTouchEvent(true);
                return pagerCoolCircleRv.dispatchTouchEvent(event);
            }
        });
        listCoolIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // scrollToPosition only brings an item into view, so the left arrow targets the
                // item just before the first visible one.
                int scollx = circlyLayoutManager.findFirstVisibleItemPosition();
                LogUtils.e("test", scollx + "");

                pagerCoolCircleRv.scrollToPosition(scollx - 1);
            }
        });
        listCoolIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow mirrors the left one, targeting the item just after the last
                // visible one.
                int scollx = circlyLayoutManager.findLastVisibleItemPosition();
                LogUtils.e("test", scollx + "");
                pagerCoolCircleRv.scrollToPosition(scollx + 1);
            }
        });

    }

    //加载下拉列表
    private void showNormalMode() {
        pager_list_iv.setImageResource(R.drawable.listxuanku);
        pager_list_fl.removeAllViews();
        View view = View.inflate(getActivity(), R.layout.pager_list_normal, null);
        tl1 = (SegmentTabLayout) view.findViewById(R.id.tl_1);
        pagerListGv = (GridView) view.findViewById(R.id.pager_list_gv);
        // Tab titles follow the order of baodiancomplist, so a tab position also indexes compIds
        // and logos.
        String[] strings = new String[baodiancomplist.size()];
        for (int i = 0; i < baodiancomplist.size(); i++) {
            strings[i] = baodiancomplist.get(i).getCompName();
        }
        // The bar colour follows the skin manager's current state.
        if (SkinManager.getInstance().needChangeSkin()) {
            tl1.setBarBackground(Tcore.getColor(com.ixmevia.skin.R.color.bg_white_color_night));
        } else {
            tl1.setBarBackground(Tcore.getColor(com.example.b_common.R.color.bg_white_color));
        }

        tl1.setTabData(strings);
        //指定默认的显示位置
        tl1.setCurrentTab(normalCurrentPostion);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab pick updates the season, id and both indices before requesting that
                // competition's teams.
                compSeason = baodiancomplist.get(position).getCompSeason1();
                compId = compIds.get(position);
                normalCurrentPostion = pos = position;
                httpPager(compIds.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Added last, after the tabs are configured.
        pager_list_fl.addView(view);
    }


    //加载不同的背景色
    private void showCoolModBackground(int normalCurrentPostion) {
        // Only positions 0 to 5 have a colour; any other position keeps the previous background.
        switch (normalCurrentPostion) {
            case 0:
                pagerListCoolBg.setBackgroundColor(0xfff08721);
                break;
            case 1:
                pagerListCoolBg.setBackgroundColor(0xff482a53);
                break;
            case 2:
                pagerListCoolBg.setBackgroundColor(0xfff5d315);
                break;
            case 3:
                pagerListCoolBg.setBackgroundColor(0xffb92d2d);
                break;
            case 4:
                pagerListCoolBg.setBackgroundColor(0xff1d81d5);
                break;
            case 5:
                pagerListCoolBg.setBackgroundColor(0xffb6bcc4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment in initData and httpPager, so their
        // callbacks do not reach the views after destruction.
        OkGo.getInstance().cancelTag(this);
    }


    class VH extends RecyclerView.ViewHolder {
        ImageView iv;

        public VH(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_img);
        }
    }

    class MyAadapter extends RecyclerView.Adapter<VH> {

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            VH h = null;
            // A holder is inflated only when the layout manager scrolls horizontally; otherwise
            // null is returned.
            RecyclerView.LayoutManager lm = pagerCoolCircleRv.getLayoutManager();
            if (lm.canScrollHorizontally()) {
                h = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_list_cool_team, parent, false));
            }
            return h;
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Binds nothing while the list is empty, because the adapter can still report
            // Integer.MAX_VALUE positions.
            if (mTeams.size() > 0) {
                //position 对应的可以是无限长度
                Picasso.with(getActivity()).load("http://logos.example/app/teamLogo/" + mTeams.get(position
                        % mTeams.size()).getTeamId() + ".png").into(holder.iv);
            }

        }

        @Override
        public int getItemCount() {
            return mIsNotLoop ? mTeams.size() : Integer.MAX_VALUE;
        }

    }

}
