/*
 * Profile screen that shows the cached user fields, lets the user edit avatar, nickname, sex,
 * birthday and address, and links a phone or social accounts. initData reads the "userInfo"
 * SharedPreferences into the views and into the pending changeName / changeSex / setbirthday /
 * setAddress fields, and the edit dialogs overwrite those fields. Nothing is sent until the back
 * key, or the menu button that simulates it, reaches onKeyDown: a changed avatar is uploaded,
 * otherwise changed fields are posted, and the screen closes from the network callbacks. Changing
 * the avatar runs the camera or gallery, then the system crop screen, then saveBitmapFile, chained
 * through onActivityResult by the shared file and mImgUri. Social binding runs OAuth and then
 * bindThirdParty, whose request code 13 the response callbacks keep apart from the profile post.
 */
package com.example.sodasoccer.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TestBean;
import com.example.sodasoccer.bean.UserBean;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.bean.UserInfoResponse;
import com.example.sodasoccer.dao.CityDataHelper;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.AddressPicker.AreaAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.CityModel;
import com.example.sodasoccer.ui.widget.AddressPicker.CitysAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.DistrictModel;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceAdapter;
import com.example.sodasoccer.ui.widget.AddressPicker.ProvinceModel;
import com.example.sodasoccer.ui.widget.Datepicker.NumericWheelAdapter;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelChangedListener;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelScrollListener;
import com.example.sodasoccer.ui.widget.WheelView;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.example.sodasoccer.utils.UploadManager;
import com.android.volley.VolleyError;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces serve separate flows: HttpLoader responses carry both the profile post and
 * the account-binding post, wheel changes drive the address picker, and clicks come from both the
 * bound rows and the popup buttons.
 */
