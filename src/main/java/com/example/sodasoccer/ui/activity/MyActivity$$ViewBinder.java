/*
 * Binds MyActivity's layout to its fields and wires its click handlers through ButterKnife. bind
 * looks up each of 28 view ids in the source, casts it to the field's type and stores it on the
 * target. Eleven of those views also get a debouncing click listener that forwards to the target's
 * single onClick, which tells them apart by view id. unbind clears the same 28 fields and leaves
 * the listeners on the views, so bind must run before any bound field is read.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

/**
 * T is bounded by MyActivity so that bind can assign the activity's package-visible fields
 * directly instead of going through reflection.
 */
public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids makes bind throw rather than
     * leave a null field; the description string names the field (and the method, where there is
     * one) in that exception's message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each listener is attached before the
        // variable is reassigned, so every listener stays on the view it was created for.
        View view;
        view = finder.findRequiredView(source, R.id.my_rl_head, "field 'myRlHead' and method 'onClick'");
        // castView converts the found view to the field's declared type, here RelativeLayout; if
        // the layout used a different widget class under this id, the cast fails with a message
        // naming 'myRlHead'.
        target.myRlHead = finder.castView(view, R.id.my_rl_head, "field 'myRlHead'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // debounced click has been re-enabled on the main thread, so quick double taps reach
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                // All debounced clicks go to the same MyActivity.onClick, which switches on
                // view.getId() to pick the action.
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_rl_name, "field 'myRlName' and method 'onClick'");
        target.myRlName = finder.castView(view, R.id.my_rl_name, "field 'myRlName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_rl_sex, "field 'myRlSex' and method 'onClick'");
        target.myRlSex = finder.castView(view, R.id.my_rl_sex, "field 'myRlSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_rl_birthday, "field 'myRlBirthday' and method 'onClick'");
        target.myRlBirthday = finder.castView(view, R.id.my_rl_birthday, "field 'myRlBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_rl_address, "field 'myRlAddress' and method 'onClick'");
        target.myRlAddress = finder.castView(view, R.id.my_rl_address, "field 'myRlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_iv_quit, "field 'myIvQuit' and method 'onClick'");
        target.myIvQuit = finder.castView(view, R.id.my_iv_quit, "field 'myIvQuit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // From here on, some lookups have no method in their description and get no listener; they
        // are display-only fields that MyActivity fills in from cached user data.
        view = finder.findRequiredView(source, R.id.my_iv_head, "field 'myIvHead'");
        target.myIvHead = finder.castView(view, R.id.my_iv_head, "field 'myIvHead'");
        view = finder.findRequiredView(source, R.id.my_tv_name, "field 'myTvName'");
        target.myTvName = finder.castView(view, R.id.my_tv_name, "field 'myTvName'");
        view = finder.findRequiredView(source, R.id.me_tv_sex, "field 'meTvSex'");
        target.meTvSex = finder.castView(view, R.id.me_tv_sex, "field 'meTvSex'");
        view = finder.findRequiredView(source, R.id.my_tv_birthday, "field 'myTvBirthday'");
        target.myTvBirthday = finder.castView(view, R.id.my_tv_birthday, "field 'myTvBirthday'");
        view = finder.findRequiredView(source, R.id.my_tv_address, "field 'myTvAddress'");
        target.myTvAddress = finder.castView(view, R.id.my_tv_address, "field 'myTvAddress'");
        view = finder.findRequiredView(source, R.id.my_tv_left_name, "field 'myTvLeftName'");
        target.myTvLeftName = finder.castView(view, R.id.my_tv_left_name, "field 'myTvLeftName'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The title-bar menu button is clickable; MyActivity turns its click into a simulated back
        // key press.
        view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
        target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // contentLayout gets no listener; MyActivity uses it as the anchor when it shows the
        // photo-source popup.
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.my_tv_bindphone, "field 'myTvBindphone'");
        target.myTvBindphone = finder.castView(view, R.id.my_tv_bindphone, "field 'myTvBindphone'");
        view = finder.findRequiredView(source, R.id.my_iv_bindphone, "field 'myIvBindphone'");
        target.myIvBindphone = finder.castView(view, R.id.my_iv_bindphone, "field 'myIvBindphone'");
        // The three social-account rows (WeChat, QQ, Weibo) each get the shared click forwarder;
        // the matching icon and text views below them are display-only.
        view = finder.findRequiredView(source, R.id.my_rl_bindweixin, "field 'myRlBindweixin' and method 'onClick'");
        target.myRlBindweixin = finder.castView(view, R.id.my_rl_bindweixin, "field 'myRlBindweixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_iv_bindweixin, "field 'myIvBindweixin'");
        target.myIvBindweixin = finder.castView(view, R.id.my_iv_bindweixin, "field 'myIvBindweixin'");
        view = finder.findRequiredView(source, R.id.my_rl_bindqq, "field 'myRlBindqq' and method 'onClick'");
        target.myRlBindqq = finder.castView(view, R.id.my_rl_bindqq, "field 'myRlBindqq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_iv_bindqq, "field 'myIvBindqq'");
        target.myIvBindqq = finder.castView(view, R.id.my_iv_bindqq, "field 'myIvBindqq'");
        view = finder.findRequiredView(source, R.id.my_rl_bindweibo, "field 'myRlBindweibo' and method 'onClick'");
        target.myRlBindweibo = finder.castView(view, R.id.my_rl_bindweibo, "field 'myRlBindweibo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_iv_bindweibo, "field 'myIvBindweibo'");
        target.myIvBindweibo = finder.castView(view, R.id.my_iv_bindweibo, "field 'myIvBindweibo'");
        // The phone row is listed after the social rows, but it forwards to the same onClick,
        // which handles binding a phone or changing it.
        view = finder.findRequiredView(source, R.id.my_rl_bindphone, "field 'myRlBindphone' and method 'onClick'");
        target.myRlBindphone = finder.castView(view, R.id.my_rl_bindphone, "field 'myRlBindphone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.my_left_tv_bindphone, "field 'myLeftTvBindphone'");
        target.myLeftTvBindphone = finder.castView(view, R.id.my_left_tv_bindphone, "field 'myLeftTvBindphone'");
        view = finder.findRequiredView(source, R.id.my_tv_bindweixin, "field 'myTvBindweixin'");
        target.myTvBindweixin = finder.castView(view, R.id.my_tv_bindweixin, "field 'myTvBindweixin'");
        view = finder.findRequiredView(source, R.id.my_tv_bindqq, "field 'myTvBindqq'");
        target.myTvBindqq = finder.castView(view, R.id.my_tv_bindqq, "field 'myTvBindqq'");
        view = finder.findRequiredView(source, R.id.my_tv_bindweibo, "field 'myTvBindweibo'");
        target.myTvBindweibo = finder.castView(view, R.id.my_tv_bindweibo, "field 'myTvBindweibo'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views, so
     * a click after unbind still reaches target.onClick.
     */
    @Override public void unbind(T target) {
        // The fields are cleared in the same order bind assigned them, so each id bound above has
        // exactly one matching line here.
        target.myRlHead = null;
        target.myRlName = null;
        target.myRlSex = null;
        target.myRlBirthday = null;
        target.myRlAddress = null;
        target.myIvQuit = null;
        target.myIvHead = null;
        target.myTvName = null;
        target.meTvSex = null;
        target.myTvBirthday = null;
        target.myTvAddress = null;
        target.myTvLeftName = null;
        target.tvTitle = null;
        target.btnMenu = null;
        target.contentLayout = null;
        target.myTvBindphone = null;
        target.myIvBindphone = null;
        target.myRlBindweixin = null;
        target.myIvBindweixin = null;
        target.myRlBindqq = null;
        target.myIvBindqq = null;
        target.myRlBindweibo = null;
        target.myIvBindweibo = null;
        target.myRlBindphone = null;
        target.myLeftTvBindphone = null;
        target.myTvBindweixin = null;
        target.myTvBindqq = null;
        target.myTvBindweibo = null;
    }
}
