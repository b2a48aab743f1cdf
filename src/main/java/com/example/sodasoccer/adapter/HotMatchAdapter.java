/*
 * Adapts a list of lists into RecyclerView items of two kinds: match cards built from
 * HotFixtureListBean entries and a flash row built from NewFlashBean entries. getItemViewType
 * picks the kind by checking an inner list. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder works out the type again and fills either a HotMatchHolder or a
 * HotMatchHolder2. Item width depends on the number of outer entries: one entry fills the parent,
 * and with more entries each item takes half the display width. The Context used for display
 * metrics and colors is saved in onCreateViewHolder, so binding relies on a holder having been
 * created first. Clicks go through an optional OnItemClickListener, which has separate callbacks
 * for match rows and flash rows.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.HotFixtureListBean;
import com.example.sodasoccer.bean.NewFlashBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门赛事的适配器
 */

public class HotMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Outer list in which each entry is itself a List, either of HotFixtureListBean or of
     * NewFlashBean; its size is the item count, not the number of beans.
     */
    private List<Object> fixtureTeamList;
    /**
     * Stays null until onCreateViewHolder sets it from the parent; onBindViewHolder reads it for
     * the window service and for color resources.
     */
    private Context context;
    /**
     * May be null; both holders check it before calling.
     */
    private OnItemClickListener listener;
    /**
     * Only element 0 is read, and it is parsed as an int; the constructor replaces this default
     * with the caller's list, which may be null.
     */
    List<String> totalIn8H = new ArrayList<>();

    public HotMatchAdapter(List<Object> fixtureTeamList, List<String> totalIn8H) {
        this.fixtureTeamList = fixtureTeamList;
        this.totalIn8H = totalIn8H;
    }

    @Override
    public int getItemViewType(int position) {
        // Each outer entry is cast to a List, and the element at index position of that inner list
        // decides the type: a HotFixtureListBean gives 0, anything else gives 1.
        List list = (List) fixtureTeamList.get(position);
        if (list.get(position) instanceof HotFixtureListBean) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here for onBindViewHolder, which uses it for the WindowManager and for color
        // lookups.
        context = parent.getContext();
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 0 and 1 produce a holder; getItemViewType never returns any other value.
        switch (viewType) {
            case 0:
                // attachToRoot is false so the parent's layout params apply while RecyclerView
                // attaches the view itself.
                view = LayoutInflater.from(App.application).inflate(R.layout.item_match, parent, false);
                viewHolder = new HotMatchHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(App.application).inflate(R.layout.item_flash, parent, false);
                viewHolder = new HotMatchHolder2(view);
                break;
        }
        return viewHolder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //动态注入
        SkinManager.getInstance().injectSkin(holder.itemView);
        // One outer entry gets a full-size item; with two or more entries each item is half the
        // display width, so a 1080 px wide display gives 540 px items.
        if (fixtureTeamList.size() == 1) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // getDefaultDisplay().getWidth() gives the raw display width in pixels, not the width
            // of the RecyclerView.
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = manager.getDefaultDisplay().getWidth();
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width / 2, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The type is worked out again from the data rather than read from the holder, so it must
        // match the type used at creation for the casts below to hold.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                HotMatchHolder hotMatchHolder = (HotMatchHolder) holder;
                // The bean is taken from the inner list at the same index as the outer position,
                // the same lookup getItemViewType uses.
                List<HotFixtureListBean> fixtures = (List<HotFixtureListBean>) fixtureTeamList.get(position);
                HotFixtureListBean hotFixtureListBean = fixtures.get(position);
                // Reset first because holders are recycled; only the in-progress branch below can
                // show the minutes again.
                hotMatchHolder.hotMatchTimeMin.setVisibility(View.INVISIBLE);//默认不显示分钟数
                if ("1".equals(hotFixtureListBean.getPeriodId())) {//没有开赛
                    hotMatchHolder.hotMatchStatue.setTextColor(Color.parseColor("#0d87c6"));
                    hotMatchHolder.hotLlNot.setVisibility(View.INVISIBLE);
                    hotMatchHolder.hotLlWill.setVisibility(View.VISIBLE);
                    String date = hotFixtureListBean.getDate();
                    // The date is compared as a string with the DateUtils results, so the formats
                    // must match exactly. If it is neither today nor tomorrow, only the text after
                    // the first hyphen is kept, so a yyyy-MM-dd value becomes MM-dd. A null date
                    // throws here.
                    if (date.equals(DateUtils.DateToDate())) {
                        date = "今天";
                    } else if (date.equals(DateUtils.DateToTommorrow())) {
                        date = "明天";
                    } else {
                        //截取日期
                        date = date.substring(date.indexOf("-") + 1);
                    }
                    hotMatchHolder.hotMatchDate.setText(date);
                    hotMatchHolder.hotMatchTime.setText(hotFixtureListBean.getTime());//显示具体的时间
                } else if ("8".equals(hotFixtureListBean.getPeriodId())) {//完场
                    // Shows hotLlNot with both scores exactly as received; unlike the in-progress
                    // branch, there is no "0" fallback here for empty scores.
                    hotMatchHolder.hotMatchStatue.setTextColor(Color.parseColor("#666666"));
                    hotMatchHolder.hotLlNot.setVisibility(View.VISIBLE);
                    hotMatchHolder.hotLlWill.setVisibility(View.INVISIBLE);
                    hotMatchHolder.hotFirstmatchLeft.setText(hotFixtureListBean.getHomeScore());//主队比分
                    hotMatchHolder.hotFirstmatchRight.setText(hotFixtureListBean.getAwayScore());//客队比分
                    hotMatchHolder.hotMatchTimeMin.setVisibility(View.INVISIBLE);
                } else {//正在比赛
                    // Every periodId other than "1" or "8", including null, reaches this branch.
                    hotMatchHolder.hotMatchStatue.setTextColor(Color.parseColor("#f34646"));
                    // PeriodId "3" hides the minutes.
                    hotMatchHolder.hotMatchTimeMin.setVisibility("3".equals(hotFixtureListBean.getPeriodId()) ? View.INVISIBLE : View.VISIBLE); //设置出具中场休息的时候不显示分钟数
                    //此时有比赛分钟
                    if (!TextUtils.isEmpty(hotFixtureListBean.getMatchTime())){
                        // Adds an apostrophe suffix, so 67 is shown as 67'; in the else branch an
                        // empty or null matchTime hides the minutes whatever the periodId check
                        // just decided.
                        hotMatchHolder.hotMatchTimeMin.setText(hotFixtureListBean.getMatchTime() + "'");//比赛分钟数
                    }else {
                        hotMatchHolder.hotMatchTimeMin.setVisibility(View.INVISIBLE);
                    }
                    // While a match runs, the score layout replaces the date and time layout.
                    hotMatchHolder.hotLlNot.setVisibility(View.VISIBLE);
                    hotMatchHolder.hotLlWill.setVisibility(View.INVISIBLE);
                    //防止空值的时候崩溃
                    if (!TextUtils.isEmpty(hotFixtureListBean.getHomeScore())) {
                        hotMatchHolder.hotFirstmatchLeft.setText(hotFixtureListBean.getHomeScore());//主队比分
                    } else {
                        // Each side falls back to "0" on its own, so an empty away score shows "0"
                        // even when the home score is present.
                        hotMatchHolder.hotFirstmatchLeft.setText("0");//主队比分
                    }
                    if (!TextUtils.isEmpty(hotFixtureListBean.getAwayScore())) {
                        hotMatchHolder.hotFirstmatchRight.setText(hotFixtureListBean.getAwayScore());//客队比分
                    } else {
                        hotMatchHolder.hotFirstmatchRight.setText("0");//客队比分
                    }
                }
                hotMatchHolder.hotMatchLeague.setText(hotFixtureListBean.getCompName());//赛事名字
                //判断集锦和视频直播的逻辑
                if ("1".equals(hotFixtureListBean.getLive())) {//集锦
                    // Live "1" shows the collectbest drawable, "0" shows livetag, and any other
                    // value, null included, hides the tag while keeping its space.
                    hotMatchHolder.hotMatchIvTag.setVisibility(View.VISIBLE);
                    hotMatchHolder.hotMatchIvTag.setImageResource(R.drawable.collectbest);//集锦标签
                } else if ("0".equals(hotFixtureListBean.getLive())) {//视频直播
                    hotMatchHolder.hotMatchIvTag.setVisibility(View.VISIBLE);
                    hotMatchHolder.hotMatchIvTag.setImageResource(R.drawable.livetag);//视频标签
                } else {//隐藏
                    hotMatchHolder.hotMatchIvTag.setVisibility(View.INVISIBLE);
                }
                hotMatchHolder.hotMatchStatue.setText(hotFixtureListBean.getPeriod());//赛事状态
                hotMatchHolder.hotMatchHostTv.setText(hotFixtureListBean.getHomeName());
                hotMatchHolder.hotMatchGuestTv.setText(hotFixtureListBean.getAwayName());
                // Logo URLs are built from the team id plus ".png". Glide is given the application
                // context, so these loads are not tied to an Activity lifecycle.
                Glide.with(App.application).load("https://assets.example/app/teamLogo/" + hotFixtureListBean.getHomeId() + ".png").into(hotMatchHolder.hotMatchHostIv);
                Glide.with(App.application).load("https://assets.example/app/teamLogo/" + hotFixtureListBean.getAwayId() + ".png").into(hotMatchHolder.hotMatchGuestIv);
                break;
            case 1:
                HotMatchHolder2 flasHolder = (HotMatchHolder2) holder;
                // The flash row reads only the first element of its inner list; the other flash
                // beans are not shown.
                List fixture = (List) fixtureTeamList.get(position);
                if (fixture.get(0) instanceof NewFlashBean) {
                    List<NewFlashBean> fixturesFlashs = (List<NewFlashBean>) fixture;
                    if (fixturesFlashs.size() != 0) {
                        flasHolder.newsflash_loopertextview.setText(fixturesFlashs.get(0).getTitle());
                        // Color "0" uses the night gray from Tcore.getColor when SkinManager
                        // reports that a skin change is needed, and the newsflash444 resource
                        // otherwise. Color "1" uses newsflashf42cll. Any other value keeps
                        // whatever color the recycled view had before.
                        if ("0".equals(fixturesFlashs.get(0).getColor())) {
                            flasHolder.newsflash_loopertextview.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_night) : context.getResources()
                                    .getColor(R.color.newsflash444));//min快讯文字颜色
                        } else if ("1".equals(fixturesFlashs.get(0).getColor())) {
                            flasHolder.newsflash_loopertextview.setTextColor(context.getResources().getColor(R.color.newsflashf42cll));//max快讯文字颜色
                        }
                    }
                    //动态注入皮肤
                    SkinManager.getInstance().injectSkin(flasHolder.newsflash_loopertextview);
                    // Element 0 must parse as an int, or NumberFormatException is thrown. Zero
                    // removes the counter container with GONE; any other number shows it with the
                    // raw string, so "12" is shown as 12.
                    if (totalIn8H != null) {
                        if (Integer.parseInt(totalIn8H.get(0)) == 0) {
                            flasHolder.gc_home_flash_totalIn8H.setVisibility(View.GONE);
                        } else {
                            flasHolder.gc_home_flash_totalIn8H.setVisibility(View.VISIBLE);
                            flasHolder.home_flash_totalIn8H.setText(totalIn8H.get(0));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts outer entries, so one inner list of several beans still counts as a single item.
        return fixtureTeamList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setOnItemClickListener; match rows call onClickMatch and flash rows call
     * onClickFlash, each with the adapter position.
     */
    public interface OnItemClickListener {
        void onClickFlash(View view, int position);

        void onClickMatch(View view, int position);
    }

    /**
     * Holder for type 0 rows; it looks up every view once and attaches the match click callback.
     */
    class HotMatchHolder extends RecyclerView.ViewHolder {
        /**
         * Hides ViewHolder.itemView with a field that refers to the same view.
         */
        View itemView;
        TextView hotMatchTimeMin;
        TextView hotFirstmatchLeft;
        TextView hotFirstmatchRight;
        LinearLayout hotLlNot;
        TextView hotMatchDate;
        TextView hotMatchTime;
        LinearLayout hotLlWill;
        TextView hotMatchLeague;
        ImageView hotMatchHostIv;
        TextView hotMatchHostTv;
        ImageView hotMatchIvTag;
        TextView hotMatchStatue;
        ImageView hotMatchGuestIv;
        TextView hotMatchGuestTv;

        public HotMatchHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            hotMatchTimeMin = itemView.findViewById(R.id.hot_match_timeMin);
            hotFirstmatchLeft = itemView.findViewById(R.id.hot_firstmatch_left);
            hotFirstmatchRight = itemView.findViewById(R.id.hot_firstmatch_right);
            hotLlNot = itemView.findViewById(R.id.hot_ll_not);
            hotMatchDate = itemView.findViewById(R.id.hot_match_date);
            hotMatchTime = itemView.findViewById(R.id.hot_match_time);
            hotLlWill = itemView.findViewById(R.id.hot_ll_will);
            hotMatchLeague = itemView.findViewById(R.id.hot_match_league);
            hotMatchHostIv = itemView.findViewById(R.id.hot_match_host_iv);
            hotMatchHostTv = itemView.findViewById(R.id.hot_match_host_tv);
            hotMatchIvTag = itemView.findViewById(R.id.hot_match_iv_tag);
            hotMatchStatue = itemView.findViewById(R.id.hot_match_statue);
            hotMatchGuestIv = itemView.findViewById(R.id.hot_match_guest_iv);
            hotMatchGuestTv = itemView.findViewById(R.id.hot_match_guest_tv);
            //条目的点击事件的接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the item
                        // is clicked while it is being removed.
                        listener.onClickMatch(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for type 1 rows: the flash text plus the counter container and its text.
     */
    class HotMatchHolder2 extends RecyclerView.ViewHolder {
        TextView newsflash_loopertextview;
        TextView home_flash_totalIn8H;
        RelativeLayout gc_home_flash_totalIn8H;

        public HotMatchHolder2(View itemView) {
            super(itemView);
            newsflash_loopertextview = itemView.findViewById(R.id.newsflash_loopertextview);
            home_flash_totalIn8H = itemView.findViewById(R.id.home_flash_totalIn8H);
            gc_home_flash_totalIn8H = itemView.findViewById(R.id.rl_home_flash_totalIn8H);
            //条目的点击事件的接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Also passes the raw getAdapterPosition, which can be NO_POSITION while
                        // the data is changing.
                        listener.onClickFlash(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
