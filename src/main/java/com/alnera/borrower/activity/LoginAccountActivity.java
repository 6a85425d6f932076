/*
 * Runs a phone-and-password login screen. The login button is enabled only when the phone number
 * passes AppUtil.isChinaPhoneLegal and the password has 6 to 20 characters. Clicks start requests
 * through the shared LoginModel, or a third-party login through ShareSDKUtil, and each start
 * disables the controls while the loading dialog shows. Results come back as EventBus events on
 * the main thread. JsonEventBus replies are parsed by their code and what values, which store
 * userId and token in Constant and SPUtils and then request user info before the screen closes.
 * goWhere, read from the CURRENT_PAGE extra, decides whether closing returns to MainActivity.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.MessageEventBus;
import com.alnera.borrower.model.LoginModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.ShareSDKUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountActivity extends BaseEventActivity implements View.OnClickListener {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.delete_iv)
    ImageView deleIv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.isshow_iv)
    ImageView isShowIv;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @BindView(R.id.login_verfication_iv)
    ImageView verficationIv;
    @BindView(R.id.login_wechat_iv)
    ImageView wechatIv;
    /**
     * Created in onCreate and shown whenever a request starts. Reply handlers and onDestroy
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Tracks the visibility toggle: false means the password is masked, which is the starting
     * state.
     */
    private boolean isShow = false;
    /**
     * Only the phone watcher writes this. Both watchers set the login button's state, so it
     * follows whichever field changes last.
     */
    private boolean phoneIsOk = false;
    /**
     * Null when the extra is absent. TextUtils.equals accepts null, so null acts like any value
     * other than "PERSONAL" and closing only finishes the activity.
     */
    private String goWhere;
    private LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shared instance from getInstance, released again through destoryModel in onDestroy.
        loginModel = LoginModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
        goWhere = getIntent().getStringExtra("CURRENT_PAGE");
    }
    @Override
    public int getLayout() {
        return R.layout.activity_login_account;
    }
    @Override
    public void initView() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) {
                    return;
                }
                if (!AppUtil.isChinaPhoneLegal(s.toString())) {
                    phoneIsOk = false;
                } else {
                    phoneIsOk = true;
                }
                // Re-checks against the current password length. For example, a valid phone with a
                // 5-character password gives false, so the button stays disabled.
                boolean ok = phoneIsOk && passwordEt.length() >= 6 && passwordEt.length() <= 20;
                loginBtn.setEnabled(ok);
                loginBtn.setClickable(ok);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the early return, so the clear icon tracks whether the password
                // field is empty on every edit.
                if (s.length() > 0) {
                    deleIv.setVisibility(View.VISIBLE);
                } else {
                    deleIv.setVisibility(View.INVISIBLE);
                }

                if (s.equals("")) {
                    return;
                }
                // A 20-character password with a valid phone enables the button, and a
                // 21-character one disables it.
                if (s.length() >= 6 && s.length() <= 20 && phoneIsOk) {
                    loginBtn.setEnabled(true);
                    loginBtn.setClickable(true);
                } else {
                    loginBtn.setEnabled(false);
                    loginBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginBtn.setOnClickListener(this);
        deleIv.setOnClickListener(this);
        isShowIv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        verficationIv.setOnClickListener(this);
        wechatIv.setOnClickListener(this);
        titleBar.getTitleBarLeftBtn().setOnClickListener(this);
        titleBar.getTitleBarRightBtn().setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the navigation branches use this intent. The other branches leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.delete_iv:
                passwordEt.setText("");
                break;
            case R.id.login_btn:
                // Without a connection no request is sent and the controls stay active. With one,
                // the controls stay disabled until a reply handler calls setClickable(true).
                if (NetUtil.isConnected(this)) {
                    loginModel.login(phoneEt.getText().toString(), passwordEt.getText().toString());
                    setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.isshow_iv:
                isShow = !isShow;
                if (isShow) {
                    // The typeface is set again after each input-type change, because changing a
                    // password input type can switch the field's font.
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setTypeface(Typeface.DEFAULT);
                    isShowIv.setImageResource(R.drawable.login_btn_so);
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setTypeface(Typeface.DEFAULT);
                    isShowIv.setImageResource(R.drawable.login_btn_invisible);
                }
                break;
            case R.id.forget_tv:
                intent.setClass(this, ForgetPasswordPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.login_verfication_iv:
                intent.setClass(this, LoginVerificationActivity.class);
                // Passes goWhere on and finishes, so the next screen can apply the same return
                // rule and back does not come here.
                intent.putExtra("CURRENT_PAGE", goWhere);
                startActivity(intent);
                finish();
                break;
            case R.id.login_wechat_iv:
                // The controls stay disabled until a MessageEventBus arrives, since
                // onEventMainThread re-enables them before anything else.
                setClickable(false);
                ShareSDKUtil.login(LoginAccountActivity.this, Wechat.NAME);
                break;
            case R.id.title_bar_left:
                // Coming from the personal page, back opens MainActivity on the home page.
                // Otherwise it just closes.
                if (TextUtils.equals("PERSONAL", goWhere)) {
                    intent.setClass(this, MainActivity.class);
                    intent.putExtra("CURRENT_PAGE", "HOME");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.title_bar_right:
                intent.setClass(this, RegisterPhoneActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Changes clickability only. The enabled state set by the text watchers still blocks a
     * disabled login button. The clear icon, the visibility toggle, the verification icon and the
     * left title button are not affected.
     */
    private void setClickable(boolean b) {
        loginBtn.setClickable(b);
        wechatIv.setClickable(b);
        forgetTv.setClickable(b);
        titleBar.getTitleBarRightBtn().setClickable(b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus event) {
        // Only flag 1 starts a user-info request. Any other flag is ignored.
        if (event.getCloseFlag() == 1) {
            if (NetUtil.isConnected(this)) {
                loginModel.getUserInfo();
                setClickable(false);
                dialog.show();
            } else {
                T.showShort(this, "当前无网络，请到设置中查看！");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventBus event) {
        Message msg = event.getMessage();
        Log.e("msg", msg.toString());
        // Runs for every message before the switch, so even message types the switch ignores
        // unlock the controls.
        setClickable(true);
        switch (msg.what) {
            case 1:
                // Acts only on the user-info action. Any other message only re-enables the controls.
                if (msg.arg1 == Platform.ACTION_USER_INFOR) {
                    Platform platform = (Platform) msg.obj;
                    if (NetUtil.isConnected(this)) {
                        loginModel.thirdPartyLogin(platform);
                        dialog.show();
                    } else {
                        T.showShort(this, "当前无网络，请到设置中查看！");
                    }
                }
                break;
            case 2:
                // Shows the hint only when the failed action was the user-info step.
                if (msg.arg1 == Platform.ACTION_USER_INFOR) {
                    T.showShort(LoginAccountActivity.this, "请安装相应控件后重试！");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus event) {
        String json = event.getJson();
        int what = event.getWhat();
        Gson gson = new Gson();
        // The JSON is first parsed into CodeMessageInfo to read the code. The same string is
        // parsed again into a specific type chosen by what.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        // Codes other than 1, 2 and 3 fall through with no action, leaving the dialog showing.
        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 4) {
                    RegisterInfo registerInfo = gson.fromJson(json, RegisterInfo.class);
                    // Constant is written before the null check, so a null userId still replaces
                    // the stored values. The method then returns without saving anything or
                    // sending another request.
                    Constant.userId = registerInfo.getUserId();
                    Constant.token = registerInfo.getToken();
                    if (Constant.userId == null) {
                        return;
                    }
                    MobclickAgent.onProfileSignIn(Constant.userId);
                    SPUtils.put(this, "userId", Constant.userId);
                    // Only this branch saves userName, taken from the phone field. The userFlag 2
                    // branch below saves only id and token.
                    SPUtils.put(this, "userName", phoneEt.getText().toString());
                    SPUtils.put(this, "token", Constant.token);
                    loginModel.getUserInfo();
                } else if (what == 6) {
                    RegisterInfo registerInfo = gson.fromJson(json, RegisterInfo.class);
                    dialog.dismiss();
                    setClickable(true);
                    Intent intent = new Intent();
                    // userFlag 1 hands id and token to BindPhoneActivity without storing them.
                    // Flag 2 stores them and loads the profile (what 9). Any other flag only dismisses the dialog.
                    if (1 == registerInfo.getUserFlag()) {
                        intent.setClass(this, BindPhoneActivity.class);
                        intent.putExtra("userId", registerInfo.getUserId());
                        intent.putExtra("token", registerInfo.getToken());
                        startActivity(intent);
                    } else if (2 == registerInfo.getUserFlag()) {
                        Constant.userId = registerInfo.getUserId();
                        Constant.token = registerInfo.getToken();
                        if (Constant.userId == null) {
                            return;
                        }
                        MobclickAgent.onProfileSignIn(Constant.userId);
                        SPUtils.put(this, "userId", Constant.userId);
                        SPUtils.put(this, "token", Constant.token);
                        loginModel.getUserInfo();
                    }
                } else if (what == 9) {
                    MyPageInfo myPageInfo = gson.fromJson(json, MyPageInfo.class);
                    // Round-trips the user object through JSON into a HashMap so SPUtils can store
                    // each field. Gson reads untyped JSON numbers as Double in such a map.
                    SPUtils.put(this, gson.fromJson(gson.toJson(myPageInfo.getUser()), HashMap.class));
                    dialog.dismiss();
                    T.showShort(this, "登录成功！");
                    if (TextUtils.equals("PERSONAL", goWhere)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        // Passes "PERSONAL" back to MainActivity. The title-bar back button passes
                        // "HOME" instead.
                        intent.putExtra("CURRENT_PAGE", goWhere);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            case 2:
                // Each code-2 reply re-enables the controls, shows the server's msg and dismisses
                // the dialog only for the listed what values, except that the toast and the
                // dismissal run for every what. Values 9 and 22 also log the user out by clearing
                // userId and all stored preferences.
                if (what == 4 || what == 6) {
                    setClickable(true);
                } else if (what == 9 || what == 22) {
                    setClickable(true);
                    Constant.userId = null;
                    SPUtils.clear(this);
                }
                T.showShort(this, codeMessageInfo.getMsg());
                dialog.dismiss();
                break;
            case 3:
                // For any other what value, code 3 does nothing, and the dialog and disabled
                // controls stay as they were.
                if (what == 4 || what == 6 || what == 9) {
                    setClickable(true);
                    dialog.dismiss();
                    Constant.userId = null;
                    SPUtils.clear(this);
                    T.showShort(this, "您在另一台设备已登录，请重新登录！");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if it is still showing, so it does not outlive the activity
        // window.
        if (dialog != null) {
            dialog.dismiss();
        }
        loginModel.destoryModel();
    }
}
