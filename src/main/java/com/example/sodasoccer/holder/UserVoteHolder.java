/*
 * Shows one option of a vote as text, a percentage and a progress bar scaled against max, the
 * value passed to the constructor. initHolderView inflates the row and lets ButterKnife fill the
 * annotated fields, and bindData then writes the option into them.
 */
package com.example.sodasoccer.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.global.App;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserVoteHolder extends BaseHolder<VoteBean.OptionsBean> {
    private int max;
    public UserVoteHolder(int max) {
        this.max = max;

    }
    @Bind(R.id.left_vote_tv_soption)
    TextView leftVoteTvSoption;
    @Bind(R.id.left_vote_pb)
    ProgressBar leftVotePb;
    @Bind(R.id.left_vote_tv_remark)
    TextView leftVoteTvRemark;
    @Bind(R.id.left_vote_tv_optionnum)
    TextView leftVoteTvOptionnum;
    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_left_vote_ll, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(VoteBean.OptionsBean data) {
        // A remark2 equal to "1" appends a marker meaning this option was picked.
        if ("1".equals(data.getRemark2())) {
            leftVoteTvSoption.setText(data.getSoption() + " （已选）");

        } else {
            leftVoteTvSoption.setText(data.getSoption());
        }

        //支持率
        String voterate = data.getRemark1();
        // A non-empty remark1 is shown as given. Otherwise the rate is optionnum/max*100 with two
        // decimals and a % sign; for example, 3 of 12 gives 25.00%. Locale.US keeps the decimal
        // separator as '.', so the value can be parsed on the next step. With the #.00 pattern, a
        // rate below 1 has no leading digit, so 0 votes gives .00%.
        if(TextUtils.isEmpty(voterate)) {
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            voterate =  df.format((data.getOptionnum()*1.0)/(max*1.0) * 100);
            voterate = voterate +"%";

        }
        double rate = Double.parseDouble(voterate.replace("%", ""));
        leftVoteTvOptionnum.setText(voterate);
        //票数
        leftVotePb.setMax(max);
        leftVotePb.setProgress(data.getOptionnum());
        leftVoteTvRemark.setText(data.getOptionnum() + "票");
    }
}
