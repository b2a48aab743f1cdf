/*
 * Shows the teams of each competition in one of two interchangeable layouts inside one container:
 * a tabbed grid, or a cool view with a horizontal strip of competition logos above an endlessly
 * looping carousel of team logos. initDatas fetches the competition list. Its response fills the
 * parallel lists baodiancomplist, compIds and logos, builds whichever layout isCoolList selects,
 * and requests that competition's teams. Every team response arrives with request code 3 and is
 * drawn into the layout that isCoolList names at that moment. Each layout switch inflates fresh
 * views and rebinds the @Bind fields through ButterKnife, so fields belonging to the other layout
 * read null.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.ListRecyclerAdapter;
import com.example.sodasoccer.adapter.PagerListAdapter;
import com.example.sodasoccer.adapter.TeamAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.ListHeadResponse;
import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.NewTeamPlayerActivity;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.example.sodasoccer.ui.widget.CircleRecycleView.ScaleXViewMode;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixmevia.news.common.API;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDetailPager extends BaseDetialPager implements View.OnClickListener, HttpLoader.ResponseListener,TeamAdapter.OnPageSelectListener {
	@Nullable
	@Bind(R.id.pager_list_gv)
	GridView pagerListGv;
	@Nullable
	@Bind(R.id.pager_list_cool_rv)
	RecyclerView pagerListCoolRv;
	@Nullable
	@Bind(R.id.pager_list_cool_iv)
	ImageView pagerListCoolIv;
	@Nullable
	@Bind(R.id.list_cool_iv_left)
	RelativeLayout listCoolIvLeft;
	@Nullable
	@Bind(R.id.list_cool_iv_right)
	RelativeLayout listCoolIvRight;
	/**
	 * Competition id sent as the compId parameter of team requests. The list response sets it to
	 * the first competition, and taps in the cool logo strip change it.
	 */
	private String compId = "";
	private TeamAdapter mTeamAdapter;
	private ListRecyclerAdapter mRvAdapter;
	private ImageView pager_list_iv;
	//true 为酷比赛榜
	private boolean isCoolList =false;
	/**
	 * Container whose only child is the current mode's layout; both show methods empty it before
	 * adding their own.
	 */
	private FrameLayout pager_list_fl;
	/**
	 * Index of the logo last tapped in the cool strip; showCoolMode also uses it to pick the big
	 * logo.
	 */
	private int pos = 0;
	@Nullable
	@Bind(R.id.pager_list_cool_bg)
	RelativeLayout pagerListCoolBg;
	/**
	 * compIds and logos are filled side by side from baodiancomplist, so one index addresses the
	 * same competition in all three.
	 */
	private ArrayList<String> compIds;
	private ArrayList<Integer> logos;
	@Nullable
	@Bind(R.id.pager_cool_circle_rv)
	CircleRecyclerView pagerCoolCircleRv;
	/**
	 * Never assigned in this class, so it stays false; the carousel then loops and its adapter
	 * reports Integer.MAX_VALUE items.
	 */
	private boolean mIsNotLoop;
	private CoolTeamAdapter coolAdapter;
	/**
	 * Teams of the current competition as the carousel shows them. The adapter and click handlers
	 * read this field directly and wrap positions modulo its size.
	 */
	private List<PagerListResponse.TeamlistBean> mTeams = new ArrayList<>();
	@Nullable
	@Bind(R.id.list_cool_tv_team)
	TextView listCoolTvTeam;
	private LinearLayoutManager circlyLayoutManager;
	private Drawable leftDrawable;
	private Drawable rightDrawable;
	private Drawable midDrawable;
	private int btn_selet_color;
	private List<Button> buttons;
	/**
	 * Index of the selected competition, shared by both modes: the cool strip writes it, and the
	 * tab bar starts on it after a switch.
	 */
	public int normalCurrentPostion = 0;
	@Nullable
	@Bind(R.id.tl_1)
	SegmentTabLayout tl1;
	private String compSeason;
	private List<ListHeadResponse.BaodiancomplistBean> baodiancomplist;
	private ListHeadResponse response2;
	private MultiStateView mStateView;
	public ListDetailPager(Activity mActitity, HomeSearchResponse.DataBean.ModulesBean datas) {
		super(mActitity, datas);
	}

	/**
	 * Inflates only the shell: state view, mode container and toggle icon. The mode layouts are
	 * added after the competition list arrives. A reload from the error state restarts at
	 * initDatas, so the whole chain runs again.
	 */
	@Override
	public View initViews() {
		View view = View.inflate(mActivity, R.layout.pager_list, null);
		mStateView = (MultiStateView) view.findViewById(R.id.state_view);
		pager_list_fl = (FrameLayout) view.findViewById(R.id.pager_list_container);

		pager_list_iv = (ImageView) view.findViewById(R.id.pager_list_iv_change);
		pager_list_iv.setOnClickListener(this);
		leftDrawable = mActivity.getResources().getDrawable(R.drawable.btn_left_selected_coach);
		rightDrawable = mActivity.getResources().getDrawable(R.drawable.btn_right_selected_coach);
		midDrawable = mActivity.getResources().getDrawable(R.drawable.btn_middle_selected);
		btn_selet_color = mActivity.getResources().getColor(R.color.textcolor_selector2);
		mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
			@Override
			public void reload() {
				initDatas();
			}
		});
		return view;
	}

	@Override
	public void reloadData(HomeSearchResponse.DataBean.ModulesBean datas) {

	}

	@Override
	public boolean isContainStateView(){
		return false;
	}

	@Override
	public void initDatas() {

		// This request code marks the competition-list response. onGetResponseSuccess treats every other
		// code as a team list.
		HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getAllBaodianCompetitions.action", null, ListHeadResponse.class, Constants.REQUEST_CODE_LIST_HEAD, this, true);
	}


	/**
	 * The switch calls the show method for the mode being entered before isCoolList flips, then
	 * saves the new value. The team request after the switch goes out on every click, and the
	 * already flipped flag sends its response to the new layout. Example: in grid mode isCoolList
	 * is false, so showCoolMode runs, the flag becomes true, and the returned teams fill the
	 * carousel.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.pager_list_iv_change:
				if (isCoolList) {
					showNormalMode();
				} else {
					showCoolMode();
				}
				isCoolList = !isCoolList;
				PrefUtils.putBoolean("isCoolList",isCoolList);
				// The carousel field is null when the grid layout was just bound, hence the check.
				if (pagerCoolCircleRv != null){
					pagerCoolCircleRv.stopScroll();
				}

				break;
		}

		Map<String,String> params = new HashMap<>();
		params.put("compId",compId);
		HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getCompetitionTeam.action",params,PagerListResponse.class,3,this,true);
		if (mRvAdapter != null){
			mRvAdapter.setChoosePositon(normalCurrentPostion);
			mRvAdapter.notifyDataSetChanged();
		}
		// Non-null only while the cool layout is bound; shows the logo at the shared selected
		// index.
		if (pagerListCoolIv != null){
			pagerListCoolIv.setImageResource(logos.get(normalCurrentPostion));
		}


	}

	/**
	 * Needs the competition-list response first, since it reads logos and compIds. The logo-strip
	 * adapter is created once and reused across switches. The carousel adapter and its layout
	 * manager are rebuilt each time, and mTeams stays an empty list until the next team response
	 * refills it.
	 */
	private void showCoolMode() {

		pager_list_iv.setImageResource(R.drawable.tabjianjie);
		pager_list_fl.removeAllViews();
		//使用绑定换肤
		View view = View.inflate(mActivity, R.layout.pager_list_cool, null);
		SkinManager.getInstance().injectSkin(view);
		// Binding after inflating points the @Bind fields at this layout's views; the grid and tab
		// fields become null.
		ButterKnife.bind(this,view);
		pager_list_fl.addView(view);
		pagerListCoolIv.setImageResource(logos.get(pos));
		showCoolModBackground(normalCurrentPostion);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
		pagerListCoolRv.setLayoutManager(layoutManager);
		if (mRvAdapter == null) {
			mRvAdapter = new ListRecyclerAdapter(mActivity, logos);
			pagerListCoolRv.setAdapter(mRvAdapter);
			mRvAdapter.setOnItemClickListener(new ListRecyclerAdapter.OnRecyclerViewItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {

					// A tap on the strip moves the shared selection, recolours the background,
					// swaps the big logo and requests that competition's teams.
					pos = position;
					showCoolModBackground(pos);
					compId = compIds.get(pos);
					mRvAdapter.setChoosePositon(pos);
					mRvAdapter.notifyDataSetChanged();
					pagerListCoolIv.setImageResource(logos.get(pos));
					normalCurrentPostion = pos;

					Map<String, String> params = new HashMap<String, String>();
					params.put("compId", compId);
					HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getCompetitionTeam.action", params, PagerListResponse.class, 3, ListDetailPager.this, true);
				}
			});
		} else {
			mRvAdapter.notifyDataSetChanged();
			pagerListCoolRv.setAdapter(mRvAdapter);
		}


		mTeams = new ArrayList<>();
		pagerCoolCircleRv.setViewMode(new ScaleXViewMode());
		circlyLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
		pagerCoolCircleRv.setLayoutManager(circlyLayoutManager);
		pagerCoolCircleRv.setNeedCenterForce(true);
		pagerCoolCircleRv.setNeedLoop(!mIsNotLoop);


		pagerCoolCircleRv.setOnCenterItemClickListener(new CircleRecyclerView.OnCenterItemClickListener() {
			@Override
			public void onCenterItemClick(View v) {
				// Adapter positions run far past the team count, so they are wrapped: with 20
				// teams, position 1073741823 gives 1073741823 % 20 = 3, the fourth team.
				if (mTeams.size() == 0) {
					return;
				}
				Intent intent = new Intent(mActivity, NewTeamPlayerActivity.class);
				intent.putExtra("compid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getCompId());
				intent.putExtra("teamid", mTeams.get(pagerCoolCircleRv.getChildPosition(v) % mTeams.size()).getTeamId());
				mActivity.startActivity(intent);
			}
		});

		coolAdapter = new CoolTeamAdapter();
		pagerCoolCircleRv.setAdapter(coolAdapter);

		// Touches on the background are passed to the carousel, and the parent is told not to
		// intercept them, so a swipe anywhere in that area drags the carousel.
		pagerListCoolBg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				pagerListCoolBg.getParent().requestDisallowInterceptTouchEvent(true);
				return pagerCoolCircleRv.dispatchTouchEvent(event);
			}
		});

		// The arrows jump one item past the visible range: first visible minus one on the left,
		// last visible plus one on the right.
		listCoolIvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int firstVisibleItemPosition = circlyLayoutManager.findFirstVisibleItemPosition() ;
				LogUtils.e("test",firstVisibleItemPosition+"");
				pagerCoolCircleRv.scrollToPosition(firstVisibleItemPosition-1);
			}
		});
		listCoolIvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int lastVisibleItemPosition = circlyLayoutManager.findLastVisibleItemPosition();
				LogUtils.e("test",lastVisibleItemPosition+"");
				pagerCoolCircleRv.scrollToPosition(lastVisibleItemPosition+1);
			}
		});
	}


	//正常列表
	private void showNormalMode() {
		// Tabs are rebuilt from baodiancomplist on every switch, and the current competition's tab is selected.
		pager_list_iv.setImageResource(R.drawable.listxuanku);
		// Requires baodiancomplist from the competition-list response. Titles keep its order, so a
		// tab position is also an index into compIds.
		pager_list_fl.removeAllViews();
		View view = View.inflate(mActivity, R.layout.pager_list_normal, null);
		ButterKnife.bind(this,view);
		String[] titles = new String[baodiancomplist.size()];
		for (int i = 0; i < baodiancomplist.size(); i++) {
			titles[i] = baodiancomplist.get(i).getCompName();
		}
		if (SkinManager.getInstance().needChangeSkin()){
			tl1.setBarBackground(Tcore.getColor(R.color.bg_white_color_night));
		}else {
			tl1.setBarBackground(Tcore.getColor(R.color.bg_white_color));
		}
		tl1.setTabData(titles);
		tl1.setCurrentTab(normalCurrentPostion);
		tl1.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {

				// Tab selection updates compSeason, which is passed on to the team screen, and
				// requests that tab's teams. It does not change compId or normalCurrentPostion.
				compSeason = baodiancomplist.get(position).getCompSeason1();
				Map<String, String> params = new HashMap<String, String>();
				params.put("compId",compIds.get(position));
				HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getCompetitionTeam.action", params, PagerListResponse.class, 3, ListDetailPager.this, true);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		pager_list_fl.addView(view);
	}

	@Override
	public void refreshNight() {
		// tl1 is null while the cool layout is bound or before any layout is bound. Otherwise the
		// bar background follows the same skin test as showNormalMode.
		if (tl1 == null) {
			return;
		}
		if (SkinManager.getInstance().needChangeSkin()){
			tl1.setBarBackground(Tcore.getColor(R.color.bg_white_color_night));
		}else {
			tl1.setBarBackground(Tcore.getColor(R.color.bg_white_color));
		}
	}

	/**
	 * Marks only the button at position as selected and clears the rest; a position outside the
	 * list clears them all.
	 */
	public void setBackground(int position) {
		for (int i = 0; i < buttons.size(); i++) {
			if (i==position) {
				buttons.get(i).setSelected(true);
			}else {
				buttons.get(i).setSelected(false);
			}
		}
	}

	/**
	 * Sets a fixed background colour for positions 0 to 5; any other position leaves the current
	 * background unchanged.
	 */
	private void showCoolModBackground(int pos) {



		switch (pos){
			case 0:
				pagerListCoolBg.setBackgroundColor(-1013983);
				break;
			case 1:
				pagerListCoolBg.setBackgroundColor(-12047789);
				break;
			case 2:
				pagerListCoolBg.setBackgroundColor(-666859);
				break;
			case 3:
				pagerListCoolBg.setBackgroundColor(-4641491);
				break;
			case 4:
				pagerListCoolBg.setBackgroundColor(-14843435);
				break;
			case 5:
				pagerListCoolBg.setBackgroundColor(-4801340);
				break;
		}
	}

	/**
	 * Any success first shows the content state. The competition-list code builds the parallel
	 * lists, draws the chosen mode and asks for the first competition's teams. Any other code is
	 * read as a team list for the mode isCoolList names now.
	 */
	@Override
	public void onGetResponseSuccess(int requestCode, RBResponse response) {
		mStateView.setViewState(MultiStateView.ViewState.CONTENT);
		if (requestCode == Constants.REQUEST_CODE_LIST_HEAD) {
			logos = new ArrayList<>();
			compIds = new ArrayList<>();

			ListHeadResponse response2 = (ListHeadResponse) response;
			baodiancomplist = response2.getBaodiancomplist();
			// Assumes at least one competition; the first one supplies the starting season and
			// compId.
			compSeason = response2.getBaodiancomplist().get(0).getCompSeason1();
			for (int i=0;i<baodiancomplist.size();i++){
				compIds.add(baodiancomplist.get(i).getCompId());
				// logos gains one entry for every competition, a blank one for ids not listed, so
				// compIds and logos share positions.
				switch (baodiancomplist.get(i).getCompId()) {
					case "45":
						logos.add(R.drawable.laliga);
						break;
					case "133":
						logos.add(R.drawable.premierleague);
						break;
					case "122":
						logos.add(R.drawable.ligue);
						break;
					case "115":
						logos.add(R.drawable.bundesliga);
						break;
					case "100":
						logos.add(R.drawable.seriea);
						break;
					case "282":
						logos.add(R.drawable.csllogo);
						break;
					default:
						logos.add(android.R.color.transparent);
						break;
				}
			}
				compId = baodiancomplist.get(0).getCompId();
				// isCoolList starts false, so the first build is the tabbed grid unless the toggle
				// was already used.
				if (isCoolList){
					showCoolMode();
				}else {
					showNormalMode();
				}
			Map<String,String> params = new HashMap<>();
			params.put("compId",compId);
			HttpLoader.get(API.URL_AMATEUR+"/genxml/team/getCompetitionTeam.action",params,PagerListResponse.class,3,this,true);
		} else {

			// Final, so the grid's click listener indexes the same team list that fed its adapter,
			// even after later responses.
			final PagerListResponse response1 = (PagerListResponse) response;
			if (!isCoolList) {
				pagerListGv.setAdapter(new PagerListAdapter(response1.getTeamlist()));

				pagerListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The team screen opens only when ClickMoreFillter.filt() returns true,
						// and it receives the season chosen last.
						if (ClickMoreFillter.filt()) {
							PagerListResponse.TeamlistBean team = response1.getTeamlist().get(position);
							Intent intent = new Intent(mActivity, NewTeamPlayerActivity.class);
							intent.putExtra("compid", team.getCompId());
							intent.putExtra("teamid", team.getTeamId());
							intent.putExtra("teamName", team.getTeamName());
							intent.putExtra("compseason",compSeason);
							mActivity.startActivity(intent);
						}
					}
				});
			}else {
				List<PagerListResponse.TeamlistBean> list = response1.getTeamlist();
				// Refilled in place rather than replaced, because the carousel adapter and its
				// handlers read mTeams.
				mTeams.clear();
				mTeams.addAll(list);
				coolAdapter.notifyDataSetChanged();
				// Integer.MAX_VALUE / 2 is 1073741823 (2147483647 / 2). Starting in the middle
				// leaves almost the same room to scroll either way.
				circlyLayoutManager.scrollToPositionWithOffset(Integer.MAX_VALUE / 2,100);
				pagerCoolCircleRv.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(int dx, int dy) {

					}

					@Override
					public void onScrollStateChanged(int state) {
						// The label names the team two slots after the first visible one: with 20
						// teams and first visible 1073741822, (1073741822 + 2) % 20 = 4.
						int pos = circlyLayoutManager.findFirstVisibleItemPosition();
						if (listCoolTvTeam != null && mTeams != null && mTeams.size() > 0) {
							listCoolTvTeam.setText(mTeams.get((pos + 2) % mTeams.size()).getTeamName());
						}
					}

					@Override
					public void onScrollChanged(int l, int t, int oldl, int oldt) {

					}
				});

			}

		}

	}



	/**
	 * A failure of either request, list or teams, shows the error state; its reload starts over
	 * from initDatas.
	 */
	@Override
	public void onGetResponseError(int requestCode, VolleyError error) {
		mStateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	@Override
	public void select(int code) {
	}

	/**
	 * Holds the logo ImageView of one carousel item.
	 */
	class VH extends RecyclerView.ViewHolder {
		ImageView iv;

		public VH(View itemView) {
			super(itemView);
			iv = (ImageView) itemView.findViewById(R.id.item_img);
		}
	}

	//适配器
	class CoolTeamAdapter extends RecyclerView.Adapter<VH> {

		@Override
		public VH onCreateViewHolder(ViewGroup parent, int viewType) {
			VH holder = null;
			// Inflates an item only when the carousel's layout manager scrolls horizontally, which
			// the one set in showCoolMode does.
			if (pagerCoolCircleRv.getLayoutManager().canScrollHorizontally()) {
				holder = new VH(LayoutInflater.from(mActivity).inflate(R.layout.item_list_cool_team, parent, false));
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(VH holder, int position) {
			// Each adapter position maps to team position % size, so the same logos repeat along
			// the loop. With no teams, the view is left as it was.
			if (mTeams.size() > 0) {
				Picasso.with(mActivity).load("http://cdn.example/app/teamLogo/" + mTeams.get(position % mTeams.size()).getTeamId() + ".png").into(holder.iv);
			}
		}

		@Override
		public int getItemCount() {
			// Reporting Integer.MAX_VALUE items while looping lets scrolling start in the middle
			// and run far in both directions.
			return mIsNotLoop ? mTeams.size() : Integer.MAX_VALUE;
		}
	}
}
