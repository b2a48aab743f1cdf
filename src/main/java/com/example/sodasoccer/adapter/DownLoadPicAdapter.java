/*
 * Backs a list of downloadable pictures. getView binds each WparpersBean's title, download count
 * and image, and reuses row views through a ViewHolder stored in the view's tag. Tapping a row
 * opens BigPictureActivity with that item's fields. The constructor keeps the given list as is, so
 * getCount, getItem and the click handler all read its contents at the moment they run.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.BigPictureActivity;

import java.util.List;

public class DownLoadPicAdapter extends BaseAdapter {

    private Activity context;
    private List<DownloadPictureResponse.DataBean.WparpersBean> data;
    private Handler handler;

    /**
     * context is an Activity because the click handler calls startActivity on it to open
     * BigPictureActivity.
     */
    public DownLoadPicAdapter(Activity context, List<DownloadPictureResponse.DataBean.WparpersBean> data) {

        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final DownloadPictureResponse.DataBean.WparpersBean  dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The first use of a row inflates the layout and caches its three views in a ViewHolder on
        // the tag. Recycled rows only read the tag back, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_down_picture, null);
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.img);//球员照片
            holder.tv_down_num = (TextView) convertView.findViewById(R.id.tv_down_num);//下载人数
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_picture);//球员姓名

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The download count gets a "次" suffix, so a count of 12 shows as "12次".
        holder.tv_down_num.setText(dataBean.getDownnumber()+"次");
        holder.tv_name.setText(dataBean.getTitle());

        final String player = dataBean.getUrl();
        // The image URL is Constants.IMAGE_HEAD + url + ".png". A null or empty url clears any
        // pending Glide load and the drawable, so a recycled row doesn't keep the previous item's
        // picture.
        if (player!=null&&!player.equals("")){
            Glide.with(context)
                    .load(Constants.IMAGE_HEAD + player+".png")
                    .skipMemoryCache(false)
                    .into(holder.iv_picture);
        } else {
            Glide.clear(holder.iv_picture);
            holder.iv_picture.setImageDrawable(null);
        }

        // Each bind sets a new listener, replacing the old one. It reads data.get(position) when
        // clicked and sends id and download count as strings through +"".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigPictureActivity.class);
                intent.putExtra("url", data.get(position).getUrl());
                intent.putExtra("name", data.get(position).getTitle());
                intent.putExtra("id",data.get(position).getId()+"");
                intent.putExtra("downNumber",data.get(position).getDownnumber()+"");
                Log.e("TAG","data.get(position).getDownnumber()="+data.get(position).getDownnumber());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_picture;//球员照片
        private TextView tv_down_num;//下载人数
        private TextView tv_name;//球员姓名
    }
}
