/*
 * Shows a paged feed of dynamics in a RecyclerView and lets the user act on each item. requestData
 * posts the first page with request code 85, and onLoadMoreRequested posts later pages with code
 * 67. onGetResponseSuccess either refills or appends to the shared dynamics list and advances
 * currentPage, and the adapter renders that same list. Item callbacks from AleStateAdapter read
 * dynamics by position to open detail, team or match screens, to share or praise, or to change the
 * user's attendance state, updating counters locally before posting. EventBus events registered in
 * getSuccessView trigger a reload or a per-row refresh, and onDestroy unregisters them and cancels
 * the first-page request.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.b_common.domain.MatchInfoBean;
import com.example.live_library.ui.activity.PlayActivity;
import com.example.live_library.ui.activity.PushLiveActivity;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AleStateAdapter;
import com.example.sodasoccer.bean.AleagueStateResponse;
import com.example.sodasoccer.bean.ConmmentSucess;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.bean.ShareEvent;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.ui.activity.PhotoSelectionActivity;
import com.example.sodasoccer.ui.activity.StateDetailActicity;
import com.example.sodasoccer.ui.fragment.BaseRefreshFragment;
import com.example.sodasoccer.ui.widget.CenterDialog;
import com.example.sodasoccer.ui.widget.FloatButton;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ThreadUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.utils.AnimatorUtil;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreateView reads type and tagName from getArguments, so an instance needs those arguments, as
 * newInstance provides.
 */
