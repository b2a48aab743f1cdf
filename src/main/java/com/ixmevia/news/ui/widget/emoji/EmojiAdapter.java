/*
 * Adapter for one page of the emoji grid. It shows each key's image from EmotionUtils plus one
 * extra delete cell at the end, and reports clicks, with the adapter and position, to a single
 * listener. Cells are square ImageViews sized by the itemWidth passed in.
 */
package com.ixmevia.news.ui.widget.emoji;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.drarevo.utils.EmotionUtils;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    private List<String> mDatas;
    private OnItemClickListener mOnItemClickListener;
    private int mItemWidth;
    private Context mContext;

    public EmojiAdapter(Context context, List<String> datas, int itemWidth) {
        mDatas = datas;
        mItemWidth = itemWidth;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView img = new ImageView(mContext);
        // Square cell with 1/8 of its width as padding on each side; for example, a width of 126
        // gives padding of 15 and a 96 px image area.
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemWidth);
        img.setLayoutParams(layoutParams);
        img.setPadding(mItemWidth / 8, mItemWidth / 8, mItemWidth / 8, mItemWidth / 8);
        return new ViewHolder(img);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The last position has no entry in mDatas, so it shows the delete button.
        if (position == getItemCount() - 1) {
            ((ImageView) holder.itemView).setImageResource(R.drawable.btn_emoji_delete);

        } else {
            String name = mDatas.get(position);
            int resId = EmotionUtils.getImgByName(name);
            ((ImageView) holder.itemView).setImageResource(resId);
        }


        // position is captured at bind time, so the listener receives the position bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(EmojiAdapter.this, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One more than the data size, for the delete cell; an empty list still shows that cell.
        return mDatas.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Valid only for positions below getItemCount() - 1, since the delete cell has no key.
     */
    public String getItem(int position) {
        return mDatas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void itemClick(RecyclerView.Adapter adapter, int position);
    }
}
