/*
 * Builds adapter rows the way a RecyclerView would, then reads their views to check what each row
 * shows for given data: CommentAdapter's placeholder and reply rows, NewHotNewsAdapter1's fallback
 * for unknown remark1 kinds, and HotMatchRecommendAdapter's choice among match, column and
 * subject. It also checks ViewUtils.setHotMsg and ConstantUtils.BallLogo's parsing of tag text.
 * rows attaches every bound row to the activity's content view and settles 100 ms of pending work
 * before the rows are read.
 */
package com.example.sodasoccer.rules;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter1;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.host.TestHost;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.GsonUtils;
import com.ixmevia.news.common.utils.ViewUtils;
import com.ixmevia.news.domain.Recommend;
import com.ixmevia.news.ui.adapter.CommentAdapter;
import com.ixmevia.news.ui.adapter.HotMatchRecommendAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a list row shows, chosen from its data: row kinds, reply texts, hot and comment counts, tag logos. */
@RunWith(RobolectricTestRunner.class)
public class ListRowRulesTest {

    @Rule
    public final TestHost host = new TestHost();
    /**
     * One plain Activity is created and set up per test instance, and each rows call replaces its
     * content view.
     */
    private final Activity activity = TestHost.build(Activity.class, null).setup().get();

    /** The adapter's rows, each created for its item type and bound as a RecyclerView does. */
    @SuppressWarnings("unchecked")
    private List<View> rows(RecyclerView.Adapter adapter) throws Exception {
        // The list only serves as the parent passed to createViewHolder; it is never given the
        // adapter and never holds the rows.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LinearLayout shown = new LinearLayout(activity);
        shown.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(shown);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The type comes from getItemViewType(i), so each position gets the layout its data
            // selects, then it is bound at that position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
            // Adding the row to a shown layout places it in the activity's window before its text
            // is read.
            shown.addView(holder.itemView);
        }
        TestHost.settle(100);
        return rows;
    }

    private static String text(View row, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsShowThePlaceholderRowOrRepliesWithTheirTarget() throws Exception {
        List<Object> data = new ArrayList<>();
        // A String item is what gives the placeholder row. The two comments that follow differ
        // only in the replied user's isAuthority, "1" against "2".
        data.add("空布局");
        data.add(GsonUtils.fromJson("{\"userName\":\"球迷小明\",\"comment\":\"好球\","
                + "\"relate_user\":[{\"username\":\"老王\",\"isAuthority\":\"1\"}]}", CommentsBean.class));
        data.add(GsonUtils.fromJson("{\"userName\":\"球迷小明\",\"comment\":\"同意\","
                + "\"relate_user\":[{\"username\":\"老王\",\"isAuthority\":\"2\"}]}", CommentsBean.class));
        List<View> rows = rows(new CommentAdapter(data));
        assertTrue(TestHost.shows(rows.get(0), "暂无评论, 快来抢沙发"));
        assertEquals("球迷小明", text(rows.get(1), R.id.item_tv_username));
        // Reply text is "回复", the target's name, ": ", then the comment.
        assertEquals("回复老王: 好球", text(rows.get(1), R.id.tv_comment));
        // 作者身份的被回复人：名字后的第一个冒号换成徽章
        CharSequence badged = ((TextView) rows.get(2).findViewById(R.id.tv_comment)).getText();
        assertEquals("回复老王: : 同意", badged.toString());
        ImageSpan[] badges = ((Spanned) badged).getSpans(0, badged.length(), ImageSpan.class);
        assertEquals(1, badges.length);
        // Index 4 is the length of "回复老王", so the badge sits on the colon right after the name.
        assertEquals(4, ((Spanned) badged).getSpanStart(badges[0]));
    }

    @Test
    public void feedRowsOfUnknownKindFallBackToThePlainRow() throws Exception {
        List<Recommend.RowsBean> feed = new ArrayList<>();
        // "4" selects the expert row, which has rv_expert. "9", non-numeric "abc" and null all map
        // to TYEP_DEFAULT and do not fail.
        for (String remark : Arrays.asList("4", "9", "abc", null)) {
            Recommend.RowsBean row = new Recommend.RowsBean();
            row.remark1 = remark;
            feed.add(row);
        }
        NewHotNewsAdapter1 adapter = new NewHotNewsAdapter1(activity, feed, 0);
        List<View> rows = rows(adapter);
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).findViewById(R.id.rv_expert) != null);
        for (int i = 1; i < 4; i++) {
            assertEquals(NewHotNewsAdapter1.TYEP_DEFAULT, adapter.getItemViewType(i));
        }
    }

    @Test
    public void recommendedRowsAreMatchesThenColumnsThenSubjects() throws Exception {
        // Item 1 has a match and a column, and the match wins (score "2:1", home name). Item 2 has
        // a column and a subject, and the column wins. Item 3 shows the subject's title in
        // tv_time. The empty item 4 still yields a row, so there are 4.
        List<Recommend.Rows3Bean> data = Arrays.asList(
                GsonUtils.fromJson("{\"match\":{\"periodId\":\"8\",\"homeScore\":\"2\",\"awayScore\":\"1\","
                        + "\"compName\":\"中超\",\"homeName\":\"申花\",\"awayName\":\"国安\"},"
                        + "\"column\":{\"name\":\"不该显示\"}}", Recommend.Rows3Bean.class),
                GsonUtils.fromJson("{\"column\":{\"name\":\"专栏\",\"title\":\"战术板\"},"
                        + "\"subject\":{\"name\":\"专题\"}}", Recommend.Rows3Bean.class),
                GsonUtils.fromJson("{\"subject\":{\"name\":\"专题\",\"title\":\"德比\"}}", Recommend.Rows3Bean.class),
                new Recommend.Rows3Bean());
        List<View> rows = rows(new HotMatchRecommendAdapter(data));
        assertEquals("2:1", text(rows.get(0), R.id.tv_matchscore));
        assertEquals("申花", text(rows.get(0), R.id.tv_homename));
        assertEquals("专栏", text(rows.get(1), R.id.tv_type));
        assertEquals("德比", text(rows.get(2), R.id.tv_time));
        assertEquals(4, rows.size());
    }

    @Test
    public void flashRowsHideZeroCommentsAndMarkHotReads() {
        TextView hot = new TextView(activity);
        TextView msg = new TextView(activity);
        // A hot count of "1200" gets rehuo and "35" gets huo, so the icon depends on the count. A
        // comment count of "0" hides msg while "7" shows it. Empty hot with a null count hides
        // both.
        ViewUtils.setHotMsg(activity, hot, msg, "1200", "0");
        assertEquals(View.GONE, msg.getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(R.drawable.rehuo, shadowOf(hot.getCompoundDrawables()[0]).getCreatedFromResId());
        ViewUtils.setHotMsg(activity, hot, msg, "35", "7");
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("7", msg.getText().toString());
        assertEquals(R.drawable.huo, shadowOf(hot.getCompoundDrawables()[0]).getCreatedFromResId());
        ViewUtils.setHotMsg(activity, hot, msg, "", null);
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.GONE, msg.getVisibility());
    }

    @Test
    public void flashTagsGiveTheLogoAndName() {
        // '#' separates fields, the name follows '$' and a logo URL follows '%'. Without a URL, a
        // "3" tag builds a path ending "/player/77.png" from the second field. "4#9" has neither,
        // giving an empty logo, and an empty tag's name falls back to "快讯".
        assertEquals("${server}/img/31.png", ConstantUtils.BallLogo.ballLogo("2#31#5$曼联%${server}/img/31.png"));
        assertEquals("曼联", ConstantUtils.BallLogo.ballName("2#31#5$曼联%${server}/img/31.png"));
        assertTrue(ConstantUtils.BallLogo.ballLogo("3#77#5$梅西").endsWith("/player/77.png"));
        assertEquals("梅西", ConstantUtils.BallLogo.ballName("3#77#5$梅西"));
        assertEquals("", ConstantUtils.BallLogo.ballLogo("4#9"));
        assertEquals("快讯", ConstantUtils.BallLogo.ballName(""));
    }
}
