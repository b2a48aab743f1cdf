/*
 * Opens the feedback screen the way the app's route does, through ARouter's path, then takes the
 * Intent that navigation produced and starts AdviceActivity with it through TestHost. Tests type
 * into the form, tap submit, and check the resulting toast and the field contents.
 */
package com.example.sodasoccer.ui.activity.account;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.AdviceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;

/** Feedback (意见反馈), opened as the floating feedback button does: ARouter /app/AdviceActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    @Rule
    public final TestHost host = new TestHost();

    private AdviceActivity advice;

    @Before
    public void setUp() throws Exception {
        // Navigating from the application context records the start under Robolectric instead of
        // showing a screen; started() then returns that Intent.
        ARouter.getInstance().build("/app/AdviceActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = started();
        advice = open(AdviceActivity.class, intent);
    }

    @Test
    public void feedbackNeedsFiveCharacters() throws Exception {
        // An empty form gets its own message before any length rule applies.
        tap(advice, "tv_commit");
        assertEquals("意见不能为空", toast());
        ((EditText) view(advice, "et_describe")).setText("太慢了");
        // Three characters, fewer than five, get the length message instead.
        tap(advice, "tv_commit");
        assertEquals("请至少输入5个字符，才能提交", toast());
    }

    @Test
    public void feedbackIsSentAndTheFormCleared() throws Exception {
        // The submission is made while logged in as user 101.
        logIn(101);
        EditText text = view(advice, "et_describe"), contact = view(advice, "et_connection");
        text.setText("希望增加中超比分推送");
        contact.setText("13800000000");
        tap(advice, "tv_commit");
        assertEquals("感谢您的反馈,我们会更加努力", toast());
        // A successful send empties both fields.
        assertEquals("", text.getText().toString());
        assertEquals("", contact.getText().toString());
    }
}
