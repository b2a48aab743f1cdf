/*
 * Abstract FrameLayout that stacks four full-size children (a loading view, a second loading view
 * with an animated image, an error view and a success view supplied by the subclass) and makes
 * exactly one of them visible according to a PageState. Construction builds all four, then at once
 * calls showPage() and the subclass's loadDataRefreshState(). The public mState field holds the
 * current state: callers change it and call showPage(), or call showPage(PageState) to show a
 * state without storing it. Tapping the error view goes back to loading and reloads.
 */
package com.example.sodasoccer.ui.Pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

public abstract class LoadingPage extends FrameLayout {

    private View loading;
    private View loading2;
    private View success;
    private View error;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private Context context;
    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initLoadingPage runs inside the superclass constructor, so the subclass's
        // createSuccessView and loadDataRefreshState run before the subclass's own field
        // initializers and constructor body. context is assigned first because showPage(PageState)
        // needs it for Glide.
        initLoadingPage();
    }
    /**
     * 初始化LoadingPage中的布局
     */
    public void initLoadingPage() {
        // 添加加载页面
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Each view is created only while its field is still null, so an existing instance is
        // reused rather than inflated again.
        if (loading == null) {
            loading = View.inflate(
                    App.application  ,
                    R.layout.page_loading, null);
        }
        addView(loading, params);
        if (loading2 == null) {
            loading2 = View.inflate(
                    App.application  ,
                    R.layout.layout_loadingcat, null);
        }
        addView(loading2, params);
        // 添加错误页面
        if (error == null) {
            error = View.inflate(
                    App.application  ,
                    R.layout.page_error, null);

            // 错误页面添加点击事件
            error.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry path: mState is set before showPage so the loading view shows while
                    // loadDataRefreshState runs again.
                    mState = PageState.STATE_LOADING;
                    showPage();
                    loadDataRefreshState();
                }
            });
        }
        addView(error, params);

        // 添加加载成功页面
        if (success == null) {
            success = createSuccessView();
        }
        // The success view is the only child the subclass supplies; a null result stops
        // construction with this exception.
        if (success == null) {
            throw new IllegalArgumentException("the method createSuccessView can not return null");
        }
        addView(success, params);

        // mState is still STATE_LOADING here because its initializer runs before the constructor
        // body, so the loading view shows first.
        showPage();
        loadDataRefreshState();
    }


    /**
     * Public and mutable: subclasses or callers set it, then call showPage() to apply it.
     */
    public PageState mState = PageState.STATE_LOADING;



    /**
     * Does not update mState, so a later showPage() goes back to whatever mState holds. Only this
     * overload starts the Glide image load into loading2; showPage() with STATE_LOADING2 only
     * makes loading2 visible.
     */
    public void showPage(PageState state) {
        loading.setVisibility(View.INVISIBLE);
        loading2.setVisibility(View.INVISIBLE);
        success.setVisibility(View.INVISIBLE);
        error.setVisibility(View.INVISIBLE);

        switch (state) {
            case STATE_LOADING:
                loading.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING2:
                loading2.setVisibility(VISIBLE);
                // Loads the loadingcat1 drawable again each time this state is shown, with source
                // disk caching and memory caching left on.
                Glide.with(context).load(R.drawable.loadingcat1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .skipMemoryCache(false)
                        .into((ImageView) loading2.findViewById(R.id.column_detail_iv_loading));
                break;
            case STATE_SUCCESS:
                success.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                error.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 刷新页面状态，控制显示哪个View
     */
    public void showPage() {
        // All four are hidden first so that only the one picked below stays visible.
        loading.setVisibility(View.INVISIBLE);
        loading2.setVisibility(View.INVISIBLE);
        success.setVisibility(View.INVISIBLE);
        error.setVisibility(View.INVISIBLE);

        switch (mState) {
            case STATE_LOADING:
                loading.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING2:
                loading2.setVisibility(VISIBLE);
                break;
            case STATE_SUCCESS:
                success.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                error.setVisibility(View.VISIBLE);
                break;
        }
    }

    public enum PageState {
        STATE_LOADING, // 加载中，显示loading
        STATE_LOADING2, // 加载中，显示loading2
        STATE_ERROR, // 错误页面，显示error
        STATE_SUCCESS; // 成功页面，显示success
    }

    /**
     * 创建一个加载成功的View
     *
     * @return 创建一个加载成功的View
     */
    public abstract View createSuccessView();

    /**
     * 加载数据
     */
    public abstract void loadDataRefreshState();
}
