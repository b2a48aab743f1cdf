/*
 * Lets the user manage a list of tags shown in a four-column grid, where the first adapter
 * position is a header holding a delete icon. Tags are loaded from the server. Adding a tag,
 * either by tapping a suggestion in the category flow layout or by typing a new name, is posted to
 * the server right away. Long-pressing a tag drags it to reorder it, and dropping it over the
 * header's delete icon removes it locally; both set isHttpSubmit. Leaving through the title back
 * button or the back key runs httpRequestDel, which posts the remaining ids when needed, then
 * stores the kept tag names in shared preferences and finishes.
 */
package com.ixmevia.news.ui.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.nex3z.flowlayout.FlowLayout;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.CustomTag;
import com.ixmevia.news.domain.CustomTagAdd;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.drag.ItemClickCallback;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;
import com.ixmevia.news.ui.widget.drag.ItemTouchCallback;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义标签设置
 */
public class CustomTagActivity extends BaseActivity {

    /**
     * Number of grid columns; setRvListHeight assumes four tags per row to match it.
     */
    private static final int mSpanCount = 4;
    /**
     * Suggestion ids of the tags in mDragDatas. refreshTagId rebuilds it, and adds and
     * drag-deletes keep it in step; addFlowLayout disables any suggestion whose id is here.
     */
    private List<String>               mTagIds        = new ArrayList<>();
    /**
     * Tags in grid order. Adapter position p maps to index p - 1 here because the header occupies
     * position 0.
     */
    private List<CustomTag.RowsBean>   mDragDatas     = new ArrayList<>();
    private List<CustomTag.Rows2Bean> mLeftNameDatas = new ArrayList<>();
    private DragAdapter    mDragAdapter;
    private RecyclerView   mRvList;
    private MultiStateView mStateView;
    private RecyclerView   mRvListNames;
    private LeftNamesAdapter mNamesAdapter;
    private FlowLayout       mFlowLayout;
    /**
     * Becomes true after a reorder or a drag-delete; while false, leaving skips the server
     * request.
     */
    private boolean          isHttpSubmit;
    private RelativeLayout   mLayoutItem;
    private CustomTag.RowsBean mCurrentDragBean;
    private ImageView          mIvDel;
    private LinearLayout mLayoutLock;
    /**
     * Screen rectangle of the dragged tag as left, top, right, bottom, refreshed on every
     * onChildDraw call.
     */
    private int[] mCurrentDragView = new int[4];
    /**
     * Same layout for the delete icon, measured when a drag ends.
     */
    private int[] mCurrentDelView  = new int[4];
    private EditText mEditText;
    /**
     * Limit on tags whose issystag is "0"; parserData replaces it with the server value when that
     * parses as an int.
     */
    private int mMaxCount = 3;
    /**
     * Adapter position last passed to onMove; 0 means the current drag has not moved the tag,
     * since the header slot is never a valid target.
     */
    private int mToPosition;
    /**
     * Data index (adapter position minus one) where the current drag began.
     */
    private int mCurrentDragPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_tag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title back button takes the same exit path as the back key.
        initTitle("个性标签").setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpRequestDel();
            }
        });

        // Swipe-back is turned off so the page can't close without going through httpRequestDel.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        mStateView = (MultiStateView) findViewById(R.id.state_view);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new GridLayoutManager(this, mSpanCount));
        mRvListNames = (RecyclerView) findViewById(R.id.rv_list_left);
        mEditText = (EditText) findViewById(R.id.et_tag);
        findViewById(R.id.tv_add).setOnClickListener(this);
        mRvListNames.setLayoutManager(new LinearLayoutManager(this));
        mFlowLayout = (FlowLayout) findViewById(R.id.flow_info_view);
        mLayoutLock = (LinearLayout) findViewById(R.id.ll_lock);

        mDragAdapter = new DragAdapter(mDragDatas);
        mRvList.setAdapter(mDragAdapter);

        //皮肤
        mEditText.setHintTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_gray_shallow));

        //拖动事件
        final ItemTouchCallback callback = new ItemTouchCallback(mDragAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvList);
        mRvList.addOnItemTouchListener(new ItemClickCallback(mRvList) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder, final int position) {
                // Position 0 is the header and positions past the list size are not tags, so only
                // real tags start a drag.
                if (position >= 1 && position <= mDragDatas.size()) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {

            }
        });

        //加载失败
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
            }
        });

        //头部
        View viewHeader = View.inflate(CustomTagActivity.this, R.layout.layout_custom_tag_head, null);
        // The header is not bound by convert, so the skin is applied to it once here.
        SkinManager.getInstance().injectSkin(viewHeader);
        mIvDel = (ImageView) viewHeader.findViewById(R.id.iv_del);
        // Adding the header shifts every tag down one adapter position, which is why the drag code
        // subtracts one.
        mDragAdapter.addHeaderView(viewHeader);

        //等级不足20时显示锁定布局
        UserInfo userInfo = UserInfo.get();
        // A rank that fails to parse shows the lock layout, just as a rank below 20 does.
        try {
            int rank = Integer.valueOf(userInfo.rank);
            if (rank >= 20) {
                mLayoutLock.setVisibility(View.GONE);
            } else {
                // Setting a click listener makes the lock layout consume its taps; onClick has no
                // case for its id, so nothing else happens.
                mLayoutLock.setOnClickListener(this);
                mLayoutLock.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mLayoutLock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no reorder or delete since load, this only saves local names and finishes. Otherwise it
     * posts every remaining tag id, and saves and finishes only on retCode true; on any failure it
     * shows a toast and the user stays on the page.
     */
    private void httpRequestDel() {
        if (!isHttpSubmit) {
            saveLocalTags();
            finish();
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (CustomTag.RowsBean bean : mDragDatas) {
            sb.append(bean.id).append(",");
        }

        if (sb.length() > 0) {
            // Drops the trailing comma, so ids 5 and 9 give "5,9"; an empty list sends an empty
            // string.
            sb.delete(sb.length() - 1, sb.length());
        }

        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.get().id);
        params.put("id", "" + sb.toString());
        OkGo.<CustomTagAdd>post(API.URL + "/api/user/tag/userDelSpecilTag").params(params).execute(new JsonCallback<CustomTagAdd>() {
            @Override
            public void onSuccess(CustomTagAdd data) {
                if (data.retCode) {
                    saveLocalTags();
                    finish();
                } else {
                    Tcore.toast("修改失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                Tcore.toast("修改失败");
            }
        });
    }

    /**
     * 保存到本地
     */
    private void saveLocalTags() {

        //保存本地，只保存审核状态非空且不为审核中的标签
        StringBuilder sbNames = new StringBuilder();
        // Example: three tags whose isaudit values are "0", "1" and null keep only the first name.
        for (int i = 0; i < mDragDatas.size(); i++) {
            CustomTag.RowsBean rowsBean = mDragDatas.get(i);
            if (TextUtils.isEmpty(rowsBean.isaudit) || mDragDatas.get(i).isaudit.equals("1")) {
                continue;
            }

            // A comma is written between kept names. Kept names A and
            // B, with B last, give "A,B".
            if (sbNames.length() > 0) {
                sbNames.append(",");
            }
            sbNames.append(mDragDatas.get(i).tagname);
        }

        // The string replaces any earlier "tags" value; with no kept names an empty string is
        // stored.
        getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("tags", sbNames.toString()).apply();
    }

    /**
     * 已添加的自定义标签个数
     */
    private int getMaxUserAddCount() {
        // Counts tags with issystag "0", the kind httpRequestUserAdd creates; onClick checks this
        // count against mMaxCount before each custom add.
        int count = 0;
        for (int i = 0; i < mDragDatas.size(); i++) {
            CustomTag.RowsBean rowsBean = mDragDatas.get(i);
            if (!TextUtils.isEmpty(rowsBean.issystag) && mDragDatas.get(i).issystag.equals("0")) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void initData() {
        httpRequest();
    }

    private void httpRequest() {
        String url = API.URL + "/api/user/tag/qrySpecilTagList";
        OkGo.<CustomTag>post(url).params("userId", UserInfo.get().id).execute(new JsonCallback<CustomTag>() {
            @Override
            public void onSuccess(CustomTag customTag) {
                parserData(customTag);
            }

            @Override
            public void onError(int code, String error) {
                mStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });
    }

    /**
     * On retCode false this shows the error state, whose reload calls httpRequest again. obj
     * carries the custom-tag limit; if it fails to parse, the previous mMaxCount is kept.
     */
    private void parserData(CustomTag customTag) {
        if (customTag.retCode) {
            try {
                mMaxCount = Integer.valueOf(customTag.obj);
            } catch (Exception e) {
            }
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A null or empty rows list leaves the current grid as it is instead of clearing it.
            if (customTag.rows != null && customTag.rows.size() > 0) {
                mDragDatas.clear();
                mDragDatas.addAll(customTag.rows);
                //刷新已存在的标签id列表
                refreshTagId();
                mDragAdapter.notifyDataSetChanged();
            }

            //设置高度
            setRvListHeight();

            //左侧列表
            if (customTag.rows2 != null && customTag.rows2.size() > 0) {
                // A new adapter is built on each load, so the selected category resets to the
                // first one, whose suggestions the flow layout then shows.
                mLeftNameDatas.clear();
                mLeftNameDatas.addAll(customTag.rows2);
                mNamesAdapter = new LeftNamesAdapter(mLeftNameDatas);
                mRvListNames.setAdapter(mNamesAdapter);
                addFlowLayout(customTag.rows2.get(0).ztags);
            }
        } else {
            mStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    //设置高度
    private void setRvListHeight() {
        // Height is a 28dp header plus 44dp per row of four. For example, 6 tags make 2 rows,
        // giving 28 + 88 = 116dp. Zero tags still reserve one row, and more than 12 leaves the
        // height unchanged.
        if (mDragDatas == null) {
            mRvList.getLayoutParams().height = Tcore.dip2px(28);
            return;
        }

        if (mDragDatas.size() <= 4 && mDragDatas.size() >= 0) {
            mRvList.getLayoutParams().height = Tcore.dip2px(28) + Tcore.dip2px(44);
        } else if (mDragDatas.size() <= 8 && mDragDatas.size() > 4) {
            mRvList.getLayoutParams().height = Tcore.dip2px(28) + Tcore.dip2px(88);
        } else if (mDragDatas.size() <= 12 && mDragDatas.size() > 8) {
            mRvList.getLayoutParams().height = Tcore.dip2px(28) + Tcore.dip2px(132);
        }
    }

    /**
     * 构建flowlayout的item
     */
    private TextView buildInfoText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Only tv_add has a case here.
        switch (v.getId()) {
            case R.id.tv_add:
                String tagName = mEditText.getText().toString();
                // The checks run in order (empty text, duplicate name, then custom-tag limit), and
                // each stops with a toast before any request is sent.
                if (TextUtils.isEmpty(tagName)) {
                    Tcore.toast("请输入需要添加的标签");
                    return;
                }

                // The duplicate check is an exact, case-sensitive match against every tag in the
                // grid, system tags included.
                if (isExistName(tagName)) {
                    Tcore.toast("当前标签已存在请重新添加");
                    return;
                }

                int count = getMaxUserAddCount();
                // For example, with mMaxCount 3 and three tags whose issystag is "0", a fourth is
                // refused.
                if (count >= mMaxCount) {
                    Tcore.toast("无法继续添加自定义标签");
                    return;
                }

                httpRequestUserAdd(tagName);

                break;
        }
    }

    /**
     * 添加映射名
     */
    public void addFlowLayout(final List<CustomTag.ZtagsBean> datas) {
        // Old views are removed first, so each call rebuilds the list for the given category; null
        // datas leaves it empty.
        mFlowLayout.removeAllViews();

        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {

            final CustomTag.ZtagsBean item = datas.get(i);
            TextView view = buildInfoText(item.ztagname);
            // The view's tag holds its index into datas, which the click handler reads back.
            view.setTag(i);

            //颜色
            view.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            // Suggestions already chosen (id in mTagIds) get the used background and are disabled
            // below, so they can't be added twice.
            view.setBackgroundResource(mTagIds.contains(item.ztagid) ?
                    SkinManager.getInstance().needChangeSkin() ? R.drawable.ic_untag_night : R.drawable.ic_untag :
                    SkinManager.getInstance().needChangeSkin() ? R.drawable.main_top_tab_item_bg_night : R.drawable.main_top_tab_item_bg);

            //是否可用
            view.setEnabled(!mTagIds.contains(item.ztagid));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    CustomTag.ZtagsBean itemBean = datas.get(position);

                    //http请求添加
                    httpRequestAdd(itemBean);
                }
            });
            mFlowLayout.addView(view);
        }
    }

    /**
     * 添加标签
     */
    private void httpRequestAdd(final CustomTag.ZtagsBean item) {
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.get().id + "");
        params.put("tagid", item.ztagid + "");
        params.put("tagname", item.ztagname + "");
        params.put("tagtype", item.ztagtype + "");

        //http请求添加
        DialogLoading dialog = new DialogLoading(this);
        OkGo.<CustomTagAdd>post(API.URL + "/api/user/tag/userAddSpecilTag").params(params).execute(new JsonCallback<CustomTagAdd>(this, dialog) {
            @Override
            public void onSuccess(CustomTagAdd customTagAdd) {
                if (customTagAdd.retCode) {
                    CustomTag.RowsBean itemBean = new CustomTag.RowsBean();
                    // obj carries the new record's id, which httpRequestDel later sends back.
                    itemBean.id = Integer.valueOf(customTagAdd.obj);
                    itemBean.tagid = item.ztagid;
                    itemBean.tagname = item.ztagname;
                    itemBean.tagtype = item.ztagtype;
                    // isaudit "0" makes saveLocalTags include this name.
                    itemBean.isaudit = "0";
                    mDragDatas.add(itemBean);
                    mDragAdapter.notifyDataSetChanged();
                    // Recording the id makes the rebuilt flow layout below show this suggestion as
                    // used.
                    mTagIds.add(item.ztagid);

                    //保存本地
                    saveLocalTags();

                    //设置高度
                    setRvListHeight();

                    //刷新映射列表
                    addFlowLayout(mLeftNameDatas.get(mNamesAdapter.getCurrentPosition()).ztags);

                    //添加标签成功
                    TaskCenterManager.postTask(23);

                } else {
                    Tcore.toast("添加失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                Tcore.toast("添加失败");
            }
        });
    }

    /**
     * 自定义标签添加
     */
    private void httpRequestUserAdd(final String tagName) {
        // Sends the typed name together with the user's rank.
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.get().id + "");
        params.put("tagname", tagName + "");
        params.put("rank", UserInfo.get().rank + "");

        //http请求添加
        DialogLoading dialog = new DialogLoading(this);
        OkGo.<CustomTagAdd>post(API.URL + "/api/user/tag/userAddSpecilNewTag").params(params).execute(new JsonCallback<CustomTagAdd>(this, dialog) {
            @Override
            public void onSuccess(CustomTagAdd customTagAdd) {
                if (customTagAdd.retCode) {
                    CustomTag.RowsBean itemBean = new CustomTag.RowsBean();
                    itemBean.id = Integer.valueOf(customTagAdd.obj);
                    itemBean.tagname = tagName;
                    // obj2 sets the audit state. If it is "1", the tag shows the audit icon and is
                    // left out of the local save.
                    itemBean.isaudit = customTagAdd.obj2;
                    // issystag "0" makes this tag count toward mMaxCount. No tagid is set, so
                    // mTagIds is unchanged and no suggestion is disabled.
                    itemBean.issystag = "0";
                    mDragDatas.add(itemBean);
                    mDragAdapter.notifyDataSetChanged();

                    //清空输入框
                    mEditText.setText("");

                    //保存本地
                    saveLocalTags();

                    //设置高度
                    setRvListHeight();

                    //刷新映射列表
                    if (mNamesAdapter != null) {
                        addFlowLayout(mLeftNameDatas.get(mNamesAdapter.getCurrentPosition()).ztags);
                    }

                    //添加标签成功
                    TaskCenterManager.postTask(23);
                } else {
                    // On a refused add, the server's own message is shown.
                    Tcore.toast(customTagAdd.retMsg);
                }
            }

            @Override
            public void onError(int code, String error) {
                Tcore.toast("添加失败");
            }
        });
    }

    /**
     * 刷新选中列表的tagid列表
     */
    private void refreshTagId() {
        // Rebuilt from scratch so that it matches mDragDatas after a reload.
        mTagIds.clear();
        for (int i = 0; i < mDragDatas.size(); i++) {
            mTagIds.add(mDragDatas.get(i).tagid);
        }
    }

    /**
     * 是否存在
     */
    private boolean isExistName(String ztagname) {
        for (int i = 0; i < mDragDatas.size(); i++) {
            CustomTag.RowsBean rowsBean = mDragDatas.get(i);
            if (ztagname.equals(rowsBean.tagname)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key it returns false without calling super, so the default back handling
        // doesn't run and the page closes only if httpRequestDel finishes it. Other keys go to
        // super.
        boolean  isFinish    = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            httpRequestDel();
            isFinish = false;
        }
        return isFinish ? super.onKeyDown(keyCode, event) : false;
    }

    /**
     * 顶部列表适配器
     */
    class DragAdapter extends BaseQuickAdapter<CustomTag.RowsBean, BaseViewHolder>
            implements ItemDragCallback {

        /**
         * Uses mDragDatas as its data list, so mData in the callbacks below holds the same tags
         * the activity edits.
         */
        public DragAdapter(@Nullable List<CustomTag.RowsBean> data) {
            super(R.layout.item_custom_tag_drag, data);
        }

        /**
         * ll_root is made visible again because a drag-delete hides the root of a view holder that
         * may later be reused. The status icon shows only when isaudit is "1".
         */
        @Override
        protected void convert(BaseViewHolder helper, CustomTag.RowsBean item) {
            //加载皮肤
            SkinManager.getInstance().injectSkin(helper.itemView);

            //初始化界面
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
            ImageView ivStatus = helper.getView(R.id.iv_status);
            helper.setText(R.id.tv_name, item.tagname);
            if (!TextUtils.isEmpty(item.isaudit) && item.isaudit.equals("1")) {
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.ic_tag_audit);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Positions are adapter positions, and the bounds keep the header out. Swapping neighbours
         * one step at a time shifts the items in between. For example, moving from 1 to 3 swaps
         * index 0 with 1 and then 1 with 2, so the first tag lands at index 2 and the next two
         * move up by one.
         */
        @Override
        public void onMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
            if (fromPosition >= 1 && toPosition >= 1 && toPosition <= mData.size() && fromPosition <= mData.size()) {
                mToPosition = toPosition;
                if (fromPosition - 1 < toPosition - 1) {
                    for (int i = fromPosition - 1; i < toPosition - 1; i++) {
                        Collections.swap(mData, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition - 1; i > toPosition - 1; i--) {
                        Collections.swap(mData, i, i - 1);
                    }
                }

                isHttpSubmit = true;
                // The -1 and +1 cancel, so the notification uses the adapter positions as given.
                notifyItemMoved(fromPosition - 1 + 1, toPosition - 1 + 1);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag ends, this tests whether the last recorded rectangle of the dragged tag
            // overlaps the delete icon. Two rectangles overlap when each one's left edge is left
            // of the other's right edge and each one's top edge is above the other's bottom edge.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {

                int[] location = new int[2];
                mIvDel.getLocationOnScreen(location);
                mCurrentDelView[0] = location[0];
                mCurrentDelView[1] = location[1];
                mCurrentDelView[2] = location[0] + mIvDel.getWidth();
                mCurrentDelView[3] = location[1] + mIvDel.getHeight();
                if (mCurrentDragView[0] < mCurrentDelView[2] && mCurrentDragView[2] > mCurrentDelView[0]
                        && mCurrentDragView[1] < mCurrentDelView[3] && mCurrentDragView[3] > mCurrentDelView[1]) {
                    mLayoutItem.setVisibility(View.GONE);
                    mDragDatas.remove(mCurrentDragBean);
                    // If the tag was moved, mToPosition is the removed adapter position; otherwise
                    // it is the start index plus one. For example, a tag that started at index 2
                    // and did not move is removed at position 3.
                    mDragAdapter.notifyItemRemoved(mToPosition == 0 ? mCurrentDragPosition + 1 : mToPosition);
                    // Reset so the next drag starts as unmoved.
                    mToPosition = 0;
                    isHttpSubmit = true;
                    // Typed custom tags have no tagid, so only ids taken from suggestions are
                    // removed.
                    if(!TextUtils.isEmpty(mCurrentDragBean.tagid)) {
                        mTagIds.remove(mCurrentDragBean.tagid);
                    }

                    //设置高度
                    setRvListHeight();

                    //刷新映射列表
                    if (mNamesAdapter != null) {
                        addFlowLayout(mLeftNameDatas.get(mNamesAdapter.getCurrentPosition()).ztags);
                    }
                }
            } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // At drag start this vibrates for 70 ms, records the start index, bean and root
                // view for the drop test, and enlarges the content to 1.1x; clearView shrinks it
                // back.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                mCurrentDragPosition = viewHolder.getAdapterPosition() - 1;
                mToPosition = 0;
                // Subtracting one converts the adapter position to a data index; onLongClick
                // starts drags only for tags, so the index stays in range.
                mCurrentDragBean = mDragDatas.get(viewHolder.getAdapterPosition() - 1);
                mLayoutItem = (RelativeLayout) viewHolder.itemView.findViewById(R.id.ll_root);
                RelativeLayout layoutContent = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_content);
                layoutContent.animate().scaleXBy(1).scaleX(1.1f).scaleYBy(1).scaleY(1.1f).setDuration(100).start();
            }
        }

        /**
         * Reverses the 1.1x scale applied when the drag started.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RelativeLayout layoutContent = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_content);
            layoutContent.animate().scaleXBy(1.1f).scaleX(1).scaleYBy(1.1f).scaleY(1).setDuration(100).start();
        }

        /**
         * Records the dragged tag's screen rectangle from the content view's position plus the
         * full item size, for the drop test in onSelectedChanged.
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            int[] location = new int[2];
            RelativeLayout layoutContent = (RelativeLayout) viewHolder.itemView.findViewById(R.id.rl_content);
            layoutContent.getLocationOnScreen(location);
            mCurrentDragView[0] = location[0];
            mCurrentDragView[1] = location[1];
            mCurrentDragView[2] = location[0] + viewHolder.itemView.getWidth();
            mCurrentDragView[3] = location[1] + viewHolder.itemView.getHeight();
        }
    }

    /**
     * 左侧列表适配器
     */
    class LeftNamesAdapter extends BaseQuickAdapter<CustomTag.Rows2Bean, BaseViewHolder> {

        /**
         * Index of the highlighted category; it starts at 0 to match the flow layout that
         * parserData fills from the first category.
         */
        private int position = 0;

        public LeftNamesAdapter(@Nullable List<CustomTag.Rows2Bean> data) {
            super(R.layout.item_custom_left, data);
        }

        /**
         * Rebinds all rows so that the old highlight is cleared.
         */
        public void setCurrentPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        public int getCurrentPosition() {
            return position;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CustomTag.Rows2Bean item) {
            //加载皮肤
            SkinManager.getInstance().injectSkin(helper.itemView);

            final TextView tvName = helper.getView(R.id.tv_left_name);
            // The label is the category name followed by its suggestion count, such as "Name(5)".
            tvName.setText(item.ftagname + "(" + item.ztags.size() + ")");
            if (position == helper.getAdapterPosition()) {
                tvName.setTextColor(Color.parseColor("#009DFF"));
                tvName.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.bg_white_color_night) : Tcore.getColor(R.color.white));
            } else {
                tvName.setTextColor(Tcore.getColor(R.color.text_color_gray_shallow));
                tvName.setBackgroundColor(Tcore.getColor(R.color.transparent));
            }

            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is applied at once, before setCurrentPosition rebinds and
                    // repaints every row.
                    tvName.setTextColor(Color.parseColor("#009DFF"));
                    tvName.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.bg_white_color_night) : Tcore.getColor(R.color.white));
                    setCurrentPosition(helper.getAdapterPosition());
                    //添加映射列表
                    addFlowLayout(item.ztags);
                }
            });
        }
    }
}
