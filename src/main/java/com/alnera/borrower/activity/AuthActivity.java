/*
 * Collects a borrower's name, ID number and bank card number, helps fill them by ID-card photo
 * capture and bank-card OCR, and runs real-name verification in stages. User actions call
 * AuthModel request methods. Their replies come back as EventBus events (JsonEventBus,
 * GZTEventBus, PHDNEventBus), each told apart by its what code. The order is: account fetch (14),
 * optional ID OCR (15), four-element check (16), liveness capture with face verification (17),
 * then the server update whose success (18) opens AuthSuccessActivity. fourElementInfo is the
 * shared state: the stage-16 reply sets it and the face and update stages read it.
 */
package com.alnera.borrower.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.allevex.faceid5sdk.DetectionAuthentic;
import com.allevex.faceid5sdk.listener.ResultListener;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.AccountInfo;
import com.alnera.borrower.entity.ActivitiesInfo;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.FourElementInfo;
import com.alnera.borrower.entity.ResultMessageInfo;
import com.alnera.borrower.entity.SFZInfo;
import com.alnera.borrower.entity.StatusMessageInfo;
import com.alnera.borrower.eventbus.GZTEventBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.PHDNEventBus;
import com.alnera.borrower.model.AuthModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.FileUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.oliveapp.libimagecapture.datatype.DetectedRect;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实名认证页面
 */
