/*
 * Shows a single-choice list of options, each with a name and a check icon drawn from its isCheck
 * flag. Tapping a row clears every flag through clearCheck, marks the tapped item, reports it to
 * the listener and then redraws the whole list, so only the tapped item stays checked.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.CustomLivePerfectData;
import com.drarevo.utils.ScreenUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class LivePerfectDataAdapter extends BaseQuickAdapter<CustomLivePerfectData, BaseViewHolder> {
    public interface OnItemChanageListener {
        void itemChangeClick(LivePerfectDataAdapter adapter, int position, CustomLivePerfectData item);
    }

    private int mCurrentPosition;

    public LivePerfectDataAdapter(@Nullable List<CustomLivePerfectData> data) {
        super(R.layout.item_live_perfect_data, data);


    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomLivePerfectData item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        final LinearLayout layout = helper.getView(R.id.ll);
        ImageView iv = helper.getView(R.id.iv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();

        // The left margin is one eighth of the screen width using integer division; a 1080-pixel
        // screen gives 1080/4 = 270, then 270/2 = 135.
        int maginValue = ScreenUtils.getScreenWidth(mContext) / 4;
        maginValue = maginValue / 2;
        params.setMargins(maginValue, 0, 0, 0);

        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.name);
        if (item.isCheck) {
            iv.setImageResource(R.drawable.ic_green_yes);
        } else {
            iv.setImageResource(R.drawable.ic_green_no);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheck();
                item.isCheck = true;
                if (mOnItemChanageListener != null) {
                    // The listener runs after the flags change and before the redraw, so it
                    // already sees the new selection; getLayoutPosition gives the row's current
                    // position at click time.
                    mOnItemChanageListener.itemChangeClick(LivePerfectDataAdapter.this, helper.getLayoutPosition(), item);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only resets the flags; the caller must refresh the list for the icons to change.
     */
    public void clearCheck() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isCheck = false;
        }
    }

    public void setOnItemChanageListener(OnItemChanageListener onItemChanageListener) {
        mOnItemChanageListener = onItemChanageListener;
    }

    /**
     * Stays null until setOnItemChanageListener is called; taps then only update the flags and
     * redraw.
     */
    private OnItemChanageListener mOnItemChanageListener;
}
