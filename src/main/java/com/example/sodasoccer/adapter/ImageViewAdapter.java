/*
 * Shows a grid of images and opens ImagePagerActivity when one is tapped. The constructor copies
 * every image URL into imageUrls once, so the pager gets the whole list plus the tapped index.
 * getView loads each image through XGlide at 111 dp square with a placeholder and passes it the
 * is_not_img preference.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.drarevo.app.loader.XGlide;

import java.util.ArrayList;
import java.util.List;

public class ImageViewAdapter extends BaseAdapter {

    private List<DynamicBean.ImagesBean> imagesBeen;
    private Context context;
    /**
     * Filled once in the constructor in the same order as imagesBeen, so a grid position is also
     * the index of its URL in the pager.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    public ImageViewAdapter(Context context, List<DynamicBean.ImagesBean> imagesBeen) {
        // The Context argument is not used and App.application is used instead, which is why
        // imageBrower adds FLAG_ACTIVITY_NEW_TASK, needed to start an Activity from a non-Activity
        // context.
        this.context = App.application;
        this.imagesBeen = imagesBeen;
        if (imagesBeen != null) {
            for (int i = 0; i < imagesBeen.size(); i++) {
                imageUrls.add(imagesBeen.get(i).getImageUrl());
            }
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are never asked for a position.
        return imagesBeen == null ? 0 : imagesBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return imagesBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DynamicBean.ImagesBean dataBean = imagesBeen.get(position);
        ViewHolder holder;
        if (convertView ==null){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_child_grivdview, null);
            holder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_content);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imageUrl = dataBean.getImageUrl();
        // A null or empty URL skips loading, and a recycled cell keeps whatever image it last
        // showed.
        if (imageUrl != null && !imageUrl.equals("")) {
            holder.iv_picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            XGlide.with(App.application).load(imageUrl)
                    .override(DensityUtils.dip2px(111), DensityUtils.dip2px(111))
                    .placeholder(R.drawable.xxlzhanwei)
                    .isNoLoad(PrefUtils.getBoolean("is_not_img", false))
                    .into(holder.iv_picture);
        }

        //点击进行放大查看的事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind so the captured position matches the
                // cell it now shows.
                imageBrower(position , imageUrls);
            }
        });

        return convertView;
    }

    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    class ViewHolder {
        private ImageView iv_picture;
    }
}
