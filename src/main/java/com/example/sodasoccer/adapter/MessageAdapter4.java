/*
 * Binds chat-room messages to a RecyclerView in two layouts: rows whose sendUserName attribute
 * equals the signed-in username use the "me" layout, type 0, and the rest use the "other" layout,
 * type 1. A message whose text is the marker zhi_bo_ti_shi is drawn as the fixed admin notice. If
 * the signed-in user is the room owner or in the comma-separated manager list, tapping a message's
 * tv_other_message text asks to confirm, then posts a mute request for that sender. One
 * alertDialog field is shared by all rows, so at most one confirmation dialog is kept at a time,
 * cleared when the request answers or the user cancels.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.HXDateUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.LiveDetailBean;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MessageAdapter4 extends RecyclerView.Adapter<MessageAdapter4.EmmessageHolder> {

    private ArrayList<EMMessage> messages;
    Activity activity;
    /**
     * Built once from the activity and reused as the Glide transform for every avatar load.
     */
    private final CircleTransform circleTransformation;
    /**
     * Supplies the room owner id, the manager id list and the live id sent in mute requests.
     */
    private LiveDetailBean datasBean;
    /**
     * Loaded from resources when the class is first used, so App.application must already be set.
     */
    private static String ADMINNAME = App.application.getResources().getString(R.string.admin_name);
    private static String ADMINMESSAGE = App.application.getResources().getString(R.string.admin_message);

    public MessageAdapter4(ArrayList<EMMessage> messages, LiveDetailBean datasBean, Activity activity) {
        this.messages = messages;
        this.datasBean = datasBean;
        this.activity = activity;
        circleTransformation = new CircleTransform(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The admin notice marker always uses the "other" layout.
        if (messages.get(position).getBody() instanceof EMTextMessageBody
                && "zhi_bo_ti_shi".equals(((EMTextMessageBody) messages.get(position).getBody()).getMessage())) {
            return 1;
        }
        // A message without a sendUserName attribute throws here and falls through to the
        // RecyclerView.Adapter default, which is 0, so it gets the "me" layout.
        try {
            if (messages.get(position).getStringAttribute("sendUserName").equals(App.getUsername())) {
                return 0;
            } else {
                return 1;
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return super.getItemViewType(position);
    }

    @Override
    public EmmessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 takes item_message_me and any other type item_message_other; the holder then
        // finds only the views its layout contains.
        if (viewType == 0)
            view = View.inflate(App.application, R.layout.item_message_me, null);
        else
            view = View.inflate(App.application, R.layout.item_message_other, null);
        // The inflated view is passed to SkinManager before the holder is built, once per created
        // view rather than once per bind.
        SkinManager.getInstance().injectSkin(view);
        return new EmmessageHolder(view);
    }
    /**
     * Shared by every row's click handlers, so a dialog still showing from one row is shown again
     * instead of a new one being built.
     */
    private Dialog alertDialog;
    @Override
    public void onBindViewHolder(final EmmessageHolder holder, final int position) {
        // Recomputed from the message so the marker check and sender comparison agree with the
        // layout chosen in onCreateViewHolder.
        int itemViewType = getItemViewType(position);
        final EMMessage emMessage = messages.get(position);
        // Every message must carry a text body; this cast runs before any check on the body type.
        final EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        long msgTime = emMessage.getMsgTime();
        String sendUserName = "";
        String headUrl = "";
        // If sendUserName is missing, the exception also skips the headUrl lookup, so both stay
        // empty: the name shows blank and no avatar URL is loaded.
        try {
            sendUserName = emMessage.getStringAttribute("sendUserName");
            //获取头像字段
            headUrl = emMessage.getStringAttribute("headUrl");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Compares the owner id string with App.getId() turned into a string; the manager branch
        // below runs only when this fails.
        if (datasBean.getChatRoomOwnerId().equals(""+App.getId())){
            // tv_other_message is null when the row's layout lacks it, and such rows get no mute
            // handler in this branch.
            if (holder.tv_other_message != null)
            holder.tv_other_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dialog that is no longer showing is dropped, so the tap builds one that
                    // names the user of the tapped row.
                    if (alertDialog != null && !alertDialog.isShowing()) {
                        alertDialog = null;
                    }
                    if (alertDialog == null) {
                        // The manager list is comma-separated and matched against the sender's
                        // user id, its IM id up to the first "_"; empty entries are skipped.
                        String managerIds[] = datasBean.getManagerId().split(",");
                        String from = messages.get(position).getFrom();
                        String sender = from == null ? "" : from.split("_")[0];
                        try {
                            for (int i = 0; i < managerIds.length; i++) {
                                if (!TextUtils.isEmpty(managerIds[i]) && sender.equals(managerIds[i])) {
                                    ToastUtil.showToast("不可禁言管理员");
                                    return;
                                }
                            }
                            // The dialog text reads sendUserName again; if that attribute is
                            // missing, the exception is caught below and no dialog is built.
                            alertDialog = new AlertDialog.Builder(activity).setMessage("是否将" +
                                    messages.get(position).getStringAttribute("sendUserName") + "禁言？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The position captured at bind time selects the
                                            // message whose sender is muted.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("live.id", datasBean.getId()+"");
                                            // The request sends the sender's full IM id from
                                            // getFrom(), whose user-id part the checks above
                                            // use.
                                            map.put("username", messages.get(position).getFrom());
                                            // Request code 101 goes with the request; both
                                            // outcomes show a toast and clear alertDialog so the
                                            // next tap builds a new dialog.
                                            HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_chatRoomMute.htm", map,
                                                    RoomListResponse.class, 101, new HttpLoader.ResponseListener() {
                                                        @Override
                                                        public void onGetResponseSuccess(int requestCode, RBResponse responseInfo) {
                                                            ToastUtil.showToast("禁言成功");
                                                            alertDialog = null;
                                                        }

                                                        @Override
                                                        public void onGetResponseError(int requestCode, VolleyError error) {
                                                            ToastUtil.showToast("禁言失败");
                                                            alertDialog = null;
                                                        }
                                                    });
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel dismisses the dialog and clears the field
                                            // only while it is still showing.
                                            if (alertDialog != null && alertDialog.isShowing()) {
                                                alertDialog.dismiss();
                                                alertDialog = null;
                                            }
                                        }
                                    }).create();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    alertDialog.show();
                }
            });
        }else{
            //管理员
            if (!TextUtils.isEmpty(datasBean.getManagerId())){
                final String managerIds[] = datasBean.getManagerId().split(",");
                for (int i = 0; i< managerIds.length; i++){
                    // Each non-empty entry must parse as an integer; with "12,,34" the split gives
                    // "12", "" and "34", the empty one is skipped, and a signed-in id of 34
                    // attaches the handler.
                    if (!TextUtils.isEmpty(managerIds[i]) && Integer.parseInt(managerIds[i]) == App.getId() ){
                        // Rows without tv_other_message skip the entry rather than ending the
                        // loop.
                        if (holder.tv_other_message == null) continue;
                        holder.tv_other_message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (alertDialog != null && !alertDialog.isShowing()) {
                                    alertDialog = null;
                                }
                                if (alertDialog == null) {
                                    try {
                                        // Blocks muting any listed manager or the room owner, by the
                                        // sender's user id: its IM id up to the first "_".
                                        String from = messages.get(position).getFrom();
                                        String target = from == null ? "" : from.split("_")[0];
                                        // Unlike the owner branch, this check also refuses the
                                        // room owner as a target, compared by the same user-id
                                        // prefix.
                                        if (target.equals(datasBean.getChatRoomOwnerId()) || Arrays.asList(managerIds).contains(target)){
                                            ToastUtil.showToast("不可禁言管理员或主播");
                                            return;
                                        }
                                        alertDialog = new AlertDialog.Builder(activity).setMessage("是否将" +
                                                messages.get(position).getStringAttribute("sendUserName") + "禁言？")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("live.id", datasBean.getId()+"");
                                                        // Sends the full IM id, as the owner branch does.
                                                        map.put("username", messages.get(position).getFrom());
                                                        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_chatRoomMute.htm", map,
                                                                RoomListResponse.class, 101, new HttpLoader.ResponseListener() {
                                                                    @Override
                                                                    public void onGetResponseSuccess(int requestCode, RBResponse responseInfo) {
                                                                        ToastUtil.showToast("禁言成功");
                                                                        alertDialog = null;
                                                                    }

                                                                    @Override
                                                                    public void onGetResponseError(int requestCode, VolleyError error) {
                                                                        ToastUtil.showToast("禁言失败");
                                                                        alertDialog = null;
                                                                    }
                                                                });
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (alertDialog != null && alertDialog.isShowing()) {
                                                            alertDialog.dismiss();
                                                            alertDialog = null;
                                                        }
                                                    }
                                                }).create();
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                                alertDialog.show();
                            }
                        });
                    }
                }
            }
        }
        // This marker text is shown as the admin notice, with a fixed avatar, in the "other" views;
        // its row always uses view type 1.
        if ("zhi_bo_ti_shi".equals(body.getMessage().toString())) {
            // The admin avatar is a bundled drawable, also used as the error fallback, so it never
            // depends on a headUrl.
            Glide.with(App.application).load(R.drawable.sodacat6_0).transform(circleTransformation).error(R.drawable.sodacat6_0).into(holder.iv_other_head);
            holder.tv_other_name.setText(ADMINNAME);
            // msgTime is the message time in milliseconds, wrapped in a Date for HXDateUtils to
            // format.
            holder.tv_other_time.setText(HXDateUtils.getTimestampString(new Date(msgTime)));
            holder.tv_other_message.setText(ADMINMESSAGE);

        } else {
            if (itemViewType == 0) {//自己的
                // An empty headUrl leaves iv_my_head as it was, with no load and no clear.
                if (!TextUtils.isEmpty(headUrl)) {
                    Glide.with(App.application).load(headUrl).transform(circleTransformation).error(R.drawable.zhanweitu).into(holder.iv_my_head);
                }
                holder.tv_my_name.setText(sendUserName);
                holder.tv_my_time.setText(HXDateUtils.getTimestampString(new Date(msgTime)));
                holder.tv_my_message.setText(body.getMessage().toString());
            } else {//其他的
                if (!TextUtils.isEmpty(headUrl)) {
                    // Load failures fall back to the sodacat6_0 drawable, the same one the admin
                    // notice uses.
                    Glide.with(App.application).load(headUrl).transform(circleTransformation).error(R.drawable.sodacat6_0)
                            .into(holder.iv_other_head);
                } else {
                    // Clearing cancels any load still pending for this recycled view, so an
                    // earlier sender's avatar cannot arrive after the rebind.
                    Glide.clear(holder.iv_other_head);
                    holder.iv_other_head.setImageDrawable(null);
                }
                holder.tv_other_name.setText(sendUserName);
                holder.tv_other_time.setText(HXDateUtils.getTimestampString(new Date(msgTime)));
                holder.tv_other_message.setText(body.getMessage().toString());
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts every message in the list, the admin notice marker included.
        return messages.size();
    }

    /**
     * Holds the views of both layouts; findViewById returns null for those the inflated layout
     * lacks, which is why the bind code checks tv_other_message for null.
     */
    class EmmessageHolder extends RecyclerView.ViewHolder {
        public TextView tv_other_name;
        public TextView tv_other_message;
        public TextView tv_other_time;
        public ImageView iv_other_head;
        public TextView tv_my_name;
        public TextView tv_my_time;
        public TextView tv_my_message;
        public ImageView iv_my_head;

        public EmmessageHolder(View itemView) {
            super(itemView);
            tv_other_name = (TextView) itemView.findViewById(R.id.tv_other_name);
            tv_other_message = (TextView) itemView.findViewById(R.id.tv_other_message);
            tv_other_time = (TextView) itemView.findViewById(R.id.tv_other_time);
            iv_other_head = (ImageView) itemView.findViewById(R.id.iv_other_head);
            tv_my_name = (TextView) itemView.findViewById(R.id.tv_my_name);
            tv_my_time = (TextView) itemView.findViewById(R.id.tv_my_time);
            tv_my_message = (TextView) itemView.findViewById(R.id.tv_my_message);
            iv_my_head = (ImageView) itemView.findViewById(R.id.iv_my_head);
        }
    }
}
