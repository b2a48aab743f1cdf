/*
 * Runs either a two-step profile setup after first registration (step 0 picks and uploads an
 * avatar, step 1 sets a nickname) or, without the IS_FISTREGIST extra, a plain nickname edit. A
 * picked image goes from onActivityResult into item, then uploadIcon sends it to storage and hands
 * the returned path to updateUserInfo. A nickname goes through checkName and, when valid, to
 * updateUserInfo, otherwise checkTips explains the failure. updateUserInfo posts the map to the
 * server behind a loading dialog; on success it moves to the name step, stores the values in prefs
 * and finishes once a name was saved. pageNum, isUploadImage, item and closeTips are shared across
 * these methods and decide what the register button and tip bar do.
 */
package com.ixmevia.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ThreadUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.SimpleTextWatcher;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.common.utils.OSSUploadUtils;
import com.ixmevia.news.common.utils.PermissionUtils;
import com.ixmevia.news.domain.CommonResponse;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.ui.widget.ActionSheetDialog;
import com.ixmevia.news.ui.widget.CustomEditView;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.dialog.TakePhotoDialog;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置名字页面
 */
public class SetNameActivity extends BaseActivity implements TakePhotoDialog.OnClickListener {
    /**
     * Intent extra key read in initView; when true the activity runs the two-step registration
     * flow, otherwise it only edits the nickname.
     */
    public final static String IS_FISTREGIST = "is_firstregist";

    private TitleBar mTitleBar;
    private CustomEditView cev_name_view;
    private TextView tv_register, textView, tv_tip2, tv_tip3;
    private RelativeLayout relatvieLayout;
    private LinearLayout linearLayout, ll_root_view;
    private ImageView iv_icon, iv_tocomplete, iv_cat;
    /**
     * Image returned by the picker; uploadIcon reads its path, and onClick only calls uploadIcon
     * once isUploadImage says this was set.
     */
    private ImageItem item;
    /**
     * 0 is the avatar step and 1 the name step. Rename mode never calls aboveStep, so it stays at
     * 1 and the register button always saves the name.
     */
    private int pageNum = 1;

