/*
 * Binds a mixed recommendation list in which each row is a match, a column or a subject entry. The
 * constructor installs a delegate that picks the view type from whichever of those fields is
 * non-null. convert then checks the same fields in the same order, so the views it looks up come
 * from the layout chosen for that row. Match rows show team names, Glide-loaded team logos, and
 * either a date and time or a score, depending on periodId. Column and subject rows fill one
 * shared layout with a name, title, text and a circular head image.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.DateUtils;
import com.ixmevia.news.domain.Recommend;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class HotMatchRecommendAdapter extends BaseQuickAdapter<Recommend.Rows3Bean, BaseViewHolder> {
    /**
     * View type codes returned by the delegate; TYEP_SUBJECT and TYEP_COLUMN are registered below
     * with the same layout.
     */
    public static final int TYEP_DEFALUT = 0;
    public static final int TYEP_MATCH = 1;
    public static final int TYEP_SUBJECT = 2;
    public static final int TYEP_COLUMN = 3;

    public HotMatchRecommendAdapter(@Nullable List<Recommend.Rows3Bean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<Recommend.Rows3Bean>() {
            @Override
            protected int getItemType(Recommend.Rows3Bean item) {
                // Priority is match, then column, then subject, so an item with both column and
                // subject set gets TYEP_COLUMN; an item with none of the three falls back to
                // TYEP_DEFALUT.
                return item.match != null ? TYEP_MATCH : item.column != null ? TYEP_COLUMN : item.subject != null ? TYEP_SUBJECT : TYEP_DEFALUT;
            }
        });
        // For TYEP_DEFALUT, convert binds nothing beyond the skin, because none of its branches
        // match such an item.
        getMultiTypeDelegate()
                .registerItemType(TYEP_DEFALUT, R.layout.item_hot_default)
                .registerItemType(TYEP_MATCH, R.layout.item_hotmatch_recommend)
                .registerItemType(TYEP_SUBJECT, R.layout.item_hotmatch_recommend_type2)
                .registerItemType(TYEP_COLUMN, R.layout.item_hotmatch_recommend_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Recommend.Rows3Bean item) {
        // Applied on every bind, so a reused item view picks up the current skin.
        SkinManager.getInstance().injectSkin(helper.itemView);
        if (item.match != null) {
            ImageView ivHome = helper.getView(R.id.iv_home);
            ImageView ivAway = helper.getView(R.id.iv_away);
            ImageView ivTag = helper.getView(R.id.iv_tag);
            TextView tvMatchState = helper.getView(R.id.tv_matchstate);
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvTimeMin = helper.getView(R.id.tv_timeMin);
            TextView tvMatchScore = helper.getView(R.id.tv_matchscore);
            helper.setText(R.id.tv_matchname, item.match.compName);
            helper.setText(R.id.tv_homename, item.match.homeName);
            helper.setText(R.id.tv_awayname, item.match.awayName);
            tvMatchState.setText(item.match.period);
            // The logo address is built by formatting the team id into a fixed pattern;
            // skipMemoryCache(false) keeps Glide's memory cache in use for these images.
            Glide.with(mContext).load(String.format("https://assets.example/app/teamLogo/%s.png", item.match.homeId))
                                .skipMemoryCache(false)
                                .centerCrop()
                                .into(ivHome);
            Glide.with(mContext).load(String.format("https://assets.example/app/teamLogo/%s.png", item.match.awayId))
                                .skipMemoryCache(false)
                                .centerCrop()
                                .into(ivAway);
            helper.setText(R.id.tv_matchname, item.match.compName);
            // Each periodId branch sets the visibility of all four score, date and time views,
            // because holders are reused and would otherwise keep another row's state.
            if ("1".equals(item.match.periodId)) {
                tvMatchScore.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTimeMin.setVisibility(View.GONE);
                tvMatchState.setTextColor(Tcore.getColor(R.color.statue_bar));
                String date = item.match.date;
                // If the date matches the value returned by DateToDate or DateToTommorrow, a fixed
                // label is shown instead of the raw date.
                if (date.equals(DateUtils.DateToDate())) {
                    date = "今天";
                } else if (date.equals(DateUtils.DateToTommorrow())) {
                    date = "明天";
                } else {
                    // Drops everything up to and including the first "-", so "A-B-C" becomes
                    // "B-C"; with no "-", indexOf returns -1 and the whole string is kept.
                    date = date.substring(date.indexOf("-") + 1);
                }
                tvDate.setText(date);
                tvTime.setText(item.match.time);
            } else if ("8".equals(item.match.periodId)) {
                tvMatchState.setTextColor(Color.parseColor("#999999"));
                tvMatchScore.setText(item.match.homeScore + ":" + item.match.awayScore);
                tvMatchScore.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
                tvMatchScore.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvTimeMin.setVisibility(View.GONE);
            } else {
                tvMatchScore.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvTimeMin.setVisibility(View.VISIBLE);
                tvMatchState.setTextColor(Color.parseColor("#f34646"));
                tvMatchScore.setText(item.match.homeScore + ":" + item.match.awayScore);
                tvMatchScore.setTextColor(Tcore.getColor(R.color.statue_bar));
                // Overrides the VISIBLE set just above: the minute is hidden when matchTime is
                // empty or periodId is "3", and INVISIBLE keeps its space in the layout.
                tvTimeMin.setVisibility(TextUtils.isEmpty(item.match.matchTime) || "3".equals(item.match.periodId) ? View.INVISIBLE : View.VISIBLE);
                // The text is set even when hidden; a matchTime of "67" shows as "67'".
                tvTimeMin.setText(item.match.matchTime + "'");
            }
            // Only "1" and "0" show a tag, each with its own drawable; any other value, null
            // included, hides the tag while keeping its space.
            if ("1".equals(item.match.live)) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.collectbest);
            } else if ("0".equals(item.match.live)) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.livetag);
            } else {
                ivTag.setVisibility(View.INVISIBLE);
            }
        } else if (item.column != null) {
            // Column and subject rows bind the same view ids, and the head image is cropped to a
            // circle with a cross-fade.
            ImageView ivlogo = helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_type,item.column.name);
            helper.setText(R.id.tv_time,item.column.title);
            helper.setText(com.example.b_common.R.id.tv_title,item.column.explainTxt);
            Glide.with(mContext).load("https://app.newsapp.example/picture/" + item.column.headUrl)
                    .transform(new CircleTransform(mContext))
                    .crossFade()
                    .into(ivlogo);
        } else if (item.subject != null) {
            ImageView ivlogo = helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_type,item.subject.name);
            helper.setText(R.id.tv_time,item.subject.title);
            helper.setText(com.example.b_common.R.id.tv_title,item.subject.explainTxt);
            Glide.with(mContext).load("https://app.newsapp.example/picture/" + item.subject.headUrl)
                    .transform(new CircleTransform(mContext))
                    .crossFade()
                    .into(ivlogo);
        }
    }
}
