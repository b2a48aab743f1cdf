/*
 * Binds a list of DynamicBean rows into two row layouts of a BaseQuickAdapter, picked per row by
 * stype. Each bind applies the current skin and records the row's lastTime into the public
 * stateLastTime. It then fills either the post layout (name, text, counters, avatar, image grid)
 * or the match layout (teams, logos, date, attendance counts, and a status area chosen by
 * periodId). Clicks go to an optional OnViewClickListener with the adapter position read at click
 * time. Set the listener before rows bind, because convert attaches its guarded handlers only when
 * the listener is present.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.example.sodasoccer.utils.DateUtils;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * Every callback receives a position from helper.getAdapterPosition() at click time, not at bind
 * time, so the position follows inserts and removals made after the row was bound.
 */
public class AleStateAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {


    /**
     * While this is null, convert skips every click handler guarded by it. Rows bound during that
     * time gain handlers only when they are bound again.
     */
    private OnViewClickListener onViewClickListener;

    /**
     * Existing handlers read this field when a click happens, so swapping one listener for another
     * takes effect at once on rows already bound.
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Post rows can fire clickItem, clickZhuanfa and clickDiazan. Match rows can fire clickItem,
     * clickHome, clickAway, clickChuqin, clickQingjia, clickDaiding, clickZhibo and clickTaolun.
     */
    public interface OnViewClickListener {
        void clickZhibo(int adapterPosition);

        void clickTaolun(int adapterPosition);

        void clickItem(int adapterPosition);

        void clickZhuanfa(int adapterPosition);

        /**
         * In this adapter both view arguments are the same PriseView instance, so the listener can
         * update that row's praise state directly.
         */
        void clickDiazan(View currentView, int adapterPosition, PriseView iv_dianzan);

        void clickHome(int adapterPosition);

        void clickAway(int adapterPosition);

        void clickChuqin(int adapterPosition);

        void clickQingjia(int adapterPosition);

        void clickDaiding(int adapterPosition);
    }

