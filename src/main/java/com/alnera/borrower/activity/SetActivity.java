/*
 * Settings screen with rows for password reset, feedback, logout and version. Each row's click
 * opens another activity, except the version row. The version row opens an update dialog only when
 * the "IS_NEED_UPDATE" preference exists and is true, which is the same test that shows the
 * new-version badge. Accepting the dialog asks for camera and storage permissions. If they are
 * granted and the device is online, UpdateService is started. Logging out goes through
 * ExitPromptActivity. Any StringEventBus received on the main thread ends the session and opens
 * the login screen.
 */
package com.alnera.borrower.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.eventbus.StringEventBus;
import com.alnera.borrower.service.UpdateService;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseEventActivity implements View.OnClickListener {
    @BindView(R.id.set_password_fl)
    FrameLayout setPasswordFl;
    @BindView(R.id.feedback_fl)
    FrameLayout feedbackFl;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.exit_btn)
    Button exitBtn;
    @BindView(R.id.version_fl)
    FrameLayout versionFl;
    @BindView(R.id.newversion_iv)
    ImageView newVersionIv;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = DialogUtils.createLoadingDialog(SetActivity.this);
    }

    @Override
    public void initView() {
        // Example: versionName "1.2.0" shows "1.2.0 版"; if the package lookup fails,
        // getVersionName's fallback text is shown instead.
        versionTv.setText(getVersionName() + " 版");
        // Both checks are needed: a missing key hides the badge just as a stored false does.
        if (SPUtils.contains(SetActivity.this, "IS_NEED_UPDATE") &&
                SPUtils.getBoolean(SetActivity.this, "IS_NEED_UPDATE")) {
            newVersionIv.setVisibility(View.VISIBLE);
        } else {
            newVersionIv.setVisibility(View.GONE);
        }

        setPasswordFl.setOnClickListener(this);
        feedbackFl.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        versionFl.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches, and each branch sets its own target class; the
        // version branch does not use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.set_password_fl:
                intent.setClass(SetActivity.this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_fl:
                intent.setClass(SetActivity.this, OptionFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.exit_btn:
                intent.setClass(SetActivity.this, ExitPromptActivity.class);
                startActivity(intent);
                break;
            case R.id.version_fl:
                // Same test as the badge in initView, so tapping the version row without an update
                // does nothing.
                if (SPUtils.contains(SetActivity.this, "IS_NEED_UPDATE") &&
                      SPUtils.getBoolean(SetActivity.this, "IS_NEED_UPDATE")) {
                        showUpdateDialog();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEventBus stringEventBus) {
        // 退出登录友盟统计的事件
        MobclickAgent.onProfileSignOff();
        // Clearing both the in-memory userId and all stored preferences removes the session; the
        // login screen is opened with CURRENT_PAGE set to "PERSONAL".
        Constant.userId = null;
        SPUtils.clear(SetActivity.this);
        Intent intent = new Intent();
        intent.setClass(SetActivity.this, LoginVerificationActivity.class);
        intent.putExtra("CURRENT_PAGE", "PERSONAL");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null)
            dialog.dismiss();
    }

    /*展示需要更新的Dialog*/
    private void showUpdateDialog() {
        final AlertDialog updateDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(SetActivity.this, R.style.updateDialog)).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        updateDialog.show();
        Window updateDialogWindow = updateDialog.getWindow();
        updateDialogWindow.setContentView(R.layout.activity_update_dialog);
        // 获取AlertDialog的宽高、LayoutParams
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        Display d = updateDialogWindow.getWindowManager().getDefaultDisplay();
        // Stretches the dialog to the display width; for example, a 1080-pixel-wide display gives
        // a 1080-pixel-wide dialog.
        params.width = d.getWidth();
        updateDialog.getWindow().setAttributes(params);
        // 根据id确定动态改变的部分
        TextView cancelTv = (TextView) updateDialogWindow.findViewById(R.id.cancel_tv);
        TextView okTv = (TextView) updateDialogWindow.findViewById(R.id.ok_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog != null)
                    updateDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service starts and the dialog closes only if both permissions are granted;
                // on denial the empty action leaves the dialog open.
                AndPermission.with(SetActivity.this)
                        .permission(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(
                                new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // If startService throws, the exception is printed and
                                        // dismiss is skipped, so the dialog stays open.
                                        try {
                                            startService();
                                            updateDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                        .onDenied(
                                new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                    }
                                })
                        .start();
            }
        });
    }

    /**
     * A private no-argument overload; the call inside it resolves to Context.startService(Intent)
     * because an argument is passed.
     */
    private void startService() {
        if (NetUtil.isConnected(SetActivity.this)) {
            Intent updateIntetn = new Intent(SetActivity.this, UpdateService.class);
            startService(updateIntetn);
        } else {
            T.showShort(SetActivity.this, "当前无网络，请到设置中查看！");
        }
    }

    /**
     * Returns the installed package's versionName, or a fixed fallback string if the package
     * cannot be found.
     */
    public String getVersionName () {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "版本号未知";
        }
    }

}
