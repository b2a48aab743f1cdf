/*
 * Drives three presenters directly with JSON answers parsed into their response beans, and records
 * every view callback they make in one list, so each test checks both which callbacks fire and in
 * what order. JUnit builds a new instance for each test method, so every test starts with an empty
 * list. The login presenter's phone check is tested through its return value and the latest toast
 * captured by Robolectric's ShadowToast.
 */
package com.example.sodasoccer.rules;

import com.android.volley.VolleyError;
import com.example.sodasoccer.View.LoginView;
import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.View.activity.DetailView;
import com.example.sodasoccer.bean.BaseResponse;
import com.example.sodasoccer.bean.LiveBaseBean;
import com.example.sodasoccer.bean.StateDetailResponse;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.presenter.LoginPre;
import com.example.sodasoccer.presenter.impl.RegistPreImpl;
import com.example.sodasoccer.presenter.impl.StateDetailePreImpl;
import com.ixmevia.news.common.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presenters' answers to their views: which server answer gives which callback. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    /**
     * Callback names in the order they arrive; a test compares the whole list at once through
     * List.toString, which renders it as, for example, "[detail, deleted]".
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Parses a literal JSON answer into the given bean through the app's GsonUtils, so each case
     * reads as the raw server reply.
     */
    private static <T> T json(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    @Test
    public void dynamicDetailAndDeleteFollowTheStatusCode() {
        // Each anonymous view method only appends its own name, so the expected list spells out
        // the path the presenter took for every answer.
        StateDetailePreImpl pre = new StateDetailePreImpl(new DetailView() {
            public void requestSucess(StateDetailResponse response) { calls.add("detail"); }
            public void requestFail() { calls.add("detailFail"); }
            public void deleteSucess() { calls.add("deleted"); }
            public void delteFail() { calls.add("deleteFail"); }
        });
        // Request code 18 carries the detail answer: statusCode "200" yields "detail", while "500"
        // adds nothing at all, since neither "detail" nor "detailFail" appears for it in the
        // expected list.
        pre.onGetResponseSuccess(18, json("{\"statusCode\":\"200\",\"data\":[]}", StateDetailResponse.class));
        pre.onGetResponseSuccess(18, json("{\"statusCode\":\"500\"}", StateDetailResponse.class));
        // Request code 7 carries the delete answer as a plain BaseResponse: "200" gives "deleted"
        // and "201" gives "deleteFail", so a code in the 2xx range other than "200" still counts
        // as failure.
        pre.onGetResponseSuccess(7, json("{\"statusCode\":\"200\"}", BaseResponse.class));
        pre.onGetResponseSuccess(7, json("{\"statusCode\":\"201\"}", BaseResponse.class));
        assertEquals("[detail, deleted, deleteFail]", calls.toString());
    }

    @Test
    public void chatRegistrationReportsMutedUsersFirst() {
        RegistPreImpl pre = new RegistPreImpl(new RegistView() {
            public void registSucess() { calls.add("ok"); }
            public void registFail() { calls.add("fail"); }
            public void jinyan() { calls.add("muted"); }
        });
        // A muted user yields "muted" followed by "ok", so registration still succeeds after the
        // mute is reported; MUTEUSER "0" yields only "ok".
        pre.onGetResponseSuccess(8, json("{\"retCode\":\"200\",\"MUTEUSER\":\"1\"}", LiveBaseBean.class));
        pre.onGetResponseSuccess(8, json("{\"retCode\":\"200\",\"MUTEUSER\":\"0\"}", LiveBaseBean.class));
        // A non-200 retCode and a network error passed to onGetResponseError both end in "fail",
        // which accounts for the last two entries.
        pre.onGetResponseSuccess(8, json("{\"retCode\":\"500\"}", LiveBaseBean.class));
        pre.onGetResponseError(8, new VolleyError());
        assertEquals("[muted, ok, ok, fail, fail]", calls.toString());
    }

    /**
     * Shared builder, so each login test gets a presenter whose view writes into this instance's
     * calls list.
     */
    private LoginPre loginPre() {
        return new LoginPre(new LoginView() {
            public void loginSuccess(TestBean bean) { calls.add("login"); }
            public void changeSuccess(UserInfoResponse userInfoResponse) { calls.add("changed"); }
            public void saveSucess() { calls.add("saved"); }
            public void loginFaild() { calls.add("loginFail"); }
            public void changeFaild() { calls.add("changeFail"); }
        });
    }

    @Test
    public void phoneNumbersMustBeElevenDigits() {
        LoginPre pre = loginPre();
        // Empty input is refused with its own toast rather than the format message.
        assertFalse(pre.verifiPhone(""));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        assertFalse(pre.verifiPhone("1380000000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Spaced input is also refused; no toast text is checked for this case.
        assertFalse(pre.verifiPhone("138 0000 000"));
        // Exactly eleven digits pass.
        assertTrue(pre.verifiPhone("13800000000"));
    }
}
