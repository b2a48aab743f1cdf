/*
 * Binds the home feed list by mapping each HomeLive's type to one of five row layouts, and fills
 * in three of them: live-match rows, a horizontally scrolling hot-competition strip, and news
 * rows. Clicks leave through OnLiveItemListener, which the host sets, and the host must also
 * supply a FragmentManager for the competition dialog. The strip shares one list,
 * mCompetitionBeens, with an inner HomeLiveHotMatchAdapter. Scroll-end paging, the dialog and
 * refreshHotMatch all edit that list in place and then notify the inner adapter. Follow toggles,
 * competition pages and live cancellation go through HttpLoader.post, and their callbacks update
 * the row's item, the shared list or the host.
 */
package com.ixmevia.news.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.MikyouCommonDialog;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.HomeLive;
import com.ixmevia.news.domain.HotCompetitions;
import com.ixmevia.news.domain.QryMobLiveListNew;
import com.ixmevia.news.ui.activity.AllAmateurMatchActivity;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.widget.dialog.HotMatchDialog;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.SuperTextView;
import com.drarevo.widget.dialog.BaseDialog;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页面适配器
 */

public class HomeLiveAdapter extends BaseQuickAdapter<HomeLive, BaseViewHolder> {

    /**
     * Row type constants. getItemType keeps 1 to 4 and folds any other value into TYPE_0, and the
     * constructor registers each type to its own layout.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * 判断是否左滑
     */
    private boolean isSlidingToLeft = false;
    /**
     * 热门赛事数据
     */
    private HomeLiveHotMatchAdapter mHotMatchAdapter;
    /**
     * Competitions shown in the hot strip. The list is created on the first bind of a TYPE_2 row
     * and afterwards only edited in place, because the inner adapter and the click callbacks hold
     * this same object. It is also passed to the host on every item click, so it is null if no
     * TYPE_2 row has been bound yet.
     */
    public List<HotCompetitions.CompetitionBean> mCompetitionBeens;
    /**
     * Next page index requested when the strip is scrolled to its end. It is incremented after
     * each appended page and set to -1 while the strip shows the user's own picks from the dialog,
     * which stops paging. It goes back to 2 when the dialog restores the row's default
     * competitions.
     */
    public int mCurrentPageMatch = 2;
    /**
     * False while a page request is in flight, so repeated idle events at the end of the strip
     * send only one request. Both response callbacks set it back to true.
     */
    private boolean isRequestMatch = true;
    /**
     * Receives item clicks, load-more and cancel events. Every call site checks it for null, so
     * while it is unset those callbacks are skipped.
     */
    private OnLiveItemListener mOnLiveItemListener;
    /**
     * Used by the add button in the hot strip to show HotMatchDialog, so set it with
     * setFragmentManager before that row can be clicked.
     */
    private FragmentManager mFragmentManager;

