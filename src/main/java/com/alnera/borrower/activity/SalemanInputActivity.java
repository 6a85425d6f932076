/*
 * Lets the user record the salesman tied to the borrower, either loaded from the server or taken
 * from a scanned QR code. On creation it asks SalemanInputModel for the current salesman and shows
 * a loading dialog. Replies come back as JsonEventBus events, and a scan result comes back as a
 * StringEventBus event that fills the four text fields. Each field's TextWatcher sets a flag, and
 * setSubmitBtn enables submit only when all four flags are true. The whereGo intent extra decides
 * whether a skip button appears and whether the scanned enterprise must match the one selected
 * earlier.
 */
package com.alnera.borrower.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.QRInfo;
import com.alnera.borrower.entity.SalemanInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.StringEventBus;
import com.alnera.borrower.model.SalemanInputModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles the scan area, the submit button and the title-bar right button set up in
 * initData.
 */
public class SalemanInputActivity extends BaseEventActivity implements View.OnClickListener {

    @BindView(R.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.id_tv)
    TextView idTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * The salesman now shown; it is replaced by each scan event and by each what 22 reply, and
     * submit reads its ids.
     */
    private QRInfo qrInfo;
    private SalemanInputModel salemanInputModel;
    /**
     * Each flag is true only when its field passes its check; setSubmitBtn requires all four.
     */
    private boolean hasPhoneFlag,hasNameFlag,hasIdFlag,hasCompanyFlag;
    /**
     * One loading dialog is shared by the initial fetch and by submit; replies and onDestroy
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * whereGo equal to "GOTO_SALEMANINPUT_LOAN" marks the loan path; selectEnterpriseId is
     * compared with the scanned enterpriseId on submit.
     */
    private String whereGo,selectEnterpriseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is shared through getInstance and released by destoryModel in onDestroy.
        salemanInputModel = SalemanInputModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);

        // Without a network the fetch is skipped, so no what 22 reply arrives, initData never runs
        // and the fields stay empty until a scan.
        if (NetUtil.isConnected(this)) {
            salemanInputModel.getSaleManData();
            dialog.show();
        } else {
            T.showShort(this, "当前无网络，请到设置中查看！");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_saleman_input;
    }

    @Override
    public void initView() {
        whereGo = getIntent().getStringExtra("GOTO_SALEMANINPUT_PAGE_FLAG");
        selectEnterpriseId = getIntent().getStringExtra("enterpriseId");

        phoneTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only text accepted by AppUtil.isChinaPhoneLegal sets the flag; anything else
                // clears it.
                if (charSequence.equals("")) {
                    hasPhoneFlag =false;
                } else {
                    if (!AppUtil.isChinaPhoneLegal(charSequence.toString())) {
                        hasPhoneFlag =false;
                    } else {
                        hasPhoneFlag =true;
                    }
                }
                // Runs after every change, including setText from a scan or from initData, so the
                // button state follows filled-in data too.
                setSubmitBtn();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nameTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty name counts; its content is not checked.
                if (charSequence.length() == 0) {
                    hasNameFlag =false;
                } else {
                    hasNameFlag =true;
                }
                setSubmitBtn();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        idTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the name: any non-empty text sets the flag.
                if (charSequence.length() == 0) {
                    hasIdFlag =false;
                } else {
                    hasIdFlag =true;
                }
                setSubmitBtn();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        companyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule again for the company field.
                if (charSequence.length() == 0) {
                    hasCompanyFlag =false;
                } else {
                    hasCompanyFlag =true;
                }
                setSubmitBtn();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        scanLl.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Runs only after a successful what 22 reply, once stored data is current. On the loan path it
     * shows a skip button in the title bar and keeps submit visible. Otherwise, if a salesman is
     * already saved or Constant.isLoan is set, it hides submit and disables the scan area so the
     * salesman can't be changed.
     */
    private void initData() {
        if (TextUtils.equals("GOTO_SALEMANINPUT_LOAN", whereGo)) {
            titleBar.getTitleBarRightBtn().setText(getResources().getString(R.string.pass));
            titleBar.getTitleBarRightBtn().setTextColor(getResources().getColor(R.color.color_666));
            titleBar.getTitleBarRightBtn().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12));
            titleBar.getTitleBarRightBtn().setVisibility(View.VISIBLE);
            titleBar.getTitleBarRightBtn().setOnClickListener(this);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            if (SPUtils.contains(this, "salesmanId")||Constant.isLoan) {
                submitBtn.setVisibility(View.GONE);
                scanLl.setEnabled(false);
                scanLl.setClickable(false);
            } else {
                submitBtn.setVisibility(View.VISIBLE);
            }
        }

        // A field is filled only when its key exists and the stored value is not the literal text
        // "null". Setting the text fires the watchers, so the flags update too.
        if (SPUtils.contains(this, "contactMobile")&&
                !TextUtils.equals("null",SPUtils.get(this, "contactMobile").toString())) {
            phoneTv.setText(SPUtils.get(this, "contactMobile").toString());
        }
        if (SPUtils.contains(this, "salesmanName")&&
                !TextUtils.equals("null",SPUtils.get(this, "salesmanName").toString())) {
            nameTv.setText(SPUtils.get(this, "salesmanName").toString());
        }
        if (SPUtils.contains(this, "jobNumber")&&
                !TextUtils.equals("null",SPUtils.get(this, "jobNumber").toString())) {
            idTv.setText(SPUtils.get(this, "jobNumber").toString());
        }
        if (SPUtils.contains(this, "enterpriseName")&&
                !TextUtils.equals("null",SPUtils.get(this, "enterpriseName").toString())) {
            companyTv.setText(SPUtils.get(this, "enterpriseName").toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets enabled and clickable together. For example, with name, id and company filled but an
     * invalid phone, the button stays off.
     */
    private void setSubmitBtn() {
        if (hasNameFlag&&hasPhoneFlag&&hasIdFlag&&hasCompanyFlag){
            submitBtn.setEnabled(true);
            submitBtn.setClickable(true);
        }else {
            submitBtn.setEnabled(false);
            submitBtn.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_ll:
                // Camera permission is asked first, and ScannerActivity opens only if it is
                // granted; a denial does nothing. The decoded text returns as a StringEventBus
                // event.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(SalemanInputActivity.this, ScannerActivity.class);
                                startActivity(intent);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                            }
                        }).start();
                break;
            // The skip button and next_btn both go to the loan base-info page, and finish removes
            // this page from the back stack.
            case R.id.title_bar_right:
            case R.id.next_btn:
                Intent intent = new Intent(this, LoanProcessingBaseInfoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.submit_btn:
                // On the loan path the scanned enterprise must equal the selected one. For
                // example, selected "A" and scanned "B" shows a toast and sends nothing.
                // TextUtils.equals treats two nulls as equal.
                if(TextUtils.equals("GOTO_SALEMANINPUT_LOAN", whereGo)&&!TextUtils.equals(selectEnterpriseId,qrInfo.getEnterpriseId())){
                    T.showShort(this,"当前业务员和所选企业不相符，请重新录入业务员！");
                    break;
                }
                if (NetUtil.isConnected(this)) {
                    salemanInputModel.input(qrInfo.getSalesmanId());
                    // Blocks repeat submits while the request is pending; a code 1 or code 2 reply
                    // makes the button clickable again.
                    submitBtn.setClickable(false);
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. The scanned text is parsed as QRInfo JSON and replaces qrInfo,
     * and the four setText calls fire the watchers that enable submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEventBus stringEventBus) {
        String decodeStr = stringEventBus.getString();
        qrInfo = new Gson().fromJson(decodeStr, QRInfo.class);
        Log.e("mobile", String.valueOf(qrInfo.getContactMobile()));
        Log.e("tag", String.valueOf(qrInfo.getSalesmanName()));

        phoneTv.setText(qrInfo.getContactMobile());
        nameTv.setText(qrInfo.getSalesmanName());
        idTv.setText(qrInfo.getJobNumber());
        companyTv.setText(qrInfo.getEnterpriseName());
    }

    /**
     * Replies are dispatched by code, then by the tag in what. Code 1/21 saves the salesman and
     * opens the success page. Code 1/22 refreshes stored data. Code 2/21 and 2/22 show the server
     * message, close the dialog and allow a submit. Code 3 ends the session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        // The reply is first read as CodeMessageInfo to get the code; for what 22 the same JSON is
        // parsed again as SalemanInfo.
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);

        switch (codeMessageInfo.getCode()) {
            case 1:
                if (what == 21) {
                    // qrInfo goes through Gson to a Map, so each of its JSON fields is stored as a
                    // separate SPUtils entry.
                    SPUtils.put(this, gson.fromJson(gson.toJson(qrInfo), Map.class));
                    submitBtn.setClickable(true);
                    dialog.dismiss();
                    Intent intent=new Intent(this,SalemanInputSuccessActivity.class);
                    intent.putExtra("GOTO_SALEMANINPUT_PAGE_FLAG",whereGo);
                    startActivity(intent);
                    // Finishing means back from the success page does not return here.
                    finish();
                }else if(what == 22){
                    SalemanInfo salemanInfo=gson.fromJson(json,SalemanInfo.class);
                    qrInfo=salemanInfo.getEsInfo();
                    // With no salesman in the reply, the six saved keys are removed, so initData
                    // finds nothing saved and, unless Constant.isLoan is set, leaves scanning
                    // enabled.
                    if (qrInfo!=null) {
                        SPUtils.put(this, gson.fromJson(gson.toJson(qrInfo), HashMap.class));
                    } else {
                        SPUtils.remove(this, "salesmanId");
                        SPUtils.remove(this, "jobNumber");
                        SPUtils.remove(this, "salesmanName");
                        SPUtils.remove(this, "contactMobile");
                        SPUtils.remove(this, "enterpriseId");
                        SPUtils.remove(this, "enterpriseName");
                    }
                    dialog.dismiss();
                    // Called after storage is updated, so it reads the values just written or
                    // removed.
                    initData();
                }
                break;
            case 2:
                if (what == 21 || what == 22) {
                    T.showShort(this, codeMessageInfo.getMsg());
                    submitBtn.setClickable(true);
                    dialog.dismiss();
                }
                break;
            case 3:
                if (what == 21||what == 22) {
                    dialog.dismiss();
                    // Code 3 clears the user id and all SPUtils data, then sends the user to
                    // LoginVerificationActivity and closes this page.
                    Constant.userId = null;
                    SPUtils.clear(this);
                    T.showShort(this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(this, LoginVerificationActivity.class));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing if the page is destroyed while a request is pending.
        if (dialog != null) {
            dialog.dismiss();
        }
        salemanInputModel.destoryModel();
    }
}
