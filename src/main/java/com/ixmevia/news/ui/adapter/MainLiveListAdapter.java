/*
 * Binds live-stream items to rows of item_main_live_list and lets the user follow a stream or, as
 * its owner, cancel it. convert picks each row's layout from two item fields. liveType 1 shows two
 * team logos and a score; any other type shows one general image with the stadium under the away
 * name. liveStatus then chooses the status icon and whether the score or the follow box shows.
 * Follow and cancel both go through HttpLoader.post. A follow result updates the bound item, while
 * an accepted cancel is reported only through OnCancelLiveListener.
 */
package com.ixmevia.news.ui.adapter;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.MikyouCommonDialog;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.domain.MainLiveList;
import com.ixmevia.news.domain.QryMobLiveListNew;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-layout adapter whose rows are recycled, so convert resets visibility, padding and the
 * status icon's enabled state on each bind rather than relying on layout defaults.
 */
public class MainLiveListAdapter extends BaseQuickAdapter<MainLiveList.ListBean, BaseViewHolder> {

    /**
     * When true, the last row gets 130dp of bottom padding; it is read on each bind, so it affects
     * rows bound after it is set.
     */
    private boolean mLiveBottomPadding;
    /**
     * Optional; while null, an accepted cancellation produces no callback.
     */
    private OnCancelLiveListener mOnCancelLiveListener;

