/*
 * Feeds a RecyclerView of posts, each row showing author, text, publish time, share, praise and
 * comment counts, a round head image and a grid of attached pictures. onBindViewHolder fills a
 * MviewHolder and, if an OnViewClickListener was set beforehand, wires the row, share, praise and
 * comment areas to it with the position read at click time. Praising changes the bean in the
 * shared list, redraws the row and then informs the listener, so the caller's list is the state
 * both sides see.
 */
package com.example.sodasoccer.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicBean;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.drarevo.app.loader.CircleTransform;

import java.util.List;

public class AmateurTrendsAdapter extends RecyclerView.Adapter<AmateurTrendsAdapter.MviewHolder> {


    private List<DynamicBean> data;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private OnViewClickListener onViewClickListener;

    public AmateurTrendsAdapter(Context context, List<DynamicBean> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
        this.recyclerView = recyclerView;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the RecyclerView without attaching gives the row layout params from
        // that parent; RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aleague_trends, recyclerView, false);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {

        final DynamicBean dynamicsBean = data.get(position);

        holder.tv_name.setText("" + dynamicsBean.getUserName());
        holder.tv_comment_num.setText(dynamicsBean.getCommentNum()+"");
        if ("".equals(dynamicsBean.getContent())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(dynamicsBean.getContent());
        }
        holder.tv_share_num.setText("" + dynamicsBean.getShareNum());
        holder.tv_minute.setText(dynamicsBean.getPublishTime());
        holder.tv_zan_num.setText("" + dynamicsBean.getPraiseNum());

        // Handlers are attached only when a listener is already set, so setOnViewClickListener
        // must be called before rows are bound; rows bound earlier have no click handling until
        // they are rebound.
        if(onViewClickListener!=null){
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when clicked rather than using the bind-time
                    // position, so the callback still gets the right index after items move.
                    onViewClickListener.clickItem(holder.getAdapterPosition());
                }
            });
            holder.rl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClickListener.clickZhuanfa(holder.getAdapterPosition());
                }
            });

            holder.rl_dianzan.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
                @Override
                public void onClick(View v) {
                    // Praise works once: only an unpraised post reacts, and no path sets it back
                    // to 0. Example: isPrise 0 and praiseNum 5 become isPrise 1 and praiseNum 6,
                    // the row rebinds with zan_s, and then clickDiazan fires.
                    if (dynamicsBean.getIsPrise()==0){
                        dynamicsBean.setIsPrise(1);
                        dynamicsBean.setPraiseNum(dynamicsBean.getPraiseNum()+1);
                        notifyItemChanged(holder.getAdapterPosition());
                        onViewClickListener.clickDiazan(v,holder.getAdapterPosition());
                    }
                }
            });
            holder.rl_comment.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    onViewClickListener.clickItem(holder.getAdapterPosition());
                }
            });
        }


        // Set on every bind in both branches so a recycled row never keeps another post's praise
        // icon.
        if (dynamicsBean.getIsPrise()!=0){
            holder.iv_dianzan.setImageResource(R.drawable.zan_s);
        }else {
            holder.iv_dianzan.setImageResource(R.drawable.zan_n);
        }




        //图片加载
        String headUrl = dynamicsBean.getUserHead();
        // A null or empty head URL skips the Glide load and shows the placeholder.
        if (headUrl!=null&&!headUrl.equals(""))
            Glide.with(context).load(headUrl).transform(new CircleTransform(context)).error(R.drawable.zhanweitu).into(holder.iv_head);
        else {
            // Clearing cancels any Glide request still pending on this recycled ImageView, so a
            // previous post's head cannot load over the placeholder.
            Glide.clear(holder.iv_head);
            holder.iv_head.setImageResource(R.drawable.zhanweitu);
        }

        List<DynamicBean.ImagesBean> imagesBeen = dynamicsBean.getImages();
        if (imagesBeen != null && imagesBeen.size() > 0) {
            // A new ImageViewAdapter is made on each bind; a null adapter empties the grid for
            // posts without images.
            ImageViewAdapter adapter = new ImageViewAdapter(context, imagesBeen);
            holder.childgv.setAdapter(adapter);
        } else {
            holder.childgv.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches of the condition yield data.size(), so this is simply the list size.
        return data.size()==0?0:data.size();
    }

    class MviewHolder extends RecyclerView.ViewHolder {
        public ChildGridView childgv;
        public TextView tv_name, tv_content, tv_minute,tv_share_num,tv_zan_num,tv_comment_num;
        public ImageView iv_head,iv_dianzan;
        public RelativeLayout rl_share,rl_dianzan,rl_comment;
        public View view;

        public MviewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_minute = (TextView) view.findViewById(R.id.tv_minute);
            tv_share_num = (TextView) view.findViewById(R.id.tv_share_num);
            tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            iv_dianzan=(ImageView)view.findViewById(R.id.iv_dianzan);
            childgv = (ChildGridView) view.findViewById(R.id.childgv);
            rl_share=(RelativeLayout)view.findViewById(R.id.rl_share);
            rl_dianzan=(RelativeLayout)view.findViewById(R.id.rl_dianzan);
            rl_comment=(RelativeLayout)view.findViewById(R.id.rl_comment);
            this.view=view;
        }
    }

    /**
     * Callbacks receive adapter positions, and clickDiazan also gets the clicked praise view. Both
     * the row and the comment area call clickItem.
     */
    public interface OnViewClickListener{
        void clickItem(int position);
        void clickZhuanfa(int position);
        void clickDiazan(View view,int position);
    }
    public void setOnViewClickListener(OnViewClickListener onViewClickListener1){
        onViewClickListener=onViewClickListener1;
    }

}
