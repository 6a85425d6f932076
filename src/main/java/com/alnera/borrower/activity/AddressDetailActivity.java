/*
 * Lets the user edit one address, with a live character count shown against 60, and either hands
 * it back to the caller or saves it on the server. In mode 1, read from the "addressdetailtype"
 * extra, the text goes back to the calling screen along with its list position. In any other mode,
 * the title bar's right button posts the text through PersonDataModel, and the reply comes back
 * later as a JsonEventBus event on the main thread. While a post is pending, the loading dialog
 * shows and the right button cannot be clicked. Only replies tagged what 11 act on it.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BasePauseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.PersonDataModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressDetailActivity extends BasePauseEventActivity {
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.count_number_tv)
    TextView numberTv;
    /**
     * Mode from the "addressdetailtype" extra. 1 means return the text to the caller; -1, when the
     * extra is absent, takes the server path like any other value.
     */
    private int type;
    private String content;
    private PersonDataModel personDataModel;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model and loading dialog are created once here, and both are released in onDestroy.
        personDataModel = PersonDataModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_address_detail;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("addressdetailtype", -1);
        content = getIntent().getStringExtra("content");
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 60 on every edit; for example, typing "12 Main St"
                // gives "10/60".
                numberTv.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Prefills from the saved "address" preference unless its text is the word "null".
        if (SPUtils.contains(this, "address") && !TextUtils.equals("null", SPUtils.get(this, "address").toString())) {
            addressEt.setText(SPUtils.get(this, "address").toString());
            addressEt.setSelection(SPUtils.get(this, "address").toString().length());
        }
        // Mode 1 runs after the preference prefill, so the passed-in content replaces the saved
        // address.
        if (type == 1) {
            addressEt.setText(content);
            addressEt.setSelection(content.length());
        }
    }

    @OnClick(R.id.title_bar_right)
    public void OnClick() {
        // Blank or whitespace-only input is rejected before either path runs. The text that is
        // sent or returned is not trimmed.
        if (TextUtils.isEmpty(addressEt.getText().toString().trim())) {
            T.showShort(this, "请输入地址！");
        } else {
            if (type == 1) {
                Intent intent = new Intent();
                intent.putExtra("address", addressEt.getText().toString());
                // The caller's "position" extra is echoed back unchanged, or -1 if it sent none.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                // Result code 1, not RESULT_OK, carries the edited address back.
                setResult(1, intent);
                finish();
            } else {
                if (NetUtil.isConnected(this)) {
                    // Stays disabled until a code 1 or 2 reply re-enables it, so repeated taps
                    // cannot post twice.
                    titleBar.getTitleBarRightBtn().setClickable(false);
                    FormBody formBody = new FormBody.Builder()
                            .add("token", Constant.token)
                            .add("userId", Constant.userId)
                            .add("address", addressEt.getText().toString())
                            .build();
                    // The reply is not returned here; it arrives later in onMessageEvent.
                    personDataModel.updateContactData(formBody);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
            }
        }

    }

    /**
     * Code 1 with what 11 means saved, code 2 with what 11 shows the server message, and code 3
     * with what 11 ends the session. Other combinations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        // Every event is parsed to read its code before what is checked, even events not meant for
        // this screen.
        CodeMessageInfo codeMessageInfo = new Gson().fromJson(json, CodeMessageInfo.class);
        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 11) {
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    T.showShort(this, "地址修改成功！");
                    // The new address is saved locally before finishing, so the next visit
                    // prefills with it.
                    SPUtils.put(this, "address", addressEt.getText().toString());
                    dialog.dismiss();
                    finish();
                }
                break;
            case 2:
                if (what == 11) {
                    T.showShort(this, codeMessageInfo.getMsg());
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    dialog.dismiss();
                }
                break;
            case 3:
                if (what == 11) {
                    dialog.dismiss();
                    // Code 3 clears the user id and all preferences, then opens
                    // LoginVerificationActivity and closes this screen.
                    Constant.userId = null;
                    SPUtils.clear(this);
                    T.showShort(this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(this, LoginVerificationActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Calls destoryModel on the model taken in onCreate, after the dialog is dismissed so no
        // dialog window outlives the activity.
        personDataModel.destoryModel();
    }
}
