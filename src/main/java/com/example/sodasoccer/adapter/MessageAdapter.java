/*
 * Shows chat room messages in a RecyclerView, one text line per message with the sender part
 * colored by a span. Position 0 is reserved for a fixed admin notice built from two string
 * resources that are read once when the class loads. Every other position shows the sender name
 * from the message's attribute, followed by the text body.
 */
package com.example.sodasoccer.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.holder.EmmessageHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Loaded in the static block from the application's resources, so App.application must be set
     * before this class is first used.
     */
    private static String ADMINMESSAGE;
    private static String ADMINNAME;

    static {
        ADMINNAME = App.application.getResources().getString(R.string.admin_name);
        ADMINMESSAGE = App.application.getResources().getString(R.string.admin_message);
    }

    /**
     * Reassigned on every bind before it is used, so no span object is shared between two rows.
     */
    private ForegroundColorSpan foregroundColorSpan;
    private ArrayList<EMMessage> messages;

    public MessageAdapter(ArrayList<EMMessage> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the application context and no parent view.
        View view = View.inflate(App.application, R.layout.item_message, null);
        return new EmmessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EMMessage emMessage = messages.get(position);
        // The cast runs before the position check, so every message must have a text body,
        // including the one at position 0 whose content is not shown.
        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        // the first item always shows the admin notice
        if (position == 0) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffbe23"));
            String buf = ADMINNAME + ":" + ADMINMESSAGE;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(buf);
            // With a name of length 5 the first span covers indices 0 to 6 exclusive, the name
            // plus its colon; the second span covers the rest of the string.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, ADMINNAME.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#844bda"));
            spannableStringBuilder.setSpan(foregroundColorSpan, ADMINNAME.length() + 1, buf.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ((EmmessageHolder) holder).textView.setText(spannableStringBuilder);
        } else {
            String username = "";
            try {
                // If the attribute lookup throws, the name stays empty and the line starts with ":
                // ".
                username = emMessage.getStringAttribute("sendUserName");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // Messages from the current user's chat id get one color and all others another; the
            // id is turned into a string before comparing.
            if (emMessage.getFrom().equals(App.getHxId() + "")) {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#55c93a"));
            } else {
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3fb9ff"));
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(username + ": " + body.getMessage().toString());
            // The colored span covers the name and its colon: in "bob: hi" it colors indices 0 to
            // 4 exclusive.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, username.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ((EmmessageHolder) holder).textView.setText(spannableStringBuilder);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
