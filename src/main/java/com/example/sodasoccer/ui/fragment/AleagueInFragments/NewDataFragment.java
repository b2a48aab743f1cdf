/*
 * Shows four tabs of data for one amateur competition season and stage: fixtures by round,
 * standings, top scorers and top assists. newInstance stores the competition id, season and stage
 * as arguments, and initView reads them back; each request sends them as POST parameters. A tab
 * click sets currentItem and calls the matching load method. The four tab loads render only if
 * currentItem still matches, replacing the RecyclerView adapter, the sticky group decoration and
 * the header rows in linearLayout2. The fixtures tab tracks curRound and maxRound and lets the
 * user step through or pick a round. A Handler refetches the current round 30 seconds after the
 * fixtures load, and pull-to-refresh reloads the selected tab one second after the pull.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.b_common.domain.MatchInfoBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AmateurDateAdapters.AmateurDataJifenAdapter;
import com.example.sodasoccer.adapter.AmateurDateAdapters.AmateurDataSaichengAdapter;
import com.example.sodasoccer.adapter.AmateurDateAdapters.AmateurDataSheshuAdapter;
import com.example.sodasoccer.adapter.AmateurDateAdapters.AmateurDataZhugongAdapter;
import com.example.sodasoccer.bean.ALeagueSCRoundResponse;
import com.example.sodasoccer.bean.ALeagueSaichengResponse;
import com.example.sodasoccer.bean.AleagueJifenResponse;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.bean.HelperResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RanklistBean;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.utils.ToastUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.dialog.PickerDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业余赛事数据Tab的fragment
 */

public class NewDataFragment extends BaseLazyFragment {


    @Bind(R.id.iv_match)
    TextView ivMatch;
    @Bind(R.id.ll_match)
    LinearLayout llMatch;
    @Bind(R.id.iv_jifen)
    TextView ivJifen;
    @Bind(R.id.ll_jifen)
    LinearLayout llJifen;
    @Bind(R.id.iv_shoker)
    TextView ivShoker;
    @Bind(R.id.ll_shoker)
    LinearLayout llShoker;
    @Bind(R.id.iv_help)
    TextView ivHelp;
    @Bind(R.id.ll_help)
    LinearLayout llHelp;
    @Bind(R.id.aledata_rv)
    RecyclerView aledataRv;
    @Bind(R.id.nsv_root_view)
    NestedScrollView layoutNodata;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    /**
     * Indexed by currentItem, 0 to 3, to name the tab in the analytics event sent from initView
     * and onClick.
     */
    private String[] labels = {"赛程", "积分", "射手", "助攻"};
    /**
     * Argument keys under which newInstance stores the competition id, season and stage for
     * initView to read back.
     */
    public static String EXTRA_COMPID = "compId";
    public static String EXTRA_COMPSEASON = "compSeason";
    public static String EXTRA_COMPSTAGE = "compStage";
    /**
     * Passed to every request this fragment makes and to the team and player screens it opens.
     */
    private String compId;
    private String compSeason;
    private String compStage;

    /**
     * Use this factory rather than the constructor: initView reads all three values from
     * getArguments() without a null check, so a fragment built any other way has no arguments to
     * read.
     */
    public static final NewDataFragment newInstance(String compId, String season, String compstage) {
        NewDataFragment f = new NewDataFragment();
        Bundle bdl = new Bundle(3);
        bdl.putString(EXTRA_COMPID, compId);
        bdl.putString(EXTRA_COMPSEASON, season);
        bdl.putString(EXTRA_COMPSTAGE, compstage);
        f.setArguments(bdl);
        return f;
    }

