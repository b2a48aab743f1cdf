/*
 * Shows chat room messages in a ListView and lets a tap on a line from a user other than the room
 * owner open a dialog asking whether to mute that user in the live room. Position 0 is a fixed
 * admin notice, and other rows color the sender name by whether the sender matches the room owner
 * id. Confirming posts the live id and the sender's chat id to the mute endpoint and reports the
 * result in a toast. A single alertDialog field is shared by all rows, and the request callbacks
 * and click handlers clear it so a later tap can build a fresh one.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.ixmevia.news.common.API;
import com.drarevo.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageAdapter2 extends BaseAdapter {

    private static String ADMINMESSAGE;
    private static String ADMINNAME;

    static {
        ADMINNAME = App.application.getResources().getString(R.string.admin_name);
        ADMINMESSAGE = App.application.getResources().getString(R.string.admin_message);
    }

    private ForegroundColorSpan foregroundColorSpan;
    private ArrayList<EMMessage> messages;
    /**
     * Activity the mute dialog is built with.
     */
    Activity myContent;
    /**
     * Shared by all rows, so at most one dialog is kept at a time.
     */
    AlertDialog alertDialog;
    /**
     * Compared with the part of the sender id before the first "_" to tell the owner's messages
     * from the rest.
     */
    private String chatRoomOwnerId;
    /**
     * Sent as live.id in the mute request.
     */
    private String Liveid;

    public MessageAdapter2(ArrayList<EMMessage> messages, String Liveid, String chatRoomOwnerId, Activity myContent) {
        this.myContent = myContent;
        this.Liveid = Liveid;
        this.messages = messages;
        this.chatRoomOwnerId = chatRoomOwnerId;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the application context and no parent view.
            convertView = View.inflate(App.application, R.layout.item_message, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        }
        // Read back from the tag in both cases, so a fresh row and a recycled one take the same
        // path from here on.
        viewHolder = (ViewHolder) convertView.getTag();

        EMMessage emMessage = messages.get(position);
        // The cast runs before the position check, so every message must have a text body,
        // including the one at position 0.
        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        // the first item always shows the admin notice
        if (position == 0) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffbe23"));
            String buf = ADMINNAME + ":" + ADMINMESSAGE;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(buf);
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, ADMINNAME.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#844bda"));
            spannableStringBuilder.setSpan(foregroundColorSpan, ADMINNAME.length() + 1, buf.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            viewHolder.textView.setText(spannableStringBuilder);
            // Removes any click handler a recycled row carried, so the notice cannot open a mute
            // dialog.
            viewHolder.textView.setOnClickListener(null);
        } else {
            String username = "";
            try {
                username = emMessage.getStringAttribute("sendUserName");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Both strings end with the same IMEI text, so the test comes down to comparing the
            // part before the first "_" with chatRoomOwnerId: sender "42_x" and owner "42" match.
            String[] split = emMessage.getFrom().split("_");
            String asString = split[0] + SystemUtils.getIMEI().replaceAll(":", "");
            String asString2 = chatRoomOwnerId + SystemUtils.getIMEI().replaceAll(":", "");
            // the room owner's own messages offer no mute dialog
            if (asString.equals(asString2)) {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#55c93a"));
                // An empty handler replaces any mute handler left on a recycled row.
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3fb9ff"));
                // The handler captures this row's position and reads the message again from the
                // shared list when tapped.
                viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One dialog per adapter. A dialog that is no longer showing is dropped, so
                        // the tap builds one that names the user of the tapped row.
                        if (alertDialog != null && !alertDialog.isShowing()) {
                            alertDialog = null;
                        }
                        if (alertDialog == null) {
                            try {
                                alertDialog = new AlertDialog.Builder(myContent)
                                        .setMessage("是否将" + messages.get(position).getStringAttribute("sendUserName") + "禁言？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Map<String, String> params = new HashMap<>();
                                                // username carries the full sender id, suffix
                                                // included, while the owner check above used only
                                                // its first part.
                                                params.put("live.id", "" + Liveid);
                                                params.put("username", messages.get(position).getFrom());
                                                // Request code 101 is passed through to the
                                                // callbacks, and both of them clear the dialog
                                                // whether the request succeeds or fails.
                                                HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLiveChat_chatRoomMute.htm", params, RoomListResponse.class, 101, new HttpLoader.ResponseListener() {
                                                    @Override
                                                    public void onGetResponseSuccess(int requestcode, RBResponse response) {
                                                        ToastUtil.showToast("禁言成功");
                                                        alertDialog = null;
                                                    }

                                                    @Override
                                                    public void onGetResponseError(int requestcode, VolleyError error) {
                                                        ToastUtil.showToast("禁言失败");
                                                        alertDialog = null;
                                                    }
                                                });
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming does not clear the dialog; the request
                                                // callbacks or the next tap clear it.
                                                if (alertDialog != null && alertDialog.isShowing()) {
                                                    alertDialog.dismiss();
                                                    alertDialog = null;
                                                }
                                            }
                                        })
                                        .create();
                            } catch (HyphenateException e) {
                                // If reading the user name throws, no dialog is built and this tap
                                // shows nothing.
                                e.printStackTrace();
                            }
                        }
                        // Shows either the dialog just built or the one still on screen; if
                        // building failed the field is null and the tap does nothing.
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    }
                });
            }
            // The span covers the name and its colon, as for the owner's and other users' lines
            // alike.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(username + ": " + body.getMessage().toString());
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, username.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.textView.setText(spannableStringBuilder);
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
