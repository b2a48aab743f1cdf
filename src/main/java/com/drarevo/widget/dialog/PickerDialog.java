/*
 * Bottom-anchored picker dialog that builds its view in code instead of inflating a layout: a 45dp
 * bar with cancel, title and confirm sits above a 200dp LoopView. Setters store the title, items,
 * loop mode and start position in fields. initView copies these into the LoopView when the view is
 * created, so apart from the title they must be set before the dialog is shown. Every time the
 * wheel settles, its index is forwarded to onItemSelected. Both buttons dismiss the dialog before
 * reporting cancel, or confirm with the wheel's selected index.
 */
package com.drarevo.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevo.R;
import com.drarevo.widget.picker.loop.LoopView;
import com.drarevo.widget.picker.loop.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列滚轮选择框：顶部为 取消 / 标题 / 确定，确定时回调当前选中的下标
 */
public class PickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Never null; the list is held by reference and passed to the LoopView unchanged.
     */
    private List<String> mDatas = new ArrayList<>();
    private String mTitle;
    /**
     * Start index; LoopView turns an out-of-range value into 0.
     */
    private int mPosition;
    /**
     * Defaults to false, so the wheel only wraps after setLoop(true), even though LoopView itself
     * loops by default.
     */
    private boolean isLoop;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private LoopView mLoopView;
    private OnDialogItemSelectedListener mOnDialogItemSelectedListener;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pixel sizes below are dp values times density; for example 45dp at density 3 gives a
        // 135px bar.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTvCancel = newText("取消", Color.parseColor("#999999"));
        mTvTitle = newText("", Color.parseColor("#333333"));
        TextView tvConfirm = newText("确定", Color.parseColor("#4378E2"));
        bar.addView(mTvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 gives the title all the space left between the two buttons.
        bar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(tvConfirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));

        mLoopView = new LoopView(getContext());
        // The fixed 200dp height matches LoopView's own preferred height of five 40dp rows.
        root.addView(mLoopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));

        mTvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Called by hand because this override does not go through BaseDialog.onCreateView; the
        // fields initView uses are assigned above.
        initView(root);
        return root;
    }

    private TextView newText(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    @Override
    protected void initView(View v) {
        // A null title is shown as empty text.
        mTvTitle.setText(mTitle == null ? "" : mTitle);
        mLoopView.setItems(mDatas);
        if (!isLoop) {
            mLoopView.setNotLoop();
        }
        // Runs after setItems because LoopView checks the position against its current list;
        // against an empty or shorter list it would become 0.
        mLoopView.setInitPosition(mPosition);
        // Fires on every settle of the wheel, after each drag or fling, not only on confirm.
        mLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnDialogItemSelectedListener != null) {
                    mOnDialogItemSelectedListener.onItemSelected(index);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, even when no listener is set.
        dismiss();
        if (mOnDialogItemSelectedListener == null) {
            return;
        }
        // Only cancel and confirm get this click listener, so any other view here means confirm.
        if (v == mTvCancel) {
            mOnDialogItemSelectedListener.cancel();
        } else {
            // The last settled index: while a fling is still running it is the value before the
            // fling, and it is 0 if nothing has been selected yet.
            mOnDialogItemSelectedListener.confirm(mLoopView.getSelectedItem());
        }
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int theme() {
        return R.style.TranslationBottomDialog;
    }

    public PickerDialog setDatas(List<String> datas) {
        // null becomes an empty list, so LoopView always receives a list.
        mDatas = datas == null ? new ArrayList<String>() : datas;
        return this;
    }

    public PickerDialog initPosition(int position) {
        mPosition = position;
        return this;
    }

    public PickerDialog setLoop(boolean loop) {
        isLoop = loop;
        return this;
    }

    public PickerDialog initTitle(String title) {
        return setTitle(title);
    }

    public PickerDialog setTitle(String title) {
        mTitle = title;
        // Before the view exists only the field is set and initView applies it later; after that
        // the text updates at once.
        if (mTvTitle != null) {
            mTvTitle.setText(title == null ? "" : title);
        }
        return this;
    }

    public void setOnDialogItemSelectedListener(OnDialogItemSelectedListener listener) {
        mOnDialogItemSelectedListener = listener;
    }

    public interface OnDialogItemSelectedListener {
        void onItemSelected(int index);

        void confirm(int position);

        void cancel();
    }
}
