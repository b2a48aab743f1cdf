/*
 * Shows a user profile passed as a serializable "userInfo" argument. initView applies the skin to
 * the view, fills the sex, age and city lines, copies the user's tags and nickname history into
 * local lists, and adds one generated TextView per entry to the matching FlowLayout. buildInfoText
 * styles tag chips and buildNicknameText styles plainer nickname entries.
 */
package com.ixmevia.news.ui.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.nex3z.flowlayout.FlowLayout;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;

public class PersonInfoFragment extends BaseFragment {
    private FlowLayout mFlowInfoView;
    private FlowLayout mFlowNicknameView;
    private ArrayList<UserInfo.Tags> tags = new ArrayList<>();
    private ArrayList<UserInfo.NickHis> nicknames = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_info;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        TextView tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
        TextView tv_city = (TextView) view.findViewById(R.id.tv_city);
        mFlowNicknameView = (FlowLayout) view.findViewById(R.id.flow_nickname_view);
        mFlowInfoView = (FlowLayout) view.findViewById(R.id.flow_info_view);

        // The fragment must carry a "userInfo" argument, because its fields are read below without
        // a null check.
        UserInfo userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // The sex code is compared as a string literal, so "1" gives male, "2" gives female, and
        // null or any other value falls through to "not set".
        if ("1".equals(userInfo.sex)){
            tv_sex.setText("性别：男");
        }else if ("2".equals(userInfo.sex)){
            tv_sex.setText("性别：女");
        }else {
            tv_sex.setText("性别：未设置");
        }
        // Both lines are written first and then overwritten when the value is empty. For example,
        // a null birthday first produces "年龄：null", and TextUtils.isEmpty(null) then replaces it
        // with the "not set" text.
        tv_age.setText("年龄："+userInfo.birthday);
        tv_city.setText("城市："+userInfo.city);
        if (TextUtils.isEmpty(userInfo.birthday)){
            tv_age.setText("年龄：未设置");
        }if (TextUtils.isEmpty(userInfo.city)){
            tv_city.setText("城市：未设置");
        }
        // Each list is cleared before copying so a repeated initView does not duplicate entries; a
        // null source list leaves the previous contents in place.
        if (userInfo.tags != null) {
            tags.clear();
            tags.addAll(userInfo.tags);
        }
        if (userInfo.nickHis != null) {
            nicknames.clear();
            nicknames.addAll(userInfo.nickHis);
        }

        TextView textView;
        for (int i = 0; i < tags.size(); i++) {
            textView = buildInfoText(tags.get(i).tagname);
            mFlowInfoView.addView(textView);
        }

        for (int i = 0; i < nicknames.size(); i++) {
            textView = buildNicknameText(nicknames.get(i).userName);
            mFlowNicknameView.addView(textView);
        }
    }



    /**
     * Builds a tag chip: rounded bordered background, 12sp text in the primary colour, and 8dp
     * horizontal by 5dp vertical padding converted to pixels through Tcore.dip2px.
     */
    private TextView buildInfoText(String text) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.round_25_broder_1_blue2bg_tra);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Tcore.getColor(com.example.b_common.R.color.colorPrimary));
        textView.setPadding(Tcore.dip2px(8), Tcore.dip2px(5), Tcore.dip2px(8), Tcore.dip2px(5));
        return textView;
    }

    /**
     * Nickname entries get only 14sp gray text, with no background or padding, so they read as
     * plain text beside the tag chips.
     */
    private TextView buildNicknameText(String text) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_gray));
        return textView;
    }
}
