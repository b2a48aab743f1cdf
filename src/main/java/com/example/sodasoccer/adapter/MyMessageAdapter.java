/*
 * Lists ReplayMeBeanResponse.DataBean replies as item_my_message rows, taking each row's publish
 * time and text from its bean. The name and head image come from UserInfo.get() instead, so every
 * row shows the same ones. getHolder returns a new ViewHolder on every call; initHolderView
 * inflates and skins the row, and bindData fills it.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ReplayMeBeanResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class MyMessageAdapter extends BasicAdapter<ReplayMeBeanResponse.DataBean> {
    /**
     * A second reference to the same list handed to the superclass.
     */
    private List<ReplayMeBeanResponse.DataBean> data;
private Context context;
    public MyMessageAdapter(Context context, List<ReplayMeBeanResponse.DataBean> data) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    public BaseHolder<ReplayMeBeanResponse.DataBean> getHolder(int positon) {

        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<ReplayMeBeanResponse.DataBean> {
        ImageView left_comment_iv_head;
        TextView left_comment_tv_name,left_comment_tv_time,left_comment_tv_cotent;

        @Override
        public View initHolderView() {
            // Inflated with no parent, and the skin is applied once per created view.
            View view= LayoutInflater.from(context).inflate(R.layout.item_my_message, null);
            SkinManager.getInstance().injectSkin(view);
            left_comment_iv_head = (ImageView) view.findViewById(R.id.left_comment_iv_head);
            left_comment_tv_name = (TextView) view.findViewById(R.id.left_comment_tv_name);
            left_comment_tv_time = (TextView) view.findViewById(R.id.left_comment_tv_time);
            left_comment_tv_cotent = (TextView) view.findViewById(R.id.left_comment_tv_cotent);
            return view;
        }

        @Override
        public void bindData(ReplayMeBeanResponse.DataBean listBean) {
            // Read from the current user for every row, not from listBean.
            left_comment_tv_name.setText(UserInfo.get().username);
            left_comment_tv_time.setText(listBean.getPublishTime());
            left_comment_tv_cotent.setText(listBean.getText());
            String head = UserInfo.get().headimgurl;
            // With a null or empty URL no load starts, and the view keeps whatever it already
            // showed.
            if (head != null && !head.equals("")) {
                Glide.with(context).load(head).transform(new CircleTransform(context)).error(R.drawable.zhanweitu).into(left_comment_iv_head);
            }
        }
    }
}
