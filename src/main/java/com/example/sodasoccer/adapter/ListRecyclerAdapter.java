/*
 * Shows a list of drawable resource ids as images and marks one chosen position with a border
 * background. setChoosePositon only stores the choice, so the caller must refresh the adapter to
 * move the border. Clicks report the adapter position through an optional listener.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

import java.util.ArrayList;

public class ListRecyclerAdapter extends RecyclerView.Adapter<ListRecyclerAdapter.MyRecyclerViewHolder> {

    /**
     * Each Integer is a drawable resource id, passed straight to setImageResource.
     */
    private ArrayList<Integer> mDatas;
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Starts at 0, so the first item has the border before anything is chosen.
     */
    private int choosePostion = 0;

    public ListRecyclerAdapter(Context context, ArrayList<Integer> mDatas){
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the XML root are not kept.
        View view = View.inflate(App.application, R.layout.item_list_recycle, null);
        return new MyRecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas == null?0:mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, final int position) {
        int data = mDatas.get(position);
        holder.mImageView.setImageResource(data);

        // Both branches set a background, so a recycled holder never keeps the border from an
        // earlier position.
        if (choosePostion == position){
            holder.linearLayout.setBackgroundResource(R.drawable.listborder);
        }else {
            holder.linearLayout.setBackgroundResource(R.drawable.listground);
        }
    }

    /**
     * Does not notify the adapter; the caller must refresh so that both the old and the new items
     * rebind.
     */
    public void setChoosePositon(int position){
        choosePostion = position;
    }

    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder{

        ImageView mImageView;
        LinearLayout linearLayout;
        public MyRecyclerViewHolder(View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.item_recycle_ll);
            mImageView = itemView.findViewById(R.id.item_recycle_iv);
            //条目的点击事件的接口
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition can be NO_POSITION (-1) if the item is clicked while
                        // it is being removed.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    //自定义条目的点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
