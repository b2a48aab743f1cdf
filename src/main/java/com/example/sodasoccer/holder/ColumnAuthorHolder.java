/*
 * Fills one author row: initHolderView inflates the item layout and lets ButterKnife assign the
 * annotated fields, and bindData then pushes one AuthorsBean into those views. bindData reads only
 * fields that are set during initHolderView, so the inflate and bind must come first.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.ToastUtil;

public class ColumnAuthorHolder extends BaseHolder<AuthorsBean> {

    @Bind(R.id.item_ahthor_iv_head)
    ImageView itemAhthorIvHead;
    @Bind(R.id.item_author_tv_name)
    TextView itemAuthorTvName;
    @Bind(R.id.item_author_tv_des)
    TextView itemAuthorTvDes;
    @Bind(R.id.item_ahthor_attentionnum)
    TextView itemAhthorAttentionnum;
    @Bind(R.id.item_ahthor_articnum)
    TextView itemAhthorArticnum;
    @Bind(R.id.item_ahthor_todaynum)
    TextView itemAhthorTodaynum;
    @Bind(R.id.item_follow_ahthor)
    ImageView itemFollowAhthor;

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_column_author, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void bindData(final AuthorsBean data) {
        // The avatar URL is the shared image prefix plus the bean's relative head path; Glide
        // loads it asynchronously into the view.
        Glide.with(App.application).load(Constants.IMAGE_HEAD + data.getHeadUrl()).into(itemAhthorIvHead);
        itemAuthorTvName.setText(data.getUserName());
        itemAuthorTvDes.setText(data.getUserExplain());
        itemAhthorArticnum.setText(data.getNumber_all());
        itemAhthorTodaynum.setText(data.getToday_all());

        String today_all = data.getToday_all();
        // Calling equals on the constant keeps a null today count from throwing; null, like any
        // value other than "0", takes the success2 branch.
        if ("0".equals(today_all)) {
            itemFollowAhthor.setImageResource(R.drawable.follow3);
        } else {
            itemFollowAhthor.setImageResource(R.drawable.success2);
        }
        // Each bind replaces any earlier listener; the click only shows a fixed toast and changes
        // neither the icon nor the bean.
        itemFollowAhthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("订阅成功");
            }
        });
    }

}
