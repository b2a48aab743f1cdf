/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, city, personal
 * tags, phone, third-party bindings and sign-out. initView wires every row to onClick and fills
 * the rows from the cached UserInfo. onResume redraws the tag chips and refreshes the
 * nickname-change and coin values from the server. Edits from the picker dialogs and the avatar
 * upload all go through updateUserInfo, which posts the changed fields and, on success, updates
 * the row, the stored preferences and the task center. Binding runs a two-step Umeng authorization
 * whose listener ends in httpRequestBindThirdParty.
 */
package com.ixmevia.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.nex3z.flowlayout.FlowLayout;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.OSSUploadUtils;
import com.ixmevia.news.common.utils.PermissionUtils;
import com.ixmevia.news.domain.CommonResponse;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.ui.widget.AccountItemView;
import com.ixmevia.news.ui.widget.ActionSheetDialog;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.dialog.HintDialog;
import com.ixmevia.news.ui.widget.dialog.PickerBirthdayDialog;
import com.ixmevia.news.ui.widget.dialog.PickerCountryDialog;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.dialog.PickerDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseActivity {

    private ImageView mIvUserIcon;
    /**
     * The picker is a shared singleton, so the settings made in initView apply to every later
     * launch from this screen.
     */
    private ImagePicker imagePicker = ImagePicker.getInstance();
    private AccountItemView aiv_name;
    private AccountItemView aiv_gender;
    private AccountItemView aiv_birthday;
    private AccountItemView aiv_country;
    private AccountItemView aiv_bind_phone;
    private AccountItemView aiv_bind_weixin;
    private AccountItemView aiv_bind_qq;
    private AccountItemView aiv_bind_weibo;
    /**
     * Created lazily on the first bind tap. In the shown flow umAuthListener only runs after that
     * call, so it can use this field for the profile request.
     */
    private UMShareAPI mShareAPI;
    private FlowLayout mFlowInfoView;
    /**
     * Reused across tip dialogs until hideTipDialog dismisses and clears it; the next
     * showTipDialog then builds a fresh one.
     */
    private HintDialog hintDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("个人资料");
        mIvUserIcon = ((ImageView) findViewById(R.id.iv_user_icon));
        aiv_name = ((AccountItemView) findViewById(R.id.aiv_name));
        aiv_gender = ((AccountItemView) findViewById(R.id.aiv_gender));
        aiv_birthday = ((AccountItemView) findViewById(R.id.aiv_birthday));
        aiv_country = ((AccountItemView) findViewById(R.id.aiv_country));
        aiv_bind_phone = ((AccountItemView) findViewById(R.id.aiv_bind_phone));
        aiv_bind_weixin = ((AccountItemView) findViewById(R.id.aiv_bind_weixin));
        aiv_bind_qq = ((AccountItemView) findViewById(R.id.aiv_bind_qq));
        aiv_bind_weibo = ((AccountItemView) findViewById(R.id.aiv_bind_weibo));

        // Every row and button routes to onClick, which dispatches on the view id.
        findViewById(R.id.aiv_own_label).setOnClickListener(this);
        //我的绑定
        aiv_bind_phone.setOnClickListener(this);
        aiv_bind_weixin.setOnClickListener(this);
        aiv_bind_qq.setOnClickListener(this);
        aiv_bind_weibo.setOnClickListener(this);
        //个人资料
        aiv_gender.setOnClickListener(this);
        aiv_birthday.setOnClickListener(this);
        aiv_country.setOnClickListener(this);
        aiv_name.setOnClickListener(this);

        findViewById(R.id.tv_quit_login).setOnClickListener(this);
        findViewById(R.id.rl_user_icon).setOnClickListener(this);

        // Fills the rows once from the cached profile. Later edits update single rows through
        // updateUserInfo and onActivityResult rather than calling this again.
        initUserInfo();
        imagePicker.setImageLoader(new GlideImageLoader());
        // Single selection means onActivityResult only needs the first returned item. The camera
        // tile is hidden in the grid, so the camera is reached through onTakePhoto instead.
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        // The cropped output is 400 by 400 pixels.
        imagePicker.setOutPutX(400);
        imagePicker.setOutPutY(400);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        //图片剪切还是圆形
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        //剪裁框的宽高
        Integer focusWidth = 70 * 2;
        float width = (float) focusWidth;
        Integer focusSize = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(focusSize.intValue() * 2);
        imagePicker.setFocusHeight(focusSize.intValue() * 2);
        mFlowInfoView = ((FlowLayout) findViewById(R.id.flow_info_view));
        // Page-level statistics event; onClick sends an "L3_" event for each row tapped.
        App.umStatistics("L2_", "个人主页");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls run on every resume, not only on first start, so the chips and stored
        // counters are refreshed each time the screen comes back to the foreground.
        setFlowInfoData();
        httpRequestUserInfo();
    }

    private void httpRequestUserInfo() {
        // quitLogin resets the id to 1 on sign-out, so here only ids above 1 count as signed in.
        if (App.id > 1) {

            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(com.example.sodasoccer.global.App.getId()));
            OkGo.<UserLogin>post(API.URL + "/api/user/appuser/getUserDetailById").params(params)
                    .execute(new JsonCallback<UserLogin>() {
                        @Override
                        public void onSuccess(UserLogin userLogin) {
                            // Only nickModifyTimes and golacoins are kept, the two values the
                            // nickname flow parses. Errors are ignored and leave the stored values
                            // unchanged.
                            if (userLogin != null && userLogin.obj != null) {
                                PrefUtils.putString("userInfo", "nickModifyTimes", userLogin.obj.nickModifyTimes);
                                PrefUtils.putString("userInfo", "golacoins", userLogin.obj.golacoins);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * Rebuilds the chips from the comma-separated tagStrs. Removing all views first keeps repeated
     * resumes from stacking duplicates. "fast,tall" gives two chips. Because String.split drops
     * trailing empty parts, "fast,tall," also gives two, while "fast,,tall" adds an empty chip
     * between them.
     */
    public void setFlowInfoData() {
        mFlowInfoView.removeAllViews();
        if (!StringUtils.isEmpty(UserInfo.get().tagStrs)) {
            String[] split = UserInfo.get().tagStrs.split(",");
            for (int i = 0; i < split.length; i++) {
                TextView textView = buildInfoText(split[i]);
                mFlowInfoView.addView(textView);
            }
        }
    }

    /**
     * Builds one chip: 12 sp text in the primary color on a rounded, bordered background, with 8
     * dp side padding and 5 dp top and bottom padding.
     */
    private TextView buildInfoText(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.round_25_broder_1_blue2bg_tra);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTextColor(Tcore
                .getColor(com.example.b_common.R.color.colorPrimary));
        int horizontalPadding = Tcore.dip2px(8);
        int verticalPadding = Tcore.dip2px(5);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return textView;
    }


    /**
     * Copies the cached profile into the rows and does nothing if UserInfo.get() returns null.
     */
    private void initUserInfo() {
        UserInfo userInfo = UserInfo.get();
        if (userInfo != null) {
            String userHead = userInfo.headimgurl;
            String userName = userInfo.username;
            String userSex = userInfo.sex;
            String userBirthday = userInfo.birthday;
            String userCity = userInfo.userCity;
            // Masks the middle four digits of any run of eleven digits, so "12345678901" becomes
            // "123****8901" and shorter numbers stay as they are. phone must be non-null here,
            // since replaceAll is called on it directly.
            String phone = userInfo.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            String weChat = userInfo.weChat;
            String qq = userInfo.qq;
            String weibo = userInfo.weibo;

            Glide.with(this)
                    .load(userHead)
                    .placeholder(R.drawable.zhanweitu)
                    .error(R.drawable.zhanweitu)
                    .transform(new CircleTransform(UserInfoActivity.this))
                    .into(mIvUserIcon);
            aiv_name.setRightText(userName);
            // Sex "1" shows male and "2" female. Any other value, null included, shows the not-set
            // label.
            if ("1".equals(userSex)) {
                aiv_gender.setRightText("男");
            } else if ("2".equals(userSex)) {
                aiv_gender.setRightText("女");
            } else {
                aiv_gender.setRightText("未设置");
            }
            aiv_birthday.setRightText(userBirthday);

            if (TextUtils.isEmpty(userCity)) {
                aiv_country.setRightText("未设置");
            } else {
                aiv_country.setRightText(userCity);
            }

            aiv_bind_phone.setRightText(phone);
            // For each third-party flag, "0" means bound, the same value httpRequestBindThirdParty
            // writes after a successful bind. A bound row is greyed and its right side hidden. Any
            // other value leaves the row as laid out.
            if ("0".equals(weChat)) {
                aiv_bind_weixin.setLeftText("已绑定微信");
                aiv_bind_weixin.setLeftTextColor(Color.parseColor("#777777"));
                aiv_bind_weixin.setRightVisibility(View.INVISIBLE);
            }
            if ("0".equals(qq)) {
                aiv_bind_qq.setLeftText("已绑定QQ");
                aiv_bind_qq.setLeftTextColor(Color.parseColor("#777777"));
                aiv_bind_qq.setRightVisibility(View.INVISIBLE);
            }
            if ("0".equals(weibo)) {
                aiv_bind_weibo.setLeftText("已绑定微博");
                aiv_bind_weibo.setLeftTextColor(Color.parseColor("#777777"));
                aiv_bind_weibo.setRightVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both picker launches use TAKE_PICTURE_REQUEST_CODE. All these codes differ from 105 and 106,
     * so onActivityResult can tell the flows apart.
     */
    public static final int TAKE_PICTURE_REQUEST_CODE = 101;
    public static final int PICK_PICTURE_REQUEST_CODE = 102;
    public static final int CROP_PICTURE_REQUEST_CODE = 103;
    public static final int CUSTOM_CROP_PICTURE_REQUEST_CODE = 104;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //个人头像修改
            case R.id.rl_user_icon:
                showTakeDialog();
                break;
            //昵称
            case R.id.aiv_name:
                // A value of zero or below means a free rename. Above zero, the value is treated
                // as the coin cost and the rank decides the dialog. For example, times "50" with
                // rank "12" shows dialog 2 asking for 50 coins, and rank "8" shows dialog 1.
                // parseInt throws NumberFormatException if either value is null or not numeric.
                int nickModifyTimes = Integer.parseInt(UserInfo.get().nickModifyTimes);
                if (nickModifyTimes <= 0) {
                    Intent intent = new Intent(this, SetNameActivity.class);
                    // The new name is picked up in onActivityResult under REQUESTCODE_CHANGENAME.
                    startUIForResult(intent, REQUESTCODE_CHANGENAME);
                } else {
                    if (Integer.parseInt(UserInfo.get().rank) >= 10) {
                        showTipDialog(2);
                    } else {
                        showTipDialog(1);
                    }
                }
                App.umStatistics("L3_", "昵称");
                break;
            //性别
            case R.id.aiv_gender:
                showChooseGenderDialog();
                App.umStatistics("L3_", "性别");
                break;
            //生日
            case R.id.aiv_birthday:
                showChooseBirthdayDialog();
                App.umStatistics("L3_", "生日");
                break;
            //所在地
            case R.id.aiv_country:
                showChooseCountryDialog();
                App.umStatistics("L3_", "所在地");
                break;
            //更换手机
            case R.id.aiv_bind_phone:
                // Opens the phone screen in add or replace mode, depending on whether a phone is
                // cached.
                turnToBindPhone();
                App.umStatistics("L3_", "更换手机");
                break;
            //绑定微信
            case R.id.aiv_bind_weixin:
                // Each binding row passes its platform, and bindThirdParty checks for a bound
                // phone before authorizing.
                bindThirdParty(SHARE_MEDIA.WEIXIN);
                App.umStatistics("L3_", "绑定微信");
                break;
            //绑定QQ
            case R.id.aiv_bind_qq:
                bindThirdParty(SHARE_MEDIA.QQ);
                App.umStatistics("L3_", "绑定QQ");
                break;
            //绑定微博
            case R.id.aiv_bind_weibo:
                bindThirdParty(SHARE_MEDIA.SINA);
                App.umStatistics("L3_", "绑定微博");
                break;

            case R.id.aiv_own_label:
                // Started without a result; the tags are redrawn by setFlowInfoData on the next
                // onResume.
                startUI(new Intent(this, CustomTagActivity.class));
                App.umStatistics("L3_", "个性标签");
                break;
            //退出登陆
            case R.id.tv_quit_login:
                quitLogin();
                App.umStatistics("L3_", "退出登录");
                break;
        }

    }

    /**
     * showTipDialog 1.等级未到10级,去做任务 2.消耗金币修改昵称 3.金币不足,去充值
     */
    private void showTipDialog(final int showTipType) {

        // Type 1 sends the user to tasks, 2 offers a paid rename and 3 sends the user to top-up.
        // Any other type leaves content empty, so nothing is shown.
        if (hintDialog == null) {
            hintDialog = new HintDialog();
        }

        String content = "";
        String btnTex = "";
        View.OnClickListener onBtnClickListener = null;

        switch (showTipType) {
            case 1:
                content = "等级达到10级，才可修改昵称哦～";
                btnTex = "去做任务";
                onBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTipDialog();
                        enterActivityWithBundle(TaskActivity.class, null);
                    }
                };
                break;
            case 2:
                // The cost is read again from nickModifyTimes. With cost 50 and balance "30", 30 <
                // 50 leads to dialog 3. With balance "50" the rename screen opens.
                int needGolds = Integer.parseInt(UserInfo.get().nickModifyTimes);
                content = "修改昵称需要消耗" + needGolds + "个金币";
                btnTex = "有钱任性";
                onBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first clears hintDialog, so dialog 3 is built as a new
                        // instance rather than reusing the one still on screen.
                        hideTipDialog();
                        boolean canTurn;
                        if (Integer.parseInt(UserInfo.get().golacoins) < needGolds) {
                            canTurn = true;
                        } else {
                            canTurn = false;
                        }
                        if (canTurn) {
                            showTipDialog(3);
                        } else {
                            Intent intent = new Intent(UserInfoActivity.this, SetNameActivity.class);
                            startUIForResult(intent, REQUESTCODE_CHANGENAME);
                        }
                    }
                };
                break;
            case 3:
                content = "金币余额不足，请先充值";
                btnTex = "前往充值";
                onBtnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTipDialog();
                        enterActivityWithBundle(GlodsTopupActivity.class, null);
                    }
                };
                break;

        }

        // Content is empty only for an unknown type, in which case no dialog is shown.
        if (!TextUtils.isEmpty(content)) {
            hintDialog.setTitle("提示");
            hintDialog.setContent(content);
            hintDialog.setBtnText(btnTex);
            if (onBtnClickListener != null) {
                hintDialog.setOnClickBtnListener(onBtnClickListener);
            }
            hintDialog.show(this.getSupportFragmentManager());
        }

    }

    private void hideTipDialog() {
        // The dialog is dismissed and cleared only while visible; otherwise the instance is kept
        // for the next showTipDialog.
        if (hintDialog != null && hintDialog.isVisible()) {
            hintDialog.dismiss();
            hintDialog = null;
        }
    }

    /**
     * 显示选择城市地区对话框
     */
    private void showChooseCountryDialog() {
        // Only the string confirm callback acts. It sends the chosen title under the "city" key,
        // and the row changes only after the server accepts it.
        final PickerCountryDialog pickerDialog = new PickerCountryDialog();
        pickerDialog.initTitle("选择城市地区");
        pickerDialog.setOnDialogItemSelectedListener(new PickerCountryDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int itemPos) {

            }

            @Override
            public void confirm(int selectedPos) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String mTitle) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("city", mTitle);
                updateUserInfo(hashMap);
            }
        });
        pickerDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示选择生日对话框
     */
    private void showChooseBirthdayDialog() {
        UserInfo userInfo = UserInfo.get();
        final PickerBirthdayDialog pickerDialog = new PickerBirthdayDialog();
        // Preselects the cached birthday in the picker.
        pickerDialog.initBirthday(userInfo.birthday);
        pickerDialog.setOnDialogItemSelectedListener(new PickerBirthdayDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int itemPos) {

            }

            @Override
            public void confirm(int selectedPos) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String mTitle) {
                // Skips an empty value and the not-set placeholder, so confirming without a real
                // date sends nothing.
                if (!TextUtils.isEmpty(mTitle) && !"未设置".equals(mTitle)) {
                    String birthday = mTitle;
                    com.example.sodasoccer.utils.LogUtils.e(birthday);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("birthday", birthday);
                    updateUserInfo(hashMap);
                }
            }
        });
        pickerDialog.show(getSupportFragmentManager());
    }

    private void showChooseGenderDialog() {
        // List order defines the sex codes: position 0 is sent as "1" and position 1 as "2",
        // matching the mapping in initUserInfo.
        final ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        final PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setTitle("请选择性别");
        pickerDialog.setDatas(genders);
        pickerDialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int itemPosition) {

            }

            @Override
            public void confirm(int selectedPos) {
                // The row shows the new choice before the server replies. On success,
                // setUserGender writes it again; on error, only a toast is shown and the row keeps
                // the new text.
                aiv_gender.setRightText(genders.get(selectedPos));
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("sex", (selectedPos + 1) + "");
                updateUserInfo(hashMap);
            }

            @Override
            public void cancel() {

            }
        });
        pickerDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示拍照取圖片對話框
     */
    private void showTakeDialog() {
        // All three permissions are needed. If any is missing, this branch only requests them
        // under code 0 and does not open the sheet.
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermission(this, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            new ActionSheetDialog(this)
                    .builder()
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
                            }).show();
        }

    }

    public void onTakePhoto() {
        // Camera and album launches share one request code, so both results take the same path in
        // onActivityResult.
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
    }

    public void onPickPicture() {
        Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
    }

    public final static int REQUESTCODE_CHANGENAME = 105;
    public final static int REQUESTCODE_BIND_PHONE = 106;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognized by ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK.
        // The two result checks below are independent of each other.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == TAKE_PICTURE_REQUEST_CODE) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Multi mode is off, so the first item is the chosen image.
                ImageItem imageItem = imageItems.get(0);
                //阿里上传图片
                OSSUploadUtils ossUploadUtils = new OSSUploadUtils();
                // Uploads the file at the local path. The returned storage path is saved as
                // "imgUrl", which updateUserInfo turns into a full address.
                ossUploadUtils.uploadFiles(imageItem.path, new OSSUploadUtils.UploadListener() {
                    @Override
                    public void uploadSuccess(String oss_path) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("imgUrl", oss_path);
                        updateUserInfo(hashMap);
                    }

                    @Override
                    public void uploadFail(String message) {
                        // On upload failure, only the message is shown and the profile is not
                        // touched.
                        CustomToast.makeText(message).show();
                    }

                    @Override
                    public void uploadProgress(int progress) {
                    }
                });
            } else {
                // Reached when a picker result arrives without data or under another request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_CHANGENAME) {
                // The name is re-read from UserInfo rather than taken from the result intent.
                String userName = UserInfo.get().username;
                aiv_name.setRightText(userName);
            } else if (requestCode == REQUESTCODE_BIND_PHONE) {
                // Same eleven-digit masking as in initUserInfo.
                String phone = UserInfo.get().phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                aiv_bind_phone.setRightText(phone);
            }
        }

    }

    /**
     * Unlike initUserInfo, any value other than "1" or "2" leaves the row unchanged.
     */
    private void setUserGender(String userSex) {
        if ("1".equals(userSex))
            aiv_gender.setRightText("男");
        if ("2".equals(userSex))
            aiv_gender.setRightText("女");
    }

    /**
     * Called only from updateUserInfo after the server accepts the avatar. skipMemoryCache keeps
     * Glide from using its memory cache for this load.
     */
    private void setUserHead(String value) {
        CustomToast.makeText("修改头像成功").setGravity(Gravity.CENTER).show();
        Glide.with(this)
                .load(value)
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .skipMemoryCache(true)
                .transform(new CircleTransform(UserInfoActivity.this))
                .into(mIvUserIcon);
    }

    /**
     * Uses the same "0"-means-bound rule as initUserInfo and is called after a successful bind;
     * the QQ and Weibo setters below follow the same rule.
     */
    private void setBindWeixin(String weChat) {
        if ("0".equals(weChat)) {
            aiv_bind_weixin.setLeftText("已绑定微信");
            aiv_bind_weixin.setLeftTextColor(Color.parseColor("#777777"));
            aiv_bind_weixin.setRightVisibility(View.INVISIBLE);
        }
    }

    private void setBindWeibo(String weibo) {
        if ("0".equals(weibo)) {
            aiv_bind_weibo.setLeftText("已绑定微博");
            aiv_bind_weibo.setLeftTextColor(Color.parseColor("#777777"));
            aiv_bind_weibo.setRightVisibility(View.INVISIBLE);
        }
    }

    private void setBindQq(String qq) {
        if ("0".equals(qq)) {
            aiv_bind_qq.setLeftText("已绑定QQ");
            aiv_bind_qq.setLeftTextColor(Color.parseColor("#777777"));
            aiv_bind_qq.setRightVisibility(View.INVISIBLE);
        }
    }

    private void setUserBirthday(String userBirthday) {
        aiv_birthday.setRightText(userBirthday);
    }

    private void setUserCity(String userCity) {
        aiv_country.setRightText(userCity);
    }

    /**
     * 退出登录
     */
    private void quitLogin() {
        //清除用户信息
        PrefUtils.setUserInfo(new UserBean());
        // The order matters: the stored profile is replaced with an empty UserBean, analytics is
        // signed off, and then the id is reset to 1, the value other methods treat as signed out.
        // updateUserToken runs after that reset and adds userId only when App.id is above 1. The
        // event is posted before finish so listening screens can refresh.
        MobclickAgent.onProfileSignOff();
        //清除账号id
        com.example.sodasoccer.global.App.setId(1);
        //更新用户token
        updateUserToken();
        //退出登录,刷新“我的”界面
        EventBus.getDefault().post(new UserInfoChangeEvent());
        finish();
    }

    /**
     * 绑定第三方
     */
    private void bindThirdParty(SHARE_MEDIA share_media) {
        //第一步获取该用户的手机号
        String userPhone = UserInfo.get().phone;
        //未绑定手机号时先提示绑定
        if (TextUtils.isEmpty(userPhone)) {
            // Binding requires a phone because the bind request sends it; without one, the flow
            // stops here.
            Tcore.toast("请先绑定手机号");
        } else {
            //第二步进行三方授权
            if (mShareAPI == null) {
                mShareAPI = UMShareAPI.get(this);
            }
            // The result arrives in umAuthListener, which requests the platform profile before
            // binding.
            mShareAPI.doOauthVerify(this, share_media, umAuthListener);
        }
    }


    /**
     * 跳转到绑定手机页面
     */
    private void turnToBindPhone() {
        // Mode 1 is for adding a first phone and mode 2 for replacing an existing one. The outcome
        // returns under REQUESTCODE_BIND_PHONE.
        int bind_mode = 1;
        String userPhone = UserInfo.get().phone;
        if (TextUtils.isEmpty(userPhone)) {
            bind_mode = 1;
        } else {
            bind_mode = 2;
        }
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("bind_mode", bind_mode);
        startUIForResult(intent, REQUESTCODE_BIND_PHONE);
    }

    /**
     * 更新USerToken
     */
    private void updateUserToken() {
        // Sends the stored push token with type "3", or does nothing if no token is stored. The
        // response is ignored.
        String user_push_token = PrefUtils.getString("user_push_token", "");
        if (!TextUtils.isEmpty(user_push_token)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user_push_token);
            params.put("type", "3");
            // Attaches userId only for ids above 1, so right after sign-out the token is sent
            // without an account.
            if (App.id > 1) {
                params.put("userId", "" + App.id);
            }
            OkGo.<String>post(API.URL + "/api/user/appuser/updateUserToken")
                    .params(params)
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        }
    }

    /**
     * 图片选择器使用的Glide图片加载器
     */
    class GlideImageLoader implements ImageLoader {

        /**
         * Loads the local file path as a file Uri, ignoring the width and height hints, and caches
         * every version on disk. Preview loading below works the same way.
         */
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        }

        /**
         * Left empty, so the picker's cache-clear request has no effect.
         */
        @Override
        public void clearMemoryCache() {
            //这里是清除缓存的方法,根据需要自己实现
        }
    }

    /**
     * All profile edits are saved through this method. It adds userId to the caller's map, posts
     * every entry, and on success applies each changed key locally. The caller's map is modified
     * in the process.
     */
    private void updateUserInfo(final HashMap<String, String> hashMap) {
        if (hashMap != null && hashMap.size() >= 0 && App.id >= 1) {
            hashMap.put("userId", "" + App.id);
            // The tag lets onDestroy cancel this request if the screen closes first.
            OkGo.<CommonResponse>post(API.URL + "/api/user/appuser/updateUserInfo")
                    .tag(this)
                    .params(hashMap)
                    .execute(new JsonCallback<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse response) {
                            // Two flags are checked. A false retCode shows the generic network
                            // tip. A true retCode with a false resultCode shows the server's
                            // message. Changes are applied only when both are true.
                            if (!response.isRetCode()) {
                                CustomToast.makeText(Tcore.getString(R.string.net_file_tip))
                                        .setGravity(Gravity.CENTER)
                                        .show();
                            } else {
                                if (!response.isResultCode()) {
                                    CustomToast.makeText(response.getRetMsg())
                                            .setGravity(Gravity.CENTER)
                                            .show();
                                } else {
                                    // One pass runs for each entry, userId included. For example,
                                    // {sex:"2", userId:"57"}: the sex entry toasts success, posts
                                    // task 18, sets the row to female and stores userSex=2; the
                                    // userId entry gets no toast and no type, so it is skipped.
                                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                                        String key = entry.getKey().toString();
                                        String value = entry.getValue().toString();
                                        String type = "";
                                        // The avatar gets its own toast in setUserHead, and userId
                                        // is not a user edit, so neither shows this toast.
                                        if (!"imgUrl".equals(key) && !"userId".equals(key)) {
                                            CustomToast.makeText("修改成功").setGravity(Gravity.CENTER).show();
                                        }
                                        if (key.equals("imgUrl")) {
                                            type = "userHead";
                                            // The uploaded path becomes a full address by
                                            // prefixing the media host. That full address is both
                                            // displayed and stored under userHead.
                                            value = "http://media.oss.example/" + value;
                                            setUserHead(value);
                                            // The task center is notified with a fixed id for each
                                            // kind of edit: 16 avatar, 18 sex, 19 city, and 20 to
                                            // 22 for bindings.
                                            TaskCenterManager.postTask(16);
                                        } else if (key.equals("userName")) {
                                            // The userName and phone keys are only stored; no row
                                            // is updated for them here.
                                            type = "userName";
                                        } else if (key.equals("sex")) {
                                            TaskCenterManager.postTask(18);
                                            type = "userSex";
                                            setUserGender(value);
                                        } else if (key.equals("birthday")) {
                                            type = "userBirthday";
                                            setUserBirthday(value);
                                        } else if (key.equals("phone")) {
                                            type = "userPhone";
                                        } else if (key.equals("city")) {
                                            TaskCenterManager.postTask(19);
                                            type = "userCity";
                                            setUserCity(value);
                                        }
                                        // type stays empty only for userId and unrecognized keys,
                                        // which are not stored.
                                        if (!TextUtils.isEmpty(type)) {
                                            PrefUtils.putString("userInfo", type, value);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On a network or parse failure, the generic tip is shown and nothing
                            // is saved locally.
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip))
                                    .setGravity(Gravity.CENTER)
                                    .show();
                        }
                    });
        }
    }

    /**
     * Builds the bind request from the cached phone and name, the account id and the uid from the
     * authorization data, with stype always "0". usersource is "0" for WEIXIN, "4" for QQ and "3"
     * for SINA; any other platform sends none.
     */
    private void httpRequestBindThirdParty(Map<String, String> data, final SHARE_MEDIA platform) {
        //phone，id，stype，sourceuserid，username，usersource
        String userPhone = UserInfo.get().phone;
        String userName = UserInfo.get().username;
        Map<String, String> userInfo = new HashMap<>();
        userInfo.put("phone", userPhone);
        userInfo.put("id", com.example.sodasoccer.global.App.getId() + "");
        userInfo.put("stype", "0");
        userInfo.put("sourceuserid", data.get("uid"));
        userInfo.put("username", userName);
        if (platform == SHARE_MEDIA.WEIXIN) {
            userInfo.put("usersource", "0");
        } else if (platform == SHARE_MEDIA.QQ) {
            userInfo.put("usersource", "4");
        } else if (platform == SHARE_MEDIA.SINA) {
            userInfo.put("usersource", "3");
        }
        OkGo.<TestBean>post(API.URL + "/api/v1/new_user_login")
                .tag(this)
                .params(userInfo)
                .execute(new JsonCallback<TestBean>() {
                    @Override
                    public void onSuccess(TestBean testBean) {
                        // "204" means the third-party account is already registered. "200" with a
                        // non-empty data list goes on to the flag check. Any other status does
                        // nothing.
                        if ("204".equals(testBean.getStatusCode())) {
                            Tcore.toast("该三方已被注册，请更换三方账号");
                        } else if ("200".equals(testBean.getStatusCode()) && (testBean.getData() != null && testBean.getData().size() > 0)) {
                            UserBean user = testBean.getData().get(0).getUser();
                            if (platform == SHARE_MEDIA.WEIXIN) {
                                // In this response "1" means the account is already tied to
                                // another phone. Otherwise the platform is marked bound with "0",
                                // the flag is persisted and a task is posted; QQ and Weibo below
                                // follow the same pattern.
                                if ("1".equals(user.getWeChat())) {
                                    Tcore.toast("该三方已被其他手机号绑定");
                                } else {
                                    setBindWeixin("0");
                                    PrefUtils.putString("userInfo", "weChat", "0");
                                    TaskCenterManager.postTask(21);
                                }
                            } else if (platform == SHARE_MEDIA.QQ) {
                                if ("1".equals(user.getQq())) {
                                    Tcore.toast("该三方已被其他手机号绑定");
                                } else {
                                    setBindQq("0");
                                    PrefUtils.putString("userInfo", "qq", "0");
                                    TaskCenterManager.postTask(22);
                                }
                            } else if (platform == SHARE_MEDIA.SINA) {
                                if ("1".equals(user.getWeibo())) {
                                    Tcore.toast("该三方已被其他手机号绑定");
                                } else {
                                    //绑定微博
                                    setBindWeibo("0");
                                    PrefUtils.putString("userInfo", "weibo", "0");
                                    TaskCenterManager.postTask(20);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Network failures only show the generic tip, and no binding state
                        // changes.
                        Tcore.toast(Tcore.getString(R.string.net_file_tip));
                    }
                });
    }

    /**
     * 友盟三方授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // One listener serves both steps. Action 0 requests the platform profile with this same
        // listener, which calls back here again, and action 2 passes the returned map to the bind
        // request. Null data or any other action does nothing.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                LogUtils.e("auth callbacl", "getting data" + "========platform======" + platform + "========action======" + action);

                if (action == 0) {
                    //授权完成后获取用户资料
                    mShareAPI.getPlatformInfo(UserInfoActivity.this, platform, umAuthListener);
                } else if (action == 2) {
                    //在这里获取到绑定第三方的key
                    httpRequestBindThirdParty(data, platform);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // If the throwable has no message, string concatenation shows "null" after the failure
            // text.
            Toast.makeText(getApplicationContext(), "授权失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged updateUserInfo and bind requests. The user-detail and push-token
        // requests carry no tag and are not cancelled.
        OkGo.getInstance().cancelTag(this);
    }
}
