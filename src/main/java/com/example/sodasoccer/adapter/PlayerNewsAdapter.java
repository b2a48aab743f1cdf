/*
 * Lists news items with title, publish date, comment count and a cover image fetched over the
 * network. A title is grayed when the item's id appears among the read ids stored in preferences,
 * and black-gray otherwise. Rows are reused through a holder stored in the view tag.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TagNewResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.android.volley.toolbox.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class PlayerNewsAdapter extends BaseAdapter {
    Context context;
    List<TagNewResponse.DataBean.NewsBean> data;

    public PlayerNewsAdapter(FragmentActivity teamActivity, List<TagNewResponse.DataBean.NewsBean> data) {
        this.context = teamActivity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagNewResponse.DataBean.NewsBean newsBean = data.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_hot_news, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_news_tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_news_tv_time);
            holder.tv_num = (TextView) convertView.findViewById(R.id.item_news_tv_num);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_news_iv);
            // The holder is stored in the tag and read back below for both new and recycled rows.
            convertView.setTag(holder);
        }
        //优化viewHolder
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The read state comes from the preference on every bind. Membership compares whole ids
        // taken from the stored string of read ids.
        String read_ids = PrefUtils.getString("read_ids", "");
        // Example: the stored string "12,345" splits into "12" and "345", so id 345 matches while
        // id 34 does not.
        if (Arrays.asList(read_ids.split("\\D+")).contains("" + newsBean.getId())) {
            holder.tv_title.setTextColor(Color.GRAY);
        } else {
            // Unread titles get an opaque dark gray, set explicitly so a recycled row loses any
            // earlier gray.
            holder.tv_title.setTextColor(0xff333333);
        }


        holder.tv_title.setText(newsBean.getTitle());
        holder.tv_time.setText(newsBean.getPublishdate());
        // Concatenating with an empty string turns the count into a string for setText.
        holder.tv_num.setText(newsBean.getCommentNum() + "");
        //网络图片
        HttpLoader.getImageLoader().get(Constants.IMAGE_HEAD + newsBean.getCoverurl(), ImageLoader.getImageListener(holder.iv_icon, R.drawable.xinwenzhanwei, R.drawable.xinwenzhanwei));
        return convertView;
    }

    class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public ImageView iv_icon;
        public TextView tv_num;
    }
}
