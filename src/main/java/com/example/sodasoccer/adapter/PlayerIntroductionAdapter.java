package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.bean.PlayerMessageResponse;
import com.example.sodasoccer.utils.DensityUtils;

import java.util.List;

/**
 * 球员简介：每个标签组一行，组名下列出属于该组（tagGroupId 相同）的简介条目
 */
public class PlayerIntroductionAdapter extends BaseAdapter {
    private Context context;
    private List<PlayerMessageResponse.WeibotiBean.TagGroupBean> groups;
    private List<PlayerMessageResponse.WeibotiBean.WeibotBean> entries;

    public PlayerIntroductionAdapter(Context context, List<PlayerMessageResponse.WeibotiBean.TagGroupBean> groups,
                                     List<PlayerMessageResponse.WeibotiBean.WeibotBean> entries) {
        this.context = context;
        this.groups = groups;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public PlayerMessageResponse.WeibotiBean.TagGroupBean getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView tvName;
        TextView tvContent;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            tvName = (TextView) row.getChildAt(0);
            tvContent = (TextView) row.getChildAt(1);
        } else {
            int pad = DensityUtils.dip2px(10);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.getPaint().setFakeBoldText(true);
            row.addView(tvName);
            tvContent = new TextView(context);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvContent.setTextColor(Color.parseColor("#666666"));
            tvContent.setPadding(0, pad / 2, 0, 0);
            row.addView(tvContent);
        }
        PlayerMessageResponse.WeibotiBean.TagGroupBean group = groups.get(position);
        tvName.setText(group.getTagGroupName());
        StringBuilder sb = new StringBuilder();
        if (entries != null) {
            for (PlayerMessageResponse.WeibotiBean.WeibotBean entry : entries) {
                if (group.getTagGroupId() != null && group.getTagGroupId().equals(entry.getTagGroupId())) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(entry.getContent());
                }
            }
        }
        tvContent.setText(sb.toString());
        tvContent.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
        return row;
    }
}
