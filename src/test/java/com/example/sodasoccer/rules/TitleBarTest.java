/*
 * Checks the TitleBar builder against the shared include_title_bar layout inside a plain
 * Robolectric activity: the builder fills in the title, the left button, the background and its
 * tag, and binds either to the activity's content or to a given root view. Clicks are recorded by
 * name, so tests can assert which listener fired and in what order. The second test builds two
 * bars in one activity and shows that each builder call stays within its own inflated root.
 */
package com.example.sodasoccer.rules;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevo.widget.TitleBar;
import com.example.sodasoccer.R;
import com.example.sodasoccer.host.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shared title bar that the screens build (BaseActivity.initTitle and the screens with their own pages). */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Rule
    public final TestHost host = new TestHost();
    /**
     * One activity per test instance, already taken through create, start and resume by setup().
     */
    private final Activity activity = TestHost.build(Activity.class, null).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * Returns a listener that records the given name, so the expected click order reads as a list
     * string.
     */
    private View.OnClickListener click(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    @Test
    public void theBuilderShowsTitleAndBackAndKeepsTheSkinTag() {
        activity.setContentView(R.layout.include_title_bar);
        // Bulider(activity) is given no root view, so it works on the content set on the line
        // above.
        TitleBar bar = TitleBar.Bulider(activity)
                .setTitleText("我的收藏")
                .setBackgroundColor(Color.parseColor("#1b1a1e"))
                .setTranStateBar(false)
                .setBackgroundTag("skin:titlebar_color:background")
                .setLeftImageBtn(R.drawable.fanhui)
                .setLeftOnClickListener(click("back"))
                .builder();
        assertEquals("我的收藏", bar.getMiddleTextView().getText().toString());
        assertEquals(View.VISIBLE, bar.getLeftBtn().getVisibility());
        // No right button was configured, so it stays GONE.
        assertEquals(View.GONE, bar.getRightBtn().getVisibility());
        // setBackgroundTag puts the string on the bar's root view, next to the plain ColorDrawable
        // background checked below.
        assertEquals("skin:titlebar_color:background", bar.getRootView().getTag());
        assertEquals(Color.parseColor("#1b1a1e"), ((ColorDrawable) bar.getRootView().getBackground()).getColor());
        bar.getLeftBtn().performClick();
        assertEquals("[back]", clicks.toString());

        // 空标题不覆盖已有标题；右侧文字为空时不显示
        bar.setTitleText("").setRightText("");
        // An empty title leaves "我的收藏" in place.
        assertEquals("我的收藏", bar.getMiddleTextView().getText().toString());
        assertEquals(View.GONE, bar.getRightTextView().getVisibility());
    }

    @Test
    public void eachPageGetsItsOwnTitleBar() {
        LinearLayout pages = new LinearLayout(activity);
        View first = View.inflate(activity, R.layout.include_title_bar, null);
        View second = View.inflate(activity, R.layout.include_title_bar, null);
        pages.addView(first);
        pages.addView(second);
        activity.setContentView(pages);
        // Passing each inflated root limits the builder to that subtree; both roots share the ids
        // tv_middle_text and ib_left_1, so a lookup across the whole window would reach the first
        // page's views both times.
        TitleBar.Bulider(activity, first).setTitleText("更换绑定手机").setTranStateBar(false)
                .setLeftImageBtn(R.drawable.fanhui).setLeftOnClickListener(click("finish")).builder();
        TitleBar.Bulider(activity, second).setTitleText("输入新手机号").setTranStateBar(false)
                .setLeftImageBtn(R.drawable.fanhui).setLeftOnClickListener(click("page 0")).builder();
        assertEquals("更换绑定手机", ((TextView) first.findViewById(R.id.tv_middle_text)).getText().toString());
        assertEquals("输入新手机号", ((TextView) second.findViewById(R.id.tv_middle_text)).getText().toString());
        // Clicking the second page first and then the first gives "[page 0, finish]", which shows
        // each listener went to its own bar.
        second.findViewById(R.id.ib_left_1).performClick();
        first.findViewById(R.id.ib_left_1).performClick();
        assertEquals("[page 0, finish]", clicks.toString());
        // isShown needs the button and every ancestor visible and attached, so the first page's
        // back button is really on screen.
        assertTrue(first.findViewById(R.id.ib_left_1).isShown());
    }
}
