/*
 * Asks the user for a phone number to bind, passing on the "userId" and "token" extras it was
 * opened with. The next button is enabled only while AppUtil.isChinaPhoneLegal accepts the current
 * text. Pressing it calls RegisterModel.checkPhone and shows a loading dialog. The reply comes
 * back as a JsonEventBus event with what 8 and is parsed as CodeMessageInfo. Code 1 opens
 * SetVerificationActivity with smsType 3, and any other code shows the server message. A
 * CloseEventBus event with flag 4 closes the screen, and the back key is swallowed.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.eventbus.CloseEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.RegisterModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.tools.UrlUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseEventActivity implements View.OnClickListener {

    @BindView(R.id.phone_et)
    EditText          phontEt;
    @BindView(R.id.next_btn)
    Button            btn;
    @BindView(R.id.agreement_tv)
    TextView          argeementTv;

    /**
     * Shared model instance; its requests answer through EventBus, and onDestroy tears it down
     * with destoryModel.
     */
    private RegisterModel registerModel;
    private Dialog        dialog;
    /**
     * userId and token are not used here; they are only passed on to the verification screen.
     */
    private String        userId;
    private String        token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerModel = RegisterModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");
        phontEt.addTextChangedListener(new TextWatcher() {//判断手机号格式是否正确，正确,按钮可用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) {
                    return;
                } else {
                    // Runs on every edit, so the button follows the current text; before the first
                    // edit its state comes from the layout.
                    boolean flag = AppUtil.isChinaPhoneLegal(s.toString());
                    if (!flag) {
                        btn.setEnabled(false);
                        btn.setClickable(false);
                    } else {
                        btn.setEnabled(true);
                        btn.setClickable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn.setOnClickListener(this);
        argeementTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.next_btn:
                // Without a connection only a toast is shown and no request is sent.
                if (NetUtil.isConnected(this)) {
                    registerModel.checkPhone(phontEt.getText().toString());
                    // Blocks repeat presses while the request is out; both reply branches for what
                    // 8 make the button clickable again.
                    btn.setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
            case R.id.agreement_tv:
                intent.setClass(this, AgreementActivity.class);
                intent.putExtra("AGREEMENT_TITLE", getResources().getString(R.string.user_register_agreement));
                // The agreement page gets its title from string resources and its URL from UrlUtil
                // for the "protocol" page.
                intent.putExtra("AGREEMENT_URL", UrlUtil.getH5Url("protocol"));
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEventBus msg) {//退出页面事件
        // Other close flags are ignored, so only flag 4 closes this screen.
        if (msg.getCloseFlag() == 4) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus bus) {
        final String jsonBack = bus.getJson();
        int what = bus.getWhat();
        Gson gson = new Gson();
        // Every JsonEventBus event posted while the screen is subscribed reaches this method; what
        // tells the requests apart, and only 8, the phone check, is handled.
        CodeMessageInfo codeMessageInfo = gson.fromJson(jsonBack, CodeMessageInfo.class);
        int code = codeMessageInfo.getCode();
        switch (code) {
            case 1://成功
                switch (what) {
                    case 8:
                        dialog.dismiss();
                        btn.setClickable(true);
                        Intent intent = new Intent(this, SetVerificationActivity.class);
                        intent.putExtra("userName", phontEt.getText().toString());
                        // smsType 3 is passed on for the verification screen to use.
                        intent.putExtra("smsType", 3);
                        intent.putExtra("userId", userId);
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                }
                break;
            // Code 2 and any code other than 1 count as failure; the loading dialog is closed and
            // the server's message is shown.
            case 2://失败
            default:
                switch (what) {
                    case 8:
                        btn.setClickable(true);
                        T.showShort(this, codeMessageInfo.getMsg());
                        dialog.dismiss();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the activity's window.
        if (dialog != null)
            dialog.dismiss();
        registerModel.destoryModel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 监听返回键
        // Consumes the first back key event, so the back key cannot close this screen; only repeat
        // events from a held key reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
