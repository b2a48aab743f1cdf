package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 专栏作者页关注者头像网格（圆形头像）
 */
public class UserHeadAdapter extends BaseAdapter {
    private Context context;
    private List<String> heads;

    public UserHeadAdapter(Context context, List<String> heads) {
        this.context = context;
        this.heads = heads;
    }

    @Override
    public int getCount() {
        return heads == null ? 0 : heads.size();
    }

    @Override
    public String getItem(int position) {
        return heads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            int size = DensityUtils.dip2px(30);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String url = heads.get(position);
        if (url == null || url.isEmpty()) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.zhanweitu);
        } else {
            Picasso.with(context).load(url).transform(new CircleTransformation())
                    .error(R.drawable.zhanweitu).into(imageView);
        }
        return imageView;
    }
}
