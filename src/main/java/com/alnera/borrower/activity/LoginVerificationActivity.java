/*
 * Runs the SMS-code login screen and also starts WeChat login. The phone field enables the code
 * button and the code field enables the login button. Taps send requests through LoginModel, and
 * each reply comes back as a JsonEventBus event whose `what` picks the branch: 1 is a code sent, 5
 * an SMS login, 6 a third-party login and 9 the user profile. A successful 5 or 6 stores the user
 * id and token, then asks for the profile, and only the 9 reply closes the screen. The keyId from
 * reply 1 must arrive before login, or the int's default 0 is sent.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.MyPageInfo;
import com.alnera.borrower.entity.RegisterInfo;
import com.alnera.borrower.entity.VerficationInfo;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.MessageEventBus;
import com.alnera.borrower.model.LoginModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.ShareSDKUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.tools.TimeCount;
import com.alnera.borrower.view.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信登录
 */

public class LoginVerificationActivity extends BaseEventActivity implements View.OnClickListener {
    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.verification_et)
    EditText verificationEt;

    @BindView(R.id.getverfication_tv)
    TextView getVerficationTv;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.login_account_iv)
    ImageView accountIv;

    @BindView(R.id.login_wechat_iv)
    ImageView wechatIv;

    /**
     * Holds the "CURRENT_PAGE" extra. "PERSONAL" sends back navigation to MainActivity's HOME tab
     * and a finished login to its PERSONAL tab; any other value, or null, just finishes.
     */
    private String goWhere;
    /**
     * Loading dialog shown while a request is pending; the event handlers dismiss it.
     */
    private Dialog dialog;
    private LoginModel loginModel;
    private TimeCount timeCount;
    /**
     * Key returned with a successful code send (what 1) and passed to loginSms; it stays 0 until a
     * code has been sent in this activity instance.
     */
    private int keyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel = LoginModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
        goWhere = getIntent().getStringExtra("CURRENT_PAGE");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login_verification;
    }

    @Override
    public void initView() {
        // 获取验证码按钮计时器
        timeCount = new TimeCount(this, getVerficationTv, 60000, 1000);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) return;
                // Re-checked on every edit, so the code button is enabled only while the whole
                // text passes AppUtil.isChinaPhoneLegal.
                if (!AppUtil.isChinaPhoneLegal(s.toString())) {
                    getVerficationTv.setEnabled(false);
                    getVerficationTv.setClickable(false);
                } else {
                    getVerficationTv.setEnabled(true);
                    getVerficationTv.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) return;
                // Exactly four characters enable login; typing a fifth or deleting to three
                // disables it again.
                if (s.length() == 4) {
                    loginBtn.setEnabled(true);
                    loginBtn.setClickable(true);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBtn.setOnClickListener(this);
        getVerficationTv.setOnClickListener(this);
        // The left title-bar button goes back and the right one opens registration.
        titleBar.getTitleBarLeftBtn().setOnClickListener(this);
        titleBar.getTitleBarRightBtn().setOnClickListener(this);
        accountIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_bar_left: // 后退
                // When opened from the PERSONAL tab, back returns to MainActivity on HOME rather
                // than to the tab that needs a login.
                if (TextUtils.equals("PERSONAL", goWhere)) {
                    intent.setClass(LoginVerificationActivity.this, MainActivity.class);
                    intent.putExtra("CURRENT_PAGE", "HOME");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_right: // 注册
                intent.setClass(LoginVerificationActivity.this, RegisterPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.getverfication_tv: // 获取验证码
                if (NetUtil.isConnected(this)) {
                    loginModel.getVerification(phoneEt.getText().toString(), 4);
                    // Blocks repeat taps until the what 1 reply re-enables the button on success
                    // or on error.
                    getVerficationTv.setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(LoginVerificationActivity.this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.login_account_iv: // 使用账号密码登录
                intent.setClass(LoginVerificationActivity.this, LoginAccountActivity.class);
                // Passes goWhere on, so the account-password screen returns to the same place
                // after login.
                intent.putExtra("CURRENT_PAGE", goWhere);
                startActivity(intent);
                finish();
                break;
            case R.id.login_btn: // 短信登录，验证码由服务器校验
                if (NetUtil.isConnected(this)) {
                    // Sends the phone, the typed code and the keyId from the last code reply; the
                    // server does the check.
                    loginModel.loginSms(phoneEt.getText().toString(), verificationEt.getText().toString(), keyId);
                    // Disables every entry point until a JsonEventBus reply re-enables it.
                    setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(LoginVerificationActivity.this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.login_wechat_iv: // 微信登录
                // Entry points stay disabled until the ShareSDK result arrives as a
                // MessageEventBus event, which re-enables them first thing.
                setClickable(false);
                ShareSDKUtil.login(this, Wechat.NAME);
                break;
        }
    }

    /**
     * Changes only clickability, not the enabled state set by the text watchers; the title-bar
     * back button is never included, so the user can always leave.
     */
    private void setClickable(boolean isClickable) {
        loginBtn.setClickable(isClickable);
        getVerficationTv.setClickable(isClickable);
        titleBar.getTitleBarRightBtn().setClickable(isClickable);
        accountIv.setClickable(isClickable);
        wechatIv.setClickable(isClickable);
    }

    /**
     * EventBus: 获取在主线程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventBus event) {
        // Relays the ShareSDK result: what 1 is success and 2 is error, and only the
        // ACTION_USER_INFOR action is acted on.
        Message message = event.getMessage();
        Log.e("msg", message.toString());
        setClickable(true);
        switch (message.what) {
            case 1: // 第三方登陆成功回调
                if (message.arg1 == Platform.ACTION_USER_INFOR) {
                    Platform platform = (Platform) message.obj;
                    if (NetUtil.isConnected(this)) {
                        // Passes the authorised platform to the model; its answer returns as
                        // JsonEventBus what 6.
                        loginModel.thirdPartyLogin(platform);
                        dialog.show();
                    } else {
                        T.showShort(LoginVerificationActivity.this, "当前无网络，请到设置中查看！");
                    }
                }
                break;
            case 2: // 第三方登陆错误回调
                if (message.arg1 == Platform.ACTION_USER_INFOR) {
                    T.showShort(LoginVerificationActivity.this, "请安装相应控件后重试！");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus event) {
        // Only close flag 1 triggers a profile fetch, whose reply is handled as what 9.
        if (event.getCloseFlag() == 1) {
            if (NetUtil.isConnected(this)) {
                loginModel.getUserInfo();
                setClickable(false);
                dialog.show();
            } else {
                T.showShort(LoginVerificationActivity.this, "当前无网络，请到设置中查看！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus event) {
        String json = event.getJson();
        int what = event.getWhat();
        Gson gson = new Gson();
        // Parses the JSON once to read the result code, then parses it again into the type that
        // matches `what`.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        switch (codeMessageInfo.getCode()) {
            case 1: // 成功
                if (what == 1) {// 获取验证码
                    VerficationInfo info = gson.fromJson(json, VerficationInfo.class);
                    dialog.dismiss();
                    T.showShort(this, "验证码发送成功，请查收！");
                    // Keeps the key for the next loginSms call. The countdown starts only here, so
                    // a failed send leaves the button usable at once.
                    keyId = info.getKeyId();
                    getVerficationTv.setClickable(true);
                    timeCount.start();
                } else if (what == 5) {// 登录
                    RegisterInfo info = gson.fromJson(json, RegisterInfo.class);
                    Constant.userId = info.getUserId();
                    Constant.token = info.getToken();
                    // Without a user id nothing is persisted and the profile is not requested.
                    if (Constant.userId == null) return;
                    MobclickAgent.onProfileSignIn(Constant.userId);
                    // Persists the id, the typed phone as userName and the token, then fetches the
                    // profile. The dialog stays up until the what 9 reply.
                    SPUtils.put(LoginVerificationActivity.this, "userId", Constant.userId);
                    SPUtils.put(LoginVerificationActivity.this, "userName", phoneEt.getText().toString());
                    SPUtils.put(LoginVerificationActivity.this, "token", Constant.token);
                    loginModel.getUserInfo();
                } else if (what == 6) {// 第三方登陆
                    RegisterInfo info = gson.fromJson(json, RegisterInfo.class);
                    dialog.dismiss();
                    setClickable(true);
                    Intent intent = new Intent();
                    // User flag 1 opens phone binding with the id and token but without storing
                    // them. Flag 2 logs in like SMS login but stores no userName. Any other flag
                    // stops after closing the dialog.
                    if (1 == info.getUserFlag()) {
                        intent.setClass(LoginVerificationActivity.this, BindPhoneActivity.class);
                        intent.putExtra("userId", info.getUserId());
                        intent.putExtra("token", info.getToken());
                        startActivity(intent);
                    } else if (2 == info.getUserFlag()) {
                        Constant.userId = info.getUserId();
                        Constant.token = info.getToken();
                        if (Constant.userId == null) return;
                        MobclickAgent.onProfileSignIn(Constant.userId);
                        SPUtils.put(LoginVerificationActivity.this, "userId", Constant.userId);
                        SPUtils.put(LoginVerificationActivity.this, "token", Constant.token);
                        loginModel.getUserInfo();
                    }
                } else if (what == 9) { // 获取当前登录用户
                    MyPageInfo info = gson.fromJson(json, MyPageInfo.class);
                    // Converts the user object to JSON and back into a HashMap, so SPUtils stores
                    // each field under its own key; Gson reads numbers in such a map as Double.
                    HashMap map = gson.fromJson(gson.toJson(info.getUser()), HashMap.class);
                    SPUtils.put(LoginVerificationActivity.this, map);
                    dialog.dismiss();
                    T.showShort(LoginVerificationActivity.this, "登录成功！");
                    // From the PERSONAL tab, login finishes by showing MainActivity on PERSONAL;
                    // otherwise the screen just closes.
                    if (TextUtils.equals("PERSONAL", goWhere)) {
                        Intent intent = new Intent(LoginVerificationActivity.this, MainActivity.class);
                        intent.putExtra("CURRENT_PAGE", goWhere);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            case 2: // 错误返回
                // Error replies re-enable only the controls that the failed request had disabled.
                if (what == 1) {// 获取验证码
                    getVerficationTv.setClickable(true);
                } else if (what == 5
                        || what == 6) {// 登录&&第三方登录
                    setClickable(true);
                } else if (what == 9
                    || what == 22) {
                    // A failed profile fetch (9) or request 22 undoes the stored login by clearing
                    // Constant.userId and all SPUtils data, including what a what 5 success saved.
                    setClickable(true);
                    Constant.userId = null;
                    SPUtils.clear(LoginVerificationActivity.this);
                }
                T.showShort(LoginVerificationActivity.this, codeMessageInfo.getMsg());
                dialog.dismiss();
                break;
            case 3: // 无权限返回
                // A no-permission reply for 4, 6 or 9 logs the user out the same way; other `what`
                // values in this case do nothing.
                if (what == 4
                        || what == 6 || what == 9) {
                    setClickable(true);
                    dialog.dismiss();
                    Constant.userId = null;
                    SPUtils.clear(LoginVerificationActivity.this);
                    T.showShort(LoginVerificationActivity.this, "您在另一台设备已登录，请重新登录！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.onFinish();
        if (dialog != null) {
            dialog.dismiss();
        }
        loginModel.destoryModel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press (repeat count 0) and routes it like the title-bar back
        // button; false is returned for every key without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.equals("PERSONAL", goWhere)) {
                Intent intent = new Intent(LoginVerificationActivity.this, MainActivity.class);
                intent.putExtra("CURRENT_PAGE", "HOME");
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        return false;
    }
}
