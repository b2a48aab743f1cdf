/*
 * Shows one vote option: initHolderView inflates the row and binds its three fields, and bindData
 * loads the option image, sets the option text and picks the selection icon from the bean's flag.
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
import com.example.sodasoccer.global.Constants;
import com.squareup.picasso.Picasso;

public class ImageVoteHolder extends BaseHolder<VoteBean.OptionsBean> {
    @Bind(R.id.user_vote_iv)
    ImageView userVoteIv;
    @Bind(R.id.user_vote_select_iv)
    ImageView userVoteSelectIv;
    @Bind(R.id.user_vote_tv_option)
    TextView userVoteTvOption;
    @Override
    public View initHolderView() {
        View itemView = View.inflate(App.application, R.layout.item_iamge_vote, null);
        ButterKnife.bind(this,itemView);
        return itemView;
    }

    @Override
    public void bindData(VoteBean.OptionsBean data) {
        boolean isselect = data.isselect();

        String image_explain = data.getImage_explain();
        // The option image URL is the shared image prefix plus the bean's relative path; if the
        // load fails, the placeholder is shown instead.
        Picasso.with(App.application).load(Constants.IMAGE_HEAD + image_explain).error(R.drawable.zhanweitu).into(userVoteIv);
//       所投票
        userVoteTvOption.setText(data.getSoption());
      // Both icons are set explicitly, so an unselected option never keeps the selected icon from
      // an earlier bind.
      if(isselect){
          userVoteSelectIv.setImageResource(R.drawable.voteselect);
      }else{
          userVoteSelectIv.setImageResource(R.drawable.voteunselect);
      }
    }
}