public class AuthActivity extends BaseEventActivity implements View.OnClickListener
        , ResultListener {

    /**
     * Assigned by AuthActivity_ViewBinding from the activity_auth layout, so these are null before
     * binding and after unbind.
     */
    @BindView(R.id.name_et)
    EditText nameEt;//姓名
    @BindView(R.id.id_number_et)
    EditText idNumberEt;//身份证号
    @BindView(R.id.id_number_iv)
    ImageView idNumberIv;//身份证iv
    @BindView(R.id.bank_cardnumber_et)
    EditText bankCardEt;//银行卡号
    @BindView(R.id.bank_cardnumber_iv)
    ImageView bankCardIv;//银行卡iv
    @BindView(R.id.phone_tv)
    TextView phoneTv;//关联手机号
    @BindView(R.id.next_btn)
    Button nextBtn;//下一步

    /**
     * Shown while a request is in flight and dismissed by the event handler or error path that
     * ends that request.
     */
    private Dialog dialog;//加载框

    /**
     * Only this code is accepted in onActivityResult, so results from any other launched activity
     * are ignored.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Null until a stage-16 reply with status "0" arrives; onFaceImageCaptured, the stage-18
     * success branch and the server update all read it, so they depend on that reply having come
     * first.
     */
    private FourElementInfo fourElementInfo;//验证身份证和银行卡获取到的信息

    private AuthModel authModel;
    /**
     * Each watcher rewrites one of these three flags and then calls setNextBtn, which enables the
     * button only when all three are true.
     */
    private boolean hasNameFlag;//是否存在姓名
    private boolean hasIdFlag;//是否存在身份证
    private boolean hasBankFlag;//是否存在银行卡号

    /**
     * The token callback arrives asynchronously and is the only place that sets this, so the
     * bank-card scan refuses until it succeeds; nothing resets it to false.
     */
    private boolean bdTokenFlag = false;//百度OCR token获取是否成功标志

    /**
     * Passed with totalActions to the liveness capture, in milliseconds (10000 ms = 10 s).
     */
    private static final int timeoutMs = 10000;//超时时间
    private DetectionAuthentic authentic;
    private static final int totalActions = 3;//动作类型数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A shared model instance; onDestroy releases it through destoryModel.
        authModel = AuthModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);

        //获取百度token
        initAccessTokenWithAkSk();

        // The account reply arrives as JsonEventBus code 14, which stores its fields in
        // preferences and dismisses the dialog.
        if (NetUtil.isConnected(this)) {
            authModel.getGZTAccount();//获取GZT账号
            dialog.show();
        } else {
            T.showShort(this, "当前无网络，请到设置中查看！");
        }
    }

    /**
     * Only calls super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the bank-card branch fills and uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.id_number_iv:
                // The ID-card path needs both accessId and accessKey in preferences; a missing key
                // or a value whose text is "null" stops it before any permission prompt.
                if (!(SPUtils.contains(this, "accessId")) || TextUtils.equals("null", SPUtils.get(this, "accessId").toString())
                        || !(SPUtils.contains(this, "accessKey")) || TextUtils.equals("null", SPUtils.get(this, "accessKey").toString())) {
                    T.showShort(AuthActivity.this, "数据获取失败，请退出重试！");
                    return;
                }
                // Camera and storage permissions are requested at run time; capture starts only
                // when they are granted, and a denial does nothing.
                AndPermission.with(AuthActivity.this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                //通过获取权限
                                try {
                                    // This activity is passed as the ResultListener, so the
                                    // captured image comes back through onIDCardImageCaptured.
                                    authentic = DetectionAuthentic.getInstance(AuthActivity.this, AuthActivity.this);
                                    authentic.autenticateToShotIdCard(AuthActivity.this, 0);
                                } catch (Exception e) {
                                    // No dialog has been shown on this path yet, so a failure here
                                    // is only printed.
                                    e.printStackTrace();
                                }
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                            }
                        })
                        .start();
                break;
            case R.id.bank_cardnumber_iv:
                // Bank-card OCR cannot run until initAccessTokenWithAkSk has reported success.
                if (!bdTokenFlag) {
                    T.showShort(this, "token获取失败");
                    return;
                }
                // The camera writes to the file from FileUtil.getSaveFile, and onActivityResult
                // reads the image back from that same path.
                intent.setClass(AuthActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            case R.id.next_btn:
                // Submission needs appKey and appSecret in preferences, checked the same way as
                // the ID-card keys.
                if (!(SPUtils.contains(this, "appKey")) || TextUtils.equals("null", SPUtils.get(this, "appKey").toString())
                        || !(SPUtils.contains(this, "appSecret")) || TextUtils.equals("null", SPUtils.get(this, "appSecret").toString())) {
                    T.showShort(AuthActivity.this, "数据获取失败，请退出重试！");
                    return;
                }
                if (NetUtil.isConnected(this)) {
                    // The four-element check reply arrives as PHDNEventBus code 16; the phone sent
                    // is the read-only number shown in phoneTv.
                    authModel.auth(SPUtils.get(this, "appKey").toString(), SPUtils.get(this, "appSecret").toString(), nameEt.getText().toString(),
                            idNumberEt.getText().toString().trim(), bankCardEt.getText().toString().trim(), phoneTv.getText().toString().trim());
                    dialog.show();
                } else {
                    T.showShort(this, "当前无网络，请到设置中查看！");
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView() {
        // Each watcher recomputes its flag on every edit, including text set in code, such as OCR
        // results.
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty name counts as present; no format is checked.
                if (TextUtils.isEmpty(s)) {
                    hasNameFlag = false;
                } else {
                    hasNameFlag = true;
                }
                setNextBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        idNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The ID flag is true only when AppUtil.isLegalId accepts the whole text, so a
                // partly typed number keeps the button disabled.
                if (s.equals("")) {
                    hasIdFlag = false;
                } else if (!AppUtil.isLegalId(s.toString())) {
                    hasIdFlag = false;
                } else {
                    hasIdFlag = true;
                }
                setNextBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty card number counts; its digits and length are not checked.
                if (s.equals("")) {
                    hasBankFlag = false;
                } else if (s.length() == 0) {
                    hasBankFlag = false;
                } else {
                    hasBankFlag = true;
                }
                setNextBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The phone comes from the "userName" preference and is shown in a TextView, so the user
        // cannot change what is submitted as the phone.
        phoneTv.setText(SPUtils.get(this, "userName").toString());
        idNumberIv.setOnClickListener(this);
        bankCardIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * 校验信息
     */
    private void setNextBtn() {
        // For example, with a name and card number entered but an ID that isLegalId rejects, the
        // button stays disabled and not clickable.
        if (!hasNameFlag || !hasBankFlag || !hasIdFlag) {
            nextBtn.setEnabled(false);
            nextBtn.setClickable(false);
        } else {
            nextBtn.setEnabled(true);
            nextBtn.setClickable(true);
        }
    }


    /**
     * activity返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera screen closed without a result intent brings null, so there is nothing to read.
        if (data == null) {
            return;
        }
        String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
        // Recomputed with the same FileUtil call used when the camera was launched, so it points
        // at the image just taken.
        String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

        // Both the request code and RESULT_OK must match, and the content type must be bank card,
        // before OCR runs.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            if (CameraActivity.CONTENT_TYPE_BANK_CARD.equals(contentType)) {
                //数据处理
                BankCardParams params = new BankCardParams();
                params.setImageFile(new File(filePath));
                // Recognition is asynchronous; on success the number is shown and the flag is set
                // directly, so the button updates without relying on the watcher.
                OCR.getInstance().recognizeBankCard(params, new OnResultListener<BankCardResult>() {
                    @Override
                    public void onResult(BankCardResult result) {
                        bankCardEt.setText(result.getBankCardNumber());//显示银行卡号
                        hasBankFlag = true;
                        setNextBtn();
                    }

                    @Override
                    public void onError(OCRError error) {
                        T.showShort(AuthActivity.this, "获取银行卡信息错误，请联系客服人员！");
                    }
                });
            }
        }
    }

    /**
     * 接受实名认证返回结果
     *
     * @param jsonEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        // Handles the JSON replies with codes 14 and 18; other codes are read but change nothing.
        String res = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        CodeMessageInfo codeMessageInfo = gson.fromJson(res, CodeMessageInfo.class);
        // Code 1 is success, code 2 shows the server's message, and code 3 means a login on
        // another device and forces a new login.
        switch (codeMessageInfo.getCode()) {
            case 1://成功
                if (what == 14) {
                    AccountInfo accountInfo = gson.fromJson(res, AccountInfo.class);
                    // Round-tripping through JSON turns AccountInfo into a map, so SPUtils.put
                    // stores each of its fields as a separate preference entry.
                    SPUtils.put(this, gson.fromJson(gson.toJson(accountInfo), HashMap.class));
                    dialog.dismiss();
                } else if (what == 18) {
                    // fourElementInfo is read without a null check here, so this branch relies on
                    // the stage-16 reply having set it.
                    SPUtils.put(this, "name", fourElementInfo.getName());
                    SPUtils.put(this, "bodyCard", fourElementInfo.getIdCard());
                    SPUtils.put(this, "userStatus", "2");
                    dialog.dismiss();
                    startActivity(new Intent(this, AuthSuccessActivity.class));
                    this.finish();
                }
                break;
            case 2://数据获取失败
                if (what == 14 || what == 18
                        ) {
                    T.showShort(AuthActivity.this, codeMessageInfo.getMsg());
                    dialog.dismiss();
                }
                break;
            case 3:
                if (what == 14 || what == 18
                        ) {
                    dialog.dismiss();
                    //清除数据
                    Constant.userId = null;
                    // Clears every stored preference and the user ID before opening the login
                    // screen, so no old session data stays behind.
                    SPUtils.clear(AuthActivity.this);
                    T.showShort(AuthActivity.this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(AuthActivity.this, LoginVerificationActivity.class));
                    AuthActivity.this.finish();
                }
                break;
        }
    }

    /**
     * 接受GZT实名认证返回参数
     *
     * @param gztEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GZTEventBus gztEventBus) {
        // Handles the ID OCR reply (15) and the face verification reply (17); the result field is
        // read as an integer, and any non-zero value is an error.
        String res = gztEventBus.getJson();
        int what = gztEventBus.getWhat();
        Gson gson = new Gson();
        ResultMessageInfo resultMessageInfo = gson.fromJson(res, ResultMessageInfo.class);
        int resultCode = Integer.parseInt(resultMessageInfo.getResult());
        if (resultCode != 0) {
            //返回错误提示信息
            if (what == 15 || what == 17) {
                String resultMsg = resultMessageInfo.getMessage();
                try {
                    // The message arrives URL-encoded as UTF-8; if decoding throws, the raw text
                    // is shown instead.
                    resultMsg = URLDecoder.decode(resultMsg, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                T.showShort(AuthActivity.this, resultMsg);
                dialog.dismiss();
            }
        } else if (what == 15) {
            SFZInfo sfzInfo = gson.fromJson(res, SFZInfo.class);
            String realName = null;
            try {
                realName = URLDecoder.decode(sfzInfo.getReal_name(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // realName stays null only when decoding threw, and then the fields are left unfilled.
            if (realName == null) {
                T.showShort(AuthActivity.this, "身份证ocr失败，请重试！");
                return;
            }
            // The OCR result is saved to preferences and put in the fields; setText fires the
            // watchers, which rerun the ID check and update the button.
            SPUtils.put(this, "bodyCard", sfzInfo.getId_code());
            SPUtils.put(this, "name", realName);
            nameEt.setText(realName);//显示姓名
            idNumberEt.setText(sfzInfo.getId_code());//显示身份证号
            dialog.dismiss();
        } else if (what == 17) {
            ActivitiesInfo activitiesInfo = gson.fromJson(res, ActivitiesInfo.class);
            // Only check result 3 with verify_result 0 goes on to the server update; results 1, 2,
            // 4 and a failed verify each show their own message.
            switch (Integer.parseInt(activitiesInfo.getUser_check_result())) {
                case 1:
                    T.showShort(AuthActivity.this, "库中无此号！");
                    break;
                case 2:
                    T.showShort(AuthActivity.this, "用户信息不一致！");
                    break;
                case 3:
                    if (Integer.parseInt(activitiesInfo.getVerify_result()) == 0) {
                        if (NetUtil.isConnected(this)) {
                            //成功-----通知自己的服务器
                            authModel.updateMsg(fourElementInfo);
                            dialog.show();
                            // Returning early skips the dismiss below, so the dialog stays up
                            // until the update's JSON reply (18).
                            return; // the update's reply closes the dialog
                        } else {
                            T.showShort(this, "当前无网络，请到设置中查看！");
                        }
                    } else {
                        T.showShort(AuthActivity.this, "认证失败！");
                    }
                    break;
                case 4:
                    T.showShort(AuthActivity.this, "核查失败！");
                    break;
            }
            // Reached by every outcome except a successful update request, so the dialog always
            // closes here.
            dialog.dismiss();
        }
    }

    /**
     * 接受PHDN实名认证返回参数
     *
     * @param phdnEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PHDNEventBus phdnEventBus) {
        // Status "0" means the check request itself succeeded; the first data entry then says
        // whether the details matched.
        String res = phdnEventBus.getJson();
        int what = phdnEventBus.getWhat();
        Gson gson = new Gson();
        StatusMessageInfo statusMessageInfo = gson.fromJson(res, StatusMessageInfo.class);
        if (TextUtils.equals(statusMessageInfo.getStatus(), "0")) {
            if (what == 16) {
                // Saved to the field because the face capture and the server update later use this
                // record's name and ID.
                fourElementInfo = statusMessageInfo.getData().get(0);
                // Only checkStatus "SAME" counts as a match; any other value shows the record's
                // result text and stops.
                if (TextUtils.equals("SAME", fourElementInfo.getCheckStatus())) {
                    T.showShort(AuthActivity.this, "实名认证成功！");
                    //认证成功，调起活体检测
                    AndPermission.with(this)
                            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    //通过获取权限
                                    try {
                                        authentic = DetectionAuthentic.getInstance(AuthActivity.this, AuthActivity.this);
                                        // Asks for totalActions (3) liveness actions within
                                        // timeoutMs; the face image comes back through
                                        // onFaceImageCaptured, and failures go to onSDKUsingFail.
                                        authentic.autenticateToCaptureAction(AuthActivity.this, totalActions, timeoutMs);
                                        // Dismissed once the capture has started, because the SDK
                                        // takes over the screen.
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    dialog.dismiss();
                                }
                            })
                            .start();
                } else {
                    T.showShort(AuthActivity.this, fourElementInfo.getResult());
                    dialog.dismiss();
                }
            }
        } else {
            if (what == 16) {
                String resultMsg = "认证失败，请重新认证";
                // Two status codes map to a name and ID mismatch, and one maps to an invalid
                // phone; any other status gets the generic failure text.
                if (TextUtils.equals(statusMessageInfo.getStatus(), "-LJS1404")) {
                    resultMsg = "手机号码无效";
                } else if (TextUtils.equals(statusMessageInfo.getStatus(), "-LJS1210")
                        || TextUtils.equals(statusMessageInfo.getStatus(), "-LJS1308")) {
                    resultMsg = "姓名与身份证号不匹配";
                }
                T.showShort(AuthActivity.this, resultMsg);
            }
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from leaking its window when the
        // activity is destroyed.
        if (dialog != null) dialog.dismiss();
        authModel.destoryModel();
    }

    /**
     * 使用 ak，sk 初始化
     */
    private void initAccessTokenWithAkSk() {
        // Requests the OCR access token asynchronously; only success sets bdTokenFlag, and an
        // error leaves the bank-card scan disabled.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                bdTokenFlag = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                T.showShort(AuthActivity.this, "初始化失败！");
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    @Override
    public void onIDCardImageCaptured(byte[] bytes, DetectedRect detectedRect) {
        // NO_WRAP keeps the Base64 text on one line with no line breaks; the ID OCR reply returns
        // as GZTEventBus code 15.
        String sfzBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        if (NetUtil.isConnected(this)) {
            authModel.authIdOcr(sfzBase64, SPUtils.get(this, "accessId").toString(), SPUtils.get(this, "accessKey").toString());
            dialog.show();
        } else {
            T.showShort(this, "当前无网络，请到设置中查看！");
        }
    }

    /**
     * Auto-captured ID images are ignored; only onIDCardImageCaptured starts OCR.
     */
    @Override
    public void onIDCardAutoCaptured(byte[] bytes) {

    }

    @Override
    public void onFaceImageCaptured(byte[] bytes) {
        // The face image is sent with the name and ID from fourElementInfo; the verification reply
        // returns as GZTEventBus code 17.
        String faceImgBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        if (NetUtil.isConnected(this)) {
            authModel.authActivities(fourElementInfo.getIdCard(), fourElementInfo.getName(),
                    faceImgBase64, SPUtils.get(this, "accessId").toString(), SPUtils.get(this, "accessKey").toString());
            dialog.show();
        } else {
            T.showShort(this, "当前无网络，请到设置中查看！");
        }
    }

    @Override
    public void onSDKUsingFail(String s, String s1) {
        // Both SDK strings are only logged; the user always sees the timeout message, whatever the
        // failure was.
        Log.e("s", s);
        Log.e("s1", s1);
        T.showShort(AuthActivity.this, "检测超时，请重试！");
        dialog.dismiss();
    }
}
