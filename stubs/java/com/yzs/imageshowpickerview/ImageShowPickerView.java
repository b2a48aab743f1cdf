// Stand-in for ImageShowPickerView (not served): a 4-column grid of the added pictures, each with a delete badge,
// followed by an "add" cell while fewer than 9 are shown; clicks go to the ImageShowPickerListener.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Beans live in mList, while the RecyclerView and its adapter are built on the first show(). So
 * addData() called before show() only fills the list, and the grid picks those beans up when
 * show() calls notifyDataSetChanged().
 */
public class ImageShowPickerView extends FrameLayout {

    /**
     * This stub fixes the limit at 9 pictures and the grid at 4 columns, with no setter or XML
     * attribute to change either.
     */
    private static final int MAX_NUM = 9;
    private static final int SPAN = 4;

    private final List<ImageShowPickerBean> mList = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private ImageShowPickerListener mListener;
    private boolean mShowAnim;
    private RecyclerView mRecyclerView;
    private PickerAdapter mAdapter;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
        mImageLoader = imageLoaderInterface;
    }

    public void setShowAnim(boolean showAnim) {
        mShowAnim = showAnim;
    }

    public void setPickerListener(ImageShowPickerListener listener) {
        mListener = listener;
    }

    /** 设置完成后调用，显示网格 */
    public void show() {
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN));
            mRecyclerView.setNestedScrollingEnabled(false);
            addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mAdapter = new PickerAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.setItemAnimator(mShowAnim ? new DefaultItemAnimator() : null);
        mAdapter.notifyDataSetChanged();
    }

    public <T extends ImageShowPickerBean> void addData(T bean) {
        if (bean == null || mList.size() >= MAX_NUM) return;
        mList.add(bean);
        if (mAdapter == null) return;
        if (mList.size() == MAX_NUM) {
            mAdapter.notifyItemChanged(mList.size() - 1);
        } else {
            mAdapter.notifyItemInserted(mList.size() - 1);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mList.size() < MAX_NUM ? mList.size() + 1 : mList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setPadding(dp(4), dp(4), dp(4), dp(4));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            cell.removeAllViews();
            if (position >= mList.size()) {
                // 添加按钮
                TextView add = new TextView(getContext());
                add.setText("+");
                add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                add.setTextColor(Color.GRAY);
                add.setGravity(Gravity.CENTER);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(dp(1), Color.LTGRAY);
                add.setBackground(border);
                cell.addView(add, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) mListener.addOnClickListener(MAX_NUM - mList.size());
                    }
                });
                return;
            }
            ImageShowPickerBean bean = mList.get(position);
            if (mImageLoader != null) {
                View image = mImageLoader.createImageView(getContext());
                cell.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mImageLoader.displayImage(getContext(), bean.getImageShowPickerUrl(), image);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mListener != null && pos >= 0 && pos < mList.size()) {
                        mListener.picOnClickListener(mList, pos, MAX_NUM - mList.size());
                    }
                }
            });
            View del;
            if (bean.getImageShowPickerDelRes() != 0) {
                del = new View(getContext());
                del.setBackgroundResource(bean.getImageShowPickerDelRes());
            } else {
                TextView x = new TextView(getContext());
                x.setText("×");
                x.setTextColor(Color.WHITE);
                x.setGravity(Gravity.CENTER);
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0x99000000);
                x.setBackground(circle);
                del = x;
            }
            cell.addView(del, new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
            del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos < 0 || pos >= mList.size()) return;
                    boolean wasFull = mList.size() == MAX_NUM;
                    mList.remove(pos);
                    notifyItemRemoved(pos);
                    if (wasFull) notifyItemInserted(mList.size());
                    if (mListener != null) mListener.delOnClickListener(pos, MAX_NUM - mList.size());
                }
            });
        }
    }
}
