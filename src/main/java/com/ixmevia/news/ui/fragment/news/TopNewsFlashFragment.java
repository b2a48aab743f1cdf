/*
 * Shows a date-grouped list of news flash items with pull-to-refresh, paging, a banner that
 * reports how many newer items exist, and sharing of an item as an image. httpRequest loads the
 * first page. parserNewsFlash replaces the list, stores the top id in Tcore preferences through
 * tagLastId, and then asks httpDataCount for the number of newer items. Each finished count
 * request schedules the next one through mHandler every REQUEST_TIME while the fragment is
 * resumed. parserNewsFlashCount turns each answer into banner text and animations. mDatas is
 * shared by the adapter, the sticky date headers and the scroll code, so it is changed in place
 * and the adapter is notified afterwards.
 */
package com.ixmevia.news.ui.fragment.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.BitmapUtils;
import com.example.sodasoccer.utils.DateUtils;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.NewsTopFlash;
import com.ixmevia.news.domain.NewsTopFlashCount;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.adapter.NewsFlashAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.help.RecyclerViewHelp;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TopNewsFlashFragment extends BaseLazyFragment implements
		BaseQuickAdapter.RequestLoadMoreListener, NewsFlashAdapter.OnNewsFlashItemClickListener {
	/**
	 * 默认请求时间
	 */
	private static final long REQUEST_TIME = 30 * 1000;
	/**
	 * Message that starts a polling count request; DEFAULT_WHAT below slides the list back and
	 * hides the banner.
	 */
	private static final int TIME_LOAD = 1;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7) to
	 * index 6.
	 */
	private static final String[] WEEK = { "SUN", "MON", "TUE", "WED", "THU",
			"FRI", "SAT" };
	private static final int DEFAULT_WHAT = 0;
	private ImageView mIvRefresh, mIvClose;
	/**
	 * mCurrentPage is the pageIndex for the next load-more; the first page uses index 0, so each
	 * first-page parse resets it to 1. isMovePositionId holds an id asked for before any data
	 * arrived, and -1 means none.
	 */
	private int mCurrentPage = 1, mMovePosition = 0, isMovePositionId = -1,
			mLastId = -1;
	private RecyclerView mRvList;
	private PtrFrameLayout mRefresh;
	private RecyclerViewHelp mRecyclerViewHelp;
	private MultiStateView mStateView;
	private NewsFlashAdapter mAdapter;
	private TextView mTvRefresh;
	/**
	 * minTime sent with the first count request after a load; set by tagLastId.
	 */
	private String mLastTime;
	/**
	 * isResumeRequestCount turns true once a count request has finished, and only then does
	 * onResume restart polling. isRefreshRotate blocks startRefresh while the icon spins, until
	 * stopRefresh.
	 */
	private boolean isResumeRequestCount, isRefreshRotate = true;
	/**
	 * Height in dp of the sticky date header; the scroll listener gets the same value so its
	 * offsets match the header.
	 */
	private int mSuspensionHeight = 33;
	private List<NewsTopFlash.DataBean> mDatas = new ArrayList<>();
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DEFAULT_WHAT:
				// Slides the refresh frame from 25dp back to 0 over 500 ms, undoing toggleTitle,
				// and hides the banner only once the slide ends.
				ObjectAnimator oa = ObjectAnimator.ofFloat(mRefresh,
						"translationY",
						new float[] { Tcore.dip2px(25), 0.0f }).setDuration(
						500);
				oa.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mTvRefresh.setVisibility(View.GONE);
					}
				});
				oa.start();

				break;

			case TIME_LOAD:
				try {
					// Polls with the newest item's minTime. With an empty list get(0) throws, no
					// request is sent, and polling pauses until onResume, because only a finished
					// request schedules the next one.
					String time = mDatas.get(0).minTime;
					httpDataCount(time, true);
				} catch (Exception e) {
				}
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		// Paired with the unregister in onDestroy; onEvent is the subscriber method that receives
		// RefreshDataCount events.
		EventBus.getDefault().register(this);
		return R.layout.fragment_news_flash;
	}

	@Override
	protected void initView(View v, ViewGroup container,
			Bundle savedInstanceState) {
		SkinManager.getInstance().injectSkin(v);
		mRvList = (RecyclerView) v.findViewById(R.id.rv_list);
		mRefresh = (PtrFrameLayout) v.findViewById(R.id.refresh);
		RefreshHeader header = new RefreshHeader(getActivity());
		mRefresh.setHeaderView(header);
		mRefresh.addPtrUIHandler(header);
		mRefresh.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The reload starts one second after the pull is released.
				mRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						httpRequest();
					}
				}, 1000);
			}
		});
		mTvRefresh = (TextView) v.findViewById(R.id.tv_refresh);
		mStateView = (MultiStateView) v.findViewById(R.id.state_view);
		mIvRefresh = (ImageView) v.findViewById(R.id.iv_refresh);
		mIvClose = (ImageView) v.findViewById(R.id.iv_close);
		mIvClose.setOnClickListener(this);
		mIvRefresh.setOnClickListener(this);
		mTvRefresh.setOnClickListener(this);
		mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
			@Override
			public void reload() {
				httpRequest();
			}
		});
		PowerGroupListener listener = new PowerGroupListener() {
			@Override
			public String getGroupName(int position) {
				//日期分割线
				position = mDatas.size() == position ? position - 1 : position;
				String group = "";
				try {
					group = mDatas.get(position).publishTime.split(" ")[0];
				} catch (Exception e) {
				}
				return group;
			}

			@Override
			public View getGroupView(int position) {
				position = position == mDatas.size() ? position - 1 : position;
				View view = View.inflate(getActivity(),
						R.layout.item_news_top_flash_title, null);
				SkinManager.getInstance().injectSkin(view);
				TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
				TextView tvWeekMonth = (TextView) view
						.findViewById(R.id.tv_week_month);
				NewsTopFlash.DataBean dataBean = mDatas.get(position);
				Calendar calendar = Calendar.getInstance();
				DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				try {
					// If publishTime does not parse, calendar keeps the current time, so the
					// header shows today.
					calendar.setTime(format.parse(dataBean.publishTime));
				} catch (Exception e) {
				}
				tvDay.setText("" + calendar.get(Calendar.DATE));
				// DAY_OF_WEEK runs 1..7, so this gives 0..6, and the clamp below keeps the WEEK
				// index in range.
				int week = (calendar.get(Calendar.DAY_OF_WEEK)) - 1;
				week = week < 0 ? 0 : week;
				// Calendar.MONTH is zero-based, hence the +1.
				tvWeekMonth.setText(WEEK[week] + "\n"
						+ (calendar.get(Calendar.MONTH) + 1) + "月");
				return view;
			}
		};
		PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
				.init(listener).setGroupHeight(Tcore.dip2px(mSuspensionHeight))
				.build();
		mRvList.addItemDecoration(decoration);
		mRecyclerViewHelp = new RecyclerViewHelp();
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		mRvList.setLayoutManager(manager);
		mAdapter = new NewsFlashAdapter(mDatas);
		mAdapter.setOnLoadMoreListener(this, mRvList);
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnNewsFlashItemClickListener(this);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view,
					int position) {
				Intent intent = new Intent(getActivity(),
						NewsFlashDetaileAcitivity.class);
				// The detail screen gets the item id as a string extra.
				intent.putExtra("newsflashid", "" + mDatas.get(position).id);
				startUI(intent);
			}
		});
		mRvList.setAdapter(mAdapter);
		// The listener gets the header height so programmatic moves allow for the sticky header.
		mRvList.addOnScrollListener(mRecyclerViewHelp.new RecyclerViewListener(
				manager, mRvList, Tcore.dip2px(mSuspensionHeight)));
		// Clearing the stored marker at view creation makes the first tagLastId of this view start
		// a new baseline.
		Tcore.remove("last_news_flash_id");
	}

	@Override
	public void initData() {
		// Besides the direct request below, autoRefresh animates the header and runs
		// onRefreshBegin, which requests the first page again one second later.
		mRefresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				mRefresh.autoRefresh(false);
			}
		}, 100);
		httpRequest();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_refresh:
			startRefresh();
			break;
		case R.id.tv_refresh:
			// Disabling the banner ignores further taps until a positive poll enables it again.
			// Any pending hide is dropped and the hide runs at once.
			mTvRefresh.setEnabled(false);
			mHandler.removeMessages(DEFAULT_WHAT);
			mHandler.sendEmptyMessageDelayed(DEFAULT_WHAT, 0);
			httpRequest();
			break;
		case R.id.iv_close:
			mTvRefresh.setEnabled(false);
			mHandler.removeMessages(DEFAULT_WHAT);
			mHandler.sendEmptyMessageDelayed(DEFAULT_WHAT, 0);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped until the first count request has finished, since that request's onFinish starts
		// polling.
		if (isResumeRequestCount) {
			mHandler.removeMessages(TIME_LOAD);
			mHandler.sendEmptyMessageDelayed(TIME_LOAD, REQUEST_TIME);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Polling stops while paused; onResume restarts it.
		mHandler.removeMessages(TIME_LOAD);
	}

	public void onEvent(RefreshDataCount event) {
		for (int i = 0; i < mDatas.size(); i++) {
			NewsTopFlash.DataBean dataBean = mDatas.get(i);
			// Only type 3 events whose newsId matches an item change it: commentNum is a decimal
			// string, so "7" becomes "8".
			if (!TextUtils.isEmpty(event.newsId)
					&& event.newsId.equals("" + dataBean.id)
					&& event.type == 3) {
				dataBean.commentNum = ""
						+ (Integer.valueOf(dataBean.commentNum) + 1);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void httpRequest() {
		HttpParams params = new HttpParams();
		// Always page 0 with 30 items; later pages come from onLoadMoreRequested.
		params.put("pageSize", "30");
		params.put("pageIndex", "0");
		params.put("userId", "" + App.id);
		OkGo.post(API.URL + "/api/v8/fNew_find").tag(this)
				.params(params).execute(new JsonCallback<NewsTopFlash>() {
					@Override
					public void onFinish() {
						// Runs after both success and error, so the pull header and the spinning
						// icon always stop.
						mRefresh.refreshComplete();
						stopRefresh();
					}

					@Override
					public void onSuccess(NewsTopFlash data) {
						parserNewsFlash(data, false);
					}

					@Override
					public void onError(int code, String msg) {
						try {
							stopRefresh();
							// On error, the error view and toast appear only when no cached entry
							// exists under "top_news_flash"; the toast is shown only if the
							// fragment is visible to the user.
							CacheEntity<NewsTopFlash> data = (CacheEntity<NewsTopFlash>) CacheManager
									.getInstance().get("top_news_flash");
							if (data == null || data.getData() == null) {
								mStateView
										.setViewState(MultiStateView.ViewState.ERROR);
								if (getUserVisibleHint())
									Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER
											| Gravity.CENTER_HORIZONTAL);
							}
						} catch (Exception e) {
						}
					}
				});
	}

	private void parserNewsFlash(NewsTopFlash data, boolean isCache) {
		mCurrentPage = 1;
		// On empty data the old mDatas stays unchanged and only the empty state is shown.
		if (data.data == null || data.data.size() == 0) {
			mStateView.setViewState(MultiStateView.ViewState.EMPTY);
			return;
		}
		mTvRefresh.setVisibility(View.VISIBLE);
		mStateView.setViewState(MultiStateView.ViewState.CONTENT);
		mDatas.clear();
		mDatas.addAll(data.data);
		// setNewData also reopens a load-more that an empty page ended before this reload.
		mAdapter.setNewData(mDatas);
		tagLastId();
		// Applies an id that smoothScrollToPosition stored before data existed; getMovePosition
		// falls back to index 0 for an unknown id.
		if (isMovePositionId != -1) {
			try {
				mMovePosition = getMovePosition(isMovePositionId);
				mDatas.get(mMovePosition).isExpand = true;
			} catch (Exception e) {
			}
			scrollToPosition();
			isMovePositionId = -1;
		}
		if (!isCache) {
			// Only fresh network data triggers the count request, using the mLastTime chosen by
			// tagLastId.
			httpDataCount(mLastTime, false);
		}
	}

	private void httpDataCount(String lastTime, final boolean isPolling) {
		HttpParams params = new HttpParams();
		params.put("channel", "0");
		long time = DateUtils.NewsFlashPagerTime(lastTime);
		// When lastTime converts to 0, e.g. for an empty string, the current time is sent instead.
		if (time != 0) {
			params.put("latestPublishTime", "" + time);
		} else {
			params.put("latestPublishTime", "" + System.currentTimeMillis());
		}
		OkGo.post(API.URL+ "/api/news/flash/newAddFlashTotal")
				.tag(this).params(params)
				.execute(new JsonCallback<NewsTopFlashCount>() {

					// Runs on success and on error, so polling keeps going every REQUEST_TIME (30
					// 000 ms) while the page is resumed. onPause stops it, and onResume restarts it
					// only once a count request has finished.
					@Override
					public void onFinish() {
						super.onFinish();
						isResumeRequestCount = true;
						if (isResumed()) {
							mHandler.removeMessages(TIME_LOAD);
							mHandler.sendEmptyMessageDelayed(TIME_LOAD,
									REQUEST_TIME);
						}
					}

					@Override
					public void onSuccess(NewsTopFlashCount data) {
						parserNewsFlashCount(data, isPolling);
					}

					@Override
					public void onError(int code, String msg) {
					}
				});

	}

	/**
	 * Reads the stored marker "topId#baselineId#saveTime#baselineTime" and returns the minTime of
	 * the item whose id equals field 0. It falls back to the first item's minTime when that id is
	 * not in the list or no marker exists, and returns "" on any exception.
	 */
	private String getMinTime() {
		String s = "";
		try {
			String lastId = Tcore.getString("last_news_flash_id", "");
			String[] lastRefreshId = lastId.split("#");
			if (!TextUtils.isEmpty(lastId)) {
				for (int i = 0; i < mDatas.size(); i++) {
					NewsTopFlash.DataBean dataBean = mDatas.get(i);
					if (dataBean.id == Integer.valueOf(lastRefreshId[0])) {
						return mDatas.get(i).minTime;
					}
				}
				return mDatas.get(0).minTime;
			} else {
				return s = mDatas.get(0).minTime;
			}
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * 记录最后看到的id
	 */
	private void tagLastId() {
		// Keeps the marker "topId#baselineId#saveTime#baselineTime" so new items are counted
		// against an earlier top. Example: stored "50#50#t1#t0" with new top 55 gives
		// "55#50#now#t0" and the minTime of item 50. Stored "55#50#..." with new top 60 gives
		// "60#55#now#<old field 2>". If the top stays 55, it gives "55#55#now#now".
		String lastId = Tcore.getString("last_news_flash_id", "");
		try {
			mLastTime = mDatas.get(0).minTime;
		} catch (Exception e) {
			mLastTime = "";
		}
		StringBuilder sb;
		if (TextUtils.isEmpty(lastId)) {
			sb = new StringBuilder();
			// Callers reach this only with a non-empty list, because parserNewsFlash returns early
			// on empty data.
			sb.append(mDatas.get(0).id).append("#").append(mDatas.get(0).id)
					.append("#");
			sb.append(System.currentTimeMillis()).append("#")
					.append(System.currentTimeMillis());
			Tcore.saveString("last_news_flash_id", sb.toString());
		} else {
			try {
				String[] lastRefreshId = lastId.split("#");
				sb = new StringBuilder();
				// The last save saw no new items, so the previous baseline id and time in fields 1
				// and 3 are carried forward, and new items are counted from the previous top.
				if (Integer.valueOf(lastRefreshId[0]).equals(Integer
						.valueOf(lastRefreshId[1]))) {
					sb.append(mDatas.get(0).id).append("#");
					sb.append(lastRefreshId[1]).append("#");
					sb.append(System.currentTimeMillis()).append("#");
					sb.append(lastRefreshId[3]);
					mLastTime = getMinTime();
				} else if (mDatas.get(0).id != Integer
						.valueOf(lastRefreshId[0])) {
					sb.append(mDatas.get(0).id).append("#");
					sb.append(lastRefreshId[0]).append("#");
					sb.append(System.currentTimeMillis()).append("#");
					sb.append(lastRefreshId[2]);
					mLastTime = getMinTime();
				} else {
					// The top is unchanged, so the baseline resets to the current top and both
					// times to now; mLastTime stays at the top item's minTime.
					sb.append(lastRefreshId[0]).append("#");
					sb.append(lastRefreshId[0]).append("#");
					sb.append(System.currentTimeMillis()).append("#");
					sb.append(System.currentTimeMillis());
				}
				Tcore.saveString("last_news_flash_id", sb.toString());
			} catch (Exception e) {
				// A marker that fails to parse is dropped, so the next call starts a new baseline.
				Tcore.remove("last_news_flash_id");
			}
		}
	}

	private void parserNewsFlashCount(NewsTopFlashCount data,
			final boolean isPolling) {
		// A response with retCode false is ignored and the banner is left as it is.
		if (!data.retCode) {
			return;
		}
		int count;
		// Polling: only a positive count shows the banner, enabled for a tap, with no auto hide.
		// The bounce plays only if the close icon is already visible, that is, a banner is already
		// up.
		if (isPolling) {
			try {
				count = Integer.valueOf(data.obj);
				if (count > 0) {
					mTvRefresh.setVisibility(View.VISIBLE);
					mTvRefresh.setEnabled(true);
					mTvRefresh.setText("共有" + count + "条足球快讯新鲜出炉，点击刷新");
					if (mIvClose.getVisibility() == View.VISIBLE) {
						animScale(false);
					}
					mIvClose.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
			}
		} else {
			try {
				count = Integer.valueOf(data.obj);
				// After a reload the count is forced to 0 when DateUtils.NewsFlashGetDatePoor for
				// now against the stored baseline time (field 3) returns empty, or when any parse
				// fails.
				String lastTime = Tcore.getString("last_news_flash_id", "");
				String[] lastRefreshId = lastTime.split("#");
				String dateDiff = DateUtils.NewsFlashGetDatePoor(
						System.currentTimeMillis(),
						Long.valueOf(lastRefreshId[3]));
				if (StringUtils.isEmpty(dateDiff)) {
					count = 0;
				}
			} catch (Exception e) {
				count = 0;
			}
			animScale(true);
			if (count == 0) {
				mTvRefresh.setText("暂时没有新的快讯，过会儿再刷吧");
			} else {
				mTvRefresh.setText("共有" + count + "条足球快讯新鲜出炉");
			}

		}
	}

	/**
	 * 刷新动画
	 */
	private void animScale(final boolean autoHide) {
		// Shifts the refresh frame down 25dp at once and drops a pending hide, so an earlier
		// 3-second timer cannot cut this banner short.
		toggleTitle(true);
		mHandler.removeMessages(DEFAULT_WHAT);
		final AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(mTvRefresh,
				"scaleX", new float[] { 0.9f, 1.0f });
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(mTvRefresh,
				"scaleY", new float[] { 0.9f, 1.0f });
		animatorSet.setDuration(300);
		animatorSet.setInterpolator(new BounceInterpolator());
		animatorSet.play(scaleX).with(scaleY);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Only reload results hide themselves, 3000 ms after the bounce ends; polling
				// banners wait for a tap.
				if (autoHide)
					mHandler.sendEmptyMessageDelayed(DEFAULT_WHAT, 3000);
			}
		});
		animatorSet.start();
	}

	/**
	 * Only the true case does anything: it moves the frame to 25dp with zero duration.
	 */
	private void toggleTitle(final boolean hide) {
		if (hide) {
			ObjectAnimator.ofFloat(mRefresh, "translationY",
					new float[] { 0.0f, Tcore.dip2px(25) })
					.setDuration(0).start();
		}
	}

	/**
	 * Replaces the list with parser, marks the item with the given id as expanded and scrolls to
	 * it. If nothing is loaded yet, only the id is stored for parserNewsFlash and parser is
	 * dropped.
	 */
	public void smoothScrollToPosition(int id, List<NewsTopFlash.DataBean> parser) {
		if (parser == null || parser.size() == 0)
			return;
		if (mDatas.size() > 0) {
			mDatas.clear();
			mDatas.addAll(parser);
			try {
				mMovePosition = getMovePosition(id);
				mDatas.get(mMovePosition).isExpand = true;
			} catch (Exception e) {
			}
			mAdapter.notifyDataSetChanged();
			scrollToPosition();
		} else {
			this.isMovePositionId = id;
		}
	}

	private void scrollToPosition() {
		// Posted so the move runs after the RecyclerView has laid out the new data.
		mRvList.post(new Runnable() {
			@Override
			public void run() {
				if (mMovePosition < 0 || mMovePosition >= mDatas.size()) {
					mMovePosition = 0;
				}
				boolean flag = false;
				try {
					// flag is true when the item above has the same date, so no group header sits
					// directly above the target. At index 0 get(-1) throws and flag stays false.
					if (mDatas.get(mMovePosition - 1).publishTime
							.split(" ")[0].equals(mDatas.get(mMovePosition).publishTime
							.split(" ")[0])) {
						flag = true;
					}
				} catch (Exception e) {
					flag = false;
				}
				mRecyclerViewHelp.lastMoveOffset(flag);
				mRecyclerViewHelp.movePosition(mMovePosition);
				// Reset so the next scroll without an explicit target goes to the top.
				mMovePosition = 0;
			}
		});
	}

	private int getMovePosition(int id) {
		for (int i = 0; i < mDatas.size(); i++) {
			NewsTopFlash.DataBean dataBean = mDatas.get(i);
			if (id == dataBean.id)
				return i;
		}
		// An unknown id maps to index 0, the top of the list.
		return 0;
	}

	@Override
	public void onLoadMoreRequested() {
		// Counts only data rows: e.g. 31 adapter items with one load-more view and no header or
		// footer give pos 30, so the minTime of mDatas.get(29) is the paging cursor.
		int pos = mAdapter.getItemCount() - mAdapter.getLoadMoreViewCount()
				- mAdapter.getHeaderLayoutCount()
				- mAdapter.getFooterLayoutCount();
		HttpParams params = new HttpParams();
		params.put("userId", "" + App.id);
		params.put("pageIndex", "" + mCurrentPage);
		try {
			params.put("minTime", mDatas.get(pos - 1).minTime);
		} catch (Exception e) {
		}
		params.put("pageSize", "30");
		OkGo.post(API.URL+"/api/v8/fNew_find").params(params)
				.tag(this)
				.execute(new JsonCallback<NewsTopFlash>() {
					@Override
					public void onSuccess(NewsTopFlash data) {
						if (data.data == null || data.data.size() == 0) {
							// An empty page ends paging; false keeps the end view visible instead
							// of hiding it.
							mAdapter.loadMoreEnd(false);
							return;
						}
						// The page advances only after a non-empty result, so a failed page is
						// asked for again on retry.
						mCurrentPage++;
						mAdapter.addData(data.data);
						mAdapter.loadMoreComplete();
					}

					@Override
					public void onError(int code, String msg) {
						mAdapter.loadMoreFail();
					}
				});
	}

	private void startRefresh() {
		if (isRefreshRotate) {
			isRefreshRotate = false;
			mRvList.smoothScrollToPosition(0);
			// Spins the icon around its centre, one turn every 800 ms.
			RotateAnimation ra = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			LinearInterpolator interpolator = new LinearInterpolator();
			ra.setInterpolator(interpolator);
			// An INFINITE repeat count spins forever until stopRefresh clears the animation.
			ra.setRepeatCount(Animation.INFINITE);
			ra.setDuration(800);
			mIvRefresh.startAnimation(ra);
			// Goes through initData, so the header animation and both first-page requests run as
			// on first display.
			initData();
		}
	}

	private void stopRefresh() {
		isRefreshRotate = true;
		// Clearing the animation ends the infinite rotation and lets startRefresh run again.
		mIvRefresh.clearAnimation();
		mIvRefresh.setImageResource(R.drawable.kuairefresh);
	}

	@Override
	public void adapterLastRefresh() {
		// Scrolls to the top and then reloads the first page.
		mRvList.smoothScrollToPosition(0);
		initData();
	}

	@Override
	public void adapterExpand(int position) {
	}

	/**
	 * 分享图片
	 */
	@Override
	public void adapterShareImage(final NewsTopFlash.DataBean item, final TextView tvShaer) {
		// Renders the title and content into a bitmap; when it is null nothing is shared and only
		// a log line is written.
		Bitmap bitmap = BitmapUtils.getBitmapByView3(item.title, item.content);
		if(bitmap!=null){
			UMImage image = new UMImage(getContext(), bitmap);
			ShareUtil shareUtil = new ShareUtil.Builder().setActivity(getActivity())
					.setImage(image).setStatisticsNewsFlashId(""+item.id).setNeedCallBack(new ShareUtil.ShareResult() {
						@Override
						public void shareSuccess() {
							LogUtils.e("分享成功");
							try {
								// Only the shown share count goes up by one from item.shareNum; a
								// non-numeric value leaves the text unchanged.
								tvShaer.setText(""+(Integer.parseInt(item.shareNum)+1));
							} catch (Exception e) {
							}
						}
						@Override
						public void shareFail() {
						}
						@Override
						public void shareCancle() {
							LogUtils.e("分享取消");
						}
					}).builde();
			shareUtil.shareToAll();
		} else {
			Log.i("CACHE_BITMAP", "DrawingCache=null");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// TIME_LOAD is already removed in onPause. Cancelling requests tagged with this fragment
		// stops callbacks from reaching its views after destroy.
		mHandler.removeMessages(DEFAULT_WHAT);
		OkGo.getInstance().cancelTag(this);
	}
}