@Route(path = "/app/aleagueStateFragment")
public class AleagueStateFragment extends BaseRefreshFragment implements HttpLoader.ResponseListener,
		AleStateAdapter.OnViewClickListener, BaseQuickAdapter.RequestLoadMoreListener {

	private MultiStateView mStateView;
	private PtrFrameLayout mRefresh;
	@Bind(R.id.rv_ale_state)
	RecyclerView rvAleState;

	/**
	 * Feed kind from the arguments: compared with TYPE_MATCH and TYPE_MATCH2 to pick the endpoint,
	 * the pen button's visibility and the stype used when releasing.
	 */
	private int type;
	private String playerId;
	private String teamId;
	/**
	 * Filled from UserInfo in requestData and sent as teamId when an attendance state is posted.
	 */
	private String nowTeam;
	private String tagName;
	private LinearLayoutManager layoutManager;
	@Bind(R.id.item_aleague_tourist)
	RelativeLayout item_aleague_tourist;
	@Bind(R.id.iv_nocat)
	ImageView iv_nocat;
	@Bind(R.id.iv_pen)
	FloatButton ivPen;
	@Bind(R.id.textView2)
	TextView textView2;

	/**
	 * Attendance state of the item being changed. It first holds the item's previous state while
	 * the counters are adjusted, then the new one ("66", "67" or "68") when changeState runs.
	 */
	private String stateId;

	/**
	 * Row last opened or shared. The ConmmentSucess and ShareEvent handlers update the row at this
	 * position, so it must still index dynamics when those events arrive.
	 */
	private int clickPosition;
	/**
	 * Passed as "label" to the match screen by IntentActivity; each caller sets it just before the
	 * call.
	 */
	private String label;
	int lastItem;

	private AleagueStateResponse response1;
	/**
	 * Next page index to request: reset to 0 by requestData and incremented after each non-empty
	 * page is applied.
	 */
	int currentPage = 0;

	/**
	 * The single list the adapter is built on. A first page clears and refills it, and load more
	 * appends to it.
	 */
	private List<DynamicBean> dynamics = new ArrayList<>();
	private AleStateAdapter rvAleStateAdapter;

	private final int TYPE_MATCH = 0;
	private final int TYPE_STATE = 1;
	private final int TYPE_MATCH2 = 2;

	/**
	 * The response handlers touch the page views only while this is true.
	 */
	private boolean viewAttch = true;

	// 是否允许下拉刷新
	private boolean isRefresh = true;
    /**
     * Leave-reason dialog, created lazily by showCenterDia and set back to null by dismissDia, so
     * the next leave tap builds a fresh one.
     */
    CenterDialog centerDialog;
    /**
     * Item position that the dialog's OK button applies the leave to.
     */
    private int dialogPosition;
    /**
     * The currently highlighted reason option, whose background is reset when another option is
     * picked or text is typed. Null marks a dialog not yet set up, which TCCK then preselects.
     */
    View tempView;
	/**
	 * Leave reason sent as content when the new state is "67"; set from an option's text or from
	 * the dialog's edit text.
	 */
	String cenerdialog_result="";
	/**
	 * True once the user has typed into the dialog's text box, which makes OK take the typed text
	 * instead of the selected option.
	 */
	boolean isSR;
	private View view;


	/**
	 * Stores type and tagName in the arguments so onCreateView can read them back before the base
	 * view is created.
	 */
	public static AleagueStateFragment newInstance(int type, String tagName) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("tagName", tagName);
		AleagueStateFragment fragment = new AleagueStateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		 super.onResume();
	}

	/**
	 * Called at the end of getSuccessView, after ButterKnife has bound ivPen and rvAleState, since
	 * both are used here.
	 */
	protected void initView() {
		if (type == TYPE_MATCH2) {
			ivPen.setVisibility(View.GONE);
		}
		initLoadMore();

	}


	private void initLoadMore() {
		// A vertical, non-reversed list; the adapter itself is attached only when the first
		// non-empty page arrives. Change animations are turned off below, so notifyItemChanged
		// after a praise or attendance tap redraws the row without a cross-fade.
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		rvAleState.setLayoutManager(layoutManager);

		((SimpleItemAnimator) rvAleState.getItemAnimator()).setSupportsChangeAnimations(false);


	}



	/**
	 * Loads the first page. It resets stateId and currentPage, refreshes from UserInfo the ids
	 * that later attendance posts use, and posts with code 85 so onGetResponseSuccess replaces the
	 * list. Example: the tag feed sends nowTime, pageIndex 0, an optional phone, tagName, stype
	 * "01" and userId to dynamic_find; every other type sends the same minus tagName and stype to
	 * activity_find.
	 */
	@Override
	public void requestData() {
		stateId = "";
		nowTeam = UserInfo.get().nowTeam;
		playerId = UserInfo.get().playerId;
		currentPage = 0;

		// 注册者
		String userPhone = UserInfo.get().phone;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("nowTime", "" + System.currentTimeMillis());
		map.put("pageIndex", currentPage + "");
		if (!TextUtils.isEmpty(userPhone)){
			map.put("phone", userPhone);
		}

            if (type == TYPE_MATCH2) {
                map.put("tagName", tagName);
                map.put("stype", "01");
                map.put("userId", App.getId() + "");
                HttpLoader.post(API.URL + "/api/v7/dynamic_find", map, AleagueStateResponse.class,
                        85, this);
            } else {
				map.put("userId", App.getId() + "");
                HttpLoader.post(API.URL + "/api/v7/activity_find", map, AleagueStateResponse.class,
						85, this);
            }

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Handles all the request codes. Codes 68 and 85 replace the first page, 67 appends a page and
	 * 32 opens a live room. refreshComplete runs first for every code, so the pull-to-refresh
	 * header is released even when viewAttch is false.
	 */
	@Override
	public void onGetResponseSuccess(int requestCode, RBResponse response) {
		mRefresh.refreshComplete();
		if (viewAttch) {
			setState(LoadingPage.PageState.STATE_SUCCESS);
			mStateView.setViewState(MultiStateView.ViewState.CONTENT);
			stopRefresh();

			if (requestCode == 68 || requestCode == 85) {
				response1 = (AleagueStateResponse) response;
				List<AleagueStateResponse.DataBean> data = response1.getData();
				// Only status code "200" updates the list; any other status leaves the current
				// rows and empty view as they were.
				if ("200".equals(response1.getStatusCode())) {
					if (data != null && data.size() > 0) {
						// Clearing and refilling the same list object keeps the adapter and every
						// position-based click handler reading the same data.
						dynamics.clear();
						if (data.get(0).getDynamics() != null) {
							dynamics.addAll(data.get(0).getDynamics());
						}
						if (dynamics != null && dynamics.size() > 0) {
							item_aleague_tourist.setVisibility(View.INVISIBLE);
							// The adapter is created on the first non-empty page. Later refreshes
							// hand it the list again with setNewData and re-enable load more,
							// which loadMoreEnd may have switched off.
							if (rvAleStateAdapter == null) {
								rvAleStateAdapter = new AleStateAdapter(dynamics);
								rvAleStateAdapter.setOnLoadMoreListener(this, rvAleState);
								rvAleStateAdapter.setLoadMoreView(new CustomLoadMoreView());
								rvAleState.setAdapter(rvAleStateAdapter);
								rvAleStateAdapter.setOnViewClickListener(this);
							} else {
								rvAleStateAdapter.setNewData(dynamics);
								rvAleStateAdapter.setEnableLoadMore(true);
							}

							// Fewer than 10 rows means there is no next page, so loading is marked
							// ended at once. Example: a first page of 7 rows requests nothing
							// more, while 10 rows let a scroll to the end ask for pageIndex 1.
							if (dynamics.size() < 10) {
								rvAleStateAdapter.loadMoreEnd(false);
							}
							currentPage++;
						} else {
							// Status 200 with no rows shows the placeholder image and text instead
							// of the list.
							item_aleague_tourist.setVisibility(View.VISIBLE);
							iv_nocat.setImageResource(ConstantUtils.getImageByType("sodacat7"));
							textView2.setText("暂无动态");

						}
					}else {
						item_aleague_tourist.setVisibility(View.VISIBLE);
						iv_nocat.setImageResource(ConstantUtils.getImageByType("sodacat7"));
						textView2.setText("暂无动态");
					}
				}

			} else if (requestCode == 67) {

				Tcore.postDelayed(new Runnable() {
					@Override
					public void run() {
						response1 = (AleagueStateResponse) response;
						List<AleagueStateResponse.DataBean> data = response1.getData();
						// rvAleStateAdapter exists here because only the adapter, created on a
						// first page, triggers load-more requests. A missing or empty page ends
						// loading. A non-empty one is appended, advances currentPage and completes
						// the footer; for example, with currentPage 2 a page of rows makes it 3.
						if (data != null && data.size() > 0 && data.get(0).getDynamics() != null && data.get(0).getDynamics().size() != 0) {
							dynamics.addAll(data.get(0).getDynamics());
							currentPage++;
							rvAleStateAdapter.notifyDataSetChanged();
							rvAleStateAdapter.loadMoreComplete();
						} else {
							rvAleStateAdapter.loadMoreEnd(false);
						}

					}
				}, 0);

			}else if (requestCode == 32) {

				// Code 32 answers the live lookup from clickZhibo. A retCode of "error" shows the
				// server message. Otherwise the first room decides: liveStatus "1" opens
				// PushLiveActivity with anchor 2, "3" opens PlayActivity only when auditSucc is
				// "Y", and any other status does nothing.
				RoomListResponse roomListResponse = (RoomListResponse) response;
				if (roomListResponse.getRetCode().equals("error")) {
					ToastUtil.showToast(roomListResponse.getRetMsg());
				} else {
					if (roomListResponse.getDatas() != null && roomListResponse.getDatas().size() != 0) {

						LiveDetailBean datasBean = roomListResponse.getDatas().get(0);
						// getContext() is null once the fragment is detached, so a screen is
						// opened only while attached.
						if (datasBean != null && getContext() != null) {
							if ("1".equals(datasBean.getLiveStatus())) {
								Intent intent = new Intent(getContext(), PushLiveActivity.class);
								intent.putExtra("datas", datasBean);
								intent.putExtra("anchor", 2);
								getContext().startActivity(intent);
							}else if("3".equals(datasBean.getLiveStatus())){
								Intent intent = new Intent(getContext(), PlayActivity.class);
								intent.putExtra("datas", datasBean);
								if (datasBean.getAuditSucc().equals("Y")) {
									getContext().startActivity(intent);
								}else {
									ToastUtil.showToast("等待回放文件生成");
								}

							}
						}
					}
				}

			}



		}

	}

	/**
	 * Stops the refresh animation for every code. Only code 68 switches the page to the error
	 * state, and a failed append (67) lets the adapter show its load-fail footer.
	 */
	@Override
	public void onGetResponseError(int requestCode, VolleyError error) {
		stopRefresh();
		if (viewAttch) {
			if (requestCode == 68) {
				mStateView.setViewState(MultiStateView.ViewState.ERROR);
			}
		}
		if (requestCode == 67) {
			rvAleStateAdapter.loadMoreFail();
		}

	}

	/**
	 * Inflates the content, binds the views, applies the current skin and registers for EventBus
	 * before wiring pull-to-refresh. initView runs last because it needs the bound list and pen
	 * button. EventBus rejects a second registration of the same subscriber, so this must run at
	 * most once before onDestroy unregisters.
	 */
	@Override
	public View getSuccessView() {
		view = View.inflate(mActivity, R.layout.fragment_ale_match, null);
		ButterKnife.bind(this, view);
		SkinManager.getInstance().injectSkin(view);

		mStateView = (MultiStateView) view.findViewById(R.id.state_view);
		EventBus.getDefault().register(this);
		mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
		RefreshHeader header = new RefreshHeader(getActivity());
		mRefresh.setHeaderView(header);
		mRefresh.addPtrUIHandler(header);
		mRefresh.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts only while isRefresh allows it and the list is scrolled to its
				// top.
				return isRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The reload waits 1000 ms so the header is visible first; onGetResponseSuccess
				// then calls refreshComplete.
				mRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						requestData();
					}
				}, 1000);
			}
		});

		initView();
		return view;
	}

	/**
	 * Re-applies the skin to the inflated tree and redraws all rows so they pick up the new theme;
	 * each step is skipped until its view or adapter exists.
	 */
	public void onEvent(NightEvent event) {
		if (view != null) {
			SkinManager.getInstance().injectSkin(view);
		}

		if (rvAleStateAdapter != null) {
			rvAleStateAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs only when ClickMoreFillter.filt() returns true. Items with stype "0" open
	 * StateDetailActicity. stype "1" opens the match screen with label "1" when periodId is "1"
	 * and "2" otherwise. Other stype values do nothing.
	 */
	@Override
	public void clickItem(int position) {

		if (ClickMoreFillter.filt()) {
			// Stored so a later ConmmentSucess event updates this row.
			clickPosition = position;
			DynamicBean dynamicsBean=dynamics.get(position);
			if ("0".equals(dynamicsBean.getStype())) {
				Intent intent = new Intent(getActivity(), StateDetailActicity.class);
				intent.putExtra("dynamicId", dynamicsBean.getId());
				intent.putExtra("userId", dynamicsBean.getUserId());
				getActivity().startActivity(intent);
			} else if ("1".equals(dynamicsBean.getStype())) {
				if ("1".equals(dynamicsBean.getPeriodId())) {
					label = "1";
				} else {
					label = "2";
				}
				IntentActivity(position);

			}
		}

	}

	/**
	 * The image is the app's share drawable unless the item has pictures, in which case the first
	 * picture URL is used; the link carries the item id as newsId. Storing clickPosition lets the
	 * ShareEvent handler raise this row's share count.
	 */
	@Override
	public void clickZhuanfa(int position) {
		clickPosition = position;
		DynamicBean dynamicsBean=dynamics.get(position);

		UMImage appLogo = new UMImage(App.application, BitmapFactory.decodeResource(App.application.getResources(), R.drawable.shareimg));

		// 说说有图片的配图
		if (dynamicsBean.getImages() != null && dynamicsBean.getImages().size() > 0) {
			appLogo = new UMImage(App.application, dynamicsBean.getImages().get(0).getImageUrl());
		}

		ShareUtil shareUtil = new ShareUtil.Builder().
				setActivity(getActivity()).
				setTitle(dynamicsBean.getUserName() + "在示例应用发布了动态，快来一起围观~").
				setMessage(dynamicsBean.getContent()).
				setImage(appLogo).
				setUrl(Constants.CDN_SERVER+"apphtml/amateur/newapp/comment.html?newsId=" + dynamicsBean.getId() + "&dynamicId=120").
				builde();
		shareUtil.shareToAll();

	}

	/**
	 * Acts only for a logged-in user. An unpraised item has its count raised and its row redrawn
	 * before the praise request, which runs on a background thread and whose result is not read.
	 * An item with isPrise 1 only shows a toast.
	 */
	@Override
	public void clickDiazan(View v, int position, PriseView priseView) {
		DynamicBean dynamicsBean=dynamics.get(position);
		if (isUserLogin()) {
			if (dynamicsBean.getIsPrise() == 0) {
				// 点赞动画
				AnimatorUtil.generateEnterAnimation(priseView);
				dynamicsBean.setIsPrise(1);
				dynamicsBean.setPraiseNum(dynamicsBean.getPraiseNum() + 1);
				// 局部刷新
				rvAleStateAdapter.notifyItemChanged(position);
				// 点赞数据请求
				final String params = "newsId=" + dynamics.get(position).getId() + "&userId=" + App.getId() + "&ctype=0&stype=dynamic";
				ThreadUtils.runOnSubThread(new Runnable() {
					@Override
					public void run() {
						HttpUtil.post(API.URL + "/api/v2/news_praise", params);
					}
				});
			} else {
				ToastUtil.showToast("已赞");
			}
		}

	}

	/**
	 * Opens AmateurTeamActivity for the item's home team with its competition, season and stage.
	 */
	@Override
	public void clickHome(int position) {
		Intent intent = new Intent(getActivity(), AmateurTeamActivity.class);
		intent.putExtra("compid",dynamics.get(position).getCompId());
		intent.putExtra("teamid", dynamics.get(position).getHomeId());
		intent.putExtra("compseason", dynamics.get(position).getCompSeason());
		intent.putExtra("compstage", dynamics.get(position).getCompStage());
		mActivity.startActivity(intent);
	}

	/**
	 * Same as clickHome, but with the away team id.
	 */
	@Override
	public void clickAway(int position) {
		Intent intent = new Intent(getActivity(), AmateurTeamActivity.class);
		intent.putExtra("compid", dynamics.get(position).getCompId());
		intent.putExtra("teamid",dynamics.get(position).getAwayId());
		intent.putExtra("compstage", dynamics.get(position).getCompStage());
		intent.putExtra("compseason", dynamics.get(position).getCompSeason());
		mActivity.startActivity(intent);
	}

	/**
	 * Moves the item to "66" unless it is already there. attendanceNum rises by one, and the
	 * counter of the previous state (leaveNum for "67", undeterminedNum for "68") drops by one.
	 * Example: state "68" with attendance/leave/undetermined counts 3/1/2 becomes "66" with 4/1/1.
	 * The counters go through Integer.parseInt, so they must be numeric strings.
	 */
	@Override
	public void clickChuqin(int position) {
		if (!TextUtils.isEmpty(dynamics.get(position).getStateId())) {
			stateId = dynamics.get(position).getStateId();
		} else {
			stateId = "";
		}

		if (!"66".equals(dynamics.get(position).getStateId())) {
			dynamics.get(position).setStateId("66");
			String newNum =dynamics.get(position).getAttendanceNum();
			int num = Integer.parseInt(newNum) + 1;
			newNum = num + "";
			dynamics.get(position).setAttendanceNum(newNum);

			// 之前是请假或者待定
			if (!TextUtils.isEmpty(stateId)) {
				if ("67".equals(stateId)) {
					String numb = dynamics.get(position).getLeaveNum();
					int nimb1 = Integer.parseInt(numb) - 1;
					numb = nimb1 + "";
					dynamics.get(position).setLeaveNum(numb);
				} else if ("68".equals(stateId)) {
					String numb = dynamics.get(position).getUndeterminedNum();
					int numb1 = Integer.parseInt(numb) - 1;
					numb = numb1 + "";
					dynamics.get(position).setUndeterminedNum(numb);
				}
			}

			rvAleStateAdapter.notifyItemChanged(position);
			stateId = "66";
			// stateId is set to the new state before changeState, which reads the field when
			// deciding whether to send a reason.
			changeState(position, stateId);
		}
	}


	/**
	 * Posts the new state for the item's match on a background thread, and the result is not read.
	 * Nothing is sent when playerId is empty, though the caller has already changed the local
	 * counters. The reason is sent only when the stateId field is "67".
	 */
	private void changeState(final int position, final String state) {
		/**
		 * "matchId":"赛事id",
		 "compId":"联赛id",
		 "compSeason":"赛季",
		 "compStage":"赛制",
		 "userId":"用户id",
		 "playId":"球员id",
		 "teamId":"球队id",
		 "stateId":"状态id",
		 "content":"请假理由(点击请假选择)",
		 "nowTime":"毫秒值
		 **/
		if (!TextUtils.isEmpty(playerId)) {

			final String url = Constants.DATA_TEST + "amateur/match/addSign.action?";

		String content = "";
		if ("67".equals(stateId)){
			content = cenerdialog_result;
		}
		try {
			// UTF-8 is always available in Java, so the catch is not expected to run.
			content = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// teamId is nowTeam and playId is playerId, both as captured by the last requestData;
		// nowTime is the current time in milliseconds.
		final String params = "matchId=" + dynamics.get(position).getMatchId() + "&compId=" + dynamics.get(position).getCompId() + "&compSeason=" + dynamics.get(position).getCompSeason()
				+ "&compStage=" + dynamics.get(position).getCompStage()+ "&userId=" + App.getId() + "&playId=" + playerId +
				"&teamId=" + nowTeam + "&stateId=" + state + "&content=" + content + "&nowTime=" + System.currentTimeMillis();
		ThreadUtils.runOnSubThread(new Runnable() {
			@Override
			public void run() {
				HttpUtil.post(url, params);
			}
		});
		}
	}


	/**
	 * A leave needs a reason, so this only opens the dialog, and the counters change in
	 * changeQingjiaState when OK is confirmed. stateId keeps the previous state until then. An
	 * item already on "67" is left alone.
	 */
	@Override
	public void clickQingjia(int position) {
		if (!TextUtils.isEmpty(dynamics.get(position).getStateId())) {
			stateId = dynamics.get(position).getStateId();
		} else {
			stateId = "";
		}

		if (!"67".equals(dynamics.get(position).getStateId())) {
			showCenterDia(position);
		}
	}

	/**
	 * Moves the item to "67". attendanceNum drops if it was "66", or undeterminedNum if "68"; then
	 * leaveNum rises, the row is redrawn and the change is posted with cenerdialog_result as the
	 * reason. It relies on stateId still holding the state captured by clickQingjia. Example:
	 * counts 4/1/1 from "66" become 3/2/1.
	 */
	private void changeQingjiaState(int position) {
		if (!TextUtils.isEmpty(stateId)) {
			if ("66".equals(stateId)) {
				String num = dynamics.get(position).getAttendanceNum();
				int nimb = Integer.parseInt(num) - 1;
				num = nimb + "";
				dynamics.get(position).setAttendanceNum(num);
			} else if ("68".equals(stateId)) {
				String num = dynamics.get(position).getUndeterminedNum();
				int nimb = Integer.parseInt(num) - 1;
				num = nimb + "";
				dynamics.get(position).setUndeterminedNum(num);
			}
		}

		dynamics.get(position).setStateId("67");
		String newNum =dynamics.get(position).getLeaveNum();
		int num = Integer.parseInt(newNum) + 1;
		newNum = num + "";
		dynamics.get(position).setLeaveNum(newNum);
		rvAleStateAdapter.notifyItemChanged(position);

		stateId = "67";
		changeState(position, stateId);
	}

	/**
	 * Same pattern for "68". The previous state's counter (attendanceNum for "66", leaveNum for
	 * "67") drops by one and undeterminedNum rises by one. An item already on "68" is left alone.
	 */
	@Override
	public void clickDaiding(int position) {
		if (!TextUtils.isEmpty(dynamics.get(position).getStateId())) {
			stateId = dynamics.get(position).getStateId();
		} else {
			stateId = "";
		}

		if (!"68".equals(dynamics.get(position).getStateId())) {

			// 之前是出勤或者请假
			if (!TextUtils.isEmpty(stateId)) {
				if ("66".equals(stateId)) {
					String num = dynamics.get(position).getAttendanceNum();
					int nimb = Integer.parseInt(num) - 1;
					num = nimb + "";
					dynamics.get(position).setAttendanceNum(num);
				} else if ("67".equals(stateId)) {
					String num = dynamics.get(position).getLeaveNum();
					int nimb = Integer.parseInt(num) - 1;
					num = nimb + "";
					dynamics.get(position).setLeaveNum(num);
				}
			}

			dynamics.get(position).setStateId("68");
			String newNum =dynamics.get(position).getUndeterminedNum();
			int num = Integer.parseInt(newNum) + 1;
			newNum = num + "";
			dynamics.get(position).setUndeterminedNum(newNum);
			rvAleStateAdapter.notifyItemChanged(position);

			stateId = "68";
			changeState(position, stateId);
		}
	}

	/**
	 * Records the item for the OK button, then shows the dialog through TCCK; the edit-text
	 * listener is set again on every call.
	 */
	private void showCenterDia(final int position) {
		dialogPosition = position;
		// Built once and kept until dismissDia nulls it. The click listener reads the position
		// of the latest leave tap.
		if (centerDialog==null){
			centerDialog = new CenterDialog(getActivity(), R.layout.centerdialog_layout,
					new int[]{R.id.tv_centerdialog_1, R.id.tv_centerdialog_2, R.id.tv_centerdialog_3, R.id.tv_centerdialog_4, R.id.btn_centerdialog_ok},1);
			centerDialog.setAllViewDismiss(false);
			centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
				@Override
				public void OnCenterItemClick(CenterDialog dialog, View view) {
					// Each option highlights itself, clears the previous highlight through
					// tempView and stores its own text as the reason. Picking an option also
					// clears isSR, so the option wins over typed text.
					switch (view.getId()) {
						case R.id.tv_centerdialog_1://比赛时在工作/学习/开会等
							tempView.setBackgroundResource(R.drawable.centerdialog_no_btn);
							view.setBackgroundResource(R.drawable.centerdialog_yes_btn);
							cenerdialog_result="比赛时在工作/学习/开会等";
							tempView = view;
							isSR=false;
							break;
						case R.id.tv_centerdialog_2://临时有事，去不了
							tempView.setBackgroundResource(R.drawable.centerdialog_no_btn);
							view.setBackgroundResource(R.drawable.centerdialog_yes_btn);
							cenerdialog_result="临时有事，去不了";
							tempView = view;
							isSR=false;
							break;
						case R.id.tv_centerdialog_3://身体不适，休养中
							tempView.setBackgroundResource(R.drawable.centerdialog_no_btn);
							view.setBackgroundResource(R.drawable.centerdialog_yes_btn);
							cenerdialog_result="身体不适，休养中";
							tempView = view;
							isSR=false;
							break;
						case R.id.tv_centerdialog_4://不在比赛地
							tempView.setBackgroundResource(R.drawable.centerdialog_no_btn);
							view.setBackgroundResource(R.drawable.centerdialog_yes_btn);
							cenerdialog_result="不在比赛地";
							tempView = view;
							isSR=false;
							break;
						case R.id.btn_centerdialog_ok:
							// OK falls back to the typed text when no option text is set or the
							// user typed last, and an empty result keeps the dialog open with a
							// toast. dismissDia nulls centerDialog and tempView, so the next open
							// starts with the default reason again.
							if (TextUtils.isEmpty(cenerdialog_result)||isSR){
								cenerdialog_result = centerDialog.getEditText();
								if (TextUtils.isEmpty(cenerdialog_result)){
									ToastUtil.showToast("理由不能为空");
									return;
								}
							}
							dismissDia();
							changeQingjiaState(dialogPosition);
							break;
					}
				}
			});
		}

		// Typing clears the option highlight and sets isSR, so OK reads the edit text.
		centerDialog.setEditTextlistener(new CenterDialog.EditTextListener() {
			@Override
			public void OnCenterItemClick() {
				tempView.setBackgroundResource(R.drawable.centerdialog_no_btn);
				isSR=true;
			}
		});
		TCCK();
	}

	/**
	 * Shows the dialog. On a fresh dialog, where tempView is null, it preselects the first reason
	 * and takes the dialog's own tempView as the highlighted option. centerDialog must be non-null
	 * in that case, as it is when called from showCenterDia.
	 */
	public  void TCCK(){
		if (centerDialog!=null) {
			centerDialog.show();
		}
		if (tempView==null) {
			cenerdialog_result="比赛时在工作/学习/开会等";
			tempView=centerDialog.tempView;
			isSR=false;
		}
	}

	/**
	 * Only a showing dialog is dismissed and dropped; a hidden one is kept along with tempView.
	 * onDestroy calls this as well.
	 */
	public void dismissDia(){
		if (centerDialog!=null) {
			if (centerDialog.isShowing()) {
				centerDialog.dismiss();
				centerDialog=null;
				tempView=null;
			}
		}
	}

	/**
	 * Items with a livevideo id look up the room by that id with code 32, handled in
	 * onGetResponseSuccess. Items without one open the match screen with label "2". Nothing
	 * happens while dynamics is empty.
	 */
	@Override
	public void clickZhibo(int position) {
		if (dynamics != null && dynamics.size()>0){
			DynamicBean dynamicBean = dynamics.get(position);
			if (dynamicBean.getLivevideo() != null && !"".equals(dynamicBean.getLivevideo())) {
				Log.d("LiveVideo", dynamicBean.getLivevideo());
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", dynamicBean.getLivevideo());
				HttpLoader.post(API.URL_LIVE+"/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 32, this);
			} else {
				label = "2";
				IntentActivity(position);
			}
		}

	}


	@Override
	public void clickTaolun(int position) {
		// Opens the match screen for this item with label "3".
		label = "3";
		IntentActivity(position);
	}

	/**
	 * Waits one second on a background thread, then reloads the first page on the main thread,
	 * since requestData updates fragment state and starts requests.
	 */
	public void onEvent(DynamicNotification dn) {
		ThreadUtils.runOnSubThread(new Runnable() {
			@Override
			public void run() {
				SystemClock.sleep(1000);
				ThreadUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						requestData();
					}
				});
			}
		});
	}


	/**
	 * Reloads so the new playerId, nowTeam and phone from UserInfo take effect.
	 */
	public void onEvent(UserInfoChangeEvent event) {
		requestData();
	}

	/**
	 * Closes a showing leave dialog, cancels a pending first-page request (code 85), unbinds the
	 * views and unregisters from EventBus.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDia();
		HttpLoader.cancelRequest(85);
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Base-fragment data hook; same as a first-page reload.
	 */
	@Override
	public void getData() {
		requestData();
	}



	/**
	 * Opens PhotoSelectionActivity with a ReleaseDynamics prefilled with the user. The tag feed
	 * uses stype "01" and its tagName; every other type uses stype "03" and tag "0". Nothing
	 * happens unless isUserLogin() is true.
	 */
	@OnClick(R.id.iv_pen)
	public void onClick() {
		if (isUserLogin()) {
			Intent intent = new Intent(mActivity, PhotoSelectionActivity.class);
			ReleaseDynamics releaseDynamics = new ReleaseDynamics();
			releaseDynamics.setUserId(App.getId());
			releaseDynamics.setUserName(App.getUsername());
			releaseDynamics.setUserHead(UserInfo.get().headimgurl);
			releaseDynamics.setImageType("0");
			if (type == TYPE_MATCH2){
				releaseDynamics.setStype("01");
				releaseDynamics.setTag(tagName);
			}else{
				releaseDynamics.setStype("03");
				releaseDynamics.setTag("0");
			}
			intent.putExtra("rd", releaseDynamics);
			startActivity(intent);
		}
	}



	/**
	 * Chooses homeId when the UserInfo allTeam string contains it and awayId otherwise; contains
	 * is a substring test. It then copies the item's match fields into a MatchInfoBean and routes
	 * to the match screen with the current label.
	 */
	private void IntentActivity(int position) {
		String allTeam = UserInfo.get().allTeam;
		DynamicBean dynamicsBean = dynamics.get(position);
		if (allTeam.contains(dynamicsBean.getHomeId())) {
			teamId = dynamicsBean.getHomeId();
		} else {
			teamId = dynamicsBean.getAwayId();
		}

		MatchInfoBean matchInfoBean = new MatchInfoBean();
		matchInfoBean.setAwayName(dynamicsBean.getAwayName());
		matchInfoBean.setHomeName(dynamicsBean.getHomeName());
		matchInfoBean.setMatchId(dynamicsBean.getMatchId());
		matchInfoBean.setAwayId(dynamicsBean.getAwayId());
		matchInfoBean.setHomeId(dynamicsBean.getHomeId());
		matchInfoBean.setCompId(dynamicsBean.getCompId());
		matchInfoBean.setCompSeason(dynamicsBean.getCompSeason());
		matchInfoBean.setCompStage(dynamicsBean.getCompStage());
		ARouter.getInstance().build("/amateur_match/AmateurMatchActivity")
				.withString("label", label)
				.withSerializable("matchInfo", matchInfoBean)
				.navigation();
	}

	/**
	 * Sets the comment count on the row at clickPosition. The adapter must exist, and the position
	 * must still be in range after any reload.
	 */
	public void onEvent(ConmmentSucess conmmentSucess){
		if (dynamics != null) {
			DynamicBean dynamicBean = dynamics.get(clickPosition);
			dynamicBean.setCommentNum(conmmentSucess.getCommentNuw());
			rvAleStateAdapter.notifyItemChanged(clickPosition);
		}
	}

	/**
	 *     分享完成后传递消息状态
	 * @param shareEvent
	 */
	public void onEvent(ShareEvent shareEvent) {
		// Adds one to the share count of the row last shared, found through clickPosition from
		// clickZhuanfa.
		if (dynamics != null) {
			DynamicBean dynamicBean = dynamics.get(clickPosition);
			dynamicBean.setShareNum(dynamicBean.getShareNum() + 1);
			rvAleStateAdapter.notifyItemChanged(clickPosition);
		}
	}

	/**
	 * type and tagName are read before super.onCreateView, so they are set before any content
	 * built during that call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type = getArguments().getInt("type");
		tagName = getArguments().getString("tagName");
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	/**
	 * Requests the next page with code 67, sending currentPage and the adapter's stateLastTime as
	 * minTime. Unlike requestData, the phone comes from the "userInfo" shared preferences, and
	 * TYPE_MATCH uses activity_match; the tag feed adds tagName and stype "01".
	 */
	@Override
	public void onLoadMoreRequested() {
		SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String userPhone = preferences.getString("userPhone", "");

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", App.getId() + "");
		map.put("pageIndex", currentPage + "");
		if (!TextUtils.isEmpty(userPhone)) {
			map.put("phone", userPhone);
		}
		map.put("minTime", rvAleStateAdapter.stateLastTime);

			if (type == TYPE_MATCH) {
				HttpLoader.post(API.URL + "/api/v7/activity_match", map, AleagueStateResponse.class,
						67, this);
			} else if (type == TYPE_MATCH2) {
				map.put("tagName", tagName);
				map.put("stype", "01");
				HttpLoader.post(API.URL + "/api/v7/dynamic_find", map, AleagueStateResponse.class,
						67, this);
			} else {
				HttpLoader.post(API.URL + "/api/v7/activity_find", map, AleagueStateResponse.class,
						67, this);
			}

	}

	/**
	 * Lets the host turn pull-to-refresh on or off; checkCanDoRefresh reads the flag on each pull.
	 */
	public void isRefresh(boolean b) {
		isRefresh = b;
	}
}
