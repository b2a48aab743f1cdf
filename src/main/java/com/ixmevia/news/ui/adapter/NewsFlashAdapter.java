/*
 * Binds one news flash row and supports clicks on it. Each row shows the title, body, time and
 * category icon, plus read, comment, share and praise counts. Some rows also show a "last seen
 * here" marker read from a stored "#"-separated value. The isExpand flag switches between a
 * compact row and a large-image layout. Praise goes through a POST request whose result updates
 * the bound item. The view tag on the praise TextView lets the callback tell whether the row still
 * shows that item. Image, marker and share clicks are passed to an optional
 * OnNewsFlashItemClickListener.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.NewsFlashDianZan;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.ViewUtils;
import com.ixmevia.news.domain.NewsTopFlash;
import com.ixmevia.news.ui.widget.ImagePagePopWindow;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.XGlide;
import com.drarevo.utils.StringUtils;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashAdapter extends BaseQuickAdapter<NewsTopFlash.DataBean,BaseViewHolder>{


    public NewsFlashAdapter(@Nullable List<NewsTopFlash.DataBean> data) {
        super(R.layout.item_news_top_flash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsTopFlash.DataBean item) {
        // The current skin is applied to the recycled row before binding. Colors set later, such
        // as the title color, then override the skin defaults.
        SkinManager.getInstance().injectSkin(helper.itemView);



        TextView tvTime = helper.getView(R.id.tv_dcd_time);
        View viewLine = helper.getView(R.id.view_line);
        ImageView ivIcon = helper.getView(R.id.iv_dcd_icon);
        TextView tvTitle = helper.getView(R.id.tv_dcd_title);
        TextView tvContent = helper.getView(R.id.tv_dcd_content);
        TextView tvType = helper.getView(R.id.tv_dcd_type);
        TextView tvHotCount = helper.getView(R.id.tv_dcd_hot_count);
        TextView tvMsgCount = helper.getView(R.id.tv_dcd_msg_count);
        LinearLayout view = helper.getView(R.id.ll_dcd_root);
        RelativeLayout rlImgHotMsg = helper.getView(R.id.rl_img_hotmsg);

        LinearLayout llMaxImg = helper.getView(R.id.ll_maximg);

        LinearLayout llLastRefresh = helper.getView(R.id.ll_last_refresh);

        ImageView ivMaxImg = helper.getView(R.id.iv_max_img);

        TextView tvLashRefresh = helper.getView(R.id.tv_last_refresh);

        TextView tvZan = helper.getView(R.id.tv_bottom_zan);

        final PriseView priseView = helper.getView(R.id.priseView);

        ImageView icon = helper.getView(R.id.iv_dcd_icon);

        final TextView tvShaer = helper.getView(R.id.tv_bottom_shaer);


        ViewUtils.setHotMsg(mContext,tvHotCount,tvMsgCount,item.readNum,item.commentNum);
        tvShaer.setText(item.shareNum);

        tvTitle.setText(item.title);
        tvContent.setText(item.content);
        try {
            // The text after the first space in publishTime is shown, so "a b" shows "b". If there
            // is no space, the exception is swallowed and the TextView keeps its previous text.
            tvTime.setText(item.publishTime.split(" ")[1]);
        }catch (Exception e){

        }


        // A color that is non-empty and not "0" turns the title red. Otherwise the black color for
        // the night or day skin is used.
        if(!TextUtils.isEmpty(item.color) && !item.color.equals("0")){

            tvTitle.setTextColor(0xffff0000);
        }else {
            if (SkinManager.getInstance().needChangeSkin()) {
                tvTitle.setTextColor(Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night));
            }else{
                tvTitle.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
            }
        }


        try {
            int resId;
            // catImage values "0", "1" and "2" map to sodacat0 to sodacat2. Empty or any other
            // value maps to sodacat3. That resource is only the placeholder and error image; the
            // logo itself comes from tagInfo.
            if(TextUtils.isEmpty(item.catImage)){
                resId = ConstantUtils.getImageByType("sodacat3");
            }else{
                if(item.catImage.equals("0")){
                    resId = ConstantUtils.getImageByType("sodacat0");
                }else if(item.catImage.equals("1")){
                    resId = ConstantUtils.getImageByType("sodacat1");
                }else if(item.catImage.equals("2")){
                    resId = ConstantUtils.getImageByType("sodacat2");
                }else {
                    resId = ConstantUtils.getImageByType("sodacat3");
                }
            }

            String urlLogo = ConstantUtils.BallLogo.ballLogo(item.tagInfo);

            Glide.with(mContext).load(urlLogo)
                    .error(resId)
                    .placeholder(resId)
                    .dontAnimate().into(ivIcon);
        }catch (Exception e){

        }


        try {
            // Field 1 of the stored value is compared with the item id, and field 3 is read as a
            // millisecond timestamp. A missing key yields "", which splits to a single element.
            // Reading index 1 then throws, and the catch hides the marker.
            String lastIdTime = Tcore.getString("last_news_flash_id","");
            String[] lastIdTimes = lastIdTime.split("#");

            // The marker never shows on the first row, even when its id matches.
            if(helper.getAdapterPosition() != 0 && Integer.valueOf(lastIdTimes[1]) == item.id){
                llLastRefresh.setVisibility(View.VISIBLE);
                // 3 * 60 * 1000 is 180000 ms, or three minutes. Older views show the elapsed text
                // from DateUtils, and an empty result hides the marker. Newer views show a fixed
                // "just seen" text.
                if(System.currentTimeMillis() - Long.valueOf(lastIdTimes[3]) > 3 * 60 * 1000){
                    String time = DateUtils.NewsFlashGetDatePoor(System.currentTimeMillis(),Long.valueOf(lastIdTimes[3]));

                    if(!StringUtils.isEmpty(time)){
                        tvLashRefresh.setText(DateUtils.NewsFlashGetDatePoor(System.currentTimeMillis(),Long.valueOf(lastIdTimes[3])) + "前看到这里 点击刷新");
                    }else{
                        llLastRefresh.setVisibility(View.GONE);
                    }

                }else{
                    tvLashRefresh.setText("刚刚看到这 点击刷新");
                }

            }else{
                llLastRefresh.setVisibility(View.GONE);
            }

        }catch (Exception e){
            llLastRefresh.setVisibility(View.GONE);
        }



        // Rows are recycled, so both branches set the divider margin: 0 when expanded,
        // Tcore.dip2px(60) on the left when collapsed. Each branch also swaps the image/hot-count
        // row and the large image area.
        if(item.isExpand){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
            params.setMargins(0,0,0,0);

            rlImgHotMsg.setVisibility(View.GONE);

            llMaxImg.setVisibility(View.VISIBLE);

            // The large image is shown only for a non-empty imageType other than "0". Only the
            // first URL is loaded here.
            if(!TextUtils.isEmpty(item.imageType) && !item.imageType.equals("0")){
                ivMaxImg.setVisibility(View.VISIBLE);
            }else{
                ivMaxImg.setVisibility(View.GONE);
            }
            if(item.imageUrls != null && item.imageUrls.size() > 0){
                NewsTopFlash.ImageUrl itemImgUrl = item.imageUrls.get(0);
                initUrl(itemImgUrl.imageUrl, ivMaxImg);
            }else{
                // With no URLs, the pending load is cleared so a recycled row does not keep
                // another item's image.
                Glide.clear(ivMaxImg);
            }

        }else{
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
            params.setMargins(Tcore.dip2px(60),0,0,0);
            rlImgHotMsg.setVisibility(View.VISIBLE);
            llMaxImg.setVisibility(View.GONE);
        }



        // An imageType of "2" gives a GIF label and "1" gives a picture label. Empty, "0" or any
        // other value hides the label.
        if(!TextUtils.isEmpty(item.imageType) && !item.imageType.equals("0")){
            tvType.setVisibility(View.VISIBLE);
            if(item.imageType.equals("2")){
                tvType.setText("GIF");
            }else if(item.imageType.equals("1")){
                tvType.setText("图片");
            }else{
                tvType.setVisibility(View.GONE);
            }
        }else{
            tvType.setVisibility(View.GONE);
        }


        // The share count is set again through the helper, with "" appended to make it a string.
        helper.setText(R.id.tv_bottom_shaer,item.shareNum + "" );
        helper.setText(R.id.tv_bottom_msg,item.commentNum + "");

        tvZan.setText(item.praiseNum + "");
        // The tag is keyed by the view id and holds the item this row currently shows.
        // httpRequestZan compares it by reference to detect that the row was rebound.
        tvZan.setTag(R.id.tv_bottom_zan, item);

        priseView.setCurrentState("1".equals(item.isPraise));
        // Only an unpraised state sends the request. An already praised state just shows a toast.
        priseView.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
            @Override
            public void onClick(boolean currrentState) {
                if(!currrentState){
                    httpRequestZan(item,tvZan,priseView);
                }else{
                    Tcore.toast("已赞");
                }
            }
        });

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantUtils.BallLogo.ballClick(item.tagInfo);
            }
        });

        ivMaxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager popup receives every URL in imageUrls, in order. The tvType handler
                // below does the same and also reports the row position to adapterExpand.
                ImagePagePopWindow popupwindow = new ImagePagePopWindow(mContext);
                List<String> datas = new ArrayList<>();
                for (int i = 0; i < item.imageUrls.size(); i++) {
                    datas.add(item.imageUrls.get(i).imageUrl);
                }
                popupwindow.setDatas(datas);
                popupwindow.show();
            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagePopWindow popupwindow = new ImagePagePopWindow(mContext);
                List<String> datas = new ArrayList<>();
                for (int i = 0; i < item.imageUrls.size(); i++) {
                    datas.add(item.imageUrls.get(i).imageUrl);
                }
                popupwindow.setDatas(datas);
                popupwindow.show();
                if(mOnNewsFlashItemClickListener != null){
                    mOnNewsFlashItemClickListener.adapterExpand(helper.getAdapterPosition());
                }
            }
        });

        // Refreshing is left to the host. Without a listener the click does nothing, and the same
        // holds for the share click below.
        llLastRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnNewsFlashItemClickListener != null){
                    mOnNewsFlashItemClickListener.adapterLastRefresh();
                }
            }
        });

        helper.getView(R.id.fl_bottom_shaer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnNewsFlashItemClickListener != null){
                    mOnNewsFlashItemClickListener.adapterShareImage(item,tvShaer);
                }
            }
        });


    }

    /**
     * Posts flashId and the user id, both as strings. On success the item is marked praised and
     * praiseNum goes up by one, for example "12" to "13". A non-numeric count skips the increment.
     * The views are updated only if the tag still points to this item, while the item itself is
     * always updated so a later rebind shows the new state. A failed retCode resets the button and
     * shows a toast, and a network error toasts the server message.
     */
    private void httpRequestZan(final NewsTopFlash.DataBean item, final TextView tvZan, final PriseView priseView) {

        HttpParams params = new HttpParams();
        params.put("flashId", item.id + "");
        params.put("userId", App.id + "");
        ((PostRequest) OkGo.post(API.URL + "/api/news/flash/prise")
                .params(params))
                .execute(new JsonCallback<NewsFlashDianZan>() {
                    @Override
                    public void onSuccess(NewsFlashDianZan data) {

                        boolean bound = tvZan.getTag(R.id.tv_bottom_zan) == item;
                        if (data.isRetCode()) {
                            if (bound) {
                                priseView.setCurrentState(true);
                            }
                            item.isPraise = "1";
                            try {
                                item.praiseNum = String.valueOf(Integer.valueOf(item.praiseNum) + 1);
                                if (bound) {
                                    tvZan.setText(String.valueOf(item.praiseNum));
                                }
                            }catch (Exception e){

                            }


                        }else{
                            if (bound) {
                                priseView.setCurrentState(false);
                            }
                            Tcore.toast("点赞失败");
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        Tcore.toast(msg);
                    }
                });
    }

    /**
     * Loads with centerCrop and the newsimg drawable for both loading and failure. The saved
     * "is_not_img" preference (default false) is passed as the no-load flag.
     */
    private void initUrl(String imgUrl, ImageView ivMaxImg) {

        XGlide.with(mContext).load(imgUrl)
                .centerCrop()
                .placeholder(R.drawable.newsimg)
                .error(R.drawable.newsimg)
                .isNoLoad(PrefUtils.getBoolean("is_not_img",false))
                .into(ivMaxImg);
    }



    /**
     * Callbacks to the hosting screen. Every call site checks for null first, so leaving it unset
     * turns these clicks into no-ops.
     */
    public interface OnNewsFlashItemClickListener{

        void adapterExpand(int index);

        void adapterLastRefresh();

        void adapterShareImage(NewsTopFlash.DataBean item,TextView tvShare);
    }

    private OnNewsFlashItemClickListener mOnNewsFlashItemClickListener;

    public void setOnNewsFlashItemClickListener(OnNewsFlashItemClickListener l){
        mOnNewsFlashItemClickListener = l;
    }
}
