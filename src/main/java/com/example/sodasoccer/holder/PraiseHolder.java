/*
 * Renders one row of a list of comment notifications, switching between two layouts depending on
 * whether the bean carries any replies. initHolderView must run first: it inflates the row,
 * applies the current skin and caches the child views in fields that bindData later fills.
 * bindData can be called again on the same views. In reply mode it wires a reply icon to the
 * OnButtonClcikListener and the reply area to an activity listing all comments for the news item;
 * in praise mode it only shows who liked the comment. The bean's edit and choose flags then toggle
 * a selection area and its icon.
 */
package com.example.sodasoccer.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PriseBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.AllCommentsActivity;
import com.example.sodasoccer.utils.CircleTransformation;
import com.squareup.picasso.Picasso;
import com.zhy.changeskin.SkinManager;

public class PraiseHolder extends BaseHolder<PriseBean> {

    private ImageView iv_head,iv_newsurl,iv_reply;
    private TextView tv_name,tv_time,tv_content,tv_myname,tv_newstitle,tv_newspbtime,tv_mycomment,tv_content2,tv_content3;
    private RelativeLayout relativeLayout_above;
    private View view;
    private LinearLayout item_priseme_ll_after;
    private ImageView item_priseme_iv_choose,left_prise_iv;
    private RelativeLayout rl_reply,rl_prise,rl_out;
    /**
     * Receives taps on the reply icon. It is read when the tap happens, so it can be set before or
     * after bindData, and taps do nothing while it is null.
     */
    private OnButtonClcikListener listener;
    public interface OnButtonClcikListener {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         */
        void onButtonClick(PriseBean bean);
    }
    private int position ;
    /**
     * Activity used both as the Intent context and to start AllCommentsActivity when the reply
     * area is tapped.
     */
    private Activity leftSecondActivity;
    @Override
    public View initHolderView() {
        // The row is inflated against the application context with no parent, and the skin is
        // injected before any child view is looked up.
        view = View.inflate(App.application, R.layout.item_left_comment, null);
        SkinManager.getInstance().injectSkin(view);
        iv_head = (ImageView) view.findViewById(R.id.left_comment_iv_head);
        tv_name = (TextView) view.findViewById(R.id.left_comment_tv_name);
        tv_time = (TextView) view.findViewById(R.id.left_comment_tv_time);
        tv_content = (TextView) view.findViewById(R.id.left_comment_tv_cotent);
        tv_myname = (TextView) view.findViewById(R.id.left_comment_tv_myname);
        tv_mycomment = (TextView) view.findViewById(R.id.left_comment_tv_mycomment);
        relativeLayout_above =  (RelativeLayout) view.findViewById(R.id.left_comment_rl_above);
        left_prise_iv =  (ImageView) view.findViewById(R.id.left_prise_iv);
        item_priseme_iv_choose = (ImageView) view.findViewById(R.id.item_comment_iv_choose);
        item_priseme_ll_after = (LinearLayout) view.findViewById(R.id.item_comment_ll_after);
        tv_newstitle = (TextView) view.findViewById(R.id.left_comment_tv_newstitle);
        tv_newspbtime = (TextView) view.findViewById(R.id.left_comment_tv_newspbtime);
        iv_newsurl = (ImageView) view.findViewById(R.id.left_comment_iv_newsurl);
        rl_prise = (RelativeLayout) view.findViewById(R.id.left_comment_rl_prise);
        rl_reply = (RelativeLayout) view.findViewById(R.id.left_comment_rl_reply);

        tv_content2 = (TextView) view.findViewById(R.id.left_comment_tv_cotent2);
        tv_content3 = (TextView) view.findViewById(R.id.left_comment_tv_cotent3);
        iv_reply = (ImageView) view.findViewById(R.id.left_comment_iv_reply);
        rl_out = (RelativeLayout) view.findViewById(R.id.left_comment_rl_out);

        return view;
    }
    /**
     * username is written after an @ in reply mode, both before the bean's own comment text and
     * before the reply text.
     */
    public PraiseHolder(int position,String username,Activity leftSecondActivity){
        this.position = position;
        this.username = username;
        this.leftSecondActivity = leftSecondActivity;
    }
    private  String username ;
    @Override
    public void bindData(final PriseBean data) {
        relativeLayout_above.setVisibility(View.VISIBLE);
        // Reply mode applies only when the ls list exists and has at least one entry. Only its
        // first entry is shown, so for an ls of size 3 the other two never appear in this row.
        if(data.getLs()!=null&&data.getLs().size()>0){

            rl_prise.setVisibility(View.GONE);
            rl_reply.setVisibility(View.VISIBLE);
            PriseBean.LsBean lsBean = data.getLs().get(0);
            // The header shows the reply's author, while the quoted line pairs the constructor's
            // username with the bean's own comment content.
            tv_myname.setText("@" + username + ":");
            tv_mycomment.setText(data.getCommentContent());
            String img = lsBean.getCommentHeadUrl();
            // An avatar URL that is null, empty or ends in gif falls back to the zhanweitu
            // drawable; any other URL is loaded through Picasso with CircleTransformation.
            if(img!=null&&!img.equals("")&&(!img.endsWith("gif"))) {


                Picasso.with(App.application).load(img).transform(new CircleTransformation()).into(iv_head);
            }else{
                iv_head.setImageResource(R.drawable.zhanweitu);

            }
            tv_name.setText(lsBean.getCommentUserName());
            tv_time.setText(lsBean.getCommentTime());
            tv_content2.setText("@" + username + ":");
            tv_content3.setText(lsBean.getCommentContent());
            //设置帖子
            tv_newstitle.setText(data.getNewsTitle());
            tv_newspbtime.setText(data.getPublishdate());
            // The cover path is appended to Constants.IMAGE_HEAD, and xxlzhanwei is shown both
            // while loading and when loading fails.
            Picasso.with(App.application).load(Constants.IMAGE_HEAD + data.getCoverUrl()).placeholder(R.drawable.xxlzhanwei).error(R.drawable.xxlzhanwei).into(iv_newsurl);
            iv_reply.setVisibility(View.VISIBLE);
            // The listener receives the whole bean, not only its first reply.
            iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onButtonClick(data);
                    }
                }
            });
            rl_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(leftSecondActivity, AllCommentsActivity.class);
                    // The news id is concatenated with an empty string, so the extra is stored as
                    // a String; for example, id 42 becomes "42".
                    intent.putExtra("newsId", data.getNewsId() + "");
                    leftSecondActivity.startActivity(intent);
                }
            });
        }else{
            rl_reply.setVisibility(View.GONE);
            rl_prise.setVisibility(View.VISIBLE);
            tv_myname.setText("@" + data.getCommentUserName() + ":");
            tv_mycomment.setText(data.getCommentContent());
            String img = data.getCommentHeadUrl();
            if(img!=null&&!img.equals("")&&(!img.endsWith("gif"))) {

                Picasso.with(App.application).load(img).transform(new CircleTransformation()).into(iv_head);
            }else{
                iv_head.setImageResource(R.drawable.zhanweitu);

            }
            tv_name.setText(data.getCommentUserName());
            tv_time.setText(data.getCommentTime());
            tv_content.setText("赞了这条评论");
            left_prise_iv.setVisibility(View.VISIBLE);

            //设置帖子
            tv_newstitle.setText(data.getNewsTitle());
            tv_newspbtime.setText(data.getPublishdate());
            Picasso.with(App.application).load(Constants.IMAGE_HEAD + data.getCoverUrl()).placeholder(R.drawable.xxlzhanwei).error(R.drawable.xxlzhanwei).into(iv_newsurl);

        }
        // isEdit shows or hides the item_comment_ll_after area, and isChoose separately picks
        // between the selected and unselected drawables, so both are reset on every bind.
        if(data.isEdit()){
            item_priseme_ll_after.setVisibility(View.VISIBLE);
        }else{
            item_priseme_ll_after.setVisibility(View.GONE);
        }
        if(data.isChoose()){
            item_priseme_iv_choose.setImageResource(R.drawable.left_xuanzhong);
        }else{
            item_priseme_iv_choose.setImageResource(R.drawable.left_xuanze);
        }



    }
    /**
     * Stores the listener used by the reply icon; a later call replaces the earlier one.
     */
    public void setOnButtonClickListener(OnButtonClcikListener listener) {
        this.listener = listener;

    }
}
