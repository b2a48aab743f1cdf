/*
 * Binds live-stream entries in a BaseQuickAdapter list. Each row shows the name, host avatar and
 * cover, then sets its icons by liveStatus "1", "2" or "3". For status "2" it shows a countdown to
 * the start time, computed by DateUtils.transForDate. When that result's unit code is "0" or "1",
 * it posts a message to the adapter's own Handler one second later. The handler adjusts the bean's
 * start time and calls notifyItemChanged, which runs convert again and posts the next message, so
 * the row keeps ticking each second while it stays in that range.
 */
package com.example.sodasoccer.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * 首页直播列表适配器
 */
public class HomeLivePagerAdatper extends BaseQuickAdapter<LiveDetailBean, BaseViewHolder> {

    /**
     * layoutResId picks the row layout, which must contain every view id that convert looks up.
     */
    public HomeLivePagerAdatper(int layoutResId, @Nullable List<LiveDetailBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveDetailBean datasBean) {
        // The skin is injected on every bind, not only on creation, so recycled rows also receive
        // it.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        ImageView iv_home_live_item_cover = helper.getView(R.id.iv_home_live_item_cover);
        TextView iv_home_live_item_match_name = helper.getView(R.id.iv_home_live_item_match_name);
        LinearLayout iv_home_live_item_Time_layout = helper.getView(R.id.iv_home_live_item_Time_layout);
        TextView iv_home_live_item_hour = helper.getView(R.id.iv_home_live_item_hour);
        TextView iv_home_live_item_hour2 = helper.getView(R.id.iv_home_live_item_hour2);
        TextView iv_home_live_item_minute = helper.getView(R.id.iv_home_live_item_minute);
        TextView iv_home_live_item_minute2 = helper.getView(R.id.iv_home_live_item_minute2);
        ImageView iv_home_live_item_start = helper.getView(R.id.iv_home_live_item_start);
        ImageView iv_home_live_item_liveicon = helper.getView(R.id.iv_home_live_item_liveicon);
        ImageView iv_home_live_item_yg = helper.getView(R.id.iv_home_live_item_yg);
        ImageView iv_home_live_item_hf = helper.getView(R.id.iv_home_live_item_hf);
        ImageView iv_home_live_item_userhead = helper.getView(R.id.iv_home_live_item_userhead);
        ImageView iv_home_live_item_livestop = helper.getView(R.id.iv_home_live_item_livestop);
        TextView tv_cancle_live = helper.getView(R.id.tv_cancle_live);
        // Registers the cancel button with BaseQuickAdapter's child-click mechanism, so taps reach
        // the adapter's item-child click listener instead of being handled here.
        helper.addOnClickListener(R.id.tv_cancle_live);
        iv_home_live_item_match_name.setText(datasBean.getLiveName());
        //主播头像
        if (!TextUtils.isEmpty(datasBean.getChatRoomOwnerURL())) {
            Glide.with(mContext)
                    .load(datasBean.getChatRoomOwnerURL())
                    .error(R.drawable.txzw)
                    .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                    .into(iv_home_live_item_userhead);
        } else {
            Glide.clear(iv_home_live_item_userhead);
            iv_home_live_item_userhead.setImageResource(R.drawable.txzw);
        }

        //图片标题
        if (!TextUtils.isEmpty(datasBean.getImgUrl())) {
            Glide.with(mContext)
                    .load(datasBean.getImgUrl())
                    .error(R.drawable.bofangzw)
                    .into(iv_home_live_item_cover);
        } else {
            Glide.clear(iv_home_live_item_cover);
            iv_home_live_item_cover.setImageResource(R.drawable.bofangzw);
        }

        // Each branch sets every status view it controls. A status other than "1", "2" or "3"
        // changes none of them, so a recycled row keeps the previous item's icons.
        String liveStatus = datasBean.getLiveStatus();
        if ("1".equals(liveStatus)) {
            iv_home_live_item_Time_layout.setVisibility(View.GONE);
            iv_home_live_item_yg.setVisibility(View.GONE);
            iv_home_live_item_liveicon.setVisibility(View.VISIBLE);
            iv_home_live_item_start.setVisibility(View.VISIBLE);
            iv_home_live_item_hf.setVisibility(View.GONE);
            iv_home_live_item_livestop.setVisibility(View.GONE);
            tv_cancle_live.setVisibility(View.GONE);
        } else if ("2".equals(liveStatus)) {
            iv_home_live_item_Time_layout.setVisibility(View.VISIBLE);
            iv_home_live_item_yg.setVisibility(View.VISIBLE);
            iv_home_live_item_liveicon.setVisibility(View.GONE);
            iv_home_live_item_start.setVisibility(View.GONE);
            iv_home_live_item_hf.setVisibility(View.GONE);
            //主播本人预告页出现取消按钮
            if (datasBean.getChatRoomOwnerId().equals(App.getId() + "")) {
                tv_cancle_live.setVisibility(View.VISIBLE);
            } else {
                tv_cancle_live.setVisibility(View.GONE);
            }
            long NowTime = System.currentTimeMillis();
            // The start time is stored as a numeric string and passed with the current millis to
            // transForDate. times[0] selects which unit pair is shown; times[1] and times[2] are
            // the two numbers.
            long LiveStartTime = Long.parseLong(datasBean.getLiveStartTime());
            String[] times = DateUtils.transForDate(LiveStartTime, NowTime);
            if (times != null) {
                // Case "0" falls through to "1", so both show minutes and seconds. "2" shows hours
                // and minutes and "3" days and hours; neither posts a tick, so those rows change
                // only on the next rebind.
                switch (times[0]) {
                    case "0": ;
                    case "1":
                        iv_home_live_item_liveicon.setVisibility(View.GONE);
                        iv_home_live_item_livestop.setVisibility(View.GONE);
                        iv_home_live_item_yg.setVisibility(View.VISIBLE);

                        iv_home_live_item_hour.setText(times[1]);
                        iv_home_live_item_hour2.setText("分钟");
                        iv_home_live_item_minute.setText(times[2]);
                        iv_home_live_item_minute2.setText("秒");
                        // The Message carries the bean as obj and the bind position as arg1, which
                        // handleMessage uses for notifyItemChanged.
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = datasBean;
                        message.arg1 = helper.getPosition();
                        if (handler != null) {
                            // Dropping any pending tick for the same bean before sending keeps at
                            // most one queued message per bean, so repeated binds don't make the
                            // countdown run faster.
                            handler.removeMessages(0, datasBean);
                            handler.sendMessageDelayed(message, 1000);// 隔一秒发一次消息
                        }
                        break;
                    case "2":
                        iv_home_live_item_liveicon.setVisibility(View.GONE);
                        iv_home_live_item_livestop.setVisibility(View.GONE);
                        iv_home_live_item_yg.setVisibility(View.VISIBLE);
                        iv_home_live_item_hour.setText(times[1]);
                        iv_home_live_item_hour2.setText("小时");
                        iv_home_live_item_minute.setText(times[2]);
                        iv_home_live_item_minute2.setText("分钟");
                        break;
                    case "3":
                        iv_home_live_item_liveicon.setVisibility(View.GONE);
                        iv_home_live_item_livestop.setVisibility(View.GONE);
                        iv_home_live_item_yg.setVisibility(View.VISIBLE);

                        iv_home_live_item_hour.setText(times[1]);
                        iv_home_live_item_hour2.setText("天");
                        iv_home_live_item_minute.setText(times[2]);
                        iv_home_live_item_minute2.setText("小时");
                        break;
                }
            } else {
                // A null result from transForDate shows the stop and start icons and hides the
                // countdown layout and preview icon.
                iv_home_live_item_livestop.setVisibility(View.VISIBLE);
                iv_home_live_item_start.setVisibility(View.VISIBLE);
                iv_home_live_item_Time_layout.setVisibility(View.GONE);
                iv_home_live_item_yg.setVisibility(View.GONE);
                iv_home_live_item_liveicon.setVisibility(View.GONE);
                iv_home_live_item_hf.setVisibility(View.GONE);
            }
        } else if ("3".equals(liveStatus)) {
            iv_home_live_item_livestop.setVisibility(View.GONE);
            iv_home_live_item_start.setVisibility(View.VISIBLE);
            iv_home_live_item_Time_layout.setVisibility(View.GONE);
            iv_home_live_item_yg.setVisibility(View.GONE);
            iv_home_live_item_liveicon.setVisibility(View.GONE);
            iv_home_live_item_hf.setVisibility(View.VISIBLE);
            tv_cancle_live.setVisibility(View.GONE);
        }
    }

    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that constructs
     * the adapter. notifyItemChanged must run on the UI thread, so the adapter has to be built
     * there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LiveDetailBean data = (LiveDetailBean) msg.obj;
                int pos = msg.arg1;
                if (data != null) {

                    // The start time is reduced by 1 only while transForDate still returns a
                    // result. The row is refreshed either way, and that rebind decides whether
                    // another tick is posted.
                    if (data.getLiveStartTime() != null
                            && !data.getLiveStartTime().equals("")) {
                        long NowTime = System.currentTimeMillis();
                        long LiveStartTime = Long.parseLong(data.getLiveStartTime());
                        String[] times = DateUtils.transForDate(LiveStartTime, NowTime);
                        if (times != null) {
                            data.setLiveStartTime((Long.parseLong(data.getLiveStartTime()) - 1) + "");
                        }
                    }
                    // pos is the position captured when the message was posted; it is not looked
                    // up again here.
                    notifyItemChanged(pos);

                }
            }
        }
    };
}
