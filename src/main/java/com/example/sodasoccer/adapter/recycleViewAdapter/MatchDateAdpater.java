/*
 * Drives a row of selectable date cells from a list of Time items and tracks two positions: the
 * current date and the clicked one. onBindViewHolder colours each cell from those two positions. A
 * tap first notifies the optional listener with the tapped position, then stores it as the clicked
 * position and redraws every cell. upDateClickPosition moves the selection from outside in the
 * same way, but without calling the listener.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.Time;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class MatchDateAdpater extends RecyclerView.Adapter<MatchDateAdpater.MatchDateHolder> {
    private List<Time> list;
    private OnItemClickListener itemClickListener;
    /**
     * Fixed at construction; it marks the cell that gets the yellow circle when selected and
     * orange text otherwise.
     */
    private int currentPos;
    /**
     * Starts equal to currentPos, so the first draw shows the current cell in yellow.
     */
    private int clickPos;

    public MatchDateAdpater(List<Time> list, int currentPos) {
        this.list = list;
        this.currentPos = currentPos;
        this.clickPos = currentPos;
    }

    @Override
    public MatchDateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_date, parent, false);
        // The skin is injected once per created view, not on every bind.
        SkinManager.getInstance().injectSkin(view);
        return new MatchDateHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchDateHolder holder, int position) {
        Time time = list.get(position);
        holder.tv_week.setText(time.getWeek());
        holder.tv_date.setText(time.getDate());
        // Worked case: with currentPos 3 and clickPos 3, cell 3 gets the yellow circle; after a
        // tap on 5, cell 5 gets the blue circle and cell 3 goes back to the plain background with
        // #f7b605 text.
        if (position == clickPos) {//选中的位置
            if (clickPos == currentPos) {//背景交替显示
                holder.rel.setBackgroundResource(R.drawable.circle_yellow);
            } else {
                holder.rel.setBackgroundResource(R.drawable.circle_blue);
            }
            holder.tv_date.setTextColor(Color.WHITE);
            holder.tv_week.setTextColor(Color.WHITE);
        } else {//未选中的位置
            holder.rel.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.bg_white_color_night) : Tcore.getColor(R.color.bg_white_color));
            if (position == currentPos) {//日期显示橘色
                holder.tv_date.setTextColor(Color.parseColor("#f7b605"));
                holder.tv_week.setTextColor(Color.parseColor("#f7b605"));
            } else {//不是当前日期显示灰色
                holder.tv_date.setTextColor(Color.parseColor("#555555"));
                holder.tv_week.setTextColor(Color.parseColor("#555555"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 根据点击改变下标
     *
     * @param pos 点击位置
     */
    public void upDateClickPosition(int pos) {
        this.clickPos = pos;
        // Redraws every cell because both the old and the new selected cells change look.
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so the click handler can write the adapter's clickPos and call
     * notifyDataSetChanged.
     */
    public class MatchDateHolder extends RecyclerView.ViewHolder {
        //星期
        public TextView tv_week;//周几
        //日期
        public TextView tv_date;//几号
        //背景
        public LinearLayout rel;

        public MatchDateHolder(final View view) {
            super(view);
            tv_week = view.findViewById(R.id.item_week);
            tv_date = view.findViewById(R.id.item_date);
            rel = view.findViewById(R.id.ll_background);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener runs before clickPos is updated, so during the callback the
                        // adapter still holds the previous selection.
                        itemClickListener.onClick(getAdapterPosition(), v);
                    }
                    clickPos = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos, View view);
    }

}