    /**
     * 标记如果是唤起登录的第一次登录在完善资料的时候
     */
    boolean is_first_regist = false;
    /**
     * Per-step record of whether the user closed the tip bar. Keys 0 and 1 are seeded in initView
     * so the Boolean unboxing in nextStep and aboveStep never meets null.
     */
    HashMap<Integer, Boolean> closeTips = new HashMap<Integer, Boolean>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setname;
    }

    /**
     * Set when the picker returns an image and never cleared, so after a failed upload the button
     * still retries.
     */
    private boolean isUploadImage = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Seeding has to come before aboveStep below, which reads closeTips.get(0).
        closeTips.put(0, false);
        closeTips.put(1, false);
        is_first_regist = getIntent().getBooleanExtra(IS_FISTREGIST, false);
        cev_name_view = (CustomEditView) findViewById(R.id.cev_name_view);
        tv_register = (TextView) findViewById(R.id.tv_register);
        textView = (TextView) findViewById(com.example.b_common.R.id.textView);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) findViewById(R.id.tv_tip3);
        relatvieLayout = (RelativeLayout) findViewById(R.id.relatvieLayout);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        ll_root_view = (LinearLayout) findViewById(R.id.ll_root_view);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_tocomplete = (ImageView) findViewById(R.id.iv_tocomplete);
        iv_cat = (ImageView) findViewById(R.id.iv_cat);
        if (is_first_regist) {
            tv_tip3.setText(Tcore.getString(R.string.userinfo_tip2));
            // The right-hand text skips ahead: on the avatar step it moves to the name step
            // without saving, on the name step it closes the activity.
            mTitleBar = initTitle("完善资料1/2").setLeftVisible(View.INVISIBLE).setRightText("跳过").setRightTextSize(14).setRightTextOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNum == 0) {
                        nextStep();
                    } else {
                        finish();
                    }
                }
            });
            // Needs mTitleBar assigned first, since aboveStep sets its title and left button.
            aboveStep();
            iv_cat.setImageResource(ConstantUtils.getImageByType("sodacat3"));
            ll_root_view.setVisibility(View.VISIBLE);
            // With swipe-back off, the flow can only be left by skipping, completing, or the back
            // key handled in onKeyDown.
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        } else {
            mTitleBar = initTitle("修改昵称");
            String username = UserInfo.get().username;
            if (!TextUtils.isEmpty(username)) {
                cev_name_view.setText(username);
            }

            // The text watcher is attached only later in initListener, so the button look for the
            // prefilled name is set here by hand, grey when the name is empty.
            changeTVbg(username);
            linearLayout.setVisibility(View.GONE);
        }

        initListener();
    }

    private void initListener() {
        // All four clicks are routed to onClick below, which branches on the view id.
        tv_register.setOnClickListener(this);
        iv_tocomplete.setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.ib_close).setOnClickListener(this);

        cev_name_view.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text only drives the button look; saveChangedName validates the
                // untrimmed text, so surrounding spaces still make the name fail the regex.
                changeTVbg(s.toString().trim());
            }
        });
    }

    private DialogLoading dialogLoading;

    /**
     * Only changes the look; the button stays clickable either way and saveChangedName does its
     * own validation.
     */
    private void changeTVbg(String text) {
        boolean hasText = !TextUtils.isEmpty(text);
        int bgRes = hasText ? R.drawable.btn_login_selected : R.drawable.btn_login_normal;
        tv_register.setBackgroundResource(bgRes);
        int textColor = hasText ? Tcore.getColor(com.example.b_common.R.color.white) : Tcore.getColor(com.example.b_common.R.color.text_color_gray_shallow);
        tv_register.setTextColor(textColor);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close: // 关闭提示
                // Stored per step so that switching steps later keeps the bar hidden for the step
                // where it was closed.
                closeTips.put(pageNum, true);
                linearLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_register:
                // On the avatar step with no picked image the click does nothing.
                if (pageNum == 0) { // 保存头像
                    if (isUploadImage) {
                        uploadIcon();
                    }
                } else { // 保存名字
                    saveChangedName();
                }
                break;
            case R.id.iv_camera:
                showTakeDialog();
                break;
            case R.id.iv_tocomplete:
                // Hides the overlay that initView makes visible in registration mode.
                ll_root_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 下一页效果
     */
    private void nextStep() {
        // The button is reset to grey regardless of the name field, because the watcher only
        // recolours it on a later edit.
        pageNum = 1;
        tv_register.setText("完成");
        tv_register.setBackgroundResource(R.drawable.btn_login_normal);
        tv_register.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_gray_shallow));
        tv_tip3.setText(Tcore.getString(R.string.userinfo_tip));
        // 是否已关闭提示
        Boolean closeTip = closeTips.get(pageNum);
        linearLayout.setVisibility(closeTip ? View.INVISIBLE : View.VISIBLE);
        if (is_first_regist) {
            mTitleBar.setTitleText("完善资料2/2");
        }
        cev_name_view.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        tv_tip2.setVisibility(View.VISIBLE);
        relatvieLayout.setVisibility(View.INVISIBLE);
        // Each call installs a fresh left-button listener that returns to the avatar step.
        mTitleBar.setLeftVisible(View.VISIBLE).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboveStep();
            }
        });
    }

    /**
     * 上一页的步骤
     */
    private void aboveStep() {
        pageNum = 0;
        // If no image was picked, the button keeps whatever look it had before.
        if (isUploadImage) {
            tv_register.setBackgroundResource(R.drawable.btn_login_selected);
            tv_register.setTextColor(Tcore.getColor(com.example.b_common.R.color.white));
        }
        Boolean closeTip = closeTips.get(pageNum);
        linearLayout.setVisibility(closeTip ? View.INVISIBLE : View.VISIBLE);
        tv_tip3.setText(Tcore.getString(R.string.userinfo_tip2));
        mTitleBar.setTitleText("完善资料1/2");
        cev_name_view.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.INVISIBLE);
        tv_tip2.setVisibility(View.INVISIBLE);
        relatvieLayout.setVisibility(View.VISIBLE);
        tv_register.setText("下一步");
        // The back arrow is hidden on the first step, so it can only lead from step 1 back to step
        // 0.
        mTitleBar.setLeftVisible(View.INVISIBLE);
    }

    /**
     * 保存修改后的名字
     */
    private void saveChangedName() {
        String name = cev_name_view.getText();
        if (checkName(name)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userName", name);
            // updateUserInfo adds userId and sends the request; on success the userName branch
            // there finishes the activity.
            updateUserInfo(hashMap);
        } else {
            // On failure nothing is sent; checkTips only tells the user why.
            checkTips(name);
        }
    }

    /**
     * 验证名称的合法性
     */
    private boolean checkName(String name) {
        boolean result = false;
        byte gbkBytes[] = new byte[0];
        try {
            gbkBytes = name.getBytes("GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first character must be an ASCII letter, digit or a character in the CJK range
        // given; every later one must match \w (in Java by default ASCII letters, digits and
        // underscore), a literal '|' or '-'.
        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5][\\w|-]*$";
        Pattern p = Pattern.compile(regex);
        boolean matches = p.matcher(name).matches();
        // Length is counted in GBK bytes, where a Chinese character takes two bytes and an ASCII
        // character one, so 8 to 20 bytes means about 4 to 10 Chinese characters or 8 to 20
        // letters. If encoding throws, gbkBytes stays empty and the name fails.
        return matches && gbkBytes.length >= 8 && gbkBytes.length <= 20 ? true : result;
    }

    /**
     * Checks the same rules as checkName in a fixed order (empty, too short, too long, first
     * character, remaining characters) and shows only the first one that fails. For example "a-b"
     * is 3 GBK bytes and gets the too-short message.
     */
    private void checkTips(String name) {
        if (TextUtils.isEmpty(name)) {
            CustomToast.makeText("昵称不能为空").setGravity(Gravity.CENTER).show();
        } else {
            // If GBK encoding throws, the array stays empty and the user sees the too-short
            // message.
            byte gbkBytes[] = new byte[0];
            try {
                gbkBytes = name.getBytes("GBK");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (gbkBytes.length < 8) {
                CustomToast.makeText("昵称太短啦，再调整一下").setGravity(Gravity.CENTER).show();
            } else if (gbkBytes.length > 20) {
                CustomToast.makeText("昵称太长啦，再调整一下").setGravity(Gravity.CENTER).show();
            } else {
                // No anchors needed: matches() must cover the whole one-character string.
                String regex = "[a-zA-Z0-9\\u4e00-\\u9fa5]";// 匹配首位的正则表达式
                Pattern p = Pattern.compile(regex);
                String firstChar = String.valueOf(name.charAt(0));
                boolean matches = p.matcher(firstChar).matches();
                if (!matches) {
                    CustomToast.makeText("首位必须是中英文或数字").setGravity(Gravity.CENTER).show();
                } else {
                    String restRegex = "^[\\w|-]*$";
                    Pattern restPattern = Pattern.compile(restRegex);
                    Matcher matcher = restPattern.matcher(name);
                    boolean restMatches = matcher.matches();
                    if (!restMatches) {
                        // Deleting every allowed character leaves just the offending ones, e.g.
                        // "abc@defgh" (9 bytes, first character 'a') yields "@" in the message.
                        String illegalChars = name.replaceAll("[\\w|-]", "");//排除数字，英文
                        CustomToast.makeText("昵称包含违规字符" + "\"" + illegalChars + "\"").setGravity(Gravity.CENTER).show();
                    }
                }
            }

        }
    }

    /**
     * 显示提示框
     */
    private void showTakeDialog() {
        // If any of the three permissions is missing they are requested with code 0 and the
        // chooser is not opened on this tap; the user taps the camera again afterwards.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) { // 没有全选或者拒绝
            PermissionUtils.requestPermission(this, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            new ActionSheetDialog(this).builder()
                    .setTitle("选择您的头像")
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    onTakePhoto();
                                }
                            })
                    .addSheetItem("从本地相册上传", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    onPickPicture();
                                }
                            })
                    .show();
        }
    }

    /**
     * Camera and gallery share this code, so onActivityResult handles both results the same way.
     */
    public static final int TAKE_PICTURE_REQUEST_CODE = 101;// 拍照的requestCode

    /**
     * 拍照
     */
    @Override
    public void onTakePhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The only difference from onPickPicture is this boolean "TAKE" extra passed to
        // ImageGridActivity.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
    }

    /**
     * 从图片中选择
     */
    @Override
    public void onPickPicture() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In registration mode on the name step, back returns to the avatar step instead of
        // closing; every other case goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK &&//按下的如果是BACK键
                (is_first_regist && pageNum == 1)) {
            aboveStep();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_CODE_ITEMS is handled. Any other result, including a cancel,
        // is ignored with no message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 从图片选择获取图片返回的数据
            if (data != null && requestCode == TAKE_PICTURE_REQUEST_CODE) {
                // Only the first returned image is used, read from the picker's result extra.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                item = images.get(0);
                isUploadImage = true;
                tv_register.setBackgroundResource(R.drawable.btn_login_selected);
                tv_register.setTextColor(Tcore.getColor(com.example.b_common.R.color.white));
                // Only a local preview; nothing is uploaded until the register button is pressed
                // on the avatar step.
                Glide.with(this).load(new File(item.path)).into(iv_icon);
            } else {
                // Reached when the picker reports items but data is null or the request code is
                // not ours.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传修改后的头像
     */
    public void uploadIcon() {
        OSSUploadUtils ossUploadUtils = new OSSUploadUtils();
        // The upload runs asynchronously; progress is ignored and the loading dialog appears only
        // once updateUserInfo starts, after the upload has finished.
        ossUploadUtils.uploadFiles(item.path, new OSSUploadUtils.UploadListener() {
            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadSuccess(String oss_path) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The storage path returned by the upload, without a host; onSuccess prefixes the
                // host when caching it.
                hashMap.put("imgUrl", oss_path);

                updateUserInfo(hashMap);
            }

            @Override
            public void uploadFail(String msg) {
                // The failure message comes from the upload helper; the picked image is kept so
                // the user can press the button again.
                CustomToast.makeText(msg).show();
            }
        });

    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(final HashMap<String, String> hashMap) {
        // Nothing is sent, and no message shown, unless App.id is at least 1.
        if (hashMap != null && hashMap.size() >= 0 && App.id >= 1) {
            showPd();
            // The caller's map is changed in place and read again in onSuccess, which is why it is
            // final.
            hashMap.put("userId", App.id + "");
            // Tagging with the activity lets the loading dialog's dismiss listener cancel this
            // request through cancelTag.
            OkGo.<CommonResponse>post(API.URL + "/api/user/appuser/updateUserInfo")
                    .tag(this)
                    .params(hashMap)
                    .execute(new JsonCallback<CommonResponse>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish hides the loading dialog after success and error alike.
                            hidePd();
                        }

                        @Override
                        public void onSuccess(CommonResponse commonResponse) {
                            // Two flags are checked in order: a false retCode gives the generic
                            // network text, a false resultCode shows the server's own message.
                            if (!commonResponse.isRetCode()) { // 网络错误
                                CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                            } else if (!commonResponse.isResultCode()) { // 服务错误
                                CustomToast.makeText(commonResponse.getRetMsg()).setGravity(Gravity.CENTER).show();
                            } else {// 成功更改以后
                                // Runs on every success: after an avatar save it moves on to the
                                // name step, after a name save it runs just before finish.
                                nextStep();
                                // Each caller puts either imgUrl or userName into the map, so only
                                // one of the two branches below runs.
                                String imgUrl = hashMap.get("imgUrl");
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    String userHead = ("http://assets.example/" + imgUrl);
                                    setUserHead(userHead);
                                    PrefUtils.putString("userInfo", "userHead", "http://assets.example/" + imgUrl);

                                    // The argument is a task id passed through to
                                    // TaskCenterManager.
                                    TaskCenterManager.postTask(16); // 上传头像的好处
                                }
                                String userName = hashMap.get("userName");
                                if (!TextUtils.isEmpty(userName)) {
                                    // 设置名字的好处
                                    TaskCenterManager.postTask(29);
                                    PrefUtils.putString("userInfo", "userName", userName);
                                    // Only rename mode sets RESULT_OK; in registration mode the
                                    // activity finishes without setting a result here.
                                    if (!is_first_regist) {
                                        setResult(Activity.RESULT_OK, null);
                                    }
                                    // An avatar save keeps the activity open on the name step;
                                    // only a saved name closes it.
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String data) {
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                        }
                    });
        }
    }

    /**
     * Loads the stored avatar URL into iv_icon as a circle, bypassing Glide's memory cache, with
     * the same drawable as placeholder and error image.
     */
    private void setUserHead(String userHead) {
        Glide.with(this)
                .load(userHead)
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .skipMemoryCache(true)
                .transform(new CircleTransform(this))
                .into(iv_icon);
    }

    private void showPd() {
        // Posted to the main thread because dialogs must be created and shown there.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Creates a dialog only when none exists and the activity is not finishing, so a
                // second call while one is showing does nothing.
                if (!(dialogLoading == null && SetNameActivity.this != null && !SetNameActivity.this.isFinishing())) return;
                dialogLoading = new DialogLoading(SetNameActivity.this);
                dialogLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the dialog, including by the back key, cancels every request
                        // tagged with this activity, so its onSuccess will not run.
                        OkGo.getInstance().cancelTag(SetNameActivity.this);
                    }
                });
                dialogLoading.show();
            }
        });
    }

    private void hidePd() {
        // Returns early when no dialog exists, so repeated calls do nothing.
        if (!(dialogLoading != null && SetNameActivity.this != null))
            return;
        if (dialogLoading.isShowing())
            dialogLoading.dismiss();
        // Clearing the reference lets the next showPd create a new dialog, also after the user
        // backed out of it. This also runs while the activity is finishing, so the dialog is not
        // left attached to it.
        dialogLoading = null;
    }


}
