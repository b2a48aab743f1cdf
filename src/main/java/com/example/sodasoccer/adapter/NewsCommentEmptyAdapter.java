/*
 * Fills a list with a single placeholder row for an empty, loading or failed state, chosen once by
 * the type given to the constructor. Types 0 and 1 show the empty-comment and no-data layouts, 2
 * shows an animated loading image, and 3 shows a retry button that calls the reload listener.
 */
package com.example.sodasoccer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.zhy.changeskin.SkinManager;

public class NewsCommentEmptyAdapter extends BaseAdapter {

    private int type;

    /**
     * @param type 0代表无评论，1代表无数据，2代表加载中，3代表点击重试
     */
    public NewsCommentEmptyAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // Always exactly one row, whatever the state.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private ReloadListener listener;

    public void setOnReloadListener(ReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view from the application context.
        View view = null;
        switch (type) {
            case 0:
                view = View.inflate(App.application, R.layout.item_empty_comment, null);
                SkinManager.getInstance().injectSkin(view);
                break;
            case 1:
                view = View.inflate(App.application, R.layout.layout_no_data, null);
                SkinManager.getInstance().injectSkin(view);
                break;
            case 2:
                view = View.inflate(App.application, R.layout.layout_loadingcat, null);
                SkinManager.getInstance().injectSkin(view);
                ImageView laodingcat = (ImageView) view.findViewById(R.id.column_detail_iv_loading);
                // Loads the loading drawable through Glide, keeping the source data in the disk
                // cache.
                Glide.with(App.application)
                        .load(R.drawable.loadingcat1)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(laodingcat);
                break;
            case 3:
                view = View.inflate(App.application, R.layout.empty_view_layout, null);
                Button reload = (Button) view.findViewById(R.id.but_action);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the button is clicked, so one set after the
                        // row was built still receives the call.
                        if (listener != null) {
                            listener.reloadData();
                        }
                    }
                });
                break;
        }
        return view;
    }

    public interface ReloadListener {
        void reloadData();
    }
}
