/*
 * Shows one text option of a vote with an icon marking whether it is selected. initHolderView
 * inflates item_text_vote, applies the skin and lets ButterKnife fill the two annotated fields.
 * bindData then sets those fields from the option bean on every call.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.global.App;
import com.zhy.changeskin.SkinManager;

public class TextVoteHolder extends BaseHolder<VoteBean.OptionsBean> {
    @Bind(R.id.text_vote_tv_option)
    TextView textVoteTvOption;
    @Bind(R.id.text_vote_select_iv)
    ImageView textVoteSelectIv;
    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_text_vote, null);
        SkinManager.getInstance().injectSkin(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(VoteBean.OptionsBean data) {
        textVoteTvOption.setText(data.getSoption());
        // isselect chooses between voteselect and voteunselect on every bind, so a reused row
        // never keeps the previous option's icon.
        if(data.isselect()){
            textVoteSelectIv.setImageResource(R.drawable.voteselect);
        }else {
            textVoteSelectIv.setImageResource(R.drawable.voteunselect);
        }

    }
}
