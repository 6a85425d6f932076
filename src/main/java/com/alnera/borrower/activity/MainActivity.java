/*
 * Shows the main screen with HOME, FIND and PERSONAL fragments in a FragmentTabHost whose own tab
 * widget is hidden, and a RadioGroup drives the switching. PERSONAL is shown only when
 * Constant.userId is set; otherwise the login screen opens with "PERSONAL". onNewIntent moves to
 * the tab named in the "CURRENT_PAGE" extra. At creation a background thread fetches update info,
 * and a main-thread Handler stores it in SPUtils along with an IS_NEED_UPDATE flag.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.UpdateInfo;
import com.alnera.borrower.model.UpdateInfoService;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;

/**
 * 主页
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.tab_rg_menu)
    RadioGroup radioGroup;

    // 主页，精彩活动，我的(个人页)
    private String flag = "";
    /**
     * Written by the background thread and read in updateHandler after the message is sent.
     */
    private UpdateInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches only when connected. On any exception no message is sent, so the stored update
        // values stay as they were.
        if (NetUtil.isConnected(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        UpdateInfoService service = new UpdateInfoService(MainActivity.this);
                        info = service.getUpDateInfo();
                        updateHandler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
      }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Hides the tab widget; the radio group replaces it.
        tabhost.getTabWidget().setVisibility(View.GONE);
        tabhost.addTab(tabhost.newTabSpec("HOME").setIndicator("HOME"), HomePageFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("FIND").setIndicator("FIND"), FindFragment.class, null);
        tabhost.addTab(tabhost.newTabSpec("PERSONAL").setIndicator("PERSONAL"), MineFragment.class, null);
        radioGroup.setOnCheckedChangeListener(this);

        // The checked-change listener is already attached, so checking tab_first also runs
        // onCheckedChanged and sets Constant.FRAGMENT_PAGE to "HOME".
        tabhost.setCurrentTabByTag("HOME");
        ((RadioButton) findViewById(R.id.tab_first)).setChecked(true);
        flag = "HOME";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String value = intent.getStringExtra("CURRENT_PAGE");
        // Without the extra, the current tab stays as it is.
        if (value == null) return;
        flag = value;
        tabhost.setCurrentTabByTag(value);
        // Each setChecked(true) also fires onCheckedChanged, which repeats the tab switch and
        // updates Constant.FRAGMENT_PAGE.
        if (TextUtils.equals("HOME", value)) {
            ((RadioButton) findViewById(R.id.tab_first)).setChecked(true);
            ((RadioButton) findViewById(R.id.tab_find)).setChecked(false);
            ((RadioButton) findViewById(R.id.tab_mine)).setChecked(false);
        } else if (TextUtils.equals("FIND", value)) {
            ((RadioButton) findViewById(R.id.tab_first)).setChecked(false);
            ((RadioButton) findViewById(R.id.tab_find)).setChecked(true);
            ((RadioButton) findViewById(R.id.tab_mine)).setChecked(false);
        } else if (TextUtils.equals("PERSONAL", value)) {
            ((RadioButton) findViewById(R.id.tab_first)).setChecked(false);
            ((RadioButton) findViewById(R.id.tab_find)).setChecked(false);
            ((RadioButton) findViewById(R.id.tab_mine)).setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_first:
                flag = "HOME";
                tabhost.setCurrentTabByTag("HOME");
                break;
            case R.id.tab_find:
                flag = "FIND";
                tabhost.setCurrentTabByTag("FIND");
                break;
            case R.id.tab_mine:
                // When logged out, this opens login instead, and flag keeps the previous tab, so
                // FRAGMENT_PAGE is unchanged.
                if (Constant.userId == null) {
                    Intent intent = new Intent(this, LoginVerificationActivity.class);
                    intent.putExtra("CURRENT_PAGE", "PERSONAL");
                    startActivity(intent);
                } else {
                    flag = "PERSONAL";
                    tabhost.setCurrentTabByTag("PERSONAL");
                }
                break;
        }
        Constant.FRAGMENT_PAGE = flag;
    }

    /**
     * 更新操作
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stores the server values before isNeedUpdate runs, so the fallback values it may
            // write into info never reach SPUtils.
            SPUtils.put(MainActivity.this, "UPDATEINFO_VERSION_NAME", info.getVersionName());
            SPUtils.put(MainActivity.this, "UPDATEINFO_URL", info.getUrl());
            SPUtils.put(MainActivity.this, "UPDATEINFO_DESCRIPTION", info.getDescription());
            SPUtils.put(MainActivity.this, "UPDATEINFO_VERSION_CODE", info.getVersionCode());
            if (isNeedUpdate()) {
                SPUtils.put(MainActivity.this, "IS_NEED_UPDATE", true);
            } else {
                SPUtils.put(MainActivity.this, "IS_NEED_UPDATE", false);
            }
        }
    };

    /**
     * 是否需要更新
     */
    public boolean isNeedUpdate() {
        // Parses both codes as float. For example, local "12" against server "13" gives 12.0 <
        // 13.0, so true; equal or lower gives false. Text that does not parse, such as the "版本号未知"
        // fallback, goes to the catch, which resets info to the local name and code and returns
        // false.
        String versionCode = info.getVersionCode();
        Log.e("info", info.toString());
        Log.e("version", versionCode);
        try {
            float oldversion = Float.valueOf(getVersionCode());// 本地的版本号version1
            float newversion = Float.valueOf(versionCode);// 服务返回的版本号version2
            if (oldversion < newversion) {
                return true;
            }
            return false;
        } catch (Exception e) {
            info.setVersionName(getVersionName());
            info.setVersionCode(getVersionCode());
            return false;
        }
    }

    /**
     * 获取当前app的版本号
     *
     * @return
     */
    private String getVersionCode() {
        try {
            // Converts the int versionCode to a String for the float parse in isNeedUpdate.
            int code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            return code + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fallback text is not numeric, so isNeedUpdate ends in its catch branch.
            return "版本号未知";
        }
    }

    /**
     * 获取当前app的版本名称
     *
     * @return
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "版本号未知";
    }
}
