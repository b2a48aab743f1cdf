package com.example.sodasoccer.ui.activity.account;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.sodasoccer.ui.activity.AdviceActivity;
import com.ixmevia.news.ui.activity.account.AccountCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (意见反馈), opened as the floating feedback button does: ARouter /app/AdviceActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdviceTest extends AccountCase {

    private AdviceActivity advice;

    @Before
    public void setUp() throws Exception {
        ARouter.getInstance().build("/app/AdviceActivity").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        advice = open(AdviceActivity.class, intent);
    }

    @Test
    public void feedbackNeedsFiveCharacters() {
        click(advice, "tv_commit");
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) view(advice, "et_describe")).setText("太慢了");
        click(advice, "tv_commit");
        assertEquals("请至少输入5个字符，才能提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndTheFormCleared() throws Exception {
        signIn(101, "球迷小明", "13800000000", "3");
        EditText text = view(advice, "et_describe"), contact = view(advice, "et_connection");
        text.setText("希望增加中超比分推送");
        contact.setText("13800000000");
        click(advice, "tv_commit");
        pause(1000);
        assertEquals("感谢您的反馈,我们会更加努力", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
        assertEquals("", contact.getText().toString());
    }
}
