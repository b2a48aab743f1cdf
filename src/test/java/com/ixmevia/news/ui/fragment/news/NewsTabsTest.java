/*
 * Hosts the news tab's sub-tab fragments under Robolectric and checks their lists, paging, refresh
 * bar and the screens they open, then edits the logged-in user's tab list through
 * MainNewsFragment's editor dialog. Tests that publish flashes or change subscriptions undo that
 * in a finally block through server, since other tests read the same flash list and the seven
 * default tabs. Waiting for results that arrive later goes through until with a Condition, and a
 * fresh MainNewsFragment is hosted to see the tabs as a reopened screen shows them.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.domain.MainTopTab;
import com.ixmevia.news.domain.NewsTopFlash;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.adapter.NewsTopTabPageAdapter;
import com.ixmevia.news.ui.fragment.EmptyFragment;
import com.ixmevia.news.ui.fragment.main.MainNewsFragment;
import com.ixmevia.news.ui.widget.drag.ItemDragCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** The news tab's sub-tabs on the stand-in's data, and editing which tabs are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NewsTabsTest {

    @Rule
    public final TestHost host = new TestHost();

    /**
     * Titles of the adapter's items in order; an item that is neither a NewsBean nor a
     * Recommend.RowsBean throws ClassCastException.
     */
    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            titles.add(o instanceof NewsBean ? ((NewsBean) o).getTitle() : ((Recommend.RowsBean) o).title);
        }
        return titles;
    }

    @Test
    public void hotTabLoadsTheNextPageAndOpensAnArticle() throws Exception {
        FragmentActivity a = host(new TopHotFragment());
        RecyclerView list = view(a, "pager_hot_lv");
        // The first page holds six items.
        assertEquals(6, titles(list).size());
        scrollToEnd(list);
        // pageNo 2 brings the next six, in feed order
        assertTrue(titles(list).size() >= 12);
        // Index 6 is the first item of the second page.
        assertEquals("专栏｜高位逼抢为何失灵？热刺的中场困局", titles(list).get(6));
        // The first article must be laid out again before tapText can find it.
        list.scrollToPosition(0);
        settle(300);
        tapText(a.getWindow().getDecorView(), "曼联主场2比1逆转切尔西，拉什福德梅开二度");
        assertEquals("1001", started(ColumnNewsActivity.class).getStringExtra("newsId"));
        // read_ids stores each read id followed by a comma, hence "1001,".
        assertTrue(PrefUtils.getString("read_ids", "").contains("1001,"));
    }

    @Test
    public void flashTabListsFlashesCountsNewOnesAndOpensOne() throws Exception {
        FragmentActivity a = host(new TopNewsFlashFragment());
        shown(a, "利物浦首发出炉");
        // Both the first flash and the no-new-flashes message appear after the first load.
        shown(a, "暂时没有新的快讯，过会儿再刷吧");
        tap(((RecyclerView) view(a, "rv_list")).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("2001", started(NewsFlashDetaileAcitivity.class).getStringExtra("newsflashid"));
    }

    @Test
    public void newFlashesShowTheBarAndATapOnItReloads() throws Exception {
        FragmentActivity a = host(new TopNewsFlashFragment());
        final TextView bar = view(a, "tv_refresh");
        final RecyclerView list = view(a, "rv_list");
        // a flash published after the list has loaded: the count asked for every 30 s finds it
        String id = server("/publish/flash", "title=曼城官宣新帅&content=曼城官方宣布新主帅上任。").replaceAll("\\D", "");
        try {
            // The bar's current text becomes the failure message if the count never appears.
            assertTrue(bar.getText().toString(), until(new Condition() {
                public boolean holds() {
                    return bar.isShown() && "共有1条足球快讯新鲜出炉，点击刷新".equals(bar.getText().toString());
                }
            }));
            tap(bar);
            assertTrue(until(new Condition() {
                public boolean holds() {
                    // The reload is done once the bar no longer asks for a tap and the new flash
                    // heads the list.
                    return !bar.getText().toString().endsWith("点击刷新")
                            && ((NewsTopFlash.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).title.equals("曼城官宣新帅");
                }
            }));
        } finally {
            // taken down again: the other tests read the flash list and the hot feed
            server("/publish/flash", "withdraw=" + id);
        }
    }

    @Test
    public void aReloadWithAFullPageOpensLoadMoreAgain() throws Exception {
        FragmentActivity a = host(new TopNewsFlashFragment());
        RecyclerView list = view(a, "rv_list");
        shown(a, "利物浦首发出炉");
        // four flashes are all there is, so the first load-more ends the list
        scrollToEnd(list);
        List<String> ids = new ArrayList<>();
        try {
            // Thirty new flashes, all newer than the four already there.
            for (int i = 0; i < 30; i++) {
                ids.add(server("/publish/flash", "title=快讯" + i + "&content=内容").replaceAll("\\D", ""));
            }
            tap(a, "iv_refresh");
            settle(3000);
            // rows is read once; the size of 34 after scrolling relies on getData giving the
            // adapter's own list, which grows as pages are appended.
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // A reload fills exactly one page of 30, so load-more must be available again.
            assertEquals(30, rows.size());
            // the next page brings the four older flashes
            scrollToEnd(list);
            assertEquals(34, rows.size());
        } finally {
            for (String id : ids) {
                server("/publish/flash", "withdraw=" + id);
            }
        }
    }

    @Test
    public void subjectTabListsTopicsAndOpensOne() throws Exception {
        FragmentActivity a = host(new TopSubjectFragment());
        shown(a, "业余联赛专题");
        tapText(a.getWindow().getDecorView(), "欧冠小组赛专题");
        Intent theme = started(ThemeActivity.class);
        assertEquals("51", theme.getStringExtra("subjectId"));
        // The authorName extra holds the topic's name without the trailing 专题.
        assertEquals("欧冠小组赛", theme.getStringExtra("authorName"));
    }

    @Test
    public void columnTabListsItsModuleAndTheNextPage() throws Exception {
        TopCommonNewsFragment f = new TopCommonNewsFragment();
        // Called before the fragment is hosted, so the list loads that module's feed.
        f.setHttpData(12, "精品");
        RecyclerView list = view(host(f), "pager_hot_lv");
        assertTrue(titles(list).contains("深度：曼联青训的复兴之路"));
        scrollToEnd(list);
        assertTrue(titles(list).contains("精品｜欧冠小组赛十大看点"));
        // An article from another feed must not appear among this module's pages.
        assertFalse(titles(list).contains("皇马巴萨国家德比战平，两队各入一球"));
    }

    @Test
    public void eachTabTypeGetsItsPageAndUnknownTypesTheUpdateHint() throws Exception {
        List<MainTopTab.RowsBean> rows = new ArrayList<>();
        // Five known tab types and one unknown, 9.
        for (int type : new int[]{1, 2, 3, 4, 7, 9}) {
            MainTopTab.RowsBean r = new MainTopTab.RowsBean();
            r.type = type;
            rows.add(r);
        }
        FragmentActivity a = host(new EmptyFragment());
        shown(a, "请升级至最新版本");
        // getItem(i) builds the page for rows[i], so the i-th type must give pages[i].
        NewsTopTabPageAdapter adapter = new NewsTopTabPageAdapter(a.getSupportFragmentManager(), rows, false);
        Class<?>[] pages = {TopHotFragment.class, TopNewsFlashFragment.class, TopSubjectFragment.class,
                TopCommonNewsFragment.class, TopExpertFragment.class, EmptyFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void addingAColumnInTheTabEditorSubscribesIt() throws Exception {
        logIn(101);
        MainNewsFragment f = new MainNewsFragment();
        FragmentActivity a = host(f);
        ViewPager pager = view(a, "page");
        // User 101 starts with seven tabs, so an added one lands at index 7.
        assertEquals(7, pager.getAdapter().getCount());
        try {
            tap(a, "ib_add");
            // The editor is a dialog fragment in MainNewsFragment's child manager, found by its
            // tag.
            DialogFragment editor = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("MainTopTabDialog");
            tapText(editor.getDialog().getWindow().getDecorView(), "西甲");
            tap(editor.getDialog().findViewById(com.example.sodasoccer.R.id.ib_close));
            assertEquals("西甲", pager.getAdapter().getPageTitle(7));
            // kept for this user only: opened again his tabs include it, a guest's are the default ones (each answer
            // differs from the one cached before it, so each is the server's)
            closeAll();
            logIn(101);
            assertTrue(tabs(8, "西甲"));
            closeAll();
            assertTrue(tabs(7, null));
        } finally {
            // User 101's subscription is set back to comps 1 to 7 whether or not the asserts
            // passed.
            server("/api/news/match/subscribeComp", "userId=101&compId=1,2,3,4,5,6,7&type=1");
        }
    }

    @Test
    public void tabDraggedOntoTheBinInTheEditorIsUnsubscribed() throws Exception {
        logIn(101);
        FragmentActivity a = host(new MainNewsFragment());
        ViewPager pager = view(a, "page");
        try {
            tap(a, "ib_add");
            View editor = dialog();
            RecyclerView mine = view(editor, "rv_list");
            // 快讯 (the first row, 热门, stays) held and let go over the bin
            RecyclerView.ViewHolder dragged = mine.findViewHolderForAdapterPosition(2);
            // The editor's adapter is itself the drag callback, so its methods are called directly
            // instead of sending touch events.
            ItemDragCallback drag = (ItemDragCallback) mine.getAdapter();
            // The drag is played in three steps: pick the row up, move it over the bin, then let
            // it go with the idle state.
            drag.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
            int[] bin = new int[2], item = new int[2];
            view(editor, "iv_del").getLocationOnScreen(bin);
            view(dragged.itemView, "rl_content").getLocationOnScreen(item);
            // The offset from the row's content to the bin, both in screen coordinates, is applied
            // to the view and passed as dX and dY below, so the row's content sits on the bin.
            dragged.itemView.setTranslationX(bin[0] - item[0]);
            dragged.itemView.setTranslationY(bin[1] - item[1]);
            drag.onChildDraw(null, mine, dragged, bin[0] - item[0], bin[1] - item[1], ItemTouchHelper.ACTION_STATE_DRAG, true);
            drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
            tap(view(editor, "ib_close"));
            // Seven tabs less the dragged one leave six, and 精品 becomes the second.
            assertEquals(6, pager.getAdapter().getCount());
            assertEquals("精品", pager.getAdapter().getPageTitle(1));
            // logged in again, his tabs still lack it
            closeAll();
            logIn(101);
            // Six tabs with 达人 last show the removal was kept for this user.
            assertTrue(tabs(6, "达人"));
        } finally {
            server("/api/news/match/subscribeComp", "userId=101&compId=1,2,3,4,5,6,7&type=1");
        }
    }

    /** Whether the news tab, opened again, comes to show count tabs from the server, the last titled last. */
    private static boolean tabs(final int count, final String last) throws Exception {
        // A new MainNewsFragment is hosted each time, so the tabs come from a fresh load.
        final ViewPager pager = view(host(new MainNewsFragment()), "page");
        return until(new Condition() {
            public boolean holds() {
                // count - 1 is the last tab's index; a null last skips the title check.
                return pager.getAdapter().getCount() == count && (last == null || last.equals(pager.getAdapter().getPageTitle(count - 1)));
            }
        });
    }
}
