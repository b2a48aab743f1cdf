/*
 * Shows columnist authors with head image, name, description, two counts and a follow toggle,
 * binding each row from mData in BaseQuickAdapter's convert. Tapping the toggle first checks
 * login, then posts a follow request carrying the opposite of the row's isFocu value. On a 200
 * status the row's bean is updated in place, a popup is shown, a DarenAttentionEvent is posted on
 * the EventBus and all rows are redrawn. Any other status, or a network error, only shows a toast.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.bean.EventBusBean.DarenAttentionEvent;
import com.example.sodasoccer.bean.FollowResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.FollowPopupWindow;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类介绍:专栏达人的adapter
 */

public class ColumnAuthorAdapter extends BaseQuickAdapter<AuthorsBean, BaseViewHolder> {

    private Activity context;
    /**
     * Id passed to the constructor and sent as userId with each follow request.
     */
    private int id;

    public ColumnAuthorAdapter(Activity context, List<AuthorsBean> data, int id) {
        super(R.layout.item_column_author, data);
        this.context = context;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuthorsBean item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        // Captured once per bind; the click listener below uses this value, so it reflects the
        // position at bind time.
        final int position = helper.getAdapterPosition();
        TextView itemAuthorTvName = helper.getView(R.id.item_author_tv_name);
        TextView itemAuthorTvDes = helper.getView(R.id.item_author_tv_des);
        TextView itemAhthorArticnum = helper.getView(R.id.item_ahthor_articnum);
        TextView itemAhthorTodaynum = helper.getView(R.id.item_ahthor_todaynum);
        final ImageView itemFollowAhthor = helper.getView(R.id.item_follow_ahthor);
        ImageView itemAhthorIvHead = helper.getView(R.id.item_ahthor_iv_head);

        // The head URL is the IMAGE_HEAD prefix plus the author's headUrl; Glide is bound to the
        // application context, not the activity.
        Glide.with(App.application).load(Constants.IMAGE_HEAD + mData.get(position).getHeadUrl()).into(itemAhthorIvHead);
        itemAuthorTvName.setText(mData.get(position).getUserName());
        itemAuthorTvDes.setText(mData.get(position).getUserExplain());
        itemAhthorArticnum.setText(mData.get(position).getFocuNum() + "");
        itemAhthorTodaynum.setText(mData.get(position).getNumber_all());

        itemFollowAhthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserLogin()) {
                    String isFocu = mData.get(position).getIsFocu();
                    // isFocu "0" sends stype "1", and any other value, including null, sends "0".
                    if ("0".equals(isFocu)) {
                        requestFollow("1", id + "", mData.get(position).getId() + "", position);
                    } else {
                        requestFollow("0", id + "", mData.get(position).getId() + "", position);
                    }
                }
            }
        });
        // The icon follows isFocu the same way: "0" shows success2, and anything else shows
        // follow3.
        if ("0".equals(mData.get(position).getIsFocu())) {
            itemFollowAhthor.setImageResource(R.drawable.success2);
        } else {
            itemFollowAhthor.setImageResource(R.drawable.follow3);
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isUserLogin() {
        boolean isLogin = true;
        // An id of 0 or 1 counts as logged out: the user gets a toast, LoginActivity opens, and
        // false stops the follow request.
        if (App.getId() == 1 || App.getId() == 0) {
            ToastUtil.showToast("请先登录");
            enterActivity(LoginActivity.class);
            isLogin = false;
        }
        return isLogin;
    }

    public void enterActivity(Class clz) {
        Intent intent = new Intent(context, clz);
        intent.putExtra("isFinish", true);
        context.startActivity(intent);
    }


    /**
     * 关注专栏
     */
    public void requestFollow(final String stype, String id, String authorId, final int position) {
        // In the form fields, stype gives the action, userId the id given to the adapter, and
        // columnistId the author.
        Map<String, String> map = new HashMap<>();
        map.put("stype", stype);
        map.put("userId", id);
        map.put("columnistId", authorId);
        HttpLoader.post(API.URL + "/api/v6/columnist_focu", map, FollowResponse.class, Constants.REQUEST_CODE_FOLLOW, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // On success the bean takes stype as its new isFocu and focuNum moves by one:
                // stype "0" adds one and posts task 24, while stype "1" subtracts one. Example:
                // isFocu "1" with focuNum 10 sends "0", and a 200 reply leaves isFocu "0" and
                // focuNum 11.
                if ("200".equals(((FollowResponse) response).getStatusCode())) {
                    FollowPopupWindow.showPopupWindow(context, stype, 1);
                    EventBus.getDefault().post(new DarenAttentionEvent());
                    if ("0".equals(stype)) {
                        mData.get(position).setIsFocu("0");
                        mData.get(position).setFocuNum(mData.get(position).getFocuNum() + 1);
                        TaskCenterManager.postTask(24);

                    } else {
                        mData.get(position).setIsFocu("1");
                        mData.get(position).setFocuNum(mData.get(position).getFocuNum() - 1);

                    }
                    // Redraws every row, so the toggle icon and count refresh from the changed
                    // bean.
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToast("网络出错，请稍后重试");
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtil.showToast("网络出错，请稍后重试");
            }
        }, false);

    }

}
