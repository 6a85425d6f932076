/*
 * Lets the user send free-text feedback. A text watcher keeps a character counter in step with the
 * input. The title-bar right button checks the text, then passes a form with the token, user id
 * and content to the shared OptionFeedbackModel. The outcome comes back as a JsonEventBus message
 * handled on the main thread. The loading dialog and the disabled button stay in place from submit
 * until a message with what == 20 and code 1, 2 or 3 arrives.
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
import com.alnera.borrower.model.OptionFeedbackModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionFeedbackActivity extends BasePauseEventActivity {

    @BindView(R.id.feedback_et)
    EditText feedbackEt;

    @BindView(R.id.count_number_tv)
    TextView numberTv;


    private OptionFeedbackModel optionFeedbackModel;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is a shared instance obtained here and released in onDestroy through
        // destoryModel.
        optionFeedbackModel = OptionFeedbackModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_option_feedback;
    }

    @Override
    public void initView() {
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows the current length against 100; for example, 37 typed characters give
                // "37/100". The counter only displays the length and does not limit the input.
                numberTv.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    @OnClick(R.id.title_bar_right)
    public void OnClick() {
        // Input made only of whitespace counts as empty here, but the form below sends the
        // untrimmed text.
        if(TextUtils.isEmpty(feedbackEt.getText().toString().trim())){
            T.showShort(this,"请输入反馈意见！");
            return;
        }
        if(NetUtil.isConnected(this)){
            // The button stays disabled until a result arrives, so a second tap cannot send the
            // feedback twice.
            titleBar.getTitleBarRightBtn().setClickable(false);
            FormBody requestBody = new FormBody.Builder()
                    .add("token", Constant.token)
                    .add("userId", Constant.userId)
                    .add("feedBackContent",feedbackEt.getText().toString())
                    .build();
            optionFeedbackModel.comfirmOption(requestBody);
            dialog.show();
        }else{
            T.showShort(this,"当前无网络，请到设置中查看！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        // Messages whose what is not 20, or whose code is not 1, 2 or 3, leave the dialog and the
        // button as they are.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 20) {
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    T.showShort(this,"反馈成功！");
                    dialog.dismiss();
                    finish();
                }
                break;
            case 2:
                if (what == 20) {
                    T.showShort(this,codeMessageInfo.getMsg());
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    dialog.dismiss();
                }
                break;
            case 3:
                if (what == 20) { // 账号在另一台设备登录，重新登录
                    dialog.dismiss();
                    // Clears the in-memory user id and the values held by SPUtils before opening
                    // the login screen, so this device no longer holds the session.
                    Constant.userId = null;
                    SPUtils.clear(this);
                    T.showShort(this, "您在另一台设备已登录，请重新登录！");
                    Intent intent = new Intent(this, LoginVerificationActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
        }
        // Releases the model obtained in onCreate.
        optionFeedbackModel.destoryModel();
    }
}
