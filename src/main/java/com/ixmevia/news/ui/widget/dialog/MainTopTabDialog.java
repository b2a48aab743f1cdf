/*
 * Lets the user arrange news columns: a top grid of subscribed tabs that can be reordered by
 * dragging, and a footer grid of other tabs that can be added by tapping. Both grids are backed by
 * two lists that setData fills from the status field of each row and that the adapters share by
 * reference. Dragging a tab onto the delete icon moves it to the footer list, and tapping a footer
 * tab moves it up. Any change, or any tab still flagged new, sets isHttpSubmit. Closing then posts
 * the ordered ids to the server, and the dismiss listener reports the merged rows and the tapped
 * tab to OnSubmitListener.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.MainTopTab;
import com.ixmevia.news.ui.widget.drag.ItemClickCallback;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;
import com.ixmevia.news.ui.widget.drag.ItemTouchCallback;
import com.drarevo.app.Tcore;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.dialog.BaseDialog;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTopTabDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView mRvList;
    private RecyclerView mFooterRvList;
    private MainTopTab mMainTopTab;
    private TopTabAdapter mMyTabAdapter;
    private TopTabAdapter mAllTabAdapter;
    /**
     * Chooses how TopTabAdapter binds a tab: TYPE_1 for the subscribed grid, TYPE_2 for the footer
     * grid.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    /**
     * Adapter position (header included) of the last onMove target, reset to 0 when a drag starts,
     * so 0 means the tab was not moved.
     */
    private int mToPosition;//拖动的目标位置
    private int mCurrentDragPosition;//拖动的起始位置
    private MainTopTab.RowsBean mCurrentDragBean;//拖动的item
    private  LinearLayout mLayoutRoot;
    private LinearLayout mLayoutFooterTitle;
    private ImageView mIvDel;
    private LinearLayout mLayoutItem;
    private OnSubmitListener mOnSubmitListener;
    /**
     * Screen rectangle of the dragged tab as left, top, right, bottom, refreshed on every
     * onChildDraw frame.
     */
    private int[] mCurrentDragView = new int[4];
    /**
     * Screen rectangle of the delete icon, in the same order, measured only when a drag ends.
     */
    private int[] mCurrentDelView = new int[4];
    /**
     * Subscribed tabs (status "1") in display order; the footer list below holds status "0" tabs.
     * Both list objects are handed to the adapters, so they are cleared and refilled but never
     * replaced.
     */
    private List<MainTopTab.RowsBean> mDatas = new ArrayList<>();
    private List<MainTopTab.RowsBean> mDatas1 = new ArrayList<>();
    /**
     * Set when the user changed anything or a tab is flagged new; decides whether closing posts to
     * the server and whether the dismiss listener reports results.
     */
    private boolean isHttpSubmit = false;
    /**
     * Index in the subscribed list of the tab tapped to leave the dialog, or -1 when the dialog
     * was closed another way.
     */
    private int mCurrentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_drag_list;
    }

    @Override
    protected void initView(View mDialogView) {
        SkinManager.getInstance().injectSkin(mDialogView);
        mRvList = (RecyclerView) mDialogView.findViewById(R.id.rv_list);
        mLayoutRoot = (LinearLayout) mDialogView.findViewById(R.id.root_view);
        // Makes the root fill the screen height minus the status bar.
        mLayoutRoot.getLayoutParams().height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusHeight(getContext());
        mRvList.setLayoutManager(new GridLayoutManager(getContext(),4));
        View viewHeader = View.inflate(getContext(), R.layout.view_hot_match_header, null);
        SkinManager.getInstance().injectSkin(viewHeader);
        mIvDel = (ImageView) viewHeader.findViewById(R.id.iv_del);
        ((TextView)viewHeader.findViewById(R.id.tv_header_title)).setText("我的栏目");
        viewHeader.findViewById(R.id.ib_close).setOnClickListener(this);
        View viewFooter = View.inflate(getContext(), R.layout.view_hot_match_footer, null);
        SkinManager.getInstance().injectSkin(viewFooter);
        TextView tvFooterTitle = (TextView) viewFooter.findViewById(R.id.tv_footer_title);
        TextView tvFooterTitle1 = (TextView) viewFooter.findViewById(R.id.tv_footer_title1);
        tvFooterTitle.setText("更多栏目");
        tvFooterTitle1.setText("点击添加栏目");
        viewFooter.findViewById(R.id.tv_footer_title1);
        mFooterRvList = (RecyclerView)viewFooter. findViewById(R.id.footer_rv_list);
        mLayoutFooterTitle = (LinearLayout) viewFooter.findViewById(R.id.ll_footer_title);
        // Visibility is set once from the list contents when the view is built, so setData must
        // run before the dialog is shown. Later changes come from the click and drop handlers.
        mLayoutFooterTitle.setVisibility(mDatas1.size() == 0 ? View.GONE : View.VISIBLE);
        mFooterRvList.setPadding(Tcore.dip2px(5),0, Tcore.dip2px(5), Tcore.dip2px(5));
        mFooterRvList.setLayoutManager(new GridLayoutManager(getContext(),4));
        mMyTabAdapter = new TopTabAdapter(TYPE_1, mDatas);
        mRvList.setAdapter(mMyTabAdapter);
        mAllTabAdapter = new TopTabAdapter(TYPE_2, mDatas1);
        mFooterRvList .setAdapter(mAllTabAdapter);
        // The adapter is passed to ItemTouchCallback as its ItemDragCallback, so the adapter's
        // drag methods below handle the moves, drops and drawing.
        ItemTouchCallback callback = new ItemTouchCallback(mMyTabAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvList);
        mRvList.addOnItemTouchListener(new ItemClickCallback(mRvList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, int position) {
                // Adapter position 0 is the header and 1 is the first tab, which stays fixed.
                // Positions above mDatas.size() belong to the footer. So only tabs from the second
                // one on can be dragged.
                if (position > 1 && position <= mDatas.size())itemTouchHelper.startDrag(vh);
            }
        });
        // Every key event, back included, is consumed, and its key-up is sent to submit instead
        // of the default cancel.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) httpRequestSubmit();
                return true;
            }
        });
        // Runs on every dismiss but reports only after a submission. mMainTopTab must already be
        // set by setData. Its rows are rebuilt as subscribed tabs in their new order followed by
        // the footer tabs, then the tapped tab index is passed on.
        setOnBaseDismissListener(new OnBaseDismissListener() {
            @Override
            public void dismiss() {
                if (mOnSubmitListener!=null&&isHttpSubmit){
                    mMainTopTab.rows.clear();
                    mMainTopTab.rows.addAll(mDatas);
                    mMainTopTab.rows.addAll(mDatas1);
                    mOnSubmitListener.success(mMainTopTab);
                    if (mOnSubmitListener != null && mCurrentPosition != -1){
                        mOnSubmitListener.myClick(mCurrentPosition);
                    }
                }
            }
        });

        // The header takes adapter position 0, so each subscribed tab sits one position after its
        // list index. The footer view carries the second grid below the tabs.
        mMyTabAdapter.addHeaderView(viewHeader);
        mMyTabAdapter.addFooterView(viewFooter);

    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int theme() {
        return com.example.b_common.R.style.SlideBottomDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_close:
                httpRequestSubmit();
                break;
            default:break;
        }
    }

    class TopTabAdapter extends BaseQuickAdapter<MainTopTab.RowsBean,BaseViewHolder> implements ItemDragCallback{

        private int mType;

        public TopTabAdapter(int type,@Nullable List<MainTopTab.RowsBean> data) {
            super(R.layout.item_main_top_tab, data);
            mType = type;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MainTopTab.RowsBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivNew = helper.getView(R.id.iv_new);
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
            if (mType == TYPE_1){
                // Position 1 is the fixed first tab, drawn gray and never red, even when it is
                // flagged new.
                if (helper.getAdapterPosition() == 1){
                    tvName.setTextColor(Color.GRAY);
                }else {
                    if (!TextUtils.isEmpty(item.isnew) && item.isnew.equals("1")){
                        tvName.setTextColor(Color.RED);
                    }else {
                        if (SkinManager.getInstance().needChangeSkin()){
                            tvName.setTextColor(Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night));
                        }else {
                            tvName.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
                        }
                    }
                }
                tvName.setBackgroundResource(SkinManager.getInstance().needChangeSkin()? com.ixmevia.skin.R.drawable.main_top_tab_item_my_bg_night : R.drawable.main_top_tab_item_my_bg);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSubmitListener != null) {
                            // Converts the adapter position back to a list index. Tapping a tab
                            // submits first, and the index reaches myClick either directly or
                            // through the dismiss listener.
                            mCurrentPosition = helper.getAdapterPosition() -1;
                            httpRequestSubmit();
                        }
                    }
                });
                ivNew.setVisibility(!TextUtils.isEmpty(item.isnew)&& item.isnew.equals("1") ?View.VISIBLE:View.GONE);
            }else {
                if (SkinManager.getInstance().needChangeSkin()){
                    tvName.setTextColor(Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night));
                }else {
                    tvName.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
                }
                tvName.setBackgroundResource(SkinManager.getInstance().needChangeSkin()? com.ixmevia.skin.R.drawable.main_top_tab_item_bg_night : R.drawable.main_top_tab_item_bg);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The footer adapter has no header, so the adapter position is the list
                        // index here. The tab is appended to the end of the subscribed list.
                        MainTopTab.RowsBean item = mDatas1.remove(helper.getAdapterPosition());
                        item.status = "1";
                        mDatas.add(item);
                        mMyTabAdapter.notifyDataSetChanged();
                        mAllTabAdapter.notifyDataSetChanged();
                        isHttpSubmit = true;
                        if (mDatas1.size() == 0){
                            mLayoutFooterTitle.setVisibility(View.GONE);
                        }
                    }
                });
            }
            helper.setText(R.id.tv_name, item.colname);
        }

        @Override
        public void onMove(RecyclerView.ViewHolder source,int fromPosition, int toPosition) {
            // Ignores moves that touch the header, the fixed first tab or the footer. From 3 to 5
            // becomes indices 2 to 4, and the swaps (2,3) and (3,4) bubble the tab forward while
            // the others shift back one.
            if (fromPosition <=1 ||toPosition <= 1||toPosition> mData.size()||fromPosition> mData.size())return;
            mToPosition = toPosition;
            fromPosition -= 1;
            toPosition -=1;
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            isHttpSubmit = true;
            // Adds the header offset back so the notified positions match what the RecyclerView
            // shows.
            notifyItemMoved(fromPosition+1, toPosition+1);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder source, int actionState) {
            // When a drag ends, the tab is dropped if its last drawn rectangle overlaps the delete
            // icon on both axes. Each left edge must be left of the other's right edge, and each
            // top must be above the other's bottom.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE){
                int[] viewLocation = new int[2];
                mIvDel.getLocationOnScreen(viewLocation);
                mCurrentDelView[0] = viewLocation[0];
                mCurrentDelView[1] = viewLocation[1];
                mCurrentDelView[2] = viewLocation[0] + mIvDel.getWidth();
                mCurrentDelView[3] = viewLocation[1] + mIvDel.getHeight();
                if (mCurrentDragView[0]<mCurrentDelView[2]&&mCurrentDragView[2]>mCurrentDelView[0]&&mCurrentDragView[1]<mCurrentDelView[3]&&mCurrentDragView[3]>mCurrentDelView[1]){
                    mLayoutItem.setVisibility(View.GONE);
                    mDatas.remove(mCurrentDragBean);
                    mCurrentDragBean.status = "0";
                    mDatas1.add(mCurrentDragBean);
                    // Uses the last move target if the tab was moved, otherwise its starting
                    // adapter position, so the view that was removed is the one notified.
                    mMyTabAdapter.notifyItemRemoved(mToPosition==0?mCurrentDragPosition+1:mToPosition);
                    mAllTabAdapter.notifyDataSetChanged();
                    mToPosition = 0;
                    isHttpSubmit = true;
                    mLayoutFooterTitle.setVisibility(View.VISIBLE);
                }
            }else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG){
                Vibrator vib=(Vibrator)getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
                // Records the tab's list index and bean at drag start, so a drop can still find it
                // after onMove has reordered the list.
                mCurrentDragPosition = source.getAdapterPosition()-1;
                mToPosition = 0;
                mCurrentDragBean =  mDatas.get(source.getAdapterPosition()-1);
                mLayoutItem = (LinearLayout) source.itemView.findViewById(R.id.ll_root);
                RelativeLayout layout = (RelativeLayout) source.itemView.findViewById(R.id.rl_content);
                // Grows the tab to 1.1 times its size while dragging; clearView scales it back to
                // 1 when the gesture finishes.
                layout.animate().scaleXBy(1).scaleX(1.1f).scaleYBy(1).scaleY(1.1f).setDuration(100).start();
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RelativeLayout layout = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_content);
            layout.animate().scaleXBy(1.1f).scaleX(1).scaleYBy(1.1f).scaleY(1).setDuration(100).start();
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int[] viewLocation = new int[2];
            RelativeLayout layoutRoot = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_content);
            layoutRoot.getLocationOnScreen(viewLocation);
            mCurrentDragView[0] = viewLocation[0];
            mCurrentDragView[1] = viewLocation[1];
            mCurrentDragView[2] = viewLocation[0] + viewHolder.itemView.getWidth();
            mCurrentDragView[3] = viewLocation[1] + viewHolder.itemView.getHeight();
        }
    }

    /**
     * Returns true at the first tab flagged new, and first clears the new flag on both lists.
     * Because of this, the second check in httpRequestSubmit never finds a new tab once the first
     * one has.
     */
    private boolean isNewTab(List<MainTopTab.RowsBean> data){
        if (data == null||data.size()==0)return false;
        for (int i = 0;i<data.size();i++){
            MainTopTab.RowsBean item = data.get(i);
            if (!StringUtils.isEmpty(item.isnew)&&item.isnew.equals("1")){
                clearRedPoint();
                return true;
            }
        }
        return false;
    }

    private void clearRedPoint(){
        for (int i = 0;i<mDatas1.size();i++){
            mDatas1.get(i).isnew = "0";
        }
        for (int i = 0;i<mDatas.size();i++){
            mDatas.get(i).isnew = "0";
        }
    }

    /**
     * Without changes it just closes and reports any tapped tab. Otherwise it posts and leaves the
     * closing to the response handlers.
     */
    private void httpRequestSubmit(){
        if (isNewTab(mDatas) || isNewTab(mDatas1))
            isHttpSubmit = true;
        if (!isHttpSubmit) {
            dismiss();
            if (mOnSubmitListener != null && mCurrentPosition != -1){
                mOnSubmitListener.myClick(mCurrentPosition);
            }
            return;
        }
                // Joins the subscribed ids in display order with commas, with no trailing comma:
                // ids 3, 7 and 9 give "3,7,9".
                StringBuilder compId = new StringBuilder();
                StringBuilder colId = new StringBuilder();
                for (int i = 0;i<mDatas.size();i++){
                    MainTopTab.RowsBean item = mDatas.get(i);
                    if (i == mDatas.size()-1) {
                        compId.append(item.id);
                        if (!TextUtils.isEmpty(item.isnew)&&item.isnew.equals("1")){
                            colId.append(item.id);
                        }
                    } else {
                        compId.append(item.id).append(",");
                        if (!TextUtils.isEmpty(item.isnew)&&item.isnew.equals("1")){
                            colId.append(item.id).append(",");
                        }
                    }
                }
                HttpParams params = new HttpParams();
                params.put("userId",App.getId()+"");//用户的id
                params.put("compId",compId.toString());//赛事的ID
                params.put("colIds","");//栏目的id
                params.put("type","1");
                ((PostRequest)OkGo.post(API.URL+"/api/news/match/subscribeComp").tag(this)
                        .params(params))
                                .execute(new JsonCallback<MainTopTab>() {
                                    @Override
                                    public void onSuccess(MainTopTab listBaseResponse) {
                                        // On success the dismiss listener reports the new layout.
                                        // On a rejected response the flag is cleared first, so
                                        // closing reports nothing.
                                        if (listBaseResponse.retCode){
                                            dismiss();
                                        }else {
                                            Tcore.toast("操作失败");
                                            isHttpSubmit = false;
                                            MainTopTabDialog.this.dismiss();
                                        }
                                    }
                                    @Override
                                    public void onError(int code, String msg) {
                                        Tcore.toast(msg);
                                        // The dialog stays open after a network error, and
                                        // clearing the flag means a later close without new
                                        // changes skips the request.
                                        isHttpSubmit = false;
                                    }
                                });
    }

    /**
     * Splits the rows by status into the two shared lists. Rows whose status is empty, or neither
     * "1" nor "0", go to neither grid, and a later submission drops them from rows.
     */
    public void setData(MainTopTab mainTopTab){
        mMainTopTab = mainTopTab;
        mDatas.clear();
        mDatas1.clear();
        if (mainTopTab.rows != null){
            mDatas.addAll(getGzList(mainTopTab.rows,"1"));
            mDatas1.addAll(getGzList(mainTopTab.rows,"0"));
        }
    }

    /**
     * Keeps rows whose status equals the given value, in their original order, and returns an
     * empty list for null rows.
     */
    private List<MainTopTab.RowsBean> getGzList(List<MainTopTab.RowsBean> rows,String status){
        List<MainTopTab.RowsBean> datas = new ArrayList<>();
        if (rows == null )return datas;
        for (int i = 0; i < rows.size(); i++) {
            MainTopTab.RowsBean item = rows.get(i);
            if (!TextUtils.isEmpty(item.status)&&item.status.equals(status))
            datas.add(item);
        }
        return datas;
    }

    public void setOnSubmitListener(OnSubmitListener listener){
        mOnSubmitListener = listener;
    }

    /**
     * success receives the merged rows after a successful submission. myClick receives the list
     * index of the subscribed tab that was tapped to close the dialog.
     */
    public interface OnSubmitListener{
        void success(MainTopTab tab);
        void myClick(int position);
    }
}