public class MyActivity extends BaseActivity implements HttpLoader.ResponseListener,
        OnWheelChangedListener, View.OnClickListener {

    @Bind(R.id.my_rl_head)
    RelativeLayout myRlHead;
    @Bind(R.id.my_rl_name)
    RelativeLayout myRlName;
    @Bind(R.id.my_rl_sex)
    RelativeLayout myRlSex;
    @Bind(R.id.my_rl_birthday)
    RelativeLayout myRlBirthday;
    @Bind(R.id.my_rl_address)
    RelativeLayout myRlAddress;
    @Bind(R.id.my_iv_quit)
    TextView myIvQuit;
    @Bind(R.id.my_iv_head)
    ImageView myIvHead;
    @Bind(R.id.my_tv_name)
    TextView myTvName;
    @Bind(R.id.me_tv_sex)
    TextView meTvSex;
    @Bind(R.id.my_tv_birthday)
    TextView myTvBirthday;
    @Bind(R.id.my_tv_address)
    TextView myTvAddress;
    @Bind(R.id.my_tv_left_name)
    TextView myTvLeftName;
    /**
     * Filled from the "userInfo" intent extra in initView; the values shown on screen come from
     * SharedPreferences in initData, not from this object.
     */
    private UserInfoResponse.DataBean dataBean;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    /**
     * Assigned in getDataPick with findViewById on the activity's own layout, not on the inflated
     * picker.
     */
    LinearLayout ll_back;
    /**
     * The popup and its content view are created the first time showTakeDialog runs and reused on
     * later taps.
     */
    private PopupWindow mPopupWindow;
    private View mPicPopupView;

    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.my_tv_bindphone)
    TextView myTvBindphone;
    @Bind(R.id.my_iv_bindphone)
    ImageView myIvBindphone;
    @Bind(R.id.my_rl_bindweixin)
    RelativeLayout myRlBindweixin;
    @Bind(R.id.my_iv_bindweixin)
    ImageView myIvBindweixin;
    @Bind(R.id.my_rl_bindqq)
    RelativeLayout myRlBindqq;
    @Bind(R.id.my_iv_bindqq)
    ImageView myIvBindqq;
    @Bind(R.id.my_rl_bindweibo)
    RelativeLayout myRlBindweibo;
    @Bind(R.id.my_iv_bindweibo)
    ImageView myIvBindweibo;
    @Bind(R.id.my_rl_bindphone)
    RelativeLayout myRlBindphone;
    @Bind(R.id.my_left_tv_bindphone)
    TextView myLeftTvBindphone;
    @Bind(R.id.my_tv_bindweixin)
    TextView myTvBindweixin;
    @Bind(R.id.my_tv_bindqq)
    TextView myTvBindqq;
    @Bind(R.id.my_tv_bindweibo)
    TextView myTvBindweibo;
    private String hidePhone;//隐藏过的手机号

    /**
     * Obtained again, and the database reopened, every time initDatas runs, which is each time the
     * address dialog is built.
     */
    private CityDataHelper dataHelper;
    // 所有省
    private List<ProvinceModel> provinceDatas = new ArrayList<>();
    // 所有市
    private List<CityModel> cityDatas = new ArrayList<>();
    /**
     * 所有区
     */
    private List<DistrictModel> districtDatas = new ArrayList<>();

    /**
     * 省列表配置器
     */
    private ProvinceAdapter provinceAdapter = null;
    /**
     * 市列表配置器
     */
    private CitysAdapter citysAdapter = null;

    /**
     * 区列表配置器
     */
    private AreaAdapter areaAdapter = null;

    /**
     * 当前省的名称
     */
    private String mCurrentProvince;
    /**
     * 当前市的名称
     */
    private String mCurrentCity;
    /**
     * 当前区的名称
     */
    private String mCurrentDistrict;

    /**
     * 省控件
     */
    private WheelView provinceView;

    /**
     * 市控件
     */
    private WheelView cityView;

    /**
     * 区控件
     */
    private WheelView districtView;

    /**
     * 文字大小
     */
    private final int TEXTSIZE = 15;
    /**
     * Opened by initDatas and then reused by updateCitys and updateAreas for every wheel change.
     */
    private SQLiteDatabase db;
    /**
     * Filled only by initJsonData from assets/city.json; if reading or parsing fails it keeps its
     * earlier value, which starts as null.
     */
    private JSONObject mJsonObj; //JSON构造的对象

    /**
     * Rebuilt by every getDataPick call; scrollListener reads whichever set was created last.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    /**
     * Starting position of the birthday wheels; mMonth is zero-based, so getDataPick adds 1 and
     * the default 0 opens on month 1.
     */
    private int mYear = 1996;
    private int mMonth = 0;
    private int mDay = 1;

    public static final int TAKE_PICTURE_REQUEST_CODE = 101;//拍照请求码
    public static final int PICK_PICTURE_REQUEST_CODE = 102;//选择图片请求码
    public static final int CROP_PICTURE_REQUEST_CODE = 103;//裁剪头像
    public static final int BIND_PHONE_REQUEST_CODE = 104;//绑定手机


    public String mImgPath = "";
    /**
     * mImgPath and mImgUri always point at the same file as the field file; mImgUri is given to
     * the camera and to the crop screen as their output target.
     */
    public Uri mImgUri = null;

    /**
     * Pending profile values: initData seeds them, the edit dialogs overwrite them, onKeyDown
     * posts them and saveUserInfo caches them. changeSex holds "1" or "2", never the display text.
     */
    private String changeName = "";//昵称
    private String changeSex = "1";//性别
    private String setbirthday = "";//生日
    private String setAddress = "";
    /**
     * Temporary image created by takePicture or pickPicture; the crop screen writes into it
     * through mImgUri, the crop result is decoded from it, and saveBitmapFile deletes it.
     */
    private File file;
    /**
     * Final avatar in the app's private files directory, written by saveBitmapFile and sent by
     * uploadHead.
     */
    private File headFile;

    /**
     * A value of "0" in weiChat, qq or weibo is treated as already bound by both showBindInfo and
     * onClick; an empty userPhone blocks social binding.
     */
    private String userPhone;
    private String weiChat;
    private String qq;
    private String weibo;

    /**
     * Holds the most recently inflated date-picker view.
     */
    View view = null;

    /**
     * Called at the end of initData; the body is empty, so click handling comes only from the
     * ButterKnife bindings.
     */
    protected void initListener() {

    }

    protected void processClick(View v) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    /**
     * Uses the bound tvTitle, so it must run after ButterKnife.bind; initView(Bundle) keeps that
     * order.
     */
    protected void setABContent() {
        tvTitle.setText("主页");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding happens inside initView(), so swapping these two calls would make setABContent
        // reach an unbound title view.
        initView();
        setABContent();
    }


    protected void initView() {
        // Must run before any @Bind field is touched; ButterKnife finds MyActivity$$ViewBinder for
        // this class and fills the fields.
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        // On API 21 and up the status bar color follows the skin: the dark color when the skin
        // manager reports a change is needed, the blue one otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SkinManager.getInstance().needChangeSkin()) {
                StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#1b1a1e"));
            } else {
                StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#3861b5"));
            }
        }

        dataBean = (UserInfoResponse.DataBean) getIntent().getSerializableExtra("userInfo");
        // Created here because onClick starts OAuth with it and onActivityResult forwards every
        // result to it.
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void initData() {
        // Reads cached profile values with placeholder defaults; it runs again after a phone
        // binding returns and after a social-binding response, so it must be safe to repeat.
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        String userName = sp.getString("userName", "未设置");
        String userHead = sp.getString("userHead", "");
        String userSex = sp.getString("userSex", "未设置");
        String userBirthday = sp.getString("userBirthday", "未设置");
        String userCity = sp.getString("userCity", "未设置");
        weiChat = sp.getString("weChat", "");
        qq = sp.getString("qq", "");
        weibo = sp.getString("weibo", "");
        userPhone = sp.getString("userPhone", "");
        // Masks the middle four of an 11-digit run: "12345678901" becomes "123****8901"; a string
        // that doesn't match, such as an empty one, is left as it is.
        hidePhone = userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");


        // The avatar loads only when a URL is stored; NO_CACHE makes Picasso skip its memory cache
        // for this load, and CircleTransformation crops the image to a circle.
        if (!TextUtils.isEmpty(userHead)) {
            Picasso.with(this)
                    .load(userHead)
                    .error(R.drawable.zhanweitu)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)//无缓存
                    .transform(new CircleTransformation())
                    .into(myIvHead);
        }
        myTvName.setText(userName);
        // The cached sex is a code: "1" and "2" map to the two labels and update changeSex, and
        // any other value shows the unset text while changeSex keeps its current value, "1" on
        // first load.
        if ("1".equals(userSex)) {
            userSex = "男";
            changeSex = "1";
        } else if ("2".equals(userSex)) {
            userSex = "女";
            changeSex = "2";
        } else {
            userSex = "未设置";
        }
        meTvSex.setText(userSex);
        myTvBirthday.setText(userBirthday);
        myTvAddress.setText(userCity);
        myTvLeftName.setText(userName);
        myTvBindphone.setText(hidePhone);

        // showBindInfo reads weiChat, qq and weibo, so it must run after they are loaded above.
        showBindInfo();

        // Seeding the pending fields with the current values means onKeyDown posts unedited fields
        // unchanged alongside the edited ones.
        changeName = userName;
        setbirthday = userBirthday;
        setAddress = userCity;
        initListener();
    }

    private void showBindInfo() {
        // Each label is first reset to the skin's normal text color, so a repeat call starts from
        // a known state before bound accounts are grayed below.
        myTvBindweixin.setTextColor(Tcore.getColor(SkinManager.getInstance().needChangeSkin() ? R.color.text_color_black_night : R.color.text_color_black));
        myTvBindqq.setTextColor(Tcore.getColor(SkinManager.getInstance().needChangeSkin() ? R.color.text_color_black_night : R.color.text_color_black));
        myTvBindweibo.setTextColor(Tcore.getColor(SkinManager.getInstance().needChangeSkin() ? R.color.text_color_black_night : R.color.text_color_black));

        // "0" marks the account as bound: the label changes, turns gray (0xFF777777) and the arrow
        // is hidden with INVISIBLE, which keeps its layout space.
        if ("0".equals(weiChat)) {
            myTvBindweixin.setText("已绑定微信");
            myTvBindweixin.setTextColor(0xFF777777);
            myIvBindweixin.setVisibility(View.INVISIBLE);
        }
        if ("0".equals(qq)) {
            myTvBindqq.setText("已绑定QQ");
            myTvBindqq.setTextColor(0xFF777777);
            myIvBindqq.setVisibility(View.INVISIBLE);
        }
        if ("0".equals(weibo)) {
            myTvBindweibo.setText("已绑定微博");
            myTvBindweibo.setTextColor(0xFF777777);
            myIvBindweibo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.my_rl_head, R.id.my_rl_name, R.id.my_rl_sex, R.id.my_rl_birthday, R.id.my_rl_address, R.id.my_rl_bindphone,
            R.id.my_rl_bindweixin, R.id.my_rl_bindqq, R.id.my_rl_bindweibo, R.id.my_iv_quit, R.id.btn_menu})
    public void onClick(View view) {
        // Only the three social-binding cases set platform, and OAuth starts once after the
        // switch, so every other case leaves it null and starts nothing.
        SHARE_MEDIA platform = null;
        switch (view.getId()) {
            case R.id.my_rl_head:
                setHeadImage();
                break;
            case R.id.my_rl_name:
                // change is set before the dialog opens, so even a cancelled edit makes the next
                // back press post the profile.
                change = true;
                setName();
                break;
            case R.id.my_rl_sex:
                change = true;
                setSex();
                break;
            case R.id.my_rl_birthday:
                change = true;
                setBirthday();
                break;
            case R.id.my_rl_address:
                change = true;
                setAddress();
                break;
            case R.id.my_rl_bindphone:
                bindPhone();
                break;
            case R.id.my_rl_bindweixin:
                // Binding proceeds only for an account that is not yet bound ("0") and only once a
                // phone is stored; without a phone a toast is shown instead.
                if (!"0".equals(weiChat)) {
                    if (!TextUtils.isEmpty(userPhone)) {
                        platform = SHARE_MEDIA.WEIXIN;
                    } else {
                        ToastUtil.showToast("请先绑定手机");
                    }
                }
                break;
            case R.id.my_rl_bindqq:
                if (!"0".equals(qq)) {
                    if (!TextUtils.isEmpty(userPhone)) {
                        platform = SHARE_MEDIA.QQ;
                    } else {
                        ToastUtil.showToast("请先绑定手机");
                    }
                }

                break;
            case R.id.my_rl_bindweibo:
                if (!"0".equals(weibo)) {
                    if (!TextUtils.isEmpty(userPhone)) {
                        platform = SHARE_MEDIA.SINA;
                    } else {
                        ToastUtil.showToast("请先绑定手机");
                    }
                }
                break;
            case R.id.my_iv_quit:
                // Logout sequence: the stored user is replaced with an empty UserBean, analytics
                // sign off, the id is set to 1 and the IM id cleared, the push token is reported,
                // the IM session ends, other screens are notified through EventBus, and the screen
                // closes.
                PrefUtils.setUserInfo(new UserBean());
                MobclickAgent.onProfileSignOff();
                App.setId(1);
                App.setHxId("");
                updateUserToken();
                logoutHX();//退出环信
                EventBus.getDefault().post(new UserInfoChangeEvent());
                finish();
                break;
            // These three ids belong to the photo popup, whose buttons showTakeDialog wires to
            // this same listener; each action dismisses the popup.
            case R.id.cancel:
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.tack_picture://拍照
                takePicture();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.select_picture://选择图片
                pickPicture();
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;

            case R.id.btn_menu:
                // The menu button reuses the back-key path, so it triggers the same upload or post
                // and close as the hardware back key.
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;

        }
        if (platform != null) {
            // The result arrives in umAuthListener, which calls bindThirdParty on success.
            mShareAPI.doOauthVerify(MyActivity.this, platform, umAuthListener);
        }
    }

    private void bindPhone() {
        // Without a stored phone, BindPhoneActivity is started for a result with type 0, and a
        // RESULT_OK return makes onActivityResult re-run initData; with a phone,
        // ChangePhoneActivity is started with no result expected.
        if (TextUtils.isEmpty(userPhone)) {
            Intent intent = new Intent(MyActivity.this, BindPhoneActivity.class);
            intent.putExtra("type",0);
            startActivityForResult(intent, BIND_PHONE_REQUEST_CODE);
        } else {
            Intent intent = new Intent(MyActivity.this, ChangePhoneActivity.class);
            intent.putExtra("userPhone", userPhone);
            startActivity(intent);
        }
    }

    /**
     * 功能描述：<br>
     * 设置头像，弹出popupWindow
     */
    private void setHeadImage() {
        //弹出popowindow
        showTakeDialog();
    }

    /**
     * 拍照
     */
    private void takePicture() {
        //调用系统相机

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 拍照的照片存储位置为SD卡根目录，名称是系统时间

            file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

            // 保存拍照图片的路径
            mImgPath = file.getAbsolutePath();
            // Because the camera writes to EXTRA_OUTPUT, onActivityResult crops from mImgUri
            // rather than from the returned intent.
            mImgUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
            startActivityForResult(intent, TAKE_PICTURE_REQUEST_CODE);
        } else {
            // When external storage is not mounted no camera is started, and file and mImgUri keep
            // whatever an earlier call set.
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * 调用系统相册
     */
    private void pickPicture() {
        // The picker returns its own URI, but this new file still matters: mImgUri becomes the
        // crop output, and the crop result is decoded from file.
        file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

        // 保存图片的路径
        mImgPath = file.getAbsolutePath();
        mImgUri = Uri.fromFile(file);

        // 打开选择图片的界面
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PICTURE_REQUEST_CODE);
    }

    private void showTakeDialog() {
        // The popup content is inflated only once, and its three buttons route to onClick's
        // cancel, take-picture and select-picture cases.
        if (mPicPopupView == null) {
            //创建popupwindow
            mPicPopupView = View.inflate(this, R.layout.selectpicture_pop, null);//选择拍照或者相册的popupwindow
            mPicPopupView.findViewById(R.id.tack_picture).setOnClickListener(this);
            mPicPopupView.findViewById(R.id.select_picture).setOnClickListener(this);
            mPicPopupView.findViewById(R.id.cancel).setOnClickListener(this);
        }
        if (mPopupWindow == null) {
            // Full-screen size with focusable true, so the popup takes touches and key events
            // while it is shown.
            mPopupWindow = new PopupWindow(mPicPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // The check keeps a second tap from showing a popup that is already on screen.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation((View) findViewById(R.id.content_layout), Gravity.BOTTOM, 0, 0);
        }
    }

    private void setAddress() {
        new AlertDialog.Builder(this)
                .setView(getAddressPick())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The address is stored as province, city and district joined by single
                        // spaces; an empty city or district (set by updateCitys or updateAreas)
                        // leaves an empty part between or after the spaces.
                        setAddress = mCurrentProvince + " " + mCurrentCity + " " + mCurrentDistrict;
                        myTvAddress.setText(setAddress);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * A fresh picker is inflated on every call, and the wheel fields are repointed to it, so
     * onChanged compares against the newest wheels.
     */
    private View getAddressPick() {
        View view = View.inflate(this, R.layout.wheelview_address, null);
        provinceView = (WheelView) view.findViewById(R.id.provinceView);
        cityView = (WheelView) view.findViewById(R.id.cityView);
        districtView = (WheelView) view.findViewById(R.id.districtView);

        // Each of the three wheels shows 7 rows.
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);

        // 添加change事件
        provinceView.addChangingListener(this);
        // 添加change事件
        cityView.addChangingListener(this);
        // 添加change事件
        districtView.addChangingListener(this);
        // initDatas reads and fills the three wheels, so it must run after they are assigned
        // above.
        initDatas();
        return view;


    }

    private void setBirthday() {
        new android.app.AlertDialog.Builder(this)
                .setView(getDataPick())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button only copies setbirthday, which scrollListener
                        // rewrites when a wheel stops; confirming without scrolling keeps the
                        // previous value.
                        myTvBirthday.setText(setbirthday);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void setSex() {
        final String[] sexs = new String[]{"男", "女"};

        new AlertDialog.Builder(this)
                .setTitle("性别")
                .setSingleChoiceItems(sexs, (Integer.parseInt(changeSex) - 1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectposition) {
                        // The row is turned back into a code: row 0 becomes "1" and row 1 becomes
                        // "2".
                        changeSex = selectposition + 1 + "";
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only "1" or "2" can reach here from this dialog, so the two-way choice
                        // covers every case.
                        meTvSex.setText(changeSex.equals("1") ? "男" : "女");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void setName() {
        // The current nickname is shown as the hint, not as text, so a confirmed empty box keeps
        // it.
        final EditText editText = new EditText(this);
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setHint(changeName);
        // LengthFilter stops input at 12 characters while typing.
        InputFilter.LengthFilter length = new InputFilter.LengthFilter(12);
        editText.setFilters(new InputFilter[]{length});
        new AlertDialog.Builder(this)
                .setTitle("昵称")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editText.getText().length() > 12) {
                            ToastUtil.showToast("昵称字数不得超过12个");
                        } else {
                            String inputName = editText.getText().toString();
                            // Empty input keeps the previous nickname; the result is shown in both
                            // the main and the left name label.
                            changeName = TextUtils.isEmpty(inputName) ? changeName : inputName;
                            myTvName.setText(changeName);
                            myTvLeftName.setText(changeName);

                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The wheels open at mYear, mMonth + 1 and mDay; with the defaults 1996, 0 and 1 the indexes
     * are 46, 0 and 0.
     */
    private View getDataPick() {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        int curYear = mYear;
        int curMonth = mMonth + 1;
        int curDate = mDay;

        // 获取控件引用
        view = View.inflate(this, R.layout.wheel_date_picker, null);
        ll_back = (LinearLayout) findViewById(R.id.ll_base);


        view.measure(0, 0);
        // 年
        year = (WheelView) view.findViewById(R.id.year);
        // The year wheel covers 1950 to 2050, so an index maps to a year by adding 1950 and back
        // by subtracting it.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1950, 2050);
        yearAdapter.setLabel("年");
        year.setViewAdapter(yearAdapter);
        year.setCyclic(false);
        year.addScrollingListener(scrollListener);
        // 月
        month = (WheelView) view.findViewById(R.id.month);
        // "%02d" pads the month labels, so 1 is shown as "01".
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);

        // 日
        day = (WheelView) view.findViewById(R.id.day);
        // initDay needs day assigned above, and sizes the day wheel for the opening year and
        // month.
        initDay(curYear, curMonth);
        day.setCyclic(false);
        day.addScrollingListener(scrollListener);

        year.setVisibleItems(7);// 设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        return view;
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            // Once any wheel stops, the day wheel is resized for the chosen year and month, so a
            // month switch changes how many days can be picked.
            int n_year = year.getCurrentItem() + 1950;//年
            int n_month = month.getCurrentItem() + 1;//月
            initDay(n_year, n_month);
            // Each part is taken from the current wheel index: year index plus 1950, and month or
            // day index plus 1, zero-padded below 10, so month index 1 and day index 8 give "02"
            // and "09" in a "year-MM-DD" string.
            setbirthday = "" + (year.getCurrentItem() + 1950) + "-"
                    + ((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
                    + "-"
                    + ((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1));


        }
    };

    private void initDay(int selectedYear, int selectedMonth) {
        // The adapter is replaced on every call; its range is 1 to the month's length, with
        // two-digit labels.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1, getDay(selectedYear, selectedMonth), "%02d");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
    }

    /**
     * Within the 1950–2050 wheel range the divisible-by-4 test gives the correct leap years, since
     * 2000 is the only century year in it and it is divisible by 400; for example, 1996 month 2
     * gives 29 and 1950 month 2 gives 28.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    private void initJsonData() {//解析数据
        try {
            StringBuffer sb = new StringBuffer();
            // The file is read in 1024-byte chunks, each decoded as UTF-8 and appended before the
            // whole text is parsed into mJsonObj.
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            mJsonObj = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results go through the image and phone branches; cancelled steps do
        // nothing here.
        if (resultCode == RESULT_OK) {

            if (requestCode == PICK_PICTURE_REQUEST_CODE) {//如果是直接从相册获取
                // For the gallery, the chosen image's URI comes in the intent, and cropPicture
                // sends it to the crop screen with mImgUri as output.
                Uri uri = data.getData();
                if (uri != null) {
                    cropPicture(uri);
                } else {
                    Toast.makeText(getApplicationContext(), "选取图片失败,请重试", Toast.LENGTH_SHORT).show();
                }

                Log.e("onActivityResult", "选照片完毕");

            } else if (requestCode == TAKE_PICTURE_REQUEST_CODE) {//如果是拍照，回调了Uri
                if (mImgUri != null) {
                    cropPicture(mImgUri);
                } else {
                    Toast.makeText(getApplicationContext(), "拍照失败,请重试", Toast.LENGTH_SHORT).show();
                }
                Log.e("onActivityResult", "拍照片完毕");

            } else if (requestCode == CROP_PICTURE_REQUEST_CODE) {
                // The crop output went to mImgUri, which is the same file, so it is decoded from
                // file's path; a null bitmap, such as when nothing was written, skips saving.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    saveBitmapFile(bitmap);
                }
            } else if (requestCode == BIND_PHONE_REQUEST_CODE) {
                // After a phone is bound, initData re-reads the cached values so the masked phone
                // and binding labels refresh.
                initData();
            }
        }
        // Every result, whatever its code, is passed to UMShareAPI so that OAuth flows started in
        // onClick can finish.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    public void saveBitmapFile(Bitmap bitmap) {
        //文件路径，到时候上传用到
        File headDirs = App.application.getFilesDir();
        if (!headDirs.exists()) {
            headDirs.mkdirs();
        }
        // The avatar gets a fresh millisecond-named file in private storage each time, so repeated
        // edits never overwrite an earlier one.
        headFile = new File(headDirs, System.currentTimeMillis() + ".jpg");

        //如果存在该文件，则删除
        if (file != null) {
            // The temporary camera or crop file is removed once its bitmap is in memory.
            file.delete();
        }

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(headFile));
            //将bitmap以流的形式保存，格式为png
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Setting this flag makes the next back press upload the avatar instead of posting the
        // other fields.
        isChangeHead = true;

        // The new avatar is shown from the local file right away, before any upload.
        Picasso.with(this)
                .load(headFile)//file
                .placeholder(R.drawable.zhanweitu)
                .transform(new CircleTransformation())
                .into(myIvHead);

    }

    private void cropPicture(Uri uri) {//剪裁照片
        Intent intent = null;
        if (uri != null) {
            // Uses the system crop action with a square 1:1 frame scaled to a 64×64 output.
            intent = new Intent("com.android.camera.action.CROP");
            intent.putExtra("crop", "true"); // 设置允许裁剪
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("aspectX", 1); // 裁剪框比例
            intent.putExtra("aspectY", 1);

            intent.putExtra("outputX", 64);// 输出图片大小
            intent.putExtra("outputY", 64);
            intent.putExtra("scale", true);

            // With return-data false the cropped image is written to the "output" URI, mImgUri,
            // instead of coming back in the result intent.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString()); // 返回格式
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("output", mImgUri);

            startActivityForResult(intent, CROP_PICTURE_REQUEST_CODE);
        }
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Code 13 is the social-binding post from bindThirdParty; every other code is handled as
        // the profile post.
        if (requestCode == 13) {
            TestBean bindResponse = (TestBean) response;
            // Only the first element of the response data is used; its user object replaces the
            // stored user.
            TestBean.DataBean dataBean = bindResponse.getData().get(0);
            UserBean user = dataBean.getUser();
            PrefUtils.setUserInfo(user);

            // A value of "1" for any platform shows the same toast; more than one can show in a
            // row.
            if ("1".equals(user.getQq())) {
                Toast.makeText(this, "此帐号已于其他手机绑定", Toast.LENGTH_LONG).show();
            }
            if ("1".equals(user.getWeibo())) {
                Toast.makeText(this, "此帐号已于其他手机绑定", Toast.LENGTH_LONG).show();
            }
            if ("1".equals(user.getWeChat())) {
                Toast.makeText(this, "此帐号已于其他手机绑定", Toast.LENGTH_LONG).show();
            }
            // Refreshes the screen from the cached values after the user has been stored.
            initData();
            LogUtils.e("test", bindResponse.toString());

        } else {

            UserInfoResponse modifyResponse = (UserInfoResponse) response;


            // Status "202" and "204" show a toast and keep the screen open so the name can be
            // edited again; any other status caches the edits and closes.
            if (modifyResponse.getStatusCode().equals("202")) {
                ToastUtil.showToast("用户名已被占用，请重新输入");
            } else if ("204".equals(modifyResponse.getStatusCode())) {
                ToastUtil.showToast("用户名不符合要求");
            } else {
                saveUserInfo();
                finish();
            }
        }

    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        if (requestCode == 13) {
            ToastUtil.showToast("绑定失败");
        } else {
            LogUtils.e("test", "提交失败");
            // A failed profile post still caches the edits locally and closes the screen.
            saveUserInfo();
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A changed avatar takes priority: only the upload runs on this back press, and the
            // screen closes from the upload callbacks.
            if (isChangeHead) {
                uploadHead();
                return true;
            } else if (change) {
                //上传修改的昵称、性别等信息
                Map<String, String> params = new HashMap<>();
                // All pending fields are sent together with the user id; the screen closes from
                // the response callbacks, so true is returned to stop the default back handling.
                params.put("username", changeName);
                params.put("birthday", setbirthday);
                params.put("sex", changeSex);
                params.put("id", App.getId() + "");
                params.put("city", setAddress);

                // The request code lands in the non-13 branch of onGetResponseSuccess and
                // onGetResponseError.
                HttpLoader.post(API.URL + "/api/v1/user_modify", params, UserInfoResponse.class, Constants.REQUEST_CODE_USER_SET_INFO, this);

                return true;
            } else {
                // With nothing changed, the screen finishes and the key still reaches the
                // superclass.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //缓存
    private void saveUserInfo() {
        // The sex is stored as its "1" or "2" code, which initData maps back to a label; commit
        // writes synchronously before the screen finishes.
        SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("userId", App.getId());
        edit.putString("userName", changeName);
        edit.putString("userSex", changeSex);
        edit.putString("userCity", setAddress);
        edit.putString("userBirthday", setbirthday);
        edit.commit();
    }

    //上传用户头像
    private void uploadHead() {
        // The upload sends two parameters: the user id, and headFile as "file".
        List<UploadManager.PostParam> postParams = new ArrayList<UploadManager.PostParam>();
        UploadManager.PostParam postParam1 = new UploadManager.PostParam("userId", App.getId() + "");
        UploadManager.PostParam postParam2 = new UploadManager.PostParam("file", headFile);

        postParams.add(postParam1);
        postParams.add(postParam2);

        UploadManager.upload(new UploadManager.UploadListener() {
                                 @Override
                                 public void onPreUpload() {

                                 }

                                 @Override
                                 public void onUploadSuccessed(String result) {
                                     Log.e("test", "上传成功" + result);
                                     try {
                                         // Reads data[0].headimgurl from the reply and caches it
                                         // as userHead, the key initData loads the avatar from.
                                         JSONObject jsonObject = new JSONObject(result);
                                         JSONArray jsonArray = jsonObject.getJSONArray("data");
                                         JSONObject jsonObject1 = (JSONObject) jsonArray.get(0);
                                         String headimgurl = jsonObject1.getString("headimgurl");
                                         LogUtils.e("test", "headurl" + headimgurl);
                                         SharedPreferences sp = getSharedPreferences("userInfo", MODE_PRIVATE);
                                         SharedPreferences.Editor edit = sp.edit();
                                         edit.putString("userHead", headimgurl);
                                         edit.commit();
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     } finally {
                                         // The finally block closes the screen whether or not the
                                         // reply parsed.
                                         finish();
                                     }

                                 }

                                 @Override
                                 public void onUploadFailed() {
                                     Log.e("test", "上传失败");
                                     // A failed upload also closes the screen; the new avatar is
                                     // then kept only in private storage.
                                     finish();
                                 }
                             }

                , API.URL + "/api/v1/iosHead_modify", postParams);


    }

    //自定义监听事件
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        //根据当前的省,更新市WheelView的信息
        if (wheel == provinceView) {
            // A province change resets the city wheel to its first entry, and updateCitys then
            // moves on to the districts.
            mCurrentProvince = provinceDatas.get(newValue).NAME;
            updateCitys();
        }
        //根据当前的市,更新区WheelView的信息
        if (wheel == cityView) {
            // A city change reloads only the districts; the province is left as it is.
            mCurrentCity = cityDatas.get(newValue).NAME;
            updateAreas();
        }
        if (wheel == districtView) {
            mCurrentDistrict = districtDatas.get(newValue).NAME;
        }
    }

    private void initDatas() {
        // Each call reopens the database and reloads the provinces, then picks the first
        // province's cities and the first city's districts as defaults.
        dataHelper = CityDataHelper.getInstance(this);
        db = dataHelper.openDataBase();
        provinceDatas = dataHelper.getProvice(db);
        // 初始化默认选中的省、市、区
        if (provinceDatas.size() > 0) {
            //默认选中的省份
            mCurrentProvince = provinceDatas.get(0).NAME;
            // 默认选中省份的市
            cityDatas = dataHelper.getCityByParentId(db, provinceDatas.get(0).CODE);
        }
        if (cityDatas.size() > 0) {
            //默认选中的区
            districtDatas = dataHelper.getDistrictById(db, cityDatas.get(0).CODE);
        }
        provinceAdapter = new ProvinceAdapter(this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);
        // The current names are read from the wheel positions once the province adapter is set.
        mCurrentProvince = provinceDatas.get(provinceView.getCurrentItem()).NAME;
        mCurrentCity = cityDatas.get(cityView.getCurrentItem()).NAME;
        mCurrentDistrict = districtDatas.get(districtView.getCurrentItem()).NAME;

        // updateCitys ends by calling updateAreas, so the district list is loaded again by the
        // next line.
        updateCitys();
        updateAreas();
    }

    private void updateCitys() {
        // The cities for the province at the wheel's current position are loaded; an empty
        // province list clears the city list instead.
        int pCurrent = provinceView.getCurrentItem();
        if (provinceDatas.size() > 0) {
            cityDatas = dataHelper.getCityByParentId(db, provinceDatas.get(pCurrent).CODE);
        } else {
            cityDatas.clear();
        }
        citysAdapter = new CitysAdapter(this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        if (cityDatas.size() > 0) {
            // The city wheel returns to index 0 and mCurrentCity follows it; with no cities the
            // name becomes empty.
            cityView.setCurrentItem(0);
            mCurrentCity = cityDatas.get(0).NAME;
        } else {
            mCurrentCity = "";
        }
        updateAreas();
    }

    private void updateAreas() {
        // Districts are loaded for the current city; with no cities the list is cleared, and
        // mCurrentDistrict ends as the first district's name or empty.
        int cCurrent = cityView.getCurrentItem();
        if (cityDatas.size() > 0) {
            districtDatas = dataHelper.getDistrictById(db, cityDatas.get(cCurrent).CODE);
        } else {
            districtDatas.clear();
        }
        areaAdapter = new AreaAdapter(this, districtDatas);
        areaAdapter.setTextSize(TEXTSIZE);
        districtView.setViewAdapter(areaAdapter);
        if (districtDatas.size() > 0) {
            mCurrentDistrict = districtDatas.get(0).NAME;
            districtView.setCurrentItem(0);
        } else {
            mCurrentDistrict = "";
        }

    }

    /**
     * 用于保存第三方信息
     */
    private UMShareAPI mShareAPI;//友盟
    public boolean isChangeHead = false;//是否更改了头像
    /**
     * Set by the nickname, sex, birthday and address rows; onKeyDown checks it to decide whether
     * to post the profile.
     */
    public boolean change = false;

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //data是用户信息 sina时候openId
            if (data != null) {
                LogUtils.e("auth callbacl", "getting data" + "========platform======" + platform + "========action======" + action);
                // Binding runs only when the platform returns a data map; a null map ends the flow
                // with no message.
                bindThirdParty(data, platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "授权失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();

        }
    };

    private void bindThirdParty(Map<String, String> data, SHARE_MEDIA platform) {
        Set<Map.Entry<String, String>> entries = data.entrySet();
        String openId = "";
        // The open id is the "openid" value for any platform, or "uid" for Sina; if both keys
        // appear, whichever is visited last wins, and it stays empty if neither appears.
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey().toString();
            if (platform == SHARE_MEDIA.SINA) {
                if ("uid".equals(key))
                    openId = entry.getValue().toString();
            }
            if ("openid".equals(key)) {
                openId = entry.getValue().toString();
            }
            LogUtils.e("test", openId);
        }
        Map<String, String> userInfo = new HashMap<>();
        // The post carries the stored phone, the user id, the current nickname and the platform's
        // open id.
        userInfo.put("phone", userPhone);
        userInfo.put("id", App.getId() + "");
        userInfo.put("stype", "0");
        userInfo.put("sourceuserid", openId);
        userInfo.put("username", changeName);
        // Each platform is sent as a source code: WeChat "0", QQ "4" and Sina "3".
        if (platform == SHARE_MEDIA.WEIXIN)
            userInfo.put("usersource", "0");
        else if (platform == SHARE_MEDIA.QQ)
            userInfo.put("usersource", "4");
        else if (platform == SHARE_MEDIA.SINA) {
            userInfo.put("usersource", "3");
        }
        // Request code 13 sends the reply to the binding branches of onGetResponseSuccess and
        // onGetResponseError.
        HttpLoader.post(API.URL + "/api/v1/new_user_login", userInfo, TestBean.class, 13, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics time each visit.
        MobclickAgent.onPageStart("myActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("myActivity");
    }

    /**
     * 退出环信登录
     */
    private void logoutHX() {
        // After the IM logout, the IM id is set to the device IMEI with colons removed.
        EMClient.getInstance().logout(true);
        App.setHxId(SystemUtils.getIMEI().replaceAll(":", ""));
    }


    /**
     * 上报推送token
     */
    private void updateUserToken() {
        // Nothing is sent unless a push token is stored; the report uses type "3".
        String user_push_token = PrefUtils.getString("user_push_token", "");
        if (!TextUtils.isEmpty(user_push_token)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user_push_token);
            params.put("type", "3");

            // The userId parameter is added only when App.id is neither 0 nor 1.
            if (App.id != 0 && App.id != 1) {
                params.put("userId", App.id + "");
            }
            // The callbacks are empty, so the result of the request is ignored.
            OkGo.<String>post(API.URL + "/api/user/appuser/updateUserToken")
                    .params(params)
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    });
        }
    }
}
