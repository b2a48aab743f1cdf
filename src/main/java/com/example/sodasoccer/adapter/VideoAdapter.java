/*
 * ListView adapter for video entries. Each row shows a title, a location and a cover image, plus
 * two buttons: one toggles a WebView that loads the entry's HTML page from the CDN, and one opens
 * VideoPlayActivity. Rows are not recycled through convertView; lmap keeps one view per position,
 * so each position keeps its own WebView and expanded state while the list scrolls.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ViedeoResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, which may be null; getCount returns
     * 0 in that case.
     */
    private List<ViedeoResponse.DataBean.DkVideoBean> data = new ArrayList<>();
    private Context context;
    /**
     * The page for an entry is this base plus its id and ".html", so id 15 loads
     * ".../m/applehtml/DK/15.html".
     */
    private String url = Constants.CDN_SERVER + "m/applehtml/DK/";

    public VideoAdapter(Context context, List<ViedeoResponse.DataBean.DkVideoBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps a position to the view inflated for it. Entries are added here and never removed, so
     * the map grows with the number of distinct positions shown.
     */
    private HashMap<Integer, View> lmap = new HashMap<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder1;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A position's first call inflates and stores its view. Later calls reuse that view
        // whatever convertView holds.
        if (lmap.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dkvideo, null);
            holder1 = new ViewHolder(view);
            view.setTag(holder1);
            lmap.put(position, view);
        } else {
            view = lmap.get(position);
            holder1 = (ViewHolder) view.getTag();
        }
        // Copied into a final local so the click listeners below can capture the holder.
        final ViewHolder holder = holder1;

        final ImageView iv_zhankai_text = holder.iv_zhankai_text;
        final ImageView iv_bofang = holder.iv_bofang;
        final TextView tv_title_video = holder.tv_title_video;
        final TextView tv_position = holder.tv_position;
        final ImageView iv_video = holder.iv_video;
        final WebView web_text = holder.web_text;

        tv_title_video.setText(data.get(position).getTitle());
        tv_position.setText("位置: " + data.get(position).getLocation());
        // The cover URL is IMAGE_HEAD followed by the entry's image path.
        String videoImage = Constants.IMAGE_HEAD + data.get(position).getTitleimage();
        if (videoImage != null && !videoImage.equals("")) {
            Glide.with(context).load(videoImage).into(iv_video);
        }
        // A new listener replaces the previous one on each bind. isChoose true means collapsed:
        // the first tap shows the WebView, loads the page and switches the icon to shouqi2, and
        // the next tap hides it with the jieshao icon. The page is loaded again on every expand.
        iv_zhankai_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.isChoose) {
                    web_text.setVisibility(View.VISIBLE);
                    web_text.loadUrl(url + data.get(position).getId() + ".html");
                    iv_zhankai_text.setImageResource(R.drawable.shouqi2);
                    holder.isChoose = false;

                } else {
                    web_text.setVisibility(View.GONE);
                    iv_zhankai_text.setImageResource(R.drawable.jieshao);
                    holder.isChoose = true;
                }
            }
        });

        // Passes the title and video URL as the "title" and "videoUrl" extras. If the context is
        // not an Activity, startActivity needs FLAG_ACTIVITY_NEW_TASK.
        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("title", data.get(position).getTitle());
                intent.putExtra("videoUrl", data.get(position).getVideourl());
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Views are looked up once per inflated row. isChoose starts true, so each new row begins
     * collapsed.
     */
    class ViewHolder {
        ImageView iv_zhankai_text;
        ImageView iv_bofang;
        TextView tv_title_video;
        TextView tv_position;
        ImageView iv_video;
        WebView web_text;
        boolean isChoose = true;

        public ViewHolder(View convertView) {
            iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
            tv_title_video = (TextView) convertView.findViewById(R.id.tv_title_video);
            tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            iv_zhankai_text = (ImageView) convertView.findViewById(R.id.iv_zhankai_text);
            iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
            web_text = (WebView) convertView.findViewById(R.id.web_text);
        }
    }
}
