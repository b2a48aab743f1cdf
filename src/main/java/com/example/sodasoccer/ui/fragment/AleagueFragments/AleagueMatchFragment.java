/*
 * Builds a pull-to-refresh RecyclerView screen whose header shows the player's competition grid
 * and current-competition list, and whose rows are pages of tag-related news. requestData resets
 * paging and the grid's expand flag, then asks for header data keyed by the user's phone. The
 * shared success callback routes by request code: it fills the header and then fetches the first
 * news page. Later pages come through onLoadMoreRequested, which sends the last shown item's
 * minTime and appends the results. newsBeen is the one list the news adapter displays, so it is
 * cleared and refilled in place rather than replaced.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.CurrentAleagueAdapter;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.ALeagueInfoResponse;
import com.example.sodasoccer.bean.HotNewsResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ALeagueActivity;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.ui.anim.PaddingAnim;
import com.example.sodasoccer.ui.fragment.BaseRefreshFragment;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.LogUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the player's competitions as a header above a paged news list. The header request
 * (REQUEST_CODE_ALEAGUE_INFO) always runs first, and its success handler issues the first news
 * request (REQUEST_CODE_ALEAGUE_NEWS). A header failure therefore leaves the news list unrequested.
 */
public class AleagueMatchFragment extends BaseRefreshFragment implements View.OnClickListener, HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Header view inflated once in initListHead. It is added to hotNewsAdapter only when that
     * adapter is first created, and it is re-skinned on each NightEvent.
     */
    private View aleagueListHead;
    private ImageView aleaguehead_iv_packup;
    GridView aleagueheadGv;
    private ListView aleaguehead_lv;
    private PtrFrameLayout mRefresh;
    private LinearLayout aleaguehead_ll;
    /**
     * Pixel height of the grid, captured in the global-layout listener on each header load and
     * passed, negated, to shouqi.
     */
    private int gvHeight;
    private ALeagueInfoResponse response1;
    private HotNewsResponse response2;
    private NewHotNewsAdapter hotNewsAdapter;
    int lastItem;
    /**
     * Backing list of the news adapter. Both the adapter constructor and setNewData receive this
     * same instance, so it is cleared and filled in place.
     */
    private ArrayList<NewsBean> newsBeen = new ArrayList<>();
    private View failview;
    private String userPhone;
    private MultiStateView mStateView;
    private String playerId;
    private TextView aleaguehead_tv_other;
    /**
     * News page counter. requestData resets it to 0, and only a non-empty load-more page raises
     * it, so the first load-more also sends 0 and is told apart by minTime.
     */
    int currentPageIndex = 0;
    /**
     * True while the competition grid is shown. requestData sets it from playerId (an empty id
     * means expanded), the layout listener applies it, and the collapse button flips it.
     */
    public boolean isExtend = true;
    /**
     * Grid data. It is padded to an even size in onGetResponseSuccess and read by
     * AleagueTeamAdapter and by the grid click handler.
     */
    private List<ALeagueInfoResponse.PlayerBean.ComplistBean> complist;
    private PaddingAnim paddingAnim;
    @Bind(R.id.lv)
    RecyclerView lvTools;


    public AleagueMatchFragment() {

    }


    /**
     * Needs lvTools to be bound already, so it runs from initViews after ButterKnife.bind.
     */
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        lvTools.setLayoutManager(manager);
        initListHead();
    }

    /**
     * Looks up the header's child views and wires only the collapse button. The grid and list
     * inside the header are filled later by inflatHeadData.
     */
    private void initListHead() {
        aleagueListHead = View.inflate(getActivity(), R.layout.item_aleaguehead, null);
        SkinManager.getInstance().injectSkin(aleagueListHead);
        aleaguehead_iv_packup = (ImageView) aleagueListHead.findViewById(R.id.aleaguehead_iv_packup);
        aleagueheadGv = (GridView) aleagueListHead.findViewById(R.id.aleaguehead_gv);
        aleaguehead_lv = (ListView) aleagueListHead.findViewById(R.id.aleaguehead_lv);
        aleaguehead_ll = (LinearLayout) aleagueListHead.findViewById(R.id.aleaguehead_ll);
        aleaguehead_tv_other = (TextView) aleagueListHead.findViewById(R.id.aleaguehead_tv_other);
        aleaguehead_iv_packup.setOnClickListener(this);

    }

    /**
     * EventBus callback for theme switches. It re-skins the header, which sits outside the
     * adapter's own item views, and redraws the news rows.
     */
    public void onEvent(NightEvent event) {
        if (aleagueListHead != null) {
            SkinManager.getInstance().injectSkin(aleagueListHead);
        }
        if (hotNewsAdapter != null) {
            hotNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        // Starting from page 0 matters because inflatHeadData sends currentPageIndex as the first
        // news page.
        currentPageIndex = 0;
        playerId = UserInfo.get().playerId;
        if (TextUtils.isEmpty(playerId))
            isExtend = true;
        else
            isExtend = false;
        // Empties the list at once so a refresh shows no stale news while the header request is
        // pending.
        if (newsBeen != null) {
            newsBeen.clear();
            if (hotNewsAdapter != null)
                hotNewsAdapter.notifyDataSetChanged();
        }

        //请求头部数据
        String url = API.URL_AMATEUR + "/amateur/player/getPlayerCompetitionByNum.action";
        Map<String, String> map = new HashMap<>();
        // The header request is keyed by the phone number, not playerId. playerId only decides the
        // grid's initial state.
        map.put("number", UserInfo.get().phone);
        // Keep this request code in step with the request-code check in onGetResponseSuccess.
        HttpLoader.get(url, map, ALeagueInfoResponse.class, Constants.REQUEST_CODE_ALEAGUE_INFO, this, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding and the EventBus registration made in initViews.
        // Without the unregister, NightEvent would still be delivered to this fragment after its
        // view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isContainStateView() {
        return false;
    }

    @Override
    protected boolean isLazyLoadData() {
        return false;
    }

    @Override
    public void initData() {
        // The first load goes through requestData too, so paging and the list are reset the same
        // way as on a pull-to-refresh.
        requestData();
    }

    @Override
    protected View initViews() {
        View toolsView = View.inflate(getActivity(), R.layout.fragment_ale_match2, null);
        SkinManager.getInstance().injectSkin(toolsView);
        ButterKnife.bind(this, toolsView);
        mRefresh = (PtrFrameLayout) toolsView.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull gesture only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads after 1000 ms. stopRefresh is only called from the response callbacks,
                // so the indicator runs until one of them fires.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        });
        mStateView = (MultiStateView) toolsView.findViewById(R.id.state_view);
        initView();
        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime.
        EventBus.getDefault().register(this);
        return toolsView;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_cllocet:
                Intent intent;
                // App.getId() == 1 opens LoginActivity with isFinish set; any other value opens
                // BindPhoneActivity.
                if (App.getId() == 1) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isFinish", true);
                } else {
                    intent = new Intent(getActivity(), BindPhoneActivity.class);
                }
                // Started from the host activity, so the result for request code 0 goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 0);
                break;
            case R.id.aleaguehead_iv_packup:
                // Collapsing passes a start of 0, so shouqi hides the grid and shows the unwind
                // icon. Expanding passes -gvHeight, so shouqi shows the grid with the packup icon.
                if (isExtend)
                    shouqi(aleagueheadGv, 0, -gvHeight, R.drawable.unwind);
                else
                    shouqi(aleagueheadGv, -gvHeight, 0, R.drawable.packup);
                // Flipped after the call, so the next tap does the opposite.
                isExtend = isExtend ? false : true;
                break;

        }
    }

    // Collapses the grid when starting from 0, otherwise expands it
    private void shouqi(GridView aleagueheadGv, int startValue, final int endValue, int iconRes) {
        // Only the zero test on startValue picks the state, whatever gvHeight is. For example, (0,
        // -300) hides the grid and (-300, 0) shows it.
        aleaguehead_iv_packup.setImageResource(iconRes);
        if (startValue == 0)
            aleagueheadGv.setVisibility(View.GONE);
        else
            aleagueheadGv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Runs for both request codes, so the refresh stops and CONTENT is shown even when the
        // news page comes back empty.
        stopRefresh();
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (requestCode == Constants.REQUEST_CODE_ALEAGUE_INFO) {
            response1 = (ALeagueInfoResponse) response;
            complist = response1.getPlayer().getComplist();
            // Pads an odd count with a blank entry so the cells pair up, e.g. 5 competitions
            // become 6. AleagueTeamAdapter gives entries with null clubs the placeholder layout.
            if (complist.size() % 2 == 1)
                complist.add(new ALeagueInfoResponse.PlayerBean.ComplistBean());
            inflatHeadData();

        } else if (requestCode == Constants.REQUEST_CODE_ALEAGUE_NEWS) {
            response2 = (HotNewsResponse) response;
            // A missing or empty data list returns without touching newsBeen or the adapter.
            if (response2.getData() == null || response2.getData().size() <= 0)
                return;
            newsBeen.clear();
            // Only the news of the first data group is shown.
            newsBeen.addAll(response2.getData().get(0).getNews());
            // The first response builds the adapter, hooks load-more to lvTools and adds the
            // header. Later refreshes reuse the adapter and re-enable load-more, which an empty
            // page may have ended.
            if (hotNewsAdapter == null) {
                hotNewsAdapter = new NewHotNewsAdapter(mActivity, newsBeen, 1);
                hotNewsAdapter.setOnLoadMoreListener(this, lvTools);
                hotNewsAdapter.setLoadMoreView(new CustomLoadMoreView());
                lvTools.setAdapter(hotNewsAdapter);
                hotNewsAdapter.addHeaderView(aleagueListHead);
            } else {
                hotNewsAdapter.setNewData(newsBeen);
                hotNewsAdapter.setEnableLoadMore(true);
            }
        }
    }

    private void inflatHeadData() {

        // Fills the header from response1 and then starts the first news request, so it must run
        // after response1 and complist are set.
        final List<ALeagueInfoResponse.PlayerBean.PlayerComplistBean> playerComplist = response1.getPlayer().getPlayerComplist();
        ALeagueInfoResponse.PlayerBean player = response1.getPlayer();
        // With no current competitions, the current-list section is hidden and the label changes.
        // Otherwise the list is filled and each row opens ALeagueActivity.
        if (playerComplist == null || playerComplist.size() <= 0) {
            aleaguehead_tv_other.setText("线下赛事");
            aleaguehead_ll.setVisibility(View.GONE);

        } else {
            aleaguehead_ll.setVisibility(View.VISIBLE);
            aleaguehead_lv.setAdapter(new CurrentAleagueAdapter(playerComplist, mActivity));
            aleaguehead_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records a statistics event with the competition name before opening it.
                    App.umStatistics("D_联赛_", playerComplist.get(position).getComp_name());
                    Intent intent = new Intent(mActivity, ALeagueActivity.class);
                    // ALeagueActivity receives the comp_id, comp_season, comp_name and compStage
                    // of the tapped row.
                    intent.putExtra("comp_id", playerComplist.get(position).getComp_id());
                    intent.putExtra("comp_season", playerComplist.get(position).getComp_season());
                    intent.putExtra("comp_name", playerComplist.get(position).getComp_name());
                    intent.putExtra("compStage", playerComplist.get(position).getCompStage());
                    mActivity.startActivity(intent);
                }
            });
            aleaguehead_tv_other.setText("其他线下赛事");

        }
        // A fresh adapter is made on each header load, and it reads the shared complist field.
        AleagueTeamAdapter aleagueTeamAdapter = new AleagueTeamAdapter();
        aleagueheadGv.setAdapter(aleagueTeamAdapter);

        // The height is only known after layout, so it is read on the first global layout and the
        // listener removes itself at once. Each header load adds a new listener.
        aleagueheadGv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        gvHeight = aleagueheadGv.getHeight();
                        LogUtils.e("test", "gvHeight====>" + gvHeight);
                        aleagueheadGv.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // Applies isExtend as requestData set it. For example, a user with a
                        // playerId has isExtend false, so the grid is hidden right after it is
                        // measured.
                        if (isExtend)
                            shouqi(aleagueheadGv, -gvHeight, 0, R.drawable.packup);
                        else
                            shouqi(aleagueheadGv, 0, -gvHeight, R.drawable.unwind);
                    }
                });

        aleagueheadGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Entries without a comp_id do nothing when tapped.
                String comp_id = complist.get(position).getComp_id();
                if (TextUtils.isEmpty(comp_id))
                    return;

                Intent intent = new Intent(mActivity, ALeagueActivity.class);
                intent.putExtra("comp_id", comp_id);
                intent.putExtra("comp_season", complist.get(position).getComp_season());
                intent.putExtra("comp_name", complist.get(position).getComp_name());
                intent.putExtra("compStage", complist.get(position).getCompStage());
                mActivity.startActivity(intent);
            }
        });

        //请求底部业余联赛数据
        Map<String, String> params = new HashMap<>();
        // The news request is keyed by this tag name.
        params.put("tagName", "业余联赛");
        // currentPageIndex is 0 here after requestData, so this asks for the first page.
        params.put("pageIndex", currentPageIndex + "");


        String url = API.URL + "/api/v3/tag_relateNews";
        // The success of this request returns to onGetResponseSuccess under
        // REQUEST_CODE_ALEAGUE_NEWS.
        HttpLoader.post(url, params, HotNewsResponse.class, Constants.REQUEST_CODE_ALEAGUE_NEWS, this, true);


    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Any failure, whether of the header or the news request, switches the state view to ERROR
        // and stops the refresh.
        LogUtils.e("test", "请求失败");
        if (failview == null)
            failview = View.inflate(mActivity, R.layout.page_error, null);
        mStateView.setViewState(MultiStateView.ViewState.ERROR);
        stopRefresh();

    }

    @Override
    public void getData() {

    }


    /**
     * Holds the cell views of a competition grid item. It is stored in the view's tag for reuse.
     */
    class ViewHolder {
        ImageView ivCompLogo;
        TextView tvCompName;
        TextView tvTeamNum;
        TextView tvPlayerNum;
        View divider;
    }

    @Override
    public View getSuccessView() {
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        //请求底部业余联赛数据
        Map<String, String> params = new HashMap<>();
        params.put("tagName", "业余联赛");
        params.put("pageIndex", currentPageIndex + "");//加载页面
        //获取最后的一条数据
        int count = hotNewsAdapter.getItemCount() - hotNewsAdapter.getLoadMoreViewCount() - hotNewsAdapter.getHeaderLayoutCount() - hotNewsAdapter.getFooterLayoutCount();
        // The count keeps only the news rows by subtracting header, footer and load-more views.
        // For example, 23 items with 1 header and 1 load-more view give 21, so newsBeen.get(20)
        // supplies minTime. This relies on newsBeen matching the adapter's rows.
        NewsBean news = newsBeen.get(count - 1);
        String minTime = news.getMinTime();//最后一条数据的发布时间
        LogUtils.e("test", "publicshdate========" + minTime);

        // The last shown item's minTime is sent together with pageIndex.
        params.put("minTime", minTime);
        String url = API.URL + "/api/v3/tag_relateNews";
        // A separate listener handles this request, so the fragment's REQUEST_CODE_ALEAGUE_NEWS
        // branch, which replaces the list, is not reached; pages are appended instead.
        HttpLoader.post(url, params, HotNewsResponse.class, Constants.REQUEST_CODE_ALEAGUE_NEWS, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(final int requestCode, final RBResponse response) {
                // The result is handled in a Runnable posted with zero delay rather than inline.
                Tcore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        response2 = (HotNewsResponse) response;
                        try {

                            // An empty news list ends load-more. A missing data list throws
                            // instead and lands in the catch, which ends load-more as well.
                            if (response2.getData().get(0).getNews() == null || response2.getData().get(0).getNews().size() == 0) {
                                hotNewsAdapter.loadMoreEnd(false);
                            } else {
                                // The page index advances only when a page brings news.
                                currentPageIndex += 1;
                                newsBeen.addAll(response2.getData().get(0).getNews());
                                hotNewsAdapter.notifyDataSetChanged();
                                hotNewsAdapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            hotNewsAdapter.loadMoreEnd(false);
                        }


                    }
                }, 0);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A network error marks load-more as failed and leaves currentPageIndex unchanged.
                hotNewsAdapter.loadMoreFail();
            }
        }, true);
    }

    /**
     * Grid adapter over complist. Its three view types make sure recycled views come back with a
     * matching layout.
     */
    private class AleagueTeamAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {

            // Type 2 is the placeholder for entries whose clubs are null. Other entries alternate
            // by position, 0 for even and 1 for odd, e.g. positions 4 and 5 give 0 and 1.
            ALeagueInfoResponse.PlayerBean.ComplistBean item = getItem(position);
            if (item.getClubs() == null)
                return 2;
            return position % 2 == 0 ? 0 : 1;
        }

        @Override
        public int getCount() {
            return complist.size();
        }

        @Override
        public ALeagueInfoResponse.PlayerBean.ComplistBean getItem(int position) {
            return complist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            final ALeagueInfoResponse.PlayerBean.ComplistBean complistBean = getItem(position);
            // ListView recycles convertView by view type, so a type-2 view, which carries no
            // ViewHolder tag, never reaches this branch.
            if (itemViewType != 2) {
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(getActivity(), R.layout.item_aleague_match, null);
                    SkinManager.getInstance().injectSkin(convertView);

                    viewHolder.ivCompLogo = (ImageView) convertView.findViewById(R.id.aleague_match_iv);
                    viewHolder.tvCompName = (TextView) convertView.findViewById(R.id.aleague_match_tv_name);
                    viewHolder.tvTeamNum = (TextView) convertView.findViewById(R.id.aleague_match_tv_teannum);
                    viewHolder.tvPlayerNum = (TextView) convertView.findViewById(R.id.aleague_match_tv_playernum);
                    viewHolder.divider = convertView.findViewById(R.id.aleague_match_divider);
                    convertView.setTag(viewHolder);
                }
                viewHolder = (ViewHolder) convertView.getTag();
                // The logo URL is built from comp_id, and the image goes through
                // CircleTransformation before display.
                Picasso.with(App.application).load("http://pics.example/competition/" + complistBean.getComp_id() + ".png").transform(new CircleTransformation()).into(viewHolder.ivCompLogo);
                viewHolder.tvCompName.setText(complistBean.getComp_short_chn());

                viewHolder.tvTeamNum.setText(complistBean.getClubs());

                viewHolder.tvPlayerNum.setText(complistBean.getPlayers());
                // A 2-pixel divider aligned to the bottom. Even cells get a 50-pixel left margin
                // and odd cells a 50-pixel right margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                if (itemViewType == 0) {
                    params.setMargins(50, 0, 0, 0);
                    viewHolder.divider.setLayoutParams(params);
                } else {
                    params.setMargins(0, 0, 50, 0);
                    viewHolder.divider.setLayoutParams(params);
                }

            } else {

                if (convertView == null) {
                    // Placeholder cells use their own layout and need no data binding.
                    convertView = View.inflate(getActivity(), R.layout.item_aleague_nomatch, null);
                    SkinManager.getInstance().injectSkin(convertView);
                }

            }
            return convertView;
        }
    }
}
