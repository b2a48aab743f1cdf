/*
 * Tests profile editing in UserInfoActivity and the older MyActivity editor. Covered are the
 * nickname's coin cost and level and naming rules, the gender, region and birthday pickers, and
 * logging out. Each test logs in a fixed account and drives the dialogs, found by class name,
 * through the TestHost helpers. It then checks toasts, shown text and the fields saved in
 * UserInfo. rename() and renameInOldEditor() hold the input steps of the two editors.
 */
package com.ixmevia.news.ui.activity.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drarevo.widget.picker.loop.LoopView;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.ui.activity.MyActivity;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.activity.SetNameActivity;
import com.ixmevia.news.ui.activity.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.example.sodasoccer.host.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile: nickname (its price and rules), gender, logging out, the old editor. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final TestHost host = new TestHost();

    private void rename(SetNameActivity s, String name) {
        type(s, "cev_name_view", name);
        tap(s, "tv_register");
    }

    @Test
    public void paidRenameFromProfileSavesTheNewNickname() throws Exception {
        logIn(104);
        UserInfoActivity p = open(UserInfoActivity.class);
        tap(p, "aiv_name");
        // 服务器上 104 改名要 10 个金币，他有 100 个
        View hint = dialog(p, "HintDialog");
        assertNotNull(find(hint, "修改昵称需要消耗10个金币"));
        // Confirming the hint starts SetName for a result. The same intent opens it below and
        // later carries the result back.
        tap(view(hint, "tv_btn"));
        Intent intent = shadowOf(p).getNextStartedActivityForResult().intent;

        SetNameActivity s = open(SetNameActivity.class, intent);
        assertTrue(shows(s.getWindow().getDecorView(), "修改昵称"));
        // nanoTime modulo 100000, zero-padded to five digits, varies the name per run, e.g. a
        // remainder of 1234 gives Jie_01234. A name saved by an earlier run is then not reused.
        String name = "Jie_" + String.format("%05d", System.nanoTime() % 100000);
        rename(s, name);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals(name, UserInfo.get().username);
        // Delivering RESULT_OK to the profile makes it show the new name.
        shadowOf(p).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(shows(view(p, "aiv_name"), name));
    }

    @Test
    public void nicknameNeedsLevelTenAndAValidName() throws Exception {
        logIn(101);
        UserInfoActivity p = open(UserInfoActivity.class);
        tap(p, "aiv_name");
        // Account 101 has not reached level 10, so the hint refuses the rename.
        assertNotNull(find(dialog(p, "HintDialog"), "等级达到10级，才可修改昵称哦～"));

        SetNameActivity s = open(SetNameActivity.class);
        // Names are checked in turn: too short, an underscore first, then a banned word, which the
        // toast quotes. After each refusal the screen stays open and the saved name is unchanged.
        rename(s, "abc");
        assertEquals("昵称太短啦，再调整一下", toast());
        rename(s, "_abcdefgh");
        assertEquals("首位必须是中英文或数字", toast());
        rename(s, "ab李四cdef");
        assertEquals("昵称包含违规字符\"李四\"", toast());
        settle(500);
        assertFalse(s.isFinishing());
        assertEquals("球迷小明", UserInfo.get().username);
    }

    @Test
    public void genderAndRegionPickedInDialogsAreSaved() throws Exception {
        logIn(106);
        UserInfoActivity p = open(UserInfoActivity.class);
        assertTrue(shows(view(p, "aiv_gender"), "男"));
        tap(p, "aiv_gender");
        // Picking the second option saves gender 女, stored as sex "2".
        pick(p, 1);
        assertTrue(shows(view(p, "aiv_gender"), "女"));
        assertEquals("2", UserInfo.get().sex);
        assertEquals("修改成功", toast());
        // 地区：省市区取自 assets/city_data.txt
        tap(p, "aiv_country");
        // Confirming without moving the wheels saves the first province, city and district shown.
        tapText(dialog(p, "PickerCountryDialog"), "确定");
        assertTrue(shows(view(p, "aiv_country"), "北京市东城区"));
        assertEquals("北京市东城区", UserInfo.get().userCity);
    }

    @Test
    public void birthdayOnTheThirtyFirstTurnedToFebruaryKeepsADayFebruaryHas() throws Exception {
        logIn(105);
        UserInfoActivity p = open(UserInfoActivity.class);
        tap(p, "aiv_birthday");
        View picker = dialog(p, "PickerBirthdayDialog");
        ((LoopView) view(picker, "loopView")).setCurrentPosition(100);
        ((LoopView) view(picker, "loopView2")).setCurrentPosition(0);
        ((LoopView) view(picker, "loopView3")).setCurrentPosition(30);
        // the month wheel dragged up by one row, slowly: January to February 2000
        LoopView month = view(picker, "loopView2");
        // One row is 40 dp converted to pixels by the screen density; the drag starts at the
        // wheel's vertical centre.
        int row = (int) (40 * month.getResources().getDisplayMetrics().density), y = month.getHeight() / 2;
        // Down, a one-row move at 500 ms and up at 1500 ms make a slow drag rather than a fling,
        // so the wheel steps exactly one month.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, y - row, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, y - row, 0));
        tapText(picker, "确定");
        // February 2000 has 29 days, so the chosen 31st becomes the 29th.
        assertEquals("2000-02-29", UserInfo.get().birthday);
    }

    @Test
    public void logOutClearsTheSavedUser() throws Exception {
        logIn(103);
        UserInfoActivity p = open(UserInfoActivity.class);
        // The bound phone is shown with its middle four digits masked.
        assertTrue(shows(view(p, "aiv_bind_phone"), "137****0002"));
        tap(p, "tv_quit_login");
        assertTrue(p.isFinishing());
        assertFalse(UserInfo.isLogin());
        // After logout App.getId falls back to 1 and the saved username is empty.
        assertEquals(1, App.getId());
        assertEquals("", UserInfo.get().username);
    }

    /** 旧资料页：昵称对话框里输入，按返回时提交 */
    private void renameInOldEditor(MyActivity m, String name) throws Exception {
        // The old editor takes the name in an AlertDialog, but submits it only when back is
        // pressed; settle then waits for the server's answer.
        tap(m, "my_rl_name");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText(name);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(1500);
    }

    @Test
    public void oldProfileEditorRefusesATakenNameAndSavesAFreeOne() throws Exception {
        logIn(106);
        String before = UserInfo.get().username;
        MyActivity m = open(MyActivity.class);
        // A name already in use is refused with a toast; the editor stays open and the name is
        // unchanged.
        renameInOldEditor(m, "球迷小明");
        assertEquals("用户名已被占用，请重新输入", toast());
        assertFalse(m.isFinishing());
        assertEquals(before, UserInfo.get().username);
        // Three digits from nanoTime make a name that is free, which saves and closes the editor.
        String name = "Zhang" + String.format("%03d", System.nanoTime() % 1000);
        renameInOldEditor(m, name);
        assertTrue(m.isFinishing());
        assertEquals(name, UserInfo.get().username);
    }
}
