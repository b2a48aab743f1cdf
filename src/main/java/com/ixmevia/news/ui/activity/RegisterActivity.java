/*
 * Runs one screen for two flows, account registration and password reset, chosen by the IS_REGIST
 * intent extra. Watchers on the four input fields restyle the submit button and enable the code
 * button. Tapping the code button posts a send-code request and, once it is accepted, starts a
 * 60-second countdown on a Timer. Tapping submit validates the fields and posts the phone, the
 * hashed password and the code. On success it stores the user, uploads the push token, and then
 * either opens name setup for a brand-new registrant or just finishes, closing LoginActivity as
 * well.
 */
package com.ixmevia.news.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.b_common.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.utils.Md5Utils;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.SimpleTextWatcher;
import com.ixmevia.news.domain.CommonResponse;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.ui.widget.CustomEditView;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.dialog.ImitateIOSDialog;
import com.drarevo.app.AppManager;
import com.drarevo.app.Tcore;
import com.drarevo.utils.DateUtils;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.timer.BaseTimerTask;
import com.drarevo.utils.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements CustomEditView.OnRightClickListener, ITimerListener,
		CustomEditView.OnRightPwdClickListener {
	private int mCount;
	/**
	 * Chooses the title, the button text, the endpoints and the send-code type; it is read from
	 * the intent in initView and defaults to registration.
	 */
	private boolean isRegist = true;
	private Timer mTimer;
	private CustomEditView mCevPhoneView;
	private CustomEditView mCevPswView;
	private CustomEditView mCevRepswView;
	private CustomEditView mCevCodeView;
	private TextView tv_register;
	private TextView tvServiceInfo;

	private ImitateIOSDialog imitateIOSDialog;

	public static final String IS_REGIST = "is_regist";

	@Override
	protected int getLayoutId() {
		return com.example.sodasoccer.R.layout.activity_register;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		isRegist = getIntent().getBooleanExtra(IS_REGIST, true);
		initTitle(isRegist ? "注册" : "找回密码");
		tv_register = findViewById(com.example.sodasoccer.R.id.tv_register);
		tvServiceInfo = findViewById(com.example.sodasoccer.R.id.tv_service_info);
		mCevPhoneView = findViewById(com.example.sodasoccer.R.id.cev_phone_view);
		mCevCodeView = findViewById(com.example.sodasoccer.R.id.cev_code_view);
		mCevPswView = findViewById(com.example.sodasoccer.R.id.cev_psw_view);
		mCevRepswView = findViewById(com.example.sodasoccer.R.id.cev_repsw_view);
		tv_register.setText(isRegist ? "注册并登录" : "重置并登录");
		// INVISIBLE rather than GONE keeps the agreement line's space in the layout during
		// password reset.
		tvServiceInfo.setVisibility(isRegist ? View.VISIBLE : View.INVISIBLE);

		initListener();
	}

	String protocol = "注册即代表你同意绿茵体育 服务和隐私条款";
	String serviceUrl = API.URL_H5 + "/agreement/index.html";
	String serviceTitle = "服务和隐私条款";

	private void initListener() {
		// Index 13 is where the clickable part begins: eight characters before the brand, four for
		// the brand and one space make 13, so the span covers the last seven characters, the same
		// text as serviceTitle.
		SpannableStringBuilder spannable = new SpannableStringBuilder(protocol);
		// A transparent highlight colour stops the tapped link from flashing a background.
		tvServiceInfo.setHighlightColor(Tcore.getColor(R.color
				.transparent));
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
		tvServiceInfo.setMovementMethod(LinkMovementMethod.getInstance());
		spannable.setSpan(serviceClickable, 13, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#009dff")), 13, protocol.length(), Spanned
				.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvServiceInfo.setText(spannable);
		tv_register.setOnClickListener(this);

		mCevCodeView.setOnRightClickListener(this);
		mCevPswView.setOnRightPwdClickListener(this);
		// The code button is enabled only while the phone field holds exactly 11 characters; on
		// the 12th or a deletion it is disabled again.
		mCevPhoneView.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 11) {
					mCevCodeView.setRightBg(true);
					mCevCodeView.setRightEnabled(true);
				} else {
					mCevCodeView.setRightBg(false);
					mCevCodeView.setRightEnabled(false);
				}
			}
		});
		// The same watcher is attached to all four fields, so the button style is recomputed after
		// any edit.
		mCevRepswView.addTextChangedListener(formWatcher);
		mCevCodeView.addTextChangedListener(formWatcher);
		mCevPhoneView.addTextChangedListener(formWatcher);
		mCevPswView.addTextChangedListener(formWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.example.sodasoccer.R.id.tv_register:
				registAndLogin();
				break;
		}
	}

	/**
	 * 手机号码为11位、两次密码均在6-20位且验证码不少于6位时，注册按钮显示为可用样式
	 */
	SimpleTextWatcher formWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			String text = mCevPhoneView.getText();
			String psw = mCevPswView.getText();
			String rpsw = mCevRepswView.getText();
			String code = mCevCodeView.getText();
			int textColor = (checkPhone(text) && checkPsw(psw) && checkPsw(rpsw) && code.length() >= 6) ? Tcore
					.getColor(R.color
							.white) : Tcore.getColor(R.color.text_color_gray_shallow);
			Drawable drawable = (checkPhone(text) && checkPsw(psw) && checkPsw(rpsw) && code.length() >= 6) ? Tcore
					.getDrawable(com.example.sodasoccer.R.drawable.btn_login_selected) : Tcore.getDrawable(com.example.sodasoccer.R.drawable.btn_login_normal);
			tv_register.setTextColor(textColor);
			tv_register.setBackground(drawable);
		}
	};

	/**
	 * Checks run in this order and the first failure shows a toast and stops: phone, non-empty
	 * code, password format, then that both passwords match; the confirmation field is checked
	 * only by equality.
	 */
	private void registAndLogin() {
		String phoneNum = mCevPhoneView.getText();
		String psw = mCevPswView.getText();
		String rpsw = mCevRepswView.getText();
		String verifiCode = mCevCodeView.getText();
		if (!checkPhone(phoneNum)) {
			CustomToast.makeText("请输入正确的手机号").setGravity(Gravity.CENTER).show();
			return;
		}
		if (TextUtils.isEmpty(verifiCode)) {
			CustomToast.makeText("验证码不能为空").setGravity(Gravity.CENTER).show();
			return;
		}
		if (!checkPsw(psw)) {
			CustomToast.makeText("您输入的密码格式有误，请重新输入").setGravity(Gravity.CENTER).show();
			return;
		}
		if (!psw.equals(rpsw)) {
			CustomToast.makeText("两次密码不同，请重新输入").setGravity(Gravity.CENTER).show();
			return;
		}
		httpRequestRegist();
	}

	/**
	 * 注册或找回密码，成功后登录
	 */
	private void httpRequestRegist() {
		String phoneNum = mCevPhoneView.getText();
		String verifiCode = mCevCodeView.getText();
		String psw = mCevPswView.getText();
		try {
			// The password is replaced by its MD5 hash before sending; if hashing throws, the
			// exception is only printed.
			psw = Md5Utils.md5(psw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams httpParams = new HttpParams();
		httpParams.put("phone", phoneNum);
		httpParams.put("pwd", psw);
		httpParams.put("code", verifiCode);
		String path = isRegist ? "/api/user/appuser/registration" : "/api/user/appuser/findPwd";
		OkGo.<UserLogin>post(API.URL + path).params(httpParams).tag(this).execute(new JsonCallback<UserLogin>() {
			@Override
			public void onSuccess(UserLogin response) {
				// Two failure levels: a false retCode shows the generic network tip, and a false
				// resultCode shows the server's own message.
				if (!response.isRetCode()) {
					CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity.CENTER)
							.show();
					return;
				}
				if (!response.isResultCode()) {
					CustomToast.makeText(response.getRetMsg()).setGravity(Gravity.CENTER)
							.show();
					return;
				}
				LogUtils.e(response.toString());
				PrefUtils.setUserInfo(response.obj);
				App.setId(response.obj.id);
				// Runs after App.setId, so the token upload can attach the new user id.
				updateUserToken();//上传推送token
				App.setNewUserId(response.obj.id + "");
				App.setUserName(response.obj.username);
				long firstLoginTime = DateUtils.stringToLong(response.obj.firstlogtime, "yyyy-MM-dd HH:mm");
				// Treats the account as new when the server time in getT minus the parsed
				// first-login time is at most 60,000 (one minute); for example, a difference of
				// 45,000 counts as new, while 120,000 does not.
				boolean isNewUser = Long.parseLong(response.getT()) - firstLoginTime <= 1000 * 60;
				// A password reset always takes the else branch, even for a recent first login.
				if (isRegist && isNewUser) {
					Bundle mBundle = new Bundle();
					mBundle.putBoolean("is_firstregist", true);
					enterActivityWithBundle(SetNameActivity.class, mBundle);
				} else {
					CustomToast.makeText("登录成功").setGravity(Gravity.CENTER).show();
				}
				finish();
				// LoginActivity is closed as well, so going back does not return to the login
				// screen.
				AppManager.getAppManager().finishActivity(LoginActivity.class);
			}

			@Override
			public void onError(int code, String msg) {
				CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip))
						.setGravity(Gravity.CENTER).show();
			}
		});
	}

	@Override
	public void rightClick() {
		// The button is disabled before the request goes out so repeated taps cannot send several
		// codes; each failure branch below enables it again, while success leaves it off until the
		// countdown ends.
		mCevCodeView.setRightEnabled(false);
		sendVerifiCode();
	}

	/**
	 * 请求服务器发送验证码
	 */
	private void sendVerifiCode() {
		String phoneNum = mCevPhoneView.getText();
		if (!checkPhone(phoneNum)) {
			Tcore.toast("请输入正确的手机号");
			return;
		}
		HttpParams httpParams = new HttpParams();
		httpParams.put("phone", phoneNum);
		httpParams.put("type", isRegist ? "1" : "3");// 注册:1,找回密码:3
		OkGo.<CommonResponse>post(API.URL + "/api/msg/code/sendCode").params(httpParams).tag(this).execute(new
				JsonCallback<CommonResponse>() {
					@Override
					public void onSuccess(CommonResponse response) {
						if (!response.isRetCode()) {
							CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity
									.CENTER).show();
							mCevCodeView.setRightEnabled(true);
							return;
						}
						if (!response.isResultCode()) {
							if ("1".equals(response.getResultType())) {
								//手机号已经注册，弹窗提示是否直接登录
								showPhoneRegisted();
							} else {
								CustomToast.makeText(response.getRetMsg()).setGravity(Gravity.CENTER).show();
							}
							mCevCodeView.setRightEnabled(true);
							return;
						}
						CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.send_verifi_code_success))
								.setGravity(Gravity.CENTER).show();
						// The countdown owns the code button from here and enables it when it runs
						// out.
						startCutDown();
					}

					@Override
					public void onError(int code, String msg) {
						mCevCodeView.setRightEnabled(true);
						CustomToast.makeText(Tcore.getString(com.example.sodasoccer.R.string.net_file_tip)).setGravity(Gravity
								.CENTER).show();
					}
				});
	}

	private void startCutDown() {
		// The first tick runs at once, so the label shows 60s, 59s, ... 0s over about 60 seconds,
		// and the tick after 0s resets the button.
		mCount = 60;
		// A running timer is cancelled first, so a second countdown never runs alongside the
		// first.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		// The task is built with this activity as its ITimerListener.
		BaseTimerTask task = new BaseTimerTask(this);
		mTimer.schedule(task, 0, 1000);
	}

	/**
	 * 注册-提示手机号已被注册 -> 直接登录
	 */
	private void showPhoneRegisted() {
		String phoneNum = mCevPhoneView.getText();
		imitateIOSDialog = new ImitateIOSDialog().setMessage("手机号" + phoneNum + "已经被注册，是否直接登录").setPositiveText
				("直接登录").setNavigetionText("更换手机号").setPositiveClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The positive button only dismisses and finishes, returning to the previous
				// screen.
				disMissDia();
				finish();
			}
		});
		imitateIOSDialog.show(getSupportFragmentManager());

	}

	private void disMissDia() {
		// Does nothing if the dialog is absent or not visible; the reference is cleared after
		// dismissal.
		if (imitateIOSDialog != null && imitateIOSDialog.isVisible()) {
			imitateIOSDialog.dismiss();
			imitateIOSDialog = null;
		}
	}

	@Override
	public void onTimer() {
		// Timer callbacks arrive on the timer's own thread, so view updates are posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mCevCodeView.setRightText(MessageFormat.format("{0}s", mCount));
				// Decrementing after display means the final visible value is 0s, and the reset
				// happens on the following tick when mCount reaches -1.
				mCount--;
				if (mCount < 0) {
					// The null check stops the reset from running twice if a tick was already
					// queued when the timer was cancelled.
					if (null != mTimer) {
						mCevCodeView.setRightText("重新获取");
						mCevCodeView.setRightEnabled(true);
						mTimer.cancel();
						mTimer = null;
					}
				}
			}
		});
	}

	/**
	 * 验证手机号 ：11位
	 */
	private boolean checkPhone(String phoneNum) {
		String regex = "\\d{11}";
		Pattern pattern = Pattern.compile(regex);
		// matches() requires the whole string to be 11 digits, so "1380013800a" or a 12-digit
		// number fails.
		return pattern.matcher(phoneNum).matches();
	}

	/**
	 * 验证密码 ：6-20 位
	 */
	private boolean checkPsw(String psw) {
		// Accepts any characters except line terminators, 6 to 20 of them; "abc12" (5) fails and
		// "abcdef" (6) passes.
		String regex = "^.{6,20}$";
		Pattern pattern = Pattern.compile(regex);
		return pattern.matcher(psw).matches();
	}

	/**
	 * A field initializer, so it exists before initView calls initListener and attaches it to the
	 * span.
	 */
	Clickable serviceClickable = new Clickable(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Bundle mBundle = new Bundle();
			mBundle.putString("key_webview_url", serviceUrl);
			mBundle.putString("key_webview_title", serviceTitle);
			enterActivityWithBundle(BaseWebActivity.class, mBundle);
		}
	});

	/**
	 * Dispatches span taps to a wrapped listener; the link colour comes from the separate
	 * ForegroundColorSpan.
	 */
	class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Overriding updateDrawState drops the default underline and keeps the background
			// transparent.
			ds.bgColor = Tcore.getColor(R.color.transparent);
			ds.setUnderlineText(false);
		}
	}

	@Override
	public void rightPwdClick(boolean isCheck) {
		// Makes the confirmation field follow the password field's show/hide toggle.
		mCevRepswView.setPasswordState(isCheck);
	}

	private void updateUserToken() {
		// Does nothing when no push token is stored.
		String user_push_token = PrefUtils.getString("user_push_token", "");
		if (!TextUtils.isEmpty(user_push_token)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("token", user_push_token);
			params.put("type", "2");
			// The userId parameter is left out when App.id is 0 or 1.
			if (App.id != 0 && App.id != 1)
				params.put("userId", "" + App.id);
			// Both callbacks are empty, so the upload's result is ignored.
			OkGo.<String>post(API.URL + "/api/user/appuser/updateUserToken").params(params).execute(new
					JsonCallback<String>() {
				@Override
				public void onSuccess(String response) {
				}

				@Override
				public void onError(int code, String msg) {
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further ticks from reaching a destroyed activity's views.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		disMissDia();
	}
}