    /**
     * Item view types registered in the constructor: TYPE_STATE uses item_aleague_trends and
     * TYPE_MATCH uses item_aleague_state1.
     */
    private static final int TYPE_STATE = 0;
    private static final int TYPE_MATCH = 1;
    private List<DynamicBean> dynamics;
    /**
     * Holds the lastTime of the most recently bound row that had a non-empty one. Binding follows
     * scrolling, so this is not necessarily the last item in the list.
     */
    public  String stateLastTime;
    /**
     * The type delegate and both layouts are registered here, before any row is bound, because
     * convert switches on the view type they produce.
     */
    public AleStateAdapter(List<DynamicBean> dynamicsBean) {
        super(dynamicsBean);
        this.dynamics = dynamicsBean;
        setMultiTypeDelegate(new MultiTypeDelegate<DynamicBean>() {
            @Override
            protected int getItemType(DynamicBean dynamicsBean) {
                // Only stype "1" selects the match layout; "0", any other value and null all
                // select the post layout. Calling equals on the literal keeps a null stype from
                // throwing.
                return "0".equals(dynamicsBean.getStype())? TYPE_STATE :("1".equals(dynamicsBean.getStype())?TYPE_MATCH:TYPE_STATE);
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_STATE, R.layout.item_aleague_trends).registerItemType(TYPE_MATCH, R.layout.item_aleague_state1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean dynamicsBean) {
        // Runs on every bind, so recycled row views pick up the current skin as well.
        SkinManager.getInstance().injectSkin(helper.itemView);
        // A null or empty lastTime leaves the previously recorded value in place. For example,
        // rows with "A", then "", then "B" leave "B".
        if (!TextUtils.isEmpty(dynamicsBean.getLastTime())) {
            stateLastTime = dynamicsBean.getLastTime();
        }
        switch (helper.getItemViewType()) {
            case TYPE_STATE:
                final RelativeLayout rootView = helper.getView(R.id.root_view);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_content = helper.getView(R.id.tv_content);
                TextView tv_minute = helper.getView(R.id.tv_minute);
                TextView tv_share_num = helper.getView(R.id.tv_share_num);
                TextView tv_zan_num = helper.getView(R.id.tv_zan_num);
                TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
                ImageView iv_head = helper.getView(R.id.iv_head);
                final PriseView iv_dianzan = helper.getView(R.id.iv_dianzan);
                final ChildGridView childgv = helper.getView(R.id.childgv);
                RelativeLayout rl_share = helper.getView(R.id.rl_share);
                RelativeLayout rl_comment = helper.getView(R.id.rl_comment);
                // String concatenation turns a null name into the text "null" and turns numeric
                // counts into their digits. Recycled rows are overwritten either way.
                tv_name.setText("" + dynamicsBean.getUserName());
                tv_comment_num.setText("" + dynamicsBean.getCommentNum());
                // Empty or null content hides the text view; otherwise the view is shown again,
                // because a recycled row may have been hidden by an earlier bind.
                if (TextUtils.isEmpty(dynamicsBean.getContent())) {
                    tv_content.setVisibility(View.GONE);
                    tv_content.setText(dynamicsBean.getContent());
                } else {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(dynamicsBean.getContent());
                }
                tv_share_num.setText("" + dynamicsBean.getShareNum());
                tv_minute.setText(DateUtils.getInterval(dynamicsBean.getPublishTime(), ""));
                tv_zan_num.setText("" + dynamicsBean.getPraiseNum());
                // The handlers below are attached only when a listener is already set. Without
                // one, taps on these views do nothing.
                if (onViewClickListener != null) {
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickItem(helper.getAdapterPosition());
                        }
                    });
                    rl_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickZhuanfa(helper.getAdapterPosition());
                        }
                    });
                    // The currrentState argument is ignored. The listener receives the view itself
                    // and decides the new state.
                    iv_dianzan.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
                        @Override
                        public void onClick(boolean currrentState) {
                            onViewClickListener.clickDiazan(iv_dianzan, helper.getAdapterPosition(), iv_dianzan);
                        }
                    });
                    // Tapping the comment area opens the row exactly as tapping the row itself
                    // does, through clickItem.
                    rl_comment.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickItem(helper.getAdapterPosition());
                        }
                    });
                }
                // An isPrise of 0 shows the view as not praised; any other value, for example 1 or
                // 2, shows it as praised.
                iv_dianzan.setCurrentState(dynamicsBean.getIsPrise() == 0 ? false : true);
                // The avatar is loaded through the application context and cropped to a circle by
                // CircleTransform.
                String headUrl = dynamicsBean.getUserHead();
                // A null or empty URL skips loading and shows the placeholder drawable, and a
                // failed load shows it too.
                if (headUrl != null && !headUrl.equals("")) {
                    Glide.with(App.application).load(headUrl).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).error(R.drawable.zhanweitu).into(iv_head);
                } else {
                    // Clearing first stops an earlier load for this recycled view from finishing
                    // later and replacing the placeholder.
                    Glide.clear(iv_head);
                    iv_head.setImageResource(R.drawable.zhanweitu);
                }
                final List<DynamicBean.ImagesBean> imagesBeen = dynamicsBean.getImages();
                // The grid appears only for a non-null, non-empty image list. A new
                // ImageViewAdapter is built on every bind.
                if (imagesBeen != null && imagesBeen.size() != 0 && imagesBeen.size() > 0) {
                    childgv.setVisibility(View.VISIBLE);
                    ImageViewAdapter adapter = new ImageViewAdapter(App.application, imagesBeen);
                    childgv.setAdapter(adapter);
                    // 手指移动距离很小时视为点击条目
                    childgv.setOnTouchListener(new View.OnTouchListener() {
                        // Each bind creates a new listener, so these coordinates of the finger
                        // going down belong to one bound row only.
                        int dowX;
                        int dowY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                dowX = (int) event.getX();
                                dowY = (int) event.getY();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Distances are measured from the finger going down to the finger
                                // lifting. For example, down at (100, 50) and up at (112, 45)
                                // gives 12 horizontally and 5 vertically, which are then compared
                                // with the threshold.
                                int upX = (int) (event.getX() - dowX);
                                int upY = (int) (event.getY() - dowY);
                                upX = Math.abs(upX);
                                upY = Math.abs(upY);
                                // Both axes must move no more than Tcore.dip2px(20) for the
                                // release to count as a row tap.
                                if (upX <= Tcore.dip2px(20) && upY <= Tcore.dip2px(20)) {
                                    onViewClickListener.clickItem(helper.getAdapterPosition());
                                }
                            }
                            // Returning false leaves the event unconsumed, so the grid still
                            // handles scrolling and its own item taps.
                            return false;
                        }
                    });
                } else {
                    childgv.setVisibility(View.GONE);
                }
                break;
            case TYPE_MATCH:
                // In the match layout, root_view is a LinearLayout, while in the post layout the
                // same id is a RelativeLayout.
                final LinearLayout llRootView = helper.getView(R.id.root_view);
                TextView tv_home = helper.getView(R.id.tv_home_name);
                TextView tv_away = helper.getView(R.id.tv_away_name);
                TextView tv_date = helper.getView(R.id.tv_date);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_home = helper.getView(R.id.iv_home_loge);
                ImageView iv_away = helper.getView(R.id.iv_away_logo);
                TextView tv_place = helper.getView(R.id.tv_place);
                TextView tv_chuqin = helper.getView(R.id.tv_chuqin);
                TextView tv_chuqin1 = helper.getView(R.id.tv_chuqin1);
                TextView tv_qingjia = helper.getView(R.id.tv_qingjia);
                TextView tv_qingjia1 = helper.getView(R.id.tv_qingjia1);
                TextView tv_daiding = helper.getView(R.id.tv_daiding);
                TextView tv_daiding1 = helper.getView(R.id.tv_daiding1);
                LinearLayout ll_chuqin = helper.getView(R.id.ll_chuqin);
                LinearLayout ll_qingjia = helper.getView(R.id.ll_qingjia);
                LinearLayout ll_daiding = helper.getView(R.id.ll_daiding);
                ImageView iv_live = helper.getView(R.id.iv_live);
                ImageView iv_taolun = helper.getView(R.id.iv_taolun);
                LinearLayout ll_container = helper.getView(R.id.ll_container1);
                RelativeLayout rl_container = helper.getView(R.id.rl_container1);
                tv_home.setText(dynamicsBean.getHomeName());
                tv_away.setText(dynamicsBean.getAwayName());
                // The attendance, leave and undetermined counts are written into the tv_chuqin,
                // tv_qingjia and tv_daiding labels. The tv_chuqin1, tv_qingjia1 and tv_daiding1
                // views are only recolored below.
                tv_chuqin.setText(dynamicsBean.getAttendanceNum());
                tv_qingjia.setText(dynamicsBean.getLeaveNum());
                tv_daiding.setText(dynamicsBean.getUndeterminedNum());
                String date = DateUtils.DateToString(dynamicsBean.getDate());
                tv_date.setText(date);
                tv_place.setText(dynamicsBean.getStadium());
                // The logo address is a fixed prefix, the team id and ".png"; for example, homeId
                // 12 ends in "logo12.png". No placeholder or error image is set for these loads.
                Glide.with(App.application).load("http://team-assets.example/team/logo" + dynamicsBean.getHomeId() + ".png").into(iv_home);
                Glide.with(App.application).load("http://team-assets.example/team/logo" + dynamicsBean.getAwayId() + ".png").into(iv_away);
                // periodId must be non-null, because a switch on a null String throws
                // NullPointerException. "1" shows the kick-off time and the attendance block; "2"
                // to "7" show the in-progress text; "8" shows the score. Any other value changes
                // none of these views.
                switch (dynamicsBean.getPeriodId()) {
                    case "1":
                        tv_time.setText(dynamicsBean.getTime());
                        ll_container.setVisibility(View.VISIBLE);
                        rl_container.setVisibility(View.GONE);
                        // 当前出勤状态高亮显示
                        if ("66".equals(dynamicsBean.getStateId())) {
                            tv_chuqin.setTextColor(0xff4761B8);
                            tv_chuqin1.setTextColor(0xff4761B8);
                            tv_qingjia.setTextColor(0xff555555);
                            tv_qingjia1.setTextColor(0xff555555);
                            tv_daiding.setTextColor(0xff555555);
                            tv_daiding1.setTextColor(0xff555555);
                        } else if ("67".equals(dynamicsBean.getStateId())) {
                            tv_chuqin.setTextColor(0xff555555);
                            tv_chuqin1.setTextColor(0xff555555);
                            tv_qingjia.setTextColor(0xff4761B8);
                            tv_qingjia1.setTextColor(0xff4761B8);
                            tv_daiding.setTextColor(0xff555555);
                            tv_daiding1.setTextColor(0xff555555);
                        } else if ("68".equals(dynamicsBean.getStateId())) {
                            tv_chuqin.setTextColor(0xff555555);
                            tv_chuqin1.setTextColor(0xff555555);
                            tv_qingjia.setTextColor(0xff555555);
                            tv_qingjia1.setTextColor(0xff555555);
                            tv_daiding.setTextColor(0xff4761B8);
                            tv_daiding1.setTextColor(0xff4761B8);
                        } else {
                            tv_chuqin.setTextColor(0xff555555);
                            tv_chuqin1.setTextColor(0xff555555);
                            tv_qingjia.setTextColor(0xff555555);
                            tv_qingjia1.setTextColor(0xff555555);
                            tv_daiding.setTextColor(0xff555555);
                            tv_daiding1.setTextColor(0xff555555);
                        }
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                        tv_time.setText("进行中");
                        // A game in progress hides the attendance block and shows the live and
                        // discussion block instead.
                        ll_container.setVisibility(View.GONE);
                        rl_container.setVisibility(View.VISIBLE);
                        // A non-empty livevideo shows the zhibo1 icon; otherwise the saikuang icon
                        // is shown.
                        if (!TextUtils.isEmpty(dynamicsBean.getLivevideo())) {
                            iv_live.setImageResource(R.drawable.zhibo1);
                        } else {
                            iv_live.setImageResource(R.drawable.saikuang);
                        }
                        break;
                    // A finished game shows the score in the time slot. Its icon becomes huifang
                    // when livevideo is non-empty, otherwise saikuang.
                    case "8":
                        tv_time.setText(dynamicsBean.getScore());
                        ll_container.setVisibility(View.GONE);
                        rl_container.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(dynamicsBean.getLivevideo())) {
                            iv_live.setImageResource(R.drawable.huifang);
                        } else {
                            iv_live.setImageResource(R.drawable.saikuang);
                        }
                        break;

                }
                // The match-row handlers are attached only when a listener is set, the same rule
                // the post rows follow.
                if (onViewClickListener != null) {
                    llRootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickItem(helper.getAdapterPosition());
                        }
                    });
                    iv_home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickHome(helper.getAdapterPosition());
                        }
                    });
                    iv_away.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickAway(helper.getAdapterPosition());
                        }
                    });
                    ll_chuqin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickChuqin(helper.getAdapterPosition());
                        }
                    });
                    ll_qingjia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickQingjia(helper.getAdapterPosition());
                        }
                    });
                    ll_daiding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickDaiding(helper.getAdapterPosition());
                        }
                    });
                    // The click goes to clickZhibo whichever icon is showing, so the listener must
                    // check the row's period and livevideo itself.
                    iv_live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickZhibo(helper.getAdapterPosition());
                        }
                    });
                    iv_taolun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onViewClickListener.clickTaolun(helper.getAdapterPosition());
                        }
                    });
                }
                break;
        }


    }

}
