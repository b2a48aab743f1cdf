/*
 * Fills and clears the nine view fields of a ListDetailPager from whichever layout it is bound to.
 * bind looks up each id on the source through the Finder and casts the result to the field's type.
 * unbind sets the same fields back to null. ListDetailPager binds itself again each time it
 * switches layouts, so every call reassigns all nine fields.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.CircleRecycleView.CircleRecyclerView;
import com.flyco.tablayout.SegmentTabLayout;

public class ListDetailPager$$ViewBinder<T extends ListDetailPager> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is optional, so an id missing from the current layout gives null instead of
		// an error. After the normal layout is bound the cool-mode fields become null, and the
		// reverse, which is why the pager checks them for null.
		view = finder.findOptionalView(source, R.id.pager_list_gv, null);
		target.pagerListGv = finder.castView(view, R.id.pager_list_gv, "field 'pagerListGv'");
		view = finder.findOptionalView(source, R.id.pager_list_cool_rv, null);
		target.pagerListCoolRv = finder.castView(view, R.id.pager_list_cool_rv, "field 'pagerListCoolRv'");
		view = finder.findOptionalView(source, R.id.pager_list_cool_iv, null);
		target.pagerListCoolIv = finder.castView(view, R.id.pager_list_cool_iv, "field 'pagerListCoolIv'");
		view = finder.findOptionalView(source, R.id.list_cool_iv_left, null);
		target.listCoolIvLeft = finder.castView(view, R.id.list_cool_iv_left, "field 'listCoolIvLeft'");
		view = finder.findOptionalView(source, R.id.list_cool_iv_right, null);
		target.listCoolIvRight = finder.castView(view, R.id.list_cool_iv_right, "field 'listCoolIvRight'");
		view = finder.findOptionalView(source, R.id.pager_list_cool_bg, null);
		target.pagerListCoolBg = finder.castView(view, R.id.pager_list_cool_bg, "field 'pagerListCoolBg'");
		view = finder.findOptionalView(source, R.id.pager_cool_circle_rv, null);
		target.pagerCoolCircleRv = finder.castView(view, R.id.pager_cool_circle_rv, "field 'pagerCoolCircleRv'");
		view = finder.findOptionalView(source, R.id.list_cool_tv_team, null);
		target.listCoolTvTeam = finder.castView(view, R.id.list_cool_tv_team, "field 'listCoolTvTeam'");
		view = finder.findOptionalView(source, R.id.tl_1, null);
		target.tl1 = finder.castView(view, R.id.tl_1, "field 'tl1'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the nine fields that bind sets, so the target keeps no reference to views
		// of a discarded layout.
		target.pagerListGv = null;
		target.pagerListCoolRv = null;
		target.pagerListCoolIv = null;
		target.listCoolIvLeft = null;
		target.listCoolIvRight = null;
		target.pagerListCoolBg = null;
		target.pagerCoolCircleRv = null;
		target.listCoolTvTeam = null;
		target.tl1 = null;
	}
}