    public HomeLiveAdapter(@Nullable List<HomeLive> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<HomeLive>() {
            @Override
            protected int getItemType(HomeLive homeLive) {
                // For example, type 3 keeps the TYPE_3 layout, while type 0, a negative type or 7
                // all get the TYPE_0 layout.
                return homeLive.type >= TYPE_1 && homeLive.type <= TYPE_4 ? homeLive.type : TYPE_0;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_0, R.layout.item_hot_default)
                .registerItemType(TYPE_1, R.layout.item_home_live_list)
                .registerItemType(TYPE_2, R.layout.item_hot_expert)
                .registerItemType(TYPE_3, R.layout.item_hot_nomarl_title)
                .registerItemType(TYPE_4, R.layout.item_hot_nomarl);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeLive item) {
        // Applied on every bind so a recycled view picks up the current skin before its content is
        // set.
        SkinManager.getInstance().injectSkin(helper.itemView);
        // Only types 1, 2 and 4 are filled in here. TYPE_0 and TYPE_3 rows show their layouts as
        // inflated.
        if (TYPE_1 == helper.getItemViewType()) {
            /**
             * 直播列表
             */
            final LinearLayout layout = helper.getView(R.id.rl_root);
            final TextView tvMore = helper.getView(R.id.tv_more);
            // The position is read at click time, not bind time, so it stays correct after rows
            // above are inserted or removed.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnLiveItemListener != null) {
                        mOnLiveItemListener.adapterLiveLoadMore(helper.getAdapterPosition());
                    }
                }
            });
            // A row with no live data becomes a retry button: the match body is hidden, and the
            // same more button, whose click calls adapterLiveLoadMore, shows the reload text.
            if (item.live == null) {
                layout.setVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("点击重新加载");
            } else {
                tvMore.setText("点击加载更多赛事");
                layout.setVisibility(View.VISIBLE);
                TextView tvTimeCount = helper.getView(R.id.tv_time);
                TextView tvScore = helper.getView(R.id.tv_score);
                ImageView ivHome = helper.getView(R.id.iv_home);
                ImageView ivAway = helper.getView(R.id.iv_away);
                ImageView ivStatus = helper.getView(R.id.iv_status);
                ImageView ivAddress = helper.getView(R.id.iv_address);
                CheckBox cbGz = helper.getView(R.id.cb_gz);
                TextView tvHomeName = helper.getView(R.id.tv_home_name);
                TextView tvAwayName = helper.getView(R.id.tv_away_name);
                TextView tvTop = helper.getView(R.id.tv_top);
                TextView tvCount = helper.getView(R.id.tv_time_count);

                //设置人数

                if (item.live.currVisitNum > 10000) {
                    tvCount.setText("1万人以上");
                } else {
                    tvCount.setText(item.live.currVisitNum + "人");
                }

                tvCount.setVisibility(item.live.currVisitNum > 0 ? View.VISIBLE : View.GONE);

                //更新文本
                tvTimeCount.setText(DateUtils.formatDateLong(item.live.liveStartTime, "MM-dd HH:mm") + " " + item.live.liveName);
                tvScore.setText(item.live.matchSorce);
                cbGz.setChecked(item.live.isGz);
                tvHomeName.setText(item.live.homeName);
                tvAwayName.setText(item.live.awayName);
                // The more button under a loaded row appears only when item.live.more is true.
                tvMore.setVisibility(item.live.more ? View.VISIBLE : View.GONE);

                //显示图片
                Glide.with(mContext).load("https://cdn.example/team/logo" + item.live.awayId + ".png")
                        .error(R.drawable.team_logo)
                        .placeholder(R.drawable.team_logo)
                        .crossFade()
                        .into(ivAway);

                // liveType 1 is drawn as home against away with both logos. Any other type shows
                // generalLiveImg in the home slot, hides the away logo, and puts matchStad on a
                // second line under the away name when it is not empty.
                if (item.live.liveType == 1) {
                    Glide.with(mContext).load("https://cdn.example/team/logo" + item.live.homeId + ".png")
                            .error(R.drawable.team_logo)
                            .placeholder(R.drawable.team_logo)
                            .crossFade()
                            .into(ivHome);
                    // Set explicitly because a recycled view may have had the away logo hidden by
                    // the other branch.
                    ivAway.setVisibility(View.VISIBLE);
                    ivAddress.setVisibility(View.GONE);
                } else {
                    Glide.with(mContext)
                            .load(item.live.generalLiveImg)
                            .error(R.drawable.team_logo)
                            .placeholder(R.drawable.team_logo)
                            .crossFade()
                            .into(ivHome);
                    ivAway.setVisibility(View.GONE);
                    tvAwayName.setText(TextUtils.isEmpty(item.live.matchStad) ? item.live.awayName : item.live.awayName + "\n" + item.live.matchStad);
                    ivAddress.setVisibility(View.VISIBLE);
                }


                //判断是否置顶
                if (!TextUtils.isEmpty(item.live.isHeader) && item.live.isHeader.equals("Y"))
                    tvTop.setVisibility(View.VISIBLE);
                else
                    tvTop.setVisibility(View.GONE);


                //直播状态
                ivStatus.setEnabled(false);
                // Status 1 shows the live icon. Status 3 hides the audience count and shows the
                // playback icon only when auditSucc is "Y". For both of these, liveType 1 shows
                // the score and hides the follow box, and other types do the reverse. Any other
                // status always hides the score, shows the follow box, and shows either the cancel
                // icon or the prepare icon.
                if (item.live.liveStatus == 1) {
                    ivStatus.setImageResource(R.drawable.ic_live_start);
                    ivStatus.setVisibility(View.VISIBLE);
                    tvScore.setVisibility(View.VISIBLE);
                    if (item.live.liveType == 1) {
                        tvScore.setVisibility(View.VISIBLE);
                        cbGz.setVisibility(View.GONE);
                    } else {
                        tvScore.setVisibility(View.GONE);
                        cbGz.setVisibility(View.VISIBLE);
                    }
                } else if (item.live.liveStatus == 3) {
                    if (item.live.liveType == 1) {
                        tvScore.setVisibility(View.VISIBLE);
                        cbGz.setVisibility(View.GONE);
                    } else {
                        tvScore.setVisibility(View.GONE);
                        cbGz.setVisibility(View.VISIBLE);
                    }

                    if ("Y".equals(item.live.auditSucc)) {
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.ic_live_playback);
                    } else {
                        ivStatus.setVisibility(View.GONE);
                        ivStatus.setImageResource(0);
                    }
                    tvCount.setVisibility(View.GONE);
                } else {
                    //判断是否取消
                    if (String.valueOf(App.getId()).equals(item.live.chatRoomOwnerId)) {
                        ivStatus.setEnabled(true);
                        ivStatus.setImageResource(R.drawable.ic_live_cancel);
                        // Confirming the dialog calls httpCancelLive, and the negative button does
                        // nothing.
                        ivStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new MikyouCommonDialog(mContext, "是否确定取消直播，确定后就不能直播了", "头部", "确定", "取消")
                                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                            @Override
                                            public void dialogPositiveListener(View contentView, DialogInterface dialog, int which) {
                                                httpCancelLive(item);
                                            }

                                            @Override
                                            public void dialogNegativeListener(View contentView, DialogInterface dialog, int which) {
                                            }
                                        }).showDialog();
                            }
                        });
                    } else {
                        ivStatus.setImageResource(R.drawable.ic_live_prepare);
                    }

                    tvScore.setVisibility(View.GONE);
                    cbGz.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.VISIBLE);
                }
                // Passes the outer adapter position and this row's item, together with the shared
                // competition list, to the host.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnLiveItemListener != null) {
                            mOnLiveItemListener.adapterItemClick(helper.getAdapterPosition(), item, mCompetitionBeens);
                        }
                    }
                });
                // The CheckBox has already toggled when this runs, so the request is chosen from
                // item.live.isGz, the state before the click. A followed match sends stype N, and
                // an unfollowed one sends Y.
                cbGz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-out users are sent to the login screen and the box is unchecked
                        // again.
                        if (isUserLogin(mContext)) {
                            Map<String, String> maps = new HashMap<>();
                            maps.put("id", String.valueOf(item.live.id));
                            maps.put("userId", "" + App.getId());
                            maps.put("stype", item.live.isGz ? "N" : "Y");

                            HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_subscribeLive.htm",
                                    maps,
                                    QryMobLiveListNew.class,
                                    com.example.sodasoccer.global.Constants.REQUEST_CODE_MOBLIVE_SUBSCRIBELIVE,
                                    new HttpLoader.ResponseListener() {
                                        @Override
                                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                            QryMobLiveListNew data = (QryMobLiveListNew) response;

                                            // A null body or a retCode other than "200" counts as
                                            // failure: a toast is shown, the box is unchecked, and
                                            // isGz is left as it was.
                                            if (data == null || !"200".equals(data.retCode)) {
                                                Tcore.toast("关注失败");
                                                cbGz.setChecked(false);
                                            } else {
                                                // On success isGz takes the requested state, so the
                                                // next click sends the opposite stype.
                                                item.live.isGz = "Y".equals(maps.get("stype"));
                                            }
                                        }

                                        @Override
                                        public void onGetResponseError(int requestCode, VolleyError error) {
                                            Tcore.toast("关注失败");
                                            cbGz.setChecked(false);
                                        }

                                    },
                                    false);
                        } else {
                            cbGz.setChecked(false);
                        }
                    }
                });
            }
        } else if (TYPE_2 == helper.getItemViewType()) {
            /**
             * 热门赛事
             */
            TextView tvTitle = helper.getView(com.example.b_common.R.id.tv_title);
            helper.setVisible(R.id.ll_add_more, true);
            ImageView ivAdd = helper.getView(R.id.iv_add);
            ImageView ivMore = helper.getView(R.id.iv_more);
            RecyclerView rvList = helper.getView(R.id.rv_expert);
            tvTitle.setText("热门赛事");
            // The hot-match list is built once, from the first bound row, as a copy of
            // item.match.competition. Later binds keep it, so paged or chosen entries survive
            // rebinding. Because it is a separate list, changes to it leave the item's list as it
            // was.
            if (mCompetitionBeens == null) {
                mCompetitionBeens = new ArrayList<>(item.match.competition);
            } else if (mCompetitionBeens.size() == 0) {
                // An empty list, for example after refreshHotMatch was given an empty list, is
                // refilled from this row's defaults instead of staying blank.
                mCompetitionBeens.addAll(item.match.competition);
            }
            // The inner adapter is created once and holds mCompetitionBeens by reference. Later
            // binds attach it to a newly inflated list or notify it, so every change must be made to that same list object and
            // never by swapping in a new list.
            if (mHotMatchAdapter == null) {
                mHotMatchAdapter = new HomeLiveHotMatchAdapter(mCompetitionBeens);
                // The callback is registered only once, so the item it passes to the host is the
                // one from the first bind. Its position is an index in the inner strip, not in the
                // outer list.
                mHotMatchAdapter.setOnHotMatchItemClickListener(new HomeLiveHotMatchAdapter.OnHotMatchItemClickListener() {
                    @Override
                    public void itemClick(int position) {
                        if (mOnLiveItemListener != null) {
                            try {
                                mOnLiveItemListener.adapterItemClick(position, item, mCompetitionBeens);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
            // A RecyclerView that does not hold this adapter, whether freshly inflated or
            // recycled, gets a horizontal layout manager and the adapter. The same view bound
            // again only needs a notify.
            if (rvList.getAdapter() != mHotMatchAdapter) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvList.setLayoutManager(manager);
                rvList.setAdapter(mHotMatchAdapter);
            } else {
                mHotMatchAdapter.notifyDataSetChanged();
            }
            // Each bind adds a scroll listener, so the old ones are cleared first; otherwise
            // listeners would pile up on a recycled strip.
            rvList.clearOnScrollListeners();
            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        int itemCount = manager.getItemCount();
                        // Paging starts when scrolling settles with the last item fully visible,
                        // the last move went toward the end, no request is pending, and paging is
                        // not stopped. For example, with 10 items and index 9 fully visible, page
                        // 2 is requested with pageSize 10.
                        if (lastItemPosition == (itemCount - 1) && isSlidingToLeft && isRequestMatch && mCurrentPageMatch != -1) {
                            isRequestMatch = false;

                            Map<String, String> maps = new HashMap<>();
                            maps.put("userID", "" + App.getId());
                            maps.put("pageIndex", "" + mCurrentPageMatch);
                            maps.put("pageSize", "10");

                            HttpLoader.post(API.URL_AMATEUR + "/amateur/match/getHotCompetitions.action",
                                    maps,
                                    HotCompetitions.class,
                                    com.example.sodasoccer.global.Constants.REQUEST_CODE_GET_HOT_COMPETITIONS,
                                    new HttpLoader.ResponseListener() {
                                        @Override
                                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                            // The flag is reset first so every success path,
                                            // including the early return and non-200 replies,
                                            // allows the next request.
                                            isRequestMatch = true;
                                            if (requestCode == com.example.sodasoccer.global.Constants.REQUEST_CODE_GET_HOT_COMPETITIONS) {
                                                if (response instanceof HotCompetitions) {
                                                    HotCompetitions data = (HotCompetitions) response;
                                                    // A null body, null list or empty stat ends here and
                                                    // changes neither the list nor the page counter.
                                                    if (data == null || data.competition == null || StringUtils.isEmpty(data.stat)) {
                                                        return;
                                                    }
                                                    if ("200".equals(data.stat)) {
                                                        // The new page is appended to the shared list only;
                                                        // the item's list keeps its default entries.
                                                        mCompetitionBeens.addAll(data.competition);
                                                        mHotMatchAdapter.notifyDataSetChanged();
                                                        // After one page arrives, 10 items and page 2 become
                                                        // up to 20 items and page 3.
                                                        mCurrentPageMatch++;
                                                        isRequestMatch = true;
                                                    }

                                                }
                                            }
                                        }

                                        @Override
                                        public void onGetResponseError(int requestCode, VolleyError error) {
                                            isRequestMatch = true;
                                        }
                                    },
                                    false);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dx means the strip moved toward its end. onScrollStateChanged
                    // reads this value once scrolling goes idle.
                    isSlidingToLeft = dx > 0;
                }
            });
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A login is required before the competition picker opens.
                    if (isUserLogin(mContext)) {
                        final HotMatchDialog hot = new HotMatchDialog();
                        hot.setOnBaseDismissListener(new BaseDialog.OnBaseDismissListener() {
                            @Override
                            public void dismiss() {
                                // Nothing changes unless the dialog sets isRefreshData. A
                                // non-empty pick replaces the strip and stops paging with -1. An
                                // empty pick restores this bind's default competitions and sets
                                // the page back to 2.
                                if (hot.isRefreshData) {
                                    if (hot.mMyCompetitionBean.size() > 0) {
                                        mCompetitionBeens.clear();
                                        mCompetitionBeens.addAll(hot.mMyCompetitionBean);
                                        mCurrentPageMatch = -1;
                                    } else {
                                        mCompetitionBeens.clear();
                                        mCompetitionBeens.addAll(item.match.competition);
                                        mCurrentPageMatch = 2;
                                    }
                                    TaskCenterManager.postTask(27);
                                    // The list object itself is kept and only its contents are
                                    // replaced, so the inner adapter sees the change on this
                                    // notify.
                                    mHotMatchAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Uses the mFragmentManager that the host supplied through
                        // setFragmentManager.
                        hot.show(mFragmentManager);
                    }
                }
            });
            // Opens the full amateur match list, with no login check.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AllAmateurMatchActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (TYPE_4 == helper.getItemViewType()) {
            /**
             * 正常数据
             */
            final SuperTextView tvBoutique = helper.getView(R.id.tv_boutique);
            final SuperTextView tvType = helper.getView(R.id.tv_type);
            final TextView tvReadCount = helper.getView(R.id.tv_read_count);
            final TextView tvCommentCount = helper.getView(R.id.tv_comment_count);
            final ImageView ivImgIcon = helper.getView(R.id.iv_img);
            final TextView tvTitleName = helper.getView(R.id.tv_title_name);
            final ImageView ivMedia = helper.getView(R.id.iv_media);
            final TextView tvMediaTime = helper.getView(R.id.tv_media_time);
            final LinearLayout llMediaPlayer = helper.getView(R.id.ll_media_player);
            // A coverurl that contains "http" is used as is. Anything else, including an empty
            // value, gets Constants.IMAGE_HEAD in front.
            Glide.with(mContext)
                    .load(!StringUtils.isEmpty(item.news.coverurl) ? item.news.coverurl.contains("http") ? item.news.coverurl : Constants.IMAGE_HEAD + item.news.coverurl : Constants.IMAGE_HEAD + item.news.coverurl)
                    .placeholder(R.drawable.xxlzhanwei)
                    .error(R.drawable.xxlzhanwei)
                    .crossFade()
                    .into(ivImgIcon);

            // read_ids stores each read news id followed by a comma, for example "12,345,". Adding
            // a leading comma lets contains match whole ids: ",12,345," contains ",345," but not
            // ",45,", so news id 45 still counts as unread.
            String read_ids = PrefUtils.getString("read_ids", "");
            if (("," + read_ids).contains("," + item.news.id + ",")) {
                tvTitleName.setTextColor(Color.GRAY);
            } else {
                // Unread titles use the night or day black, depending on whether the skin needs
                // changing.
                tvTitleName.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
            }

            tvReadCount.setText(String.valueOf(item.news.readNum));
            tvReadCount.setVisibility(item.news.readNum > 0 ? View.VISIBLE : View.GONE);
            HomeNewsHotPagerAdapter.setReadDrawable(tvReadCount, item.news.readNum);

            tvCommentCount.setText(String.valueOf(item.news.commentNum));
            tvCommentCount.setVisibility(item.news.commentNum > 0 ? View.VISIBLE : View.GONE);
            HomeNewsHotPagerAdapter.setCommentDrawable(tvCommentCount);

            String time = com.example.sodasoccer.utils.DateUtils.getInterval(item.news.publishdate);
            tvTitleName.setText(item.news.title);
            helper.setText(R.id.tv_time, time);

            HomeNewsHotPagerAdapter.setBoutiqueAndType(tvBoutique, tvType, item.news);
            // An empty newsType hides the title row and both media marks. Otherwise "3" shows the
            // live icon without a time, "4" and "5" show their icons plus the duration when one is
            // present, and any other value hides the icon and the time.
            if (!StringUtils.isEmpty(item.news.newsType)) {
                helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
                switch (item.news.newsType) {
                    case "3":
                        ivMedia.setVisibility(View.VISIBLE);
                        ivMedia.setImageResource(R.drawable.live);
                        tvMediaTime.setVisibility(View.GONE);
                        break;
                    case "4":
                        ivMedia.setVisibility(View.VISIBLE);
                        ivMedia.setImageResource(R.drawable.ansp);
                        if (StringUtils.isEmpty(item.news.duration)) {
                            tvMediaTime.setVisibility(View.GONE);
                        } else {
                            tvMediaTime.setText(item.news.duration);
                            tvMediaTime.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "5":
                        ivMedia.setVisibility(View.VISIBLE);
                        ivMedia.setImageResource(R.drawable.dayyan);
                        if (StringUtils.isEmpty(item.news.duration)) {
                            tvMediaTime.setVisibility(View.GONE);
                        } else {
                            tvMediaTime.setText((item.news.duration));
                            tvMediaTime.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        ivMedia.setVisibility(View.GONE);
                        tvMediaTime.setVisibility(View.GONE);
                        break;

                }
            } else {
                helper.getView(R.id.rl_title).setVisibility(View.GONE);
                ivMedia.setVisibility(View.GONE);
                tvMediaTime.setVisibility(View.GONE);
            }
            // Appends the id to read_ids once, greys the title at once, and then hands the click
            // to the host. With no listener set, nothing is recorded.
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnLiveItemListener != null) {
                        String news_id = "" + item.news.id;
                        String read_ids = PrefUtils.getString("read_ids", "");
                        if (!("," + read_ids).contains("," + news_id + ",")) {
                            read_ids += news_id + ",";
                            PrefUtils.putString("read_ids", read_ids);
                        }
                        tvTitleName.setTextColor(Color.GRAY);
                        mOnLiveItemListener.adapterItemClick(helper.getAdapterPosition(), item, mCompetitionBeens);
                    }

                }
            });
        }
    }

    /**
     * 取消直播
     */
    private void httpCancelLive(HomeLive item) {
        // Asks the server to set this live to status 4. Unless the reply's retCode is "error", it
        // tells the host through adapterLiveCancelLive. The item itself is not changed, so the row
        // only updates if the host reloads it.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + item.live.id);
        map.put("live.liveStatus", "4");
        // t is the current time, so no two calls send identical parameters.
        map.put("t", "" + System.currentTimeMillis());
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm",
                map,
                RoomListResponse.class,
                Constants.REQUEST_CODE_LIVE_STATE,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        RoomListResponse roomListResponse = (RoomListResponse) response;
                        // Any retCode other than "error" counts as success. A network error only
                        // shows a toast.
                        if (roomListResponse.getRetCode().equals("error")) {
                            ToastUtil.showToast(roomListResponse.getRetMsg());
                        } else {
                            if (mOnLiveItemListener != null) {
                                mOnLiveItemListener.adapterLiveCancelLive();
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtil.showToast("请求网络失败，请检查网络");
                    }

                });

    }

    /**
     * 设置热门赛事
     */
    public void refreshHotMatch(List<HotCompetitions.CompetitionBean> competition) {
        // Takes effect only after a TYPE_2 row has been bound; earlier calls are ignored, and that
        // first bind uses the row's own list. The contents are replaced in place and
        // mCurrentPageMatch is left unchanged.
        if (mHotMatchAdapter != null) {
            mCompetitionBeens.clear();
            mCompetitionBeens.addAll(competition);
            mHotMatchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ids 0 and 1 count as logged out: the method shows a toast, opens LoginActivity with isFinish
     * set to true, and returns false. Callers act only when it returns true.
     */
    private boolean isUserLogin(Context context) {
        boolean isLogin = true;
        if (App.getId() == 1 || App.getId() == 0) {
            ToastUtil.showToast("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isFinish", true);
            context.startActivity(intent);
            isLogin = false;
        }
        return isLogin;
    }

    public void setOnLiveItemListener(OnLiveItemListener l) {
        mOnLiveItemListener = l;
    }

    public void setFragmentManager(FragmentManager manager) {
        mFragmentManager = manager;
    }

    /**
     * Implemented by the host. adapterItemClick is called for live rows, news rows and strip
     * entries. Its position is the outer row for the first two and the strip index for the third.
     */
    public interface OnLiveItemListener {
        void adapterItemClick(int position, HomeLive item, List<HotCompetitions.CompetitionBean> competitions);

        /**
         * Called from the more or reload button under a live row, with that row's adapter
         * position.
         */
        void adapterLiveLoadMore(int position);

        /**
         * Called after the server accepts a cancel that this adapter sent.
         */
        void adapterLiveCancelLive();

    }
}