    /**
     * The four tab labels in currentItem order, filled in initView; setBackgrount indexes into it
     * by tab number.
     */
    private List<TextView> textViews;
    /**
     * Pull-to-refresh container; the onFinish of every request calls refreshComplete on it, so a
     * pull is closed once the reply has been handled.
     */
    private PtrFrameLayout mRefresh;
    /**
     * Activity captured in initView; used as the context for the layout manager, for inflating the
     * fixtures header and for the team and player intents.
     */
    private Activity mactivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ale_data;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first because the refresh callback and every load method use these
        // three fields.
        compId = getArguments().getString(EXTRA_COMPID);
        compSeason = getArguments().getString(EXTRA_COMPSEASON);
        compStage = getArguments().getString(EXTRA_COMPSTAGE);
        mactivity = getActivity();
        // Binding must come before the lines below, which use ivMatch, aledataRv and the other
        // bound fields.
        ButterKnife.bind(this, view);
        SkinManager.getInstance().injectSkin(view);
        // The refresh layout is not a bound field, so it is looked up directly.
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // A pull starts only when the content is scrolled to its top, and the reload runs one
        // second after the pull begins.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy sets handler to null, so a delayed run that fires after the
                        // fragment is destroyed stops here.
                        if (handler == null) {
                            return;
                        }
                        switch (currentItem) {
                            case 0:
                                // Drops any pending 30-second auto refresh, since this pull
                                // refetches the fixtures anyway.
                                if (handler.hasMessages(0)) {
                                    handler.removeMessages(0);
                                }
                                // A fixtures header with no parent means no current-round reply
                                // has been shown since the headers were last cleared, so the
                                // current-round endpoint is called, which also rebuilds the
                                // header. Otherwise the round on display, curRound, is refetched
                                // so that a round the user picked stays shown.
                                if (saichengHead == null || saichengHead.getParent() == null) {
                                    loadSaichengData();
                                } else {
                                    searchSaichegnByround(compId,compSeason, curRound + "",compStage);
                                }
                                break;
                            case 1:
                                loadJifenData();
                                break;
                            case 2:
                                loadSheshouData();
                                break;
                            case 3:
                                loadZhugongData();
                                break;
                        }

                    }
                }, 1000);
            }
        });
        // The order must match currentItem and the indexes passed to setBackgrount: fixtures 0,
        // standings 1, scorers 2, assists 3.
        textViews = new ArrayList<>();
        textViews.add(ivMatch);
        textViews.add(ivJifen);
        textViews.add(ivShoker);
        textViews.add(ivHelp);

        // The fixtures tab starts selected, matching currentItem 0 and the fixtures load in
        // initData.
        ivMatch.setSelected(true);
        aledataRv.setLayoutManager(new LinearLayoutManager(mactivity, LinearLayout.VERTICAL, false));

        // Records a view of the tab named by labels[currentItem], which is 0 at this point.
        App.umStatistics("D_业余_", labels[currentItem]);
    }


    /**
     * Builds the fixtures header with previous, next and pick-round controls and adds it to
     * linearLayout2. The previous and next buttons go to this fragment's onClick, which handles
     * tv_above_round and tv_next_round; the middle control opens the round picker. saichengHead is
     * kept in a field so the refresh path can check whether the header is attached.
     */
    private void  initSaichengHead(){
        saichengHead = View.inflate(mactivity, R.layout.item_saicheng_head, null);
        SkinManager.getInstance().injectSkin(saichengHead);
        saichengHead.findViewById(R.id.tv_above_round).setOnClickListener(this);
        saichengHead.findViewById(R.id.tv_next_round).setOnClickListener(this);
        tv_choose_round = (TextView) saichengHead.findViewById(R.id.tv_choose_round);
        saichengHead.findViewById(R.id.saicheng_rl_chooseround).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRoundChoose();
            }
        });
        // removeAllDecoration takes this header off before another tab's data or a new
        // current-round reply is shown; this method then adds a fresh one.
        linearLayout2.addView(saichengHead);
        // Shows the round set by the current-round reply; for example, curRound 5 gives 第5轮.
        tv_choose_round.setText("第" + curRound + "轮");
        linearLayout2.setVisibility(View.VISIBLE);

    }


    /**
     * Single fixed header for the assists list, used when the reply has no groups; grouped replies
     * get sticky per-group headers instead.
     */
    private void  initZhugongHead(){
        View zhugonghead = View.inflate(getContext(), R.layout.item_zhugong_head, null);
        linearLayout2.addView(zhugonghead);
        linearLayout2.setVisibility(View.VISIBLE);
    }
    private void  initSheshouHead(){
        View sheshouhead = View.inflate(getContext(), R.layout.item_sheshou_head, null);
        linearLayout2.addView(sheshouhead);
        linearLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the header rows and hides the container; if it is already empty, nothing changes,
     * including its visibility.
     */
    private void  removeAllHeadView(){
        if (linearLayout2.getChildCount()>0){
            linearLayout2.removeAllViews();
            linearLayout2.setVisibility(View.GONE);
        }
    }
    @Override
    public void initData() {
        loadSaichengData();
    }

    /**
     * 加载积分数据
     */
    private void loadJifenData() {
        // The same three parameters go with every tab load; this endpoint returns the rank list.
        Map<String, String> map = new HashMap<>();
        map.put("compId", compId);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        // Tagging the request with this fragment lets onDestroy cancel it through cancelTag.
        OkGo.<AleagueJifenResponse>post(API.URL_AMATEUR + "/amateur/top/getTopRank.action")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<AleagueJifenResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(AleagueJifenResponse jifenResponse) {
                        // A reply that arrives after the user has switched tabs is dropped, so it
                        // cannot replace the other tab's list.
                        if (currentItem == 1) {
                            showJifenData(jifenResponse);
                        }
                    }

                    // Any failure shows the empty-state panel.
                    @Override
                    public void onError(int code, String msg) {
                        showNodata();
                    }
                });
    }

    /**
     * 赛程数据 ，自动加载到当前轮次的数据
     */
    private void loadSaichengData() {
        Map<String, String> map = new HashMap<>();
        map.put("compId", compId);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        // Returns the current round's fixtures along with curRound and maxRound; showSaiChengData
        // handles this reply type in its second branch.
        OkGo.<ALeagueSaichengResponse>post(API.URL_AMATEUR + "/amateur/fixture/getFixturesByCurround.action")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<ALeagueSaichengResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ALeagueSaichengResponse aLeagueSaichengResponse) {
                        // The same stale-tab guard as the standings load, here for tab 0.
                        if (currentItem == 0) {
                            showSaiChengData(aLeagueSaichengResponse);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showNodata();
                    }
                });
    }

    /**
     * 射手的数据
     */
    private void loadSheshouData() {
        Map<String, String> map = new HashMap<>();
        map.put("compId", compId);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        OkGo.<ShcoerResponse>post(API.URL_AMATEUR + "/amateur/top/getTopGoal.action")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<ShcoerResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ShcoerResponse sheshouResponse) {
                        if (currentItem == 2) {
                            showSheShouData(sheshouResponse);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showNodata();
                    }
                });
    }

    /**
     * 助攻数据
     */
    private void loadZhugongData() {
        Map<String, String> map = new HashMap<>();
        map.put("compId", compId);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        OkGo.<HelperResponse>post(API.URL_AMATEUR + "/amateur/top/getTopAssist.action")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<HelperResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(HelperResponse zhugongResponse) {
                        if (currentItem == 3) {
                            showZhugongData(zhugongResponse);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showNodata();
                    }
                });
    }

    /**
     * @param compId
     * @param compSeason
     * @param value      赛程数据根据轮次
     */

    private void searchSaichegnByround(String compId,String compSeason, String value,String compStage) {
        // Fetches every fixture of one round, given as a decimal string. It is used by the
        // previous and next buttons, the round picker, pull-to-refresh and the 30-second auto
        // refresh. Its reply takes the first branch of showSaiChengData, which keeps the existing
        // header and adapter.
        Map<String, String> params = new HashMap<>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("round", value);
        params.put("compStage",compStage);
        OkGo.<ALeagueSCRoundResponse>post(API.URL_AMATEUR + "/amateur/fixture/getAllFixturesByround.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ALeagueSCRoundResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ALeagueSCRoundResponse aLeagueSaichengResponse) {
                        // Rendered without a currentItem check; the round branch of
                        // showSaiChengData updates tv_choose_round and the fixture list.
                        showSaiChengData(aLeagueSaichengResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failure only shows a toast; the list and round on screen stay as they
                        // were.
                        Tcore.toast("网络连接异常,请重连网络");
                    }
                });
    }

    /**
     * Backing list for the standings adapter, cleared and refilled on each reply so that the group
     * listener and item clicks read the rows on display.
     */
    private List<RanklistBean> jifenlist = new ArrayList<>();
    /**
     * The sticky group decoration currently on aledataRv, or null; every path that adds one first
     * removes the previous one through removeAllDecoration.
     */
    PowerfulStickyDecoration decoration;
    private AmateurDataJifenAdapter jifenAdapter;

    /**
     * Takes the common response type and casts it, so it must only be given an
     * AleagueJifenResponse.
     */
    private void showJifenData(RBResponse response) {
        AleagueJifenResponse response1 = (AleagueJifenResponse) response;
        String competitionType = response1.getCompetitionType();
        List<RanklistBean> ranklist = response1.getRanklist();
        // A missing or empty rank list shows the empty-state panel and leaves the previous adapter
        // in place.
        if (ranklist != null && ranklist.size() > 0) {
            visibleData();
            jifenlist.clear();
            jifenlist.addAll(ranklist);
            PowerGroupListener listener = new PowerGroupListener() {
                @Override
                public String getGroupName(int position) {
                    // A position equal to the row count is clamped to the last row; for example,
                    // with 10 rows, position 10 reads row 9.
                    if (jifenlist.size() == position) {
                        position = position - 1;
                    }
                    return jifenlist.get(position).getGroup();
                }

                @Override
                public View getGroupView(int position) {
                    if (position == jifenlist.size()) {
                        position = position - 1;
                    }
                    View view;
                    // Rows with no group name get the plain standings header; grouped rows get the
                    // group layout, labelled with the group name.
                    if (TextUtils.isEmpty(jifenlist.get(position).getGroup())) {
                        view = View.inflate(getActivity(), R.layout.item_jifen_head, null);
                    } else {
                        view = View.inflate(getActivity(), R.layout.item_cupscore_head, null);
                    }
                    // Inflated without a parent, the header gets no width from layout params, so
                    // its ll_jifen row is set to the screen width explicitly.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.width = ScreenUtils.getScreenWidth(getActivity());
                    view.findViewById(R.id.ll_jifen).setLayoutParams(params);

                    SkinManager.getInstance().injectSkin(view);
                    TextView cupscore_tv = (TextView) view.findViewById(R.id.cupscore_tv);
                    // cupscore_tv may be absent from the chosen layout, in which case no label is
                    // set.
                    if (cupscore_tv != null) {
                        cupscore_tv.setText(jifenlist.get(position).getGroup() + "组积分榜");
                    }
                    return view;
                }
            };
            // Clears the old decoration and header rows left by any previous tab before this one
            // is added.
            removeAllDecoration();
            // Group headers are 62dp tall when competitionType is "2" and 32dp otherwise.
            decoration  = PowerfulStickyDecoration.Builder
                    .init(listener)
                    .setGroupHeight("2".equals(competitionType) ? Tcore.dip2px(62) : Tcore.dip2px(32))
                    .build();
            aledataRv.addItemDecoration(decoration);
            // Each reply creates a fresh adapter, which also replaces whichever tab's adapter was
            // set before.
            jifenAdapter = new AmateurDataJifenAdapter(jifenlist);
            aledataRv.setAdapter(jifenAdapter);

            jifenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes jifenlist, which holds the rows the adapter was built with.
                    RanklistBean ranklistBeen = jifenlist.get(position);
                    Intent intent = new Intent(mactivity, AmateurTeamActivity.class);
                    intent.putExtra("compid", compId);
                    intent.putExtra("teamid", ranklistBeen.getTeamId());
                    intent.putExtra("compseason", compSeason);
                    intent.putExtra("teamname", ranklistBeen.getTeamName());
                    intent.putExtra("compstage", compStage);
                    mactivity.startActivity(intent);
                }
            });
        } else {
            showNodata();
        }


    }
