/*
 * Hosts TopExpertFragment, and in one case ColumnAllFragment, under Robolectric and checks the
 * columnists area through its view ids and texts. One test logs in, follows and unfollows a
 * columnist and watches the no-follows view and the user's article list change; another taps a row
 * and checks the extras of the page it starts.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.example.sodasoccer.ui.fragment.ColumnFragments.ColumnAllFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** The columnists (达人) area: my follows, all columnists, following one, the old list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ExpertsTest {

    @Rule
    public final TestHost host = new TestHost();

    private static View row(FragmentActivity a, int n) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so row
        // n must be on screen or this throws a NullPointerException.
        return ((RecyclerView) view(a, "column_author_lv")).findViewHolderForAdapterPosition(n).itemView;
    }

    @Test
    public void followingAColumnistBringsItsArticlesIntoMine() throws Exception {
        logIn(101);
        FragmentActivity a = host(new TopExpertFragment());
        // rl_nofollow being visible is the state with no columnist followed.
        assertEquals(View.VISIBLE, view(a, "rl_nofollow").getVisibility());
        assertTrue(texts(view(a, "column_author_lv")).contains("每周一篇西甲深度观察"));
        // Following row 1 hides that view and brings that columnist's article into lv_mine.
        tap(row(a, 1).findViewById(R.id.item_follow_ahthor));
        assertEquals(View.GONE, view(a, "rl_nofollow").getVisibility());
        assertTrue(texts(view(a, "lv_mine")).contains("西甲前瞻：马竞主场迎战塞维利亚"));
        // A second tap on the same button unfollows, so the user ends with no follows, as at the
        // start.
        tap(row(a, 1).findViewById(R.id.item_follow_ahthor));
        assertEquals(View.VISIBLE, view(a, "rl_nofollow").getVisibility());
    }

    @Test
    public void tappingAColumnistOpensTheirPage() throws Exception {
        FragmentActivity a = host(new TopExpertFragment());
        tap(row(a, 0));
        Intent page = started(ColumnAuthor1Activity.class);
        // Both extras are read as strings, so the id is "41", not an int.
        assertEquals("战术板老周", page.getStringExtra("authorName"));
        assertEquals("41", page.getStringExtra("id"));
    }

    @Test
    public void oldAllColumnistsListShowsThem() throws Exception {
        FragmentActivity a = host(new ColumnAllFragment());
        shown(a, "战术板老周");
        shown(a, "西甲观察");
    }
}
