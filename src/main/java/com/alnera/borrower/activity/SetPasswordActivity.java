/*
 * Final step of a phone-and-captcha flow: the user enters a password, and the smsType extra
 * chooses which RegisterModel request to send. Type 1 registers, type 2 recovers the password and
 * type 3 rebinds the phone. Replies arrive as JsonEventBus events whose what value (2, 3 or 7)
 * matches the request. After a successful register or rebind, userId, userName and token are
 * stored in Constant and SPUtils, the analytics agent is signed in and CloseEventBus events are
 * posted. The back key is consumed, so the screen closes only through finish() after a success.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.RegisterInfo;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.RegisterModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends BaseEventActivity implements View.OnClickListener {

    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.delete_iv)
    ImageView deleIv;
    @BindView(R.id.isshow_iv)
    ImageView isShowIv;
    @BindView(R.id.ok_btn)
    Button okBtn;

    private Dialog dialog;
    private RegisterModel registerModel;
    /**
     * Tracks whether the password is shown in plain text; each tap on isShowIv flips it.
     */
    private boolean isShow = false;
    private String phoneNumber;
    private String captcha;
    /**
     * Passed through unchanged to every RegisterModel request, together with the captcha.
     */
    private int keyId;
    /**
     * 1, 2 or 3 chooses the request in onClick; if the extra is absent it defaults to 0.
     */
    private int smsType;
    // 修改手机号时的token
    private String token;
    // 修改手机号用户ID
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerModel = RegisterModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(SetPasswordActivity.this);
    }

    @Override
    public void initView() {
        phoneNumber = getIntent().getStringExtra("userName");
        captcha = getIntent().getStringExtra("captcha");
        keyId = getIntent().getIntExtra("keyId", 0);
        smsType = getIntent().getIntExtra("smsType", 0);
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");


        passwordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon stays in the layout but is hidden (INVISIBLE) when the field is
                // empty.
                if (s.length() > 0) {
                    deleIv.setVisibility(View.VISIBLE);
                } else {
                    deleIv.setVisibility(View.INVISIBLE);
                }

                if(s.equals("")){
                    return;
                }
                // Length must be 6 to 20 inclusive: 5 characters disables the button, 6 or 20
                // enables it, and 21 disables it again.
                if(s.length() < 6 || s.length() > 20){
                    okBtn.setEnabled(false);
                    okBtn.setClickable(false);
                }else{
                    okBtn.setEnabled(true);
                    okBtn.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        okBtn.setOnClickListener(this);
        deleIv.setOnClickListener(this);
        isShowIv.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_iv:
                passwordEt.setText("");
                break;
            case R.id.isshow_iv:
                isShow = !isShow;
                if (isShow) {
                    // The input type changes between visible and hidden password. setTypeface runs
                    // after it because the password variation makes TextView use a monospace font,
                    // and this resets it to the default.
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setTypeface(Typeface.DEFAULT);
                    isShowIv.setImageResource(R.drawable.login_btn_so);
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    passwordEt.setTypeface(Typeface.DEFAULT);
                    isShowIv.setImageResource(R.drawable.login_btn_invisible);
                }
                break;
            case R.id.ok_btn:
                // When offline only a toast is shown, and the button stays clickable.
                if (NetUtil.isConnected(SetPasswordActivity.this)) {
                    /*注册新用户，直接登录*/
                    if (smsType == 1) {
                        registerModel.register(phoneNumber, passwordEt.getText().toString(), captcha, keyId);
                        /*忘记密码*/
                    } else if (smsType == 2) {
                        registerModel.getBack(phoneNumber,passwordEt.getText().toString(),captcha,keyId);
                    }else if (smsType == 3){
                        // 修改手机号逻辑
                        registerModel.bindPhone(userId,token,phoneNumber,passwordEt.getText().toString(),captcha,keyId);
                    }
                    // Blocks repeat taps while the request is in flight; only a code 2 reply makes
                    // the button clickable again.
                    okBtn.setClickable(false);
                    dialog.show();
                }else {
                 T.showShort(SetPasswordActivity.this,"当前无网络，请到设置中查看！");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        // Only the code field is read first; codes other than 1 and 2 are ignored.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 2) {
                    // The same JSON is parsed a second time as RegisterInfo to get userId and
                    // token.
                    RegisterInfo registerInfo = gson.fromJson(json, RegisterInfo.class);
                    dialog.dismiss();
                    Constant.userId = registerInfo.getUserId();
                    Constant.token = registerInfo.getToken();
                    /*如果解析用户ID失败，返回空*/
                    if (Constant.userId == null) {
                        return;
                    }
                    /*友盟统计事件*/
                    MobclickAgent.onProfileSignIn(Constant.userId);
                    /*存储UserID在本地*/
                    SPUtils.put(SetPasswordActivity.this, "userId", Constant.userId);
                    SPUtils.put(SetPasswordActivity.this, "userName", phoneNumber);
                    SPUtils.put(SetPasswordActivity.this, "token", Constant.token);
                    // Tags 2 and 1 are posted for other screens subscribed to CloseEventBus; a
                    // password recovery posts tag 3 and a rebind posts tags 4 and 1.
                    EventBus.getDefault().post(new CloseEventBus(2));
                    EventBus.getDefault().post(new CloseEventBus(1));
                    finish();
                } else if (what == 3) {
                    T.showShort(SetPasswordActivity.this, "密码找回成功！");
                    dialog.dismiss();
                    EventBus.getDefault().post(new CloseEventBus(3));
                    finish();
                } else if (what == 7) {

                    RegisterInfo registerInfo = gson.fromJson(json, RegisterInfo.class);

                    // For a rebind, the user id comes from the intent extra rather than the reply;
                    // only the token is taken from the reply.
                    Constant.userId = userId;
                    Constant.token = registerInfo.getToken();
                    /*如果解析用户ID失败，返回空*/
                    if (Constant.userId == null) {
                       return;
                    }

                    /*友盟统计事件*/
                    MobclickAgent.onProfileSignIn(Constant.userId);

                    /*存储UserID在本地*/
                    SPUtils.put(SetPasswordActivity.this, "userId", Constant.userId);
                    SPUtils.put(SetPasswordActivity.this, "userName", phoneNumber);
                    SPUtils.put(SetPasswordActivity.this, "token", Constant.token);
                    EventBus.getDefault().post(new CloseEventBus(4));
                    EventBus.getDefault().post(new CloseEventBus(1));
                    finish();
                }
                break;
            case 2:
                // A failure on any of the three requests shows the server's message and allows
                // another try.
                if (what == 2 || what == 3
                        || what == 7) {

                    T.showShort(SetPasswordActivity.this, codeMessageInfo.getMsg());
                    okBtn.setClickable(true);
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null)
            dialog.dismiss();
        // Releases the model obtained in onCreate.
        registerModel.destoryModel();
    }

    /*屏蔽返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed; repeated key events while the key is held go on
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
