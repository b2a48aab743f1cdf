/*
 * Lists recorded match events, one per row. Each row shows the period name with minute and second,
 * a shortened club name, a shortened player name and the event name. Taps are not handled here but
 * handed to OnEventListener. The player area asks for an edit with TYPE.QY, the event area asks
 * with TYPE.SJ, and the delete icon asks to delete the row's event. Until setOnEventListener is
 * called, every tap does nothing.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.LivePerfectEvent;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class LivePerfectEventAdapter extends BaseQuickAdapter<LivePerfectEvent.RowsBean, BaseViewHolder> {
    public enum TYPE{
        QD,QY,SJ
    }
    public interface OnEventListener {
        void showUpdataEvent(TYPE type, LivePerfectEvent.RowsBean event);
        void deleteEvent(LivePerfectEvent.RowsBean event);
    }

    private OnEventListener mOnEventListener;

    public LivePerfectEventAdapter(@Nullable List<LivePerfectEvent.RowsBean> data) {
        super(R.layout.item_live_perfect_event, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LivePerfectEvent.RowsBean item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        // Minute and second are joined without padding, so period "X", minute 12 and second 5 read
        // "(X)12:5".
        helper.setText(R.id.tv_time,"("+item.period_name_chn+")"+item.e_min+":"+item.e_sec);
        final TextView tvQdName = helper.getView(R.id.tv_qd_name);
        final TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvEvent = helper.getView(R.id.tv_event);
        ImageView iv_del = helper.getView(R.id.iv_del);
        try {
            // Names longer than five characters are cut to their first four, so a six-character
            // name shows four and a five-character name is kept whole. If the check throws, such
            // as on a null name, the raw value is set instead.
            if (item.club_name_chn2.length() > 5)
                tvQdName.setText(item.club_name_chn2.substring(0,4));
            else
                tvQdName.setText(item.club_name_chn2);
        }catch (Exception e){
            tvQdName.setText(item.club_name_chn2);
        }
        try {
            if (item.play_name_chn2.length() > 5)
                tvUserName.setText(item.play_name_chn2.substring(0,4));
            else
                tvUserName.setText(item.play_name_chn2);
        }catch (Exception e){
            tvUserName.setText(item.play_name_chn2);
        }

        tvEvent.setText(item.event_name_chn);

        // The same item object is passed back to the listener, so any change the listener makes
        // reaches the adapter's data.
        helper.getView(R.id.rl_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEventListener != null){
                    mOnEventListener.showUpdataEvent(TYPE.QY,item);
                }
            }
        });
        helper.getView(R.id.rl_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnEventListener != null){
                    mOnEventListener.showUpdataEvent(TYPE.SJ,item);
                }
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnEventListener != null){
                    mOnEventListener.deleteEvent(item);
                }
            }
        });

    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }
}
