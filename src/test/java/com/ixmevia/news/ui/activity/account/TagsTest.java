/*
 * Tests the personal-tag screen CustomTagActivity: the own-tag list rv_list, the catalogue
 * flow_info_view, the own-tag input, the level lock, and deleting a tag by dragging it onto the
 * bin. setUp logs in as 104 before each test, and savedTags reads UserInfo's tagStrs to see what
 * was stored for the user. dragOntoTheBin drives the adapter's ItemDragCallback directly, from
 * selection through drawing over the bin to release, instead of synthesising touch events. The
 * Config qualifier fixes the screen size that the drag's on-screen coordinates are measured on.
 */
package com.ixmevia.news.ui.activity.account;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.CustomTagActivity;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** Personal tags (profile > 个性标签) of user 104 (account.json): list, add from the catalogue, add own, drag to delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TagsTest {

    @Rule
    public final TestHost host = new TestHost();

    @Before
    public void setUp() throws Exception {
        // Every test starts as user 104, whose tags include 西甲 and 切尔西. ownTagsNeedLevelTwenty
        // switches to 101 afterwards.
        logIn(104);
    }

    private String savedTags() {
        return UserInfo.get().tagStrs;
    }

    @Test
    public void catalogueTagIsAddedAndThenDisabled() throws Exception {
        CustomTagActivity a = open(CustomTagActivity.class);
        View mine = view(a, "rv_list"), catalogue = view(a, "flow_info_view");
        assertTrue(shows(mine, "西甲"));
        assertTrue(shows(view(a, "rv_list_left"), "联赛(5)"));
        // A catalogue tag the user already has is disabled, so it cannot be added twice.
        assertFalse(find(catalogue, "西甲").isEnabled());
        // A hidden ll_lock means 104 may add own tags, while user 101 sees it visible.
        assertEquals(View.GONE, view(a, "ll_lock").getVisibility());

        tap(find(catalogue, "英超"));
        assertTrue(shows(mine, "英超"));
        assertFalse(find(catalogue, "英超").isEnabled());
        assertTrue(savedTags().contains("英超"));
    }

    @Test
    public void ownTagWaitsForReviewAndNamesAreNotRepeated() throws Exception {
        CustomTagActivity a = open(CustomTagActivity.class);
        EditText input = view(a, "et_tag");
        input.setText("西甲");
        tap(a, "tv_add");
        assertEquals("当前标签已存在请重新添加", toast());

        // A clock-derived suffix from 0 to 999, padded to three digits, keeps repeated runs from
        // colliding with a tag added earlier.
        String name = "阿杰" + String.format("%03d", System.nanoTime() % 1000);
        input.setText(name);
        tap(a, "tv_add");
        RecyclerView mine = view(a, "rv_list");
        View row = find(mine, name);
        // iv_status is looked up in the row's parent, beside the name. Being visible marks the tag
        // as awaiting review, which is also why it is not in the saved tags yet.
        assertEquals(View.VISIBLE, view((View) row.getParent(), "iv_status").getVisibility());
        // A successful add empties the input.
        assertEquals("", input.getText().toString());
        assertFalse(savedTags().contains(name));
    }

    @Test
    public void ownTagsNeedLevelTwenty() throws Exception {
        logIn(101);
        assertEquals(View.VISIBLE, view(open(CustomTagActivity.class), "ll_lock").getVisibility());
    }

    /** Drags the tag onto the bin in the list's header and lets go there. */
    private static void dragOntoTheBin(CustomTagActivity a, String tag) {
        RecyclerView mine = view(a, "rv_list");
        RecyclerView.ViewHolder dragged = null;
        // Adapter position 0 is skipped because the list's first position holds the header with
        // the bin. Only bound holders are checked, and the last matching one wins.
        for (int i = 1; i < mine.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = mine.findViewHolderForAdapterPosition(i);
            if (h != null && find(h.itemView, tag) != null) {
                dragged = h;
            }
        }
        ItemDragCallback drag = (ItemDragCallback) mine.getAdapter();
        // Selecting with ACTION_STATE_DRAG starts the drag the way ItemTouchHelper would.
        drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // 拖到头部的删除图标上再松手
        int[] bin = new int[2], item = new int[2];
        view(a, "iv_del").getLocationOnScreen(bin);
        view(dragged.itemView, "rl_content").getLocationOnScreen(item);
        // The offset is the bin's screen position minus the content's. With the bin at (40,100)
        // and rl_content at (200,400), it gives dx -160 and dy -300, which lays the content's
        // corner on the bin.
        dragged.itemView.setTranslationX(bin[0] - item[0]);
        dragged.itemView.setTranslationY(bin[1] - item[1]);
        // The same offsets go to onChildDraw with isCurrentlyActive true, which is where the
        // callback sees the item resting over the bin.
        drag.onChildDraw(null, mine, dragged, bin[0] - item[0], bin[1] - item[1], ItemTouchHelper.ACTION_STATE_DRAG, true);
        // Releasing with a null holder and ACTION_STATE_IDLE ends the drag, and settle(300) lets
        // the removal finish before the assertions.
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        settle(300);
    }

    @Test
    public void tagDraggedOntoTheBinIsDeletedWhenLeaving() throws Exception {
        CustomTagActivity a = open(CustomTagActivity.class);
        RecyclerView mine = view(a, "rv_list");
        dragOntoTheBin(a, "切尔西");
        assertFalse(shows(mine, "切尔西"));

        // The deletion is saved on leaving, so back goes through onKeyDown, and settle(1000) gives
        // the save time before tagStrs is checked.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(1000);
        assertTrue(a.isFinishing());
        assertFalse(savedTags().contains("切尔西"));
        assertNull(find(view(open(CustomTagActivity.class), "rv_list"), "切尔西"));
    }

    @Test
    public void tagsLeftAndTheOneAddedAfterADeleteAllShow() throws Exception {
        CustomTagActivity a = open(CustomTagActivity.class);
        View mine = view(a, "rv_list");
        String shown = texts(mine);
        dragOntoTheBin(a, "西甲");
        tap(find(view(a, "flow_info_view"), "德甲"));
        // texts ends each shown text with a newline, so the expected listing is the first one with
        // 西甲 removed and 德甲 appended at the end.
        assertEquals(shown.replace("西甲\n", "") + "德甲\n", texts(mine));
    }
}
