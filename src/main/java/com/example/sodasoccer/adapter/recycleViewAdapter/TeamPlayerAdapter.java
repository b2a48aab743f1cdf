/*
 * Binds one squad member per row, hides rows that have no name and picks one of two flag views by
 * member type. convert sets the type label's visibility from showType and looks up its text in the
 * types array by parsing the numeric type. It then loads the player photo and a nationality flag
 * from fixed CDN paths built from ids. Type "1" shows the English name with iv_contory1, while
 * every other type shows a shirt number with iv_contory. Exactly one flag view is therefore
 * visible per row.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerResponse;
import com.example.sodasoccer.global.App;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class TeamPlayerAdapter extends BaseQuickAdapter<PlayerResponse.LineuplistBean.MidfielderBean, BaseViewHolder> {
    /**
     * Label table indexed by the parsed type; index 0 is the empty label used when the type is
     * missing, and the type must parse to 0 through 5 or the lookup throws.
     */
    String[] types = {"", "主教练", "门将", "后卫", "中场", "前锋"};

    public TeamPlayerAdapter(int layoutResId, @Nullable List<PlayerResponse.LineuplistBean.MidfielderBean> playerList) {
        super(layoutResId, playerList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerResponse.LineuplistBean.MidfielderBean midfielderBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        View itemView = helper.getConvertView();
        ImageView iv_player = (ImageView) helper.getView(R.id.iv_coach);
        TextView tv_player_name = (TextView) helper.getView(R.id.tv_player_name);
        ImageView iv_contory = (ImageView) helper.getView(R.id.iv_contory);
        ImageView iv_contory1 = (ImageView) helper.getView(R.id.iv_contory1);
        ImageView iv_zhuanru = (ImageView) helper.getView(R.id.iv_zhuanru);
        TextView tv_englishName = (TextView) helper.getView(R.id.tv_englishName);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);

        if (TextUtils.isEmpty(midfielderBean.getPlayName())) {
            // GONE collapses the row, but the holder is still bound, so a blank name hides the row
            // while the rest of this method still runs.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(midfielderBean.getShowType())) {
            // Values "1", "2" and "3" give VISIBLE, INVISIBLE and GONE; any other value, like an
            // empty one, leaves tv_type with whatever visibility the recycled view last had.
            switch (midfielderBean.getShowType()) {
                case "1":
                    tv_type.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tv_type.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    tv_type.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(midfielderBean.getType())) {
            // For example, type "3" selects types[3]; a non-numeric string makes parseInt throw
            // NumberFormatException.
            tv_type.setText(types[Integer.parseInt(midfielderBean.getType())]);
        } else {
            tv_type.setText(types[0]);
        }

        tv_player_name.setText(midfielderBean.getPlayName());
        // The photo URL is a fixed CDN path followed by the play id and ".png"; on failure
        // zhanweitu is shown.
        String player = "https://cdn.example/app/player/" + midfielderBean.getPlayId() + ".png";
        Glide.with(App.application).load(player).error(R.drawable.zhanweitu).into(iv_player);
        // Only type "1" uses getCounId and iv_contory1; a missing type also falls to the else
        // branch, since "1".equals(null) is false.
        if ("1".equals(midfielderBean.getType())) {
            tv_englishName.setText(midfielderBean.getEnglishName());
            Glide.with(App.application).load("https://cdn.example/app/nationality/" + midfielderBean.getCounId() + ".png").into(iv_contory1);
            iv_contory1.setVisibility(View.VISIBLE);
            iv_contory.setVisibility(View.INVISIBLE);
        } else {
            // In place of the English name, this line shows the shirt number followed by 号, and
            // the flag comes from getCountryId.
            tv_englishName.setText(midfielderBean.getShirtNumber() + "号");
            Glide.with(App.application).load("https://cdn.example/app/nationality/" + midfielderBean.getCountryId() + ".png").into(iv_contory);
            // Both flag views are set on every bind, so a recycled row never shows two flags.
            iv_contory1.setVisibility(View.INVISIBLE);
            iv_contory.setVisibility(View.VISIBLE);
        }
        // Only "0" shows iv_zhuanru; any other value, null included, hides it.
        if (midfielderBean.getComplete() != null) {
            if ("0".equals(midfielderBean.getComplete())) {
                iv_zhuanru.setVisibility(View.VISIBLE);
            } else {
                iv_zhuanru.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_zhuanru.setVisibility(View.INVISIBLE);
        }
    }
}
