/*
 * Lists one player's matches for a RecyclerView, with title, team names, score, a minute value and
 * icons for goals, assists, yellow cards, second-yellow reds and straight reds. Holders are
 * created and skinned once in onCreateViewHolder, then onBindViewHolder fills each one from the
 * match at its position. An optional item click listener receives the clicked row's current layout
 * position. It must be set before rows are bound.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerMatchResponse;
import com.example.sodasoccer.bean.PlayerShareBean;
import com.example.sodasoccer.bean.PlayerToMatchBean;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class PlayerMatchAdapter extends RecyclerView.Adapter<PlayerMatchAdapter.MyViewHolder> {
    private Activity context;
    private List<PlayerMatchResponse.PlayMatchsBean> data;
    private PlayerShareBean shareBean;
    private WebView webView;
    private PopupWindow popupWindow;
    private WebView webView1;
    private Button btn_quxiao;
    private TextView btn_quxiao1;
    private RelativeLayout rl_all;
    private RelativeLayout rl_web;
    private RelativeLayout rl_web1;
    private SelectPicPopupWindow menuWindow;
    private String homeName;
    private String arrayName;
    private PlayerToMatchBean toMatchBean;
    private String playerId;
    private ViewGroup.LayoutParams lp;

    /**
     * Takes effect only for rows bound afterwards, since the click handler is attached during
     * binding.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * Looks up every view of a match row once, at creation, for reuse across binds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;//比赛信息
        public TextView tv_home_name;//主队名称
        public TextView tv_score;//客队比分
        public TextView tv_away_name;//客队名称
        public TextView tv_min;//比赛时间
        public TextView tv_homescore;//主队比分
        public TextView tv_center;
        public ImageView iv_goal;
        public ImageView iv_assist;
        public ImageView iv_yellowcard;
        public ImageView iv_redyellow;
        public ImageView iv_redcard;
        public LinearLayout ll_player_match;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);//比赛标题
            tv_home_name = (TextView) view.findViewById(R.id.tv_home_name);//主队名称
            tv_score = (TextView) view.findViewById(R.id.tv_score);//客队比分
            tv_away_name = (TextView) view.findViewById(R.id.tv_away_name);//客队名称
            tv_min = (TextView) view.findViewById(R.id.tv_min);//比赛时间

            tv_homescore = (TextView) view.findViewById(R.id.tv_homescore);//主队比分
            tv_center = (TextView) view.findViewById(R.id.tv_center);//中间
            iv_goal = (ImageView) view.findViewById(R.id.iv_goal);//进球
            iv_assist = (ImageView) view.findViewById(R.id.iv_assist);//助攻
            iv_yellowcard = (ImageView) view.findViewById(R.id.iv_yellowcard);//黄牌
            iv_redyellow = (ImageView) view.findViewById(R.id.iv_redyellow);//两黄一红
            iv_redcard = (ImageView) view.findViewById(R.id.iv_redcard);//单红

            ll_player_match = (LinearLayout) view.findViewById(R.id.ll_player_match);//背景

        }

    }

    public PlayerMatchAdapter(Activity context, List<PlayerMatchResponse.PlayMatchsBean> data, String playerId) {
        this.context = context;
        this.data = data;
        this.playerId = playerId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params while RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_player_match, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // Skin is applied once per holder, not on every bind.
        SkinManager.getInstance().injectSkin(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PlayerMatchResponse.PlayMatchsBean dataBean = data.get(position);
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row moved by inserts or removals
                    // reports where it is now rather than where it was bound.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tv_title.setText(dataBean.getCompName() + dataBean.getRound() + "-" + dataBean.getDate1());//比赛信息
        holder.tv_home_name.setText(dataBean.getHomeName());//主队名称
        holder.tv_away_name.setText(dataBean.getAwayName());//客队名称
        //有比分
        if (dataBean.getHomeScore().length() != 0 && dataBean.getAwayScore().length() != 0) {
            holder.tv_homescore.setVisibility(View.VISIBLE);
            holder.tv_center.setVisibility(View.VISIBLE);
            holder.tv_score.setVisibility(View.VISIBLE);

            holder.tv_homescore.setText(dataBean.getHomeScore());
            holder.tv_center.setText(":");
            holder.tv_score.setText(dataBean.getAwayScore());

        } else {
            holder.tv_homescore.setVisibility(View.INVISIBLE);
            holder.tv_center.setVisibility(View.INVISIBLE);
            holder.tv_score.setVisibility(View.INVISIBLE);
        }
        // A non-empty value gets a minute mark appended, so "67" becomes "67'"; an empty value
        // stays empty.
        if (!"".equals(dataBean.getMin())) {
            holder.tv_min.setText(dataBean.getMin() + "'");//比赛时间
        } else {
            holder.tv_min.setText(dataBean.getMin());//比赛时间
        }
        String goal = dataBean.getGoal();//进球
        String assist = dataBean.getAssist();//助攻
        String yellow = dataBean.getYellow();//黄牌
        String yellow2 = dataBean.getYellow2();//两黄一红
        String red = dataBean.getRed();//单红
        // Each event icon shows when its value is neither empty nor "0". It works as a presence
        // flag, so "2" goals still shows one icon.
        if ("".equals(goal) || "0".equals(goal)) {
            holder.iv_goal.setVisibility(View.GONE);
        } else {
            holder.iv_goal.setVisibility(View.VISIBLE);
        }
        if ("".equals(assist) || "0".equals(assist)) {
            holder.iv_assist.setVisibility(View.GONE);
        } else {
            holder.iv_assist.setVisibility(View.VISIBLE);
        }
        if ("".equals(yellow) || "0".equals(yellow)) {
            holder.iv_yellowcard.setVisibility(View.GONE);
        } else {
            holder.iv_yellowcard.setVisibility(View.VISIBLE);
        }
        if ("".equals(yellow2) || "0".equals(yellow2)) {
            holder.iv_redyellow.setVisibility(View.GONE);
        } else {
            holder.iv_redyellow.setVisibility(View.VISIBLE);
        }
        if ("".equals(red) || "0".equals(red)) {
            holder.iv_redcard.setVisibility(View.GONE);
        } else {
            holder.iv_redcard.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }
}
