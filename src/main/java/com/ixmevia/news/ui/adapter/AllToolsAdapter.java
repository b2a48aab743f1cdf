/*
 * Shows a tools list in which group titles and tool items share one adapter. The item's Java type
 * picks the row layout: String entries become group header rows and every other entry is bound as
 * a tool with a name and image. Callers must build the data list with headers as Strings and tools
 * as ToollistBean objects.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ToolsResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class AllToolsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public final static int TYEP_GROUP = 0;
    public final static int TYEP_DEFAULT = 1;

    public AllToolsAdapter(@Nullable List<Object> data) {
        super(R.layout.item_tools, data);
        // Row type is decided from the item's class: a String is a group header and anything else
        // is a tool item.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {

            @Override
            protected int getItemType(Object entity) {
                return entity instanceof String ? TYEP_GROUP : TYEP_DEFAULT;
            }
        });

        // Each type gets its own layout, replacing the single layout passed to super.
        getMultiTypeDelegate()
                .registerItemType(TYEP_GROUP, R.layout.item_tools_groupname)
                .registerItemType(TYEP_DEFAULT, R.layout.item_tools);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        if (helper.getItemViewType() == TYEP_GROUP) {
            helper.setText(R.id.tv_groupname, (String) item);
        } else if (helper.getItemViewType() == TYEP_DEFAULT) {
            // Any non-String item must be a ToollistBean, or this cast throws ClassCastException.
            ToolsResponse.ToolslistBean.ToollistBean toolBean = (ToolsResponse.ToolslistBean.ToollistBean) item;
            helper.setText(R.id.tv_name, toolBean.getName());
            // Loads the tool icon from image2 with a cross-fade.
            Glide.with(mContext).load(toolBean.getImage2()).crossFade().into((ImageView) helper.getView(R.id.iv_head));
        }
    }
}
