/*
 * Chat adapter for live-match messages. The multi-type delegate chooses the "me" or "other" layout
 * by comparing each message's "sendUserName" attribute with the logged-in user's name. convert
 * then fills avatar, name, time and text from the message's attributes and text body. A message
 * whose text equals the "zhi_bo_ti_shi" marker is drawn with the admin avatar, name and text
 * instead. username is shared by the delegate and convert, and is re-read on every bind.
 */
package com.example.live_library.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixmevia.news.domain.UserInfo;
import com.example.live_library.R;
import com.example.sodasoccer.utils.HXDateUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.Date;
import java.util.List;

public class MatchLiveMessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
    /**
     * These values must match the layouts registered in the constructor; convert branches on them
     * through getItemViewType.
     */
    public static final int TYEP_MY_MESSAGE = 0;// 自己
    public static final int TYEP_OTHER_MESSAGE = 1;// 他人
    /**
     * Read at construction and again on each bind; the delegate uses whatever value was last
     * stored.
     */
    private String username;
    /**
     * Static, so both strings are loaded once when the class is first used and keep that value
     * afterwards.
     */
    private static String ADMINNAME = Tcore.getString(R.string.admin_name);
    private static String ADMINMESSAGE = Tcore.getString(R.string.admin_message);

    public MatchLiveMessageAdapter(Context context, @Nullable List<EMMessage> data) {
        super(data);

        username = UserInfo.get(context).username;
        setMultiTypeDelegate(new MultiTypeDelegate<EMMessage>() {
            @Override
            protected int getItemType(EMMessage entity) {
                // Defaults to not mine, so a message lacking the sender attribute, where the
                // lookup throws, is shown with the other layout.
                boolean isMine = false;
                try {
                    isMine = entity.getStringAttribute("sendUserName").equals(username);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return isMine ? TYEP_MY_MESSAGE : TYEP_OTHER_MESSAGE;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYEP_MY_MESSAGE, R.layout.live_item_message_me)
                .registerItemType(TYEP_OTHER_MESSAGE, R.layout.live_item_message_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        // The view type was already chosen before convert runs, so a name refreshed here only
        // affects later type decisions.
        username = UserInfo.get(mContext).username;
        // The cast assumes every message in the list has a text body.
        EMTextMessageBody body = (EMTextMessageBody) item.getBody();
        long msgTime = item.getMsgTime();
        // Empty defaults keep binding going when either attribute is missing; an empty head URL
        // then selects the default avatar below.
        String userName = "", userHead = "";
        try {
            userName = item.getStringAttribute("sendUserName");
            userHead = item.getStringAttribute("headUrl");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Checked before the view type, so the marker overrides both branches and writes into the
        // other-layout ids.
        if ("zhi_bo_ti_shi".equals(body.getMessage().toString())) {
            Glide.with(mContext)
                    .load(R.drawable.common_sodacat6_0)
                    .transform(new CircleTransform(mContext))
                    .error(R.drawable.common_sodacat6_0)
                    .into((ImageView) helper.getView(R.id.iv_other_head));
            helper.setText(R.id.tv_other_name, ADMINNAME);
            // Message time is in epoch milliseconds, wrapped in a Date for formatting.
            helper.setText(R.id.tv_other_time, HXDateUtils.getTimestampString(new Date(msgTime)));
            helper.setText(R.id.tv_other_message, ADMINMESSAGE);
        } else if (helper.getItemViewType() == TYEP_MY_MESSAGE) {
            // An empty head URL loads the default drawable directly; a non-empty URL falls back to
            // the same drawable if loading fails.
            if (!TextUtils.isEmpty(userHead))
                Glide.with(mContext)
                        .load(userHead)
                        .transform(new CircleTransform(mContext))
                        .error(R.drawable.common_ic_head_default)
                        .into((ImageView) helper.getView(R.id.iv_my_head));
            else
                Glide.with(mContext)
                        .load(R.drawable.common_ic_head_default)
                        .transform(new CircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.iv_my_head));
            helper.setText(R.id.tv_my_name, userName);
            helper.setText(R.id.tv_my_time, HXDateUtils.getTimestampString(new Date(msgTime)));
            helper.setText(R.id.tv_my_message, body.getMessage().toString());

        } else if (helper.getItemViewType() == TYEP_OTHER_MESSAGE) {

            if (!TextUtils.isEmpty(userHead))
                Glide.with(mContext)
                        .load(userHead)
                        .transform(new CircleTransform(mContext))
                        .error(R.drawable.common_ic_head_default)
                        .into((ImageView) helper.getView(R.id.iv_other_head));
            else
                Glide.with(mContext)
                        .load(R.drawable.common_ic_head_default)
                        .transform(new CircleTransform(mContext))
                        .into((ImageView) helper.getView(R.id.iv_other_head));
            helper.setText(R.id.tv_other_name, userName);
            helper.setText(R.id.tv_other_time, HXDateUtils.getTimestampString(new Date(msgTime)));
            helper.setText(R.id.tv_other_message, body.getMessage().toString());
        }

    }


}