//移除吸顶分组装饰和所有头部view
    private void removeAllDecoration() {
      // Removes the sticky decoration and also empties linearLayout2, so each tab render starts
      // with no headers left from the previous tab.
      if (decoration != null){
          aledataRv.removeItemDecoration(decoration);
          decoration = null;
      }
        removeAllHeadView();
    }

    /**
     * Rows of the last assists reply, read later by the group listener and the item clicks.
     */
    private List<ShcoerResponse.RanklistBean> helpRanklist;

    /**
     * 助攻数据，助攻与射手的数据用同一个实体
     *
     * @param response
     */
    private void showZhugongData(RBResponse response) {
        // The cast requires a HelperResponse.
        HelperResponse response1 = (HelperResponse) response;
        helpRanklist = response1.getRanklist();
        if (helpRanklist != null && helpRanklist.size() > 0) {
            visibleData();
            removeAllDecoration();
            // A non-empty group list gets per-group sticky headers; otherwise initZhugongHead adds
            // one fixed header to linearLayout2.
            if (response1.getGrouplist() != null && !response1.getGrouplist().isEmpty()) {
                PowerGroupListener listener = new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        if (helpRanklist.size() == position) {
                            position = position - 1;
                        }
                        return helpRanklist.get(position).getGroup();
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (position == helpRanklist.size()) {
                            position = position - 1;
                        }
                        View view;
                        if (TextUtils.isEmpty(helpRanklist.get(position).getGroup())) {
                            view = View.inflate(getActivity(), R.layout.item_zhugong_head, null);
                        } else {
                            view = View.inflate(getActivity(), R.layout.item_cupzhugng_head, null);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = ScreenUtils.getScreenWidth(getActivity());
                        view.findViewById(R.id.ll_shcoer).setLayoutParams(params);
                        SkinManager.getInstance().injectSkin(view);
                        TextView cupscore_tv = (TextView) view.findViewById(R.id.cupscore_tv);
                        if (cupscore_tv != null) {
                            cupscore_tv.setText(helpRanklist.get(position).getGroup() + "组助攻榜");
                        }
                        return view;
                    }
                };

                decoration = PowerfulStickyDecoration.Builder
                        .init(listener)
                        .setGroupHeight(response1.getGrouplist() == null ? Tcore.dip2px(62) : Tcore.dip2px(32))
                        .build();
                aledataRv.addItemDecoration(decoration);
            }else {
                initZhugongHead();
            }
            // The assists and scorers tabs build a local adapter each time; its click listener
            // reads helpRanklist, the list the adapter was built from.
            AmateurDataZhugongAdapter zhugongAdapter = new AmateurDataZhugongAdapter(helpRanklist);
            aledataRv.setAdapter(zhugongAdapter);
            zhugongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mactivity, AmateurPlayerActivity.class);
                    intent.putExtra("compid", compId);
                    intent.putExtra("playid", helpRanklist.get(position).getPlayerId());
                    intent.putExtra("playname", helpRanklist.get(position).getPlayerName());
                    intent.putExtra("compseason", compSeason);
                    intent.putExtra("compstage", compStage);
                    startUI(intent);
                }
            });
        } else {
            showNodata();
        }
    }


    /**
     * Hides the empty-state panel; each render calls this before showing rows.
     */
    private void visibleData() {
        layoutNodata.setVisibility(View.GONE);
    }

    private void showNodata() {
        layoutNodata.setVisibility(View.VISIBLE);
    }

    /**
     * Rows of the last scorers reply, read by its group listener and item clicks.
     */
    private List<ShcoerResponse.RanklistBean> ranklist;
    TextView tv_above_round;
    TextView tv_next_round;
    /**
     * Round label in the fixtures header; set when the header is built and on each by-round reply.
     */
    TextView tv_choose_round;
    /**
     * Kept across replies so a by-round reply can refresh it in place; a current-round reply
     * replaces it.
     */
    AmateurDataSaichengAdapter saichengAdapter;
    /**
     * Header added by initSaichengHead; while it is null or has no parent, the refresh path calls
     * the current-round endpoint instead of refetching by round.
     */
    View saichengHead;

    /**
     * 射手数据
     *
     * @param response
     */
    private void showSheShouData(RBResponse response) {
        // The cast requires a ShcoerResponse.
        ShcoerResponse response1 = (ShcoerResponse) response;
        ranklist = response1.getRanklist();
        if (ranklist != null && ranklist.size() > 0) {
            visibleData();
            List<String> grouplist = response1.getGrouplist();
            removeAllDecoration();
            // A non-empty group list gets per-group sticky headers; otherwise initSheshouHead adds
            // one fixed header.
            if (grouplist != null && !grouplist.isEmpty()) {
                PowerGroupListener listener = new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        if (ranklist.size() == position) {
                            position = position - 1;
                        }
                        return ranklist.get(position).getGroup();
                    }

                    @Override
                    public View getGroupView(int position) {
                        if (position == ranklist.size()) {
                            position = position - 1;
                        }
                        View view;
                        if (TextUtils.isEmpty(ranklist.get(position).getGroup())) {
                            view = View.inflate(getActivity(), R.layout.item_sheshou_head, null);
                        } else {
                            view = View.inflate(getActivity(), R.layout.item_groupsheshou_head, null);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.width = ScreenUtils.getScreenWidth(getActivity());
                        view.findViewById(R.id.ll_shcoer).setLayoutParams(params);

                        SkinManager.getInstance().injectSkin(view);
                        TextView cupscore_tv = (TextView) view.findViewById(R.id.cupscore_tv);
                        if (cupscore_tv != null) {
                            cupscore_tv.setText(ranklist.get(position).getGroup() + "组射手榜");
                        }
                        return view;
                    }
                };
                decoration = PowerfulStickyDecoration.Builder
                        .init(listener)
                        .setGroupHeight(response1.getGrouplist() == null ? Tcore.dip2px(62) : Tcore.dip2px(32))
                        .build();
                aledataRv.addItemDecoration(decoration);
            }else {
                initSheshouHead();
            }
            AmateurDataSheshuAdapter sheshuAdapter = new AmateurDataSheshuAdapter(ranklist);
            aledataRv.setAdapter(sheshuAdapter);
            sheshuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mactivity, AmateurPlayerActivity.class);
                    intent.putExtra("compid", compId);
                    intent.putExtra("compseason", compSeason);
                    intent.putExtra("playid", ranklist.get(position).getPlayerId());
                    intent.putExtra("playname", ranklist.get(position).getPlayerName());
                    intent.putExtra("compstage", compStage);
                    startUI(intent);
                }
            });
        } else {
            showNodata();
        }
    }


    /**
     * Round on display, set from a current-round reply or from the first fixture of a by-round
     * reply; previous, next and the auto refresh all start from it.
     */
    private int curRound;
    /**
     * Last round, set only from a current-round reply; it bounds the next button and sets the
     * number of picker entries, and stays 0 until that reply supplies a value.
     */
    private int maxRound;
    /**
     * Backing list for the fixtures adapter; both reply types clear and refill it in place.
     */
    private List<FixtureListBean> saichenglist = new ArrayList<>();

    /**
     * 赛程数据，包括当前轮次的数据和切换轮次后的数据
     *
     * @param response
     */
    private void showSaiChengData(RBResponse response) {
        // The two fixture replies are told apart by type. A by-round reply updates the list and
        // label in place, while a current-round reply rebuilds the adapter, header and click
        // listener and starts the auto refresh.
        if (response instanceof ALeagueSCRoundResponse) {
            ALeagueSCRoundResponse response1 = (ALeagueSCRoundResponse) response;
            List<FixtureListBean> fixtureList = response1.getFixtureList();
            if (fixtureList != null && fixtureList.size() > 0) {
                visibleData();
                // The round comes from the first fixture; for example, fixtures in round "7" set
                // curRound to 7 and the label to 第7轮. A round string that is not a number throws
                // NumberFormatException.
                curRound = Integer.parseInt(fixtureList.get(0).getRound());
                tv_choose_round.setText("第" + curRound + "轮");
                saichenglist.clear();
                saichenglist.addAll(fixtureList);
                // With no adapter yet, a new one is set; otherwise the shared saichenglist has
                // already been refilled, so a notify is enough.
                if (saichengAdapter == null) {
                    saichengAdapter = new AmateurDataSaichengAdapter(saichenglist);
                    aledataRv.setAdapter(saichengAdapter);
                } else {
                    saichengAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty round keeps the previous list and curRound and only shows a toast.
                Tcore.toast("暂无数据");
            }
        } else if (response instanceof ALeagueSaichengResponse) {
            ALeagueSaichengResponse response1 = (ALeagueSaichengResponse) response;
            // The fixtures and round numbers come nested under getFixtureroundList.
            List<FixtureListBean> fixtureList = response1.getFixtureroundList().getFixtureList();
            if (fixtureList != null && fixtureList.size() > 0) {
                // Clears other tabs' decoration and headers, including an earlier fixtures header,
                // before initSaichengHead adds a new one.
                removeAllDecoration();
                saichenglist.clear();
                saichenglist.addAll(fixtureList);
                String curRound1 = response1.getFixtureroundList().getCurRound();
                String maxRound1 = response1.getFixtureroundList().getMaxRound();
                // An empty round string leaves the previous curRound or maxRound in place.
                if (!TextUtils.isEmpty(curRound1)) {
                    curRound = Integer.parseInt(curRound1);
                }
                if (!TextUtils.isEmpty(maxRound1)) {
                    maxRound = Integer.parseInt(maxRound1);
                }
                visibleData();
                // Always a fresh adapter here, since another tab's adapter may be on the list.
                saichengAdapter = new AmateurDataSaichengAdapter(saichenglist);
                aledataRv.setAdapter(saichengAdapter);
                // Built after curRound is set, so the header label shows the loaded round.
                initSaichengHead();
                saichengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FixtureListBean fixtureListBean = saichenglist.get(position);
                        MatchInfoBean matchInfoBean = new MatchInfoBean();
                        matchInfoBean.setAwayName(fixtureListBean.getAwayName());
                        matchInfoBean.setHomeName(fixtureListBean.getHomeName());
                        matchInfoBean.setMatchId(fixtureListBean.getMatchId());
                        matchInfoBean.setAwayId(fixtureListBean.getAwayId());
                        matchInfoBean.setHomeId(fixtureListBean.getHomeId());
                        matchInfoBean.setCompId(fixtureListBean.getCompId());
                        matchInfoBean.setCompSeason(fixtureListBean.getCompSeason());
                        matchInfoBean.setCompStage(compStage);
                        // Opens the match screen through the ARouter path, with the fixture's ids
                        // packed in a MatchInfoBean; the stage comes from this fragment's
                        // compStage, not from the fixture.
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity")
                                .withSerializable("matchInfo", matchInfoBean)
                                .navigation();
                    }
                });
                //30秒后刷新一次
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                // The earlier pending message is removed first so only one is queued; after 30000
                // ms the handler refetches curRound by round.
                handler.sendEmptyMessageDelayed(0, 30000);
            } else {
                showNodata();
            }
        }

    }

    /**
     * Selected tab: 0 fixtures, 1 standings, 2 scorers, 3 assists. The tab load callbacks compare
     * against it to drop stale replies.
     */
    int currentItem = 0;

    /**
     * Handles the four tab rows bound through the annotation, plus the fixtures header's previous
     * and next buttons registered in initSaichengHead.
     */
    @Override
    @OnClick({R.id.ll_match, R.id.ll_jifen, R.id.ll_shoker, R.id.ll_help})
    public void onClick(View view) {
        // Every click, including previous and next, cancels the pending 30-second fixtures
        // refresh.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        switch (view.getId()) {
            case R.id.ll_match:
                // Tapping the tab that is already selected does not reload; pull-to-refresh does
                // that.
                if (currentItem != 0) {
                    setBackgrount(0);
                    loadSaichengData();
                }
                currentItem = 0;
                break;
            case R.id.ll_jifen:
                if (currentItem != 1) {
                    setBackgrount(1);
                    loadJifenData();
                }
                currentItem = 1;
                break;
            case R.id.ll_shoker:
                if (currentItem != 2) {
                    setBackgrount(2);
                    loadSheshouData();
                }
                currentItem = 2;
                break;
            case R.id.ll_help:
                if (currentItem != 3) {
                    setBackgrount(3);
                    loadZhugongData();
                }
                currentItem = 3;
                break;
            // Steps back one round; for example, curRound 4 requests round "3". At round 1 it
            // shows a toast and returns before the analytics call below.
            case R.id.tv_above_round:
                if (curRound == 1) {
                    ToastUtil.showToast("已经是第一轮");
                    return;
                }

                searchSaichegnByround(compId,compSeason, (curRound - 1) + "",compStage);
                break;
            case R.id.tv_next_round:
                // Steps forward one round; for example, curRound 4 with maxRound 10 requests round
                // "5". At maxRound it shows a toast and returns.
                if (curRound == maxRound) {
                    ToastUtil.showToast("已经是最后一轮");
                    return;
                }

                searchSaichegnByround(compId,compSeason, (curRound + 1) + "",compStage);
                break;
        }
        // Logs the tab named by currentItem, also after a round button, when the tab has not
        // changed.
        App.umStatistics("D_业余_", labels[currentItem]);

    }

    /**
     * Runs the 30-second fixtures auto refresh on the looper of the thread that creates the
     * fragment; message 0 refetches the round in curRound.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                searchSaichegnByround(compId,compSeason, curRound + "",compStage);

            }
        }
    };

    /**
     * Marks only the tab at index as selected; index must be 0 to 3, following the order of
     * textViews.
     */
    public void setBackgrount(int index) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i == index) {
                textViews.get(i).setSelected(true);
            } else {
                textViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        // Clearing the messages stops the auto refresh, and setting handler to null lets a delayed
        // pull-to-refresh runnable exit early.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page name DataFragment to analytics, paired with the page end in onPause.
        MobclickAgent.onPageStart("DataFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DataFragment");
    }

    /**
     * 提供给用户切换轮次
     */
    private void showRoundChoose() {
        // Lists rounds 1 to maxRound; for example, maxRound 3 gives 第1轮, 第2轮 and 第3轮, so picker
        // position p stands for round p + 1.
        int totalRound = maxRound;
        ArrayList<String> rounnds = new ArrayList<>();
        for (int i = 1; i <= totalRound; i++) {
            rounnds.add("第" + i + "轮");
        }

        int currentRound = curRound;
        PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setTitle("选择轮次");
        pickerDialog.setDatas(rounnds);
        pickerDialog.setLoop(true);
        // Opens on the round on display, at position curRound - 1.
        pickerDialog.initPosition(currentRound - 1);
        pickerDialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void confirm(int position) {
                // Only confirming fetches; for example, position 4 requests round "5".
                searchSaichegnByround(compId,compSeason, (position + 1) + "",compStage);
            }

            @Override
            public void cancel() {

            }
        });
        // Shown with the child fragment manager, so the dialog is tied to this fragment.
        pickerDialog.show(getChildFragmentManager());
    }
}
