/*
 * Edits the emergency contact (name, phone, relation) and saves it to the server through
 * PersonDataModel. The fields are prefilled from SPUtils. Picking a relation opens
 * ContactsRelationActivity, and the choice comes back as a StringEventBus event. Save validates
 * the fields, disables both buttons and shows a loading dialog. Outcomes come back as JsonEventBus
 * events with what 11: code 1 stores the values locally and closes the screen, code 2 shows the
 * server message and re-enables input, and code 3 clears the session and sends the user to
 * LoginVerificationActivity.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.StringEventBus;
import com.alnera.borrower.model.PersonDataModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDataActivity extends BaseEventActivity implements View.OnClickListener {
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    TextView phoneEt;
    @BindView(R.id.relation_fl)
    FrameLayout relationFl;
    @BindView(R.id.relation_tv)
    TextView relationTv;
    private PersonDataModel personDataModel;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取单例
        personDataModel = PersonDataModel.getInstance();
        //创建loading对话框
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public void initView() {
        // A key is skipped when it is absent or when its stored text is the literal string "null",
        // so that word never appears in a field.
        if (SPUtils.contains(this, "urgentName") && !TextUtils.equals("null", SPUtils.get(this, "urgentName").toString()))
            nameEt.setText(SPUtils.get(this, "urgentName").toString());
        if (SPUtils.contains(this, "urgentPhone") && !TextUtils.equals("null", SPUtils.get(this, "urgentPhone").toString()))
            phoneEt.setText(SPUtils.get(this, "urgentPhone").toString());
        if (SPUtils.contains(this, "urgentRelation") && !TextUtils.equals("null", SPUtils.get(this, "urgentRelation").toString()))
            relationTv.setText(SPUtils.get(this, "urgentRelation").toString());
        relationFl.setOnClickListener(this);
        titleBar.getTitleBarRightBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relation_fl://联系人关系选择
                startActivity(new Intent(this, ContactsRelationActivity.class));
                break;
            case R.id.title_bar_right://保存按钮
                // Checks run in order and stop at the first failure, with one toast each: name,
                // then a non-empty phone, then the phone format from AppUtil.isChinaPhoneLegal,
                // then the relation.
                if (TextUtils.isEmpty(nameEt.getText().toString()))
                    T.showShort(this, "请输入联系人姓名！");
                else if (TextUtils.isEmpty(phoneEt.getText().toString().trim()))
                    T.showShort(this, "请输入联系人手机号！");
                else if (!(AppUtil.isChinaPhoneLegal(phoneEt.getText().toString().trim())))
                    T.showShort(this, "请输入正确的手机号！");
                else if (TextUtils.isEmpty(relationTv.getText().toString()))
                    T.showShort(this, "请选择和联系人的关系！");
                else {
                    if (NetUtil.isConnected(this)) {
                        // Disabling the relation picker and the save button until a reply arrives
                        // prevents a second submit while one is pending. The branches for codes 1
                        // and 2 turn them back on.
                        setClick(false);
                        FormBody body = new FormBody.Builder()
                                .add("userId", Constant.userId)
                                .add("token", Constant.token)
                                .add("urgentName", nameEt.getText().toString())
                                .add("urgentPhone", phoneEt.getText().toString())
                                .add("urgentRelation", relationTv.getText().toString())
                                .build();
                        // No callback is passed here. This screen learns the result only through
                        // onMessageEvent(JsonEventBus), matched on what 11.
                        personDataModel.updateContactData(body);
                        dialog.show();
                    } else {
                        T.showShort(this, "当前无网络，请到设置中查看！");
                    }
                }
                break;
        }
    }

    private void setClick(boolean b) {
        relationFl.setClickable(b);
        titleBar.getTitleBarRightBtn().setClickable(b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEventBus stringEventBus) {
        // Fills in the relation text sent back from the relation picker.
        relationTv.setText(stringEventBus.getString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        // Only events whose what is 11 are acted on in each branch, so replies meant for other
        // requests on the same bus are ignored here.
        switch (codeMessageInfo.getCode()) {
            case 1://成功
                switch (what) {
                    case 11:
                        setClick(true);
                        T.showShort(this, "联系人修改成功！");
                        // Saving the sent values locally means the next initView prefills them
                        // without a server fetch.
                        SPUtils.put(this, "urgentName", nameEt.getText().toString());
                        SPUtils.put(this, "urgentPhone", phoneEt.getText().toString());
                        SPUtils.put(this, "urgentRelation", relationTv.getText().toString());
                        dialog.dismiss();
                        finish();
                        break;
                }
                break;
            case 2://失败
                switch (what) {
                    case 11:
                        T.showShort(this, codeMessageInfo.getMsg());
                        setClick(true);
                        dialog.dismiss();
                        break;
                }
                break;
            case 3://token过期  被T
                switch (what) {
                    case 11:
                        dialog.dismiss();
                        // Clearing userId and every SPUtils entry logs the user out on this
                        // device. This also wipes the urgent* keys used for prefilling.
                        Constant.userId = null;
                        SPUtils.clear(this);
                        T.showShort(this, "您在另一台设备已登录，请重新登录！");
                        startActivity(new Intent(this, LoginVerificationActivity.class));
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Releases the singleton model's state when the screen is destroyed, after any open
        // loading dialog has been dismissed.
        personDataModel.destoryModel();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contactdata;
    }
}
