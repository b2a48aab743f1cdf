// Stand-in for FlycoTabLayout's CommonTabLayout (not served): tabs with an icon above the title, built from
// CustomTabEntity data; the selected tab shows its selected icon and colour.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {

    private final List<CustomTabEntity> mTabEntities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            // The icon always sits above the title here, while the library can also place it
            // beside or below the title through its tl_iconGravity attribute.
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setTag("icon");
            tab.addView(icon);
            TextView title = newTitle(mTabEntities.get(i).getTabTitle());
            title.setTag("title");
            tab.addView(title);
            addTab(tab, i);
        }
        updateTabStyles();
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        super.updateTab(tab, selected);
        int position = mTabsContainer.indexOfChild(tab);
        ImageView icon = (ImageView) tab.findViewWithTag("icon");
        if (icon == null || position < 0 || position >= mTabEntities.size()) return;
        CustomTabEntity entity = mTabEntities.get(position);
        int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
        // A zero resource hides the icon here; the library sets the image without that check.
        if (res != 0) {
            icon.setImageResource(res);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
