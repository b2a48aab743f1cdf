// Stand-in for PowerfulStickyDecoration's PowerGroupListener (not served): group name and header view of a row.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    /** null：该行不属于任何分组 */
    String getGroupName(int position);

    View getGroupView(int position);
}
