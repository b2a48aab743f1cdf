/*
 * A NestedScrollView that reports every scroll change to a listener and fires a bottom-reached
 * callback once, until loadingComponent rearms it. A listener must be set before the first scroll,
 * because onScrollChanged calls it without a null check.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class ChildNestedScrollView extends NestedScrollView {
    private OnZdyScrollViewListener onZdyScrollViewListener;
    /**
     * 0 means the bottom callback may fire; 1 means it has already fired and waits for
     * loadingComponent to reset it.
     */
    private int flag;
    public ChildNestedScrollView(Context context) {
        super(context);
    }
    public ChildNestedScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public ChildNestedScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    /**
     *重置flag参数,允许再次触发滚动到底部的回调
     */
    public void loadingComponent() {
        flag = 0;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);
        //只有当视图高度和ScrollY(即滚动的高度)之和等于子View的高度时，
        //才认为已滚动到底部
        if (this.getHeight() + this.getScrollY() == view.getHeight() && flag == 0) {
            flag = 1;//标识已触发滚动到底部的回调
            onZdyScrollViewListener.ZdyScrollViewListener();
        }
        onZdyScrollViewListener.ScrollListener();
        onZdyScrollViewListener.ScrollTo(l,t);
    }
    public interface OnZdyScrollViewListener {
        void ZdyScrollViewListener();
        void ScrollListener();
        void ScrollTo(int l,int t);
    }
    public void setOnZdyScrollViewListener(OnZdyScrollViewListener onZdyScrollViewListener){
        this.onZdyScrollViewListener = onZdyScrollViewListener;
    }
}
