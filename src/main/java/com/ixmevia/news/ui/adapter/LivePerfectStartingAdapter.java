/*
 * Binds a lineup list in which each player is marked SF, TB or neither through a pair of toggle
 * buttons. The status lives in the item's l_status field, and the click handlers change it
 * directly and swap the button icons in place rather than refreshing the list. Turning SF on is
 * capped. isMaxExceed counts SF players across all rows against the limit passed to setCompSystem
 * and refuses the change with a toast once the limit is reached. TB has no cap.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.LivePerfectStarting;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class LivePerfectStartingAdapter extends BaseQuickAdapter<LivePerfectStarting.LineupListBean, BaseViewHolder> {

    /**
     * STATUS_NO is written when a toggle is cleared; any l_status value other than SF or TB is
     * drawn and clicked like STATUS_NO.
     */
    public static final int STATUS_SF = 1;
    public static final int STATUS_TB = 2;
    public static final int STATUS_NO = 3;

    public LivePerfectStartingAdapter(@Nullable List<LivePerfectStarting.LineupListBean> data) {
        super(R.layout.item_live_perfect_starting, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final LivePerfectStarting.LineupListBean item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        helper.setText(R.id.tv_num, ""+item.play_number).setText(R.id.tv_name, "" + item.play_name);
        final ImageButton ibSf = helper.getView(R.id.ib_sf);
        final ImageButton ibTb = helper.getView(R.id.ib_tb);
        // At most one of the two buttons shows the yes icon, matching the single l_status value.
        if (item.l_status == STATUS_SF){
            ibSf.setImageResource(R.drawable.ic_green_yes);
            ibTb.setImageResource(R.drawable.ic_green_no);
        }else if (item.l_status == STATUS_TB){
            ibSf.setImageResource(R.drawable.ic_green_no);
            ibTb.setImageResource(R.drawable.ic_green_yes);
        }else {
            ibSf.setImageResource(R.drawable.ic_green_no);
            ibTb.setImageResource(R.drawable.ic_green_no);
        }
        ibSf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Clicking SF on an SF player clears it; from TB or no status it becomes SF only if
               // isMaxExceed allows it. Otherwise icon and status stay as they were.
               if (item.l_status == STATUS_SF){
                   ibSf.setImageResource(R.drawable.ic_green_no);
                   ibTb.setImageResource(R.drawable.ic_green_no);
                   item.l_status = STATUS_NO;
               }else if (item.l_status == STATUS_TB){
                   // The count runs before this item changes, and a TB item is not counted, so the
                   // item moves only into a free slot.
                   if (!isMaxExceed()){
                       ibSf.setImageResource(R.drawable.ic_green_yes);
                       ibTb.setImageResource(R.drawable.ic_green_no);
                       item.l_status = STATUS_SF;
                   }
               } else {
                   if (!isMaxExceed()){
                       ibSf.setImageResource(R.drawable.ic_green_yes);
                       ibTb.setImageResource(R.drawable.ic_green_no);
                       item.l_status = STATUS_SF;
                   }
               }

            }
        });

        ibTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking TB toggles it off when already TB and otherwise sets it, which also
                // frees an SF slot when moving from SF.
                if (item.l_status == STATUS_SF){
                    ibSf.setImageResource(R.drawable.ic_green_no);
                    ibTb.setImageResource(R.drawable.ic_green_yes);
                    item.l_status = STATUS_TB;
                }else if (item.l_status == STATUS_TB){
                    ibSf.setImageResource(R.drawable.ic_green_no);
                    ibTb.setImageResource(R.drawable.ic_green_no);
                    item.l_status = STATUS_NO;
                }else {
                    ibSf.setImageResource(R.drawable.ic_green_no);
                    ibTb.setImageResource(R.drawable.ic_green_yes);
                    item.l_status = STATUS_TB;
                }
            }
        });
    }

    /**
     * Starts at 0, so before setCompSystem is called the count check (0 >= 0) refuses every
     * attempt to set SF.
     */
    private int mCompSystem;

    public void setCompSystem(int compSystem){
        mCompSystem = compSystem;
    }

    /**
     * Scans every item on each call, so the result reflects the statuses of all rows in mData.
     */
    public boolean isMaxExceed() {
        int starterCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).l_status == STATUS_SF) {
                starterCount += 1;
            }
        }
        // With a limit of 11 and 11 players already SF, the count 11 >= 11 refuses a twelfth and
        // shows a toast containing the limit.
        if (starterCount >= mCompSystem) {
            Tcore.toast("首发最多" + mCompSystem + "人");
            return true;
        }
        return false;
    }
}
