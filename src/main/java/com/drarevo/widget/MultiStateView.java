/*
 * FrameLayout that adds loading, empty and error panels built in code and shows one state at a
 * time by toggling child visibility. Every child other than the three panels counts as content, so
 * all XML children show together in CONTENT. The state changes only through setViewState. When the
 * error panel is clicked with a listener set, it switches to LOADING before calling reload.
 */
package com.drarevo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarevo.R;

/**
 * 多状态布局：XML 里的子 View 是内容，加载中/空数据/加载失败三种视图由代码生成。
 * 初始为加载中，数据回来后由调用方切到 CONTENT/EMPTY/ERROR。失败视图点击后回到加载中并回调 reload
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    public interface OnErrorReloadListener {
        void reload();
    }

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Starts in LOADING, so content stays hidden until a caller sets another state.
     */
    private ViewState mViewState = ViewState.LOADING;
    private OnErrorReloadListener mOnErrorReloadListener;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayout loading = newColumn();
        loading.addView(new ProgressBar(getContext()));
        loading.addView(newText("加载中..."));
        mLoadingView = loading;

        LinearLayout empty = newColumn();
        mIvEmpty = new ImageView(getContext());
        // Hidden until setEmptyViewImage supplies an image, so the empty panel shows text only by
        // default.
        mIvEmpty.setVisibility(GONE);
        empty.addView(mIvEmpty);
        mTvEmpty = newText("暂无数据");
        // Given a fixed id so the empty text can be found with findViewById.
        mTvEmpty.setId(R.id.tv_empty_content);
        empty.addView(mTvEmpty);
        mEmptyView = empty;

        LinearLayout error = newColumn();
        error.addView(newText("网络异常，点击重试"));
        error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click is ignored and the view stays in ERROR.
                if (mOnErrorReloadListener != null) {
                    setViewState(ViewState.LOADING);
                    mOnErrorReloadListener.reload();
                }
            }
        });
        mErrorView = error;

        addView(mLoadingView);
        addView(mEmptyView);
        addView(mErrorView);
        // At this point the three panels are the only children; XML children arrive later.
        applyState();
    }

    private LinearLayout newColumn() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Each panel fills the whole layout, so the visible one covers the full area.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView newText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        // The 20 here is in pixels, not dp.
        tv.setPadding(0, 20, 0, 0);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Run again after inflation so the XML children just added are hidden or shown to match
        // the current state.
        applyState();
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        applyState();
    }

    /**
     * 内容为除三个状态视图外的所有子 View
     */
    private void applyState() {
        // Children added later with addView keep their own visibility until the next setViewState.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show;
            if (child == mLoadingView) {
                show = mViewState == ViewState.LOADING;
            } else if (child == mEmptyView) {
                show = mViewState == ViewState.EMPTY;
            } else if (child == mErrorView) {
                show = mViewState == ViewState.ERROR;
            } else {
                show = mViewState == ViewState.CONTENT;
            }
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setOnErrorReloadListener(OnErrorReloadListener listener) {
        mOnErrorReloadListener = listener;
    }

    public void setEmptyText(String text) {
        // Only the text changes; the state is not switched to EMPTY.
        mTvEmpty.setText(text);
    }

    public void setEmptyViewImage(int resId) {
        mIvEmpty.setImageResource(resId);
        mIvEmpty.setVisibility(VISIBLE);
    }
}
