/*
 * Feeds a ListView with chat-room messages as single coloured lines, one TextView per row. Row 0
 * always shows the fixed admin name and notice from string resources, whatever message sits at
 * that index. Every other row shows the sender name from the message's sendUserName attribute,
 * then the text body. The name's colour depends on whether the sender's IM id, up to the first
 * "_", matches the room owner id given to the constructor.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.drarevo.utils.SystemUtils;

import java.util.ArrayList;

public class MessageAdapter3 extends BaseAdapter {

    private String chatRoomOwnerId;
    private String Liveid;
    private ArrayList<EMMessage> messages;
    /**
     * Scratch span reassigned during each bind; every getView call creates fresh span objects, so
     * no span is shared between rows.
     */
    private ForegroundColorSpan foregroundColorSpan;//前景色
    AlertDialog alertDialog;
    /**
     * Read from the application's resources when the class is first loaded, so App.application
     * must be set before this adapter is used.
     */
    private static String ADMINNAME = App.application.getResources().getString(R.string.admin_name);
    private static String ADMINMESSAGE = App.application.getResources().getString(R.string.admin_message);
    Activity myContent;

    public MessageAdapter3(ArrayList<EMMessage> messages, String Liveid,String chatRoomOwnerId,Activity myContent) {
        this.myContent=myContent;
        this.Liveid=Liveid;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent; the holder caches tv_name so recycled rows skip
            // findViewById.
            convertView = View.inflate(App.application, R.layout.item_message, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        final EMMessage emMessage = messages.get(position);
        // The cast runs for every row, row 0 included, so each message in the list must carry a
        // text body.
        final EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        if(position==0) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffbe23"));
            String s = ADMINNAME + ":" + ADMINMESSAGE;
            SpannableStringBuilder ssb = new SpannableStringBuilder(s);
            // With an admin name of five characters, the first span covers 0 to 6, the name and
            // its colon, and the second covers 6 to the end, the notice.
            ssb.setSpan(foregroundColorSpan, 0, ADMINNAME.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#844bda"));
            ssb.setSpan(foregroundColorSpan, ADMINNAME.length() + 1, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.textView.setText(ssb);
        } else{

            //发送者
            String sendUserName ="";
            try {
                // If the attribute is missing the exception is logged and the name stays empty.
                sendUserName = emMessage.getStringAttribute("sendUserName");

            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            String[] split = emMessage.getFrom().split("_");
            // Both sides append the IMEI with colons removed, so the match turns on the part of
            // getFrom() before the first "_" equalling chatRoomOwnerId.
            if (
                    (split[0] + SystemUtils.getIMEI().replaceAll(":", "")).equals
                            (this.chatRoomOwnerId + SystemUtils.getIMEI().replaceAll(":", ""))) {
                //普通主播
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#55c93a"));
            } else {
                //普通用户
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3fb9ff"));
            }


            SpannableStringBuilder ssb = new SpannableStringBuilder(sendUserName + ": " + body.getMessage()
                    .toString());
            // The span ends at the name length plus one, colouring the name and colon but not the
            // following space; with an empty name only the colon is coloured.
            ssb.setSpan(foregroundColorSpan, 0, sendUserName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.textView.setText(ssb);
        }
        return convertView;
    }

    class ViewHolder {

        TextView textView;
    }
}