    /**
     * The list becomes the adapter's data (mData), whose size convert uses to find the last row.
     */
    public MainLiveListAdapter(@Nullable List<MainLiveList.ListBean> data) {
        super(R.layout.item_main_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainLiveList.ListBean item) {

        // Applies the current skin to the recycled row before any field is set.
        SkinManager.getInstance().injectSkin(helper.itemView);

        final TextView tvTimeCount = helper.getView(R.id.tv_time);
        final TextView tvScore = helper.getView(R.id.tv_score);
        final ImageView ivHome = helper.getView(R.id.iv_home);
        final ImageView ivAway = helper.getView(R.id.iv_away);
        final ImageView ivStatus = helper.getView(R.id.iv_status);
        final ImageView ivAddress = helper.getView(R.id.iv_address);
        final CheckBox cbGz = helper.getView(R.id.cb_gz);
        final TextView tvHomeName = helper.getView(R.id.tv_home_name);
        final TextView tvAwayName = helper.getView(R.id.tv_away_name);
        final TextView tvTop = helper.getView(R.id.tv_top);
        final TextView tvCount = helper.getView(R.id.tv_time_count);

        // Counts above 10000 show a fixed over-ten-thousand label; exactly 10000 still shows as
        // "10000人".
        if (item.currVisitNum > 10000) {
            tvCount.setText("1万人以上");
        } else {
            tvCount.setText(item.currVisitNum + "人");
        }

        // Zero or negative counts hide the label; the status-3 branch below hides it regardless.
        tvCount.setVisibility(item.currVisitNum > 0 ? View.VISIBLE : View.GONE);
        tvTimeCount.setText(DateUtils.formatDateLong(item.liveStartTime, "MM-dd HH:mm") + " " + item.liveName);
        // Pads the colon, so "2:1" becomes "2 : 1".
        tvScore.setText(item.matchSorce.replace(":", " : "));
        // Shows the stored follow state; the click handler below reads item.isGz, so the box and
        // the field must start equal.
        cbGz.setChecked(item.isGz);
        tvHomeName.setText(item.homeName);
        tvAwayName.setText(item.awayName);
        // Both placeholder and error fall back to the bundled team_logo while the away logo loads
        // from a URL built from awayId.
        Glide.with(mContext).load("https://cdn-one.example/team/logo" + item.awayId + ".png").error(R.drawable.team_logo).placeholder(R.drawable.team_logo).crossFade()
            .into(ivAway);

        // liveType 1 is the two-team layout; any other value puts generalLiveImg in the home slot,
        // hides the away logo and shows the address icon.
        if (item.liveType == 1) {
            Glide.with(mContext).load("https://cdn-one.example/team/logo" + item.homeId + ".png").error(R.drawable.team_logo).placeholder(R.drawable.team_logo).crossFade()
                .into(ivHome);
            ivAway.setVisibility(View.VISIBLE);
            ivAddress.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(item.generalLiveImg).error(R.drawable.team_logo).placeholder(R.drawable.team_logo).crossFade()
                .into(ivHome);
            ivAway.setVisibility(View.GONE);
            // The stadium goes on a second line only when matchStad is non-empty; otherwise the
            // away name stands alone.
            tvAwayName.setText(TextUtils.isEmpty(item.matchStad) ? item.awayName : item.awayName + "\n" + item.matchStad);
            ivAddress.setVisibility(View.VISIBLE);
        }

        // The top badge shows only when isHeader is exactly "Y"; empty, null or any other value
        // hides it.
        tvTop.setVisibility(!TextUtils.isEmpty(item.isHeader) && item.isHeader.equals("Y") ? View.VISIBLE : View.GONE);

        // Disabled on each bind; only the owner branch below re-enables it, so a recycled row does
        // not keep an active cancel button from an earlier item.
        ivStatus.setEnabled(false);
        // Status 1 shows the live icon, then the score for two-team streams and the follow box for
        // the rest.
        if (item.liveStatus == 1) {
            ivStatus.setImageResource(R.drawable.ic_live_start);
            ivStatus.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);

            if (item.liveType == 1) {
                tvScore.setVisibility(View.VISIBLE);
                cbGz.setVisibility(View.GONE);
            } else {
                tvScore.setVisibility(View.GONE);
                cbGz.setVisibility(View.VISIBLE);
            }
        } else if (item.liveStatus == 3) {
            if (item.liveType == 1) {
                tvScore.setVisibility(View.VISIBLE);
                cbGz.setVisibility(View.GONE);
            } else {
                tvScore.setVisibility(View.GONE);
                cbGz.setVisibility(View.VISIBLE);
            }

            if ("Y".equals(item.auditSucc)) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_live_playback);
            } else {
                ivStatus.setVisibility(View.GONE);
                // Resource 0 clears the image so a recycled row keeps no stale icon.
                ivStatus.setImageResource(0);
            }
            tvCount.setVisibility(View.GONE);
        } else {
            // Any other status: the owner, matched by comparing App.getId() as a string with
            // chatRoomOwnerId, gets a cancel icon; everyone else gets the prepare icon.
            if (String.valueOf(App.getId()).equals(item.chatRoomOwnerId)) {
                ivStatus.setEnabled(true);
                ivStatus.setImageResource(R.drawable.ic_live_cancel);
                ivStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling needs confirmation; only the positive button calls
                        // httpCancelLive, and the negative one does nothing.
                        new MikyouCommonDialog(mContext, "是否确定取消直播，确定后就不能直播了", "头部", "确定", "取消").setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                httpCancelLive(item);
                            }

                            @Override
                            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            }
                        }).showDialog();
                    }
                });
            } else {
                ivStatus.setImageResource(R.drawable.ic_live_prepare);
            }
            tvScore.setVisibility(View.GONE);
            cbGz.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.VISIBLE);
        }

        // By the time onClick runs the box has already toggled, while item.isGz still holds the
        // old state; stype therefore sends "N" to unfollow when isGz is true and "Y" to follow
        // otherwise.
        cbGz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isUserLogin(mContext)) {
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("id", String.valueOf(item.id));
                    maps.put("userId", "" + App.getId());
                    maps.put("stype", item.isGz ? "N" : "Y");
                    HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_subscribeLive.htm",
                        maps, QryMobLiveListNew.class,
                        Constants.REQUEST_CODE_MOBLIVE_SUBSCRIBELIVE, new HttpLoader.ResponseListener() {
                            @Override
                            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                                QryMobLiveListNew data = (QryMobLiveListNew) response;
                                // A null response or any retCode other than "200" counts as
                                // failure. The box then goes back to the item's current state.
                                if (data == null || !"200".equals(data.retCode)) {
                                    Tcore.toast("关注失败");
                                    cbGz.setChecked(item.isGz);
                                } else {
                                    // Flips the model only after the server accepts, so item.isGz
                                    // now matches the toggled box.
                                    item.isGz = !item.isGz;
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error) {
                                // A network failure also restores the box to item.isGz and leaves
                                // the model unchanged.
                                Tcore.toast("关注失败");
                                cbGz.setChecked(item.isGz);
                            }
                        }, false);
                } else {
                    // A tap while logged out sends nothing and unchecks the box.
                    cbGz.setChecked(false);
                }
            }
        });
        // Only the last row gets the extra padding; other rows are reset to 0 because a recycled
        // view may have been the last row before.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.ll_root).setPadding(0, 0, 0, mLiveBottomPadding ? Tcore.dip2px(130) : 0);
        } else {
            helper.getView(R.id.ll_root).setPadding(0, 0, 0, 0);
        }
    }

    public void setLiveBottomPadding(boolean liveBottomPadding) {
        mLiveBottomPadding = liveBottomPadding;
    }

    /**
     * Asks the server to set the stream's status to 4, with t carrying the current time in
     * milliseconds. The item itself is never changed here.
     */
    private void httpCancelLive(MainLiveList.ListBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("id", item.id + "");
        map.put("live.liveStatus", "4");
        map.put("t", System.currentTimeMillis() + "");
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm", map,
            RoomListResponse.class, Constants.REQUEST_CODE_LIVE_STATE, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    RoomListResponse roomListResponse = (RoomListResponse) response;
                    // A retCode of "error" shows the server's retMsg with no listener call; any
                    // other code counts as success.
                    if (roomListResponse.getRetCode().equals("error")) {
                        ToastUtil.showToast(roomListResponse.getRetMsg());
                    }else{
                        if(mOnCancelLiveListener!=null){
                            mOnCancelLiveListener.cancelLive();
                        }
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    ToastUtil.showToast("请求网络失败，请检查网络");
                }
            });
    }

    public void setOnCancelLiveListener(OnCancelLiveListener l) {
        this.mOnCancelLiveListener = l;
    }
    /**
     * Callback for a cancellation the server accepted; the adapter changes neither the item nor
     * its list, so any refresh is up to the host.
     */
    public interface OnCancelLiveListener {
        void cancelLive();
    }
}
