/*
 * Lets the user pick a province, city and district in the AddressPickerView, then joins their
 * names into one address string. The GOTO_ADDRESS_FLAG extra decides what happens next. When it is
 * 1, the address is sent to the server through PersonDataModel.updateContactData while a loading
 * dialog shows. The server reply arrives later as a JsonEventBus on the main thread and is handled
 * in onMessageEvent. For any other flag value, the address and the caller's position are returned
 * with setResult. The address field links onClick to onMessageEvent, which saves it on success.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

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
import com.alnera.borrower.view.CustomTitleBar;
import com.alnera.borrower.view.DialogUtils;
import com.ywp.addresspickerlib.AddressPickerView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddressActivity extends BasePauseEventActivity implements View.OnClickListener{
    public static final String INTENT_KEY_ADDRESS = "address";
    public static final int RESULT_CODE_SUCCESS = 1;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.apvAddress)
    AddressPickerView addressView;

    /**
     * Read once in initView; 1 selects the upload path, and any other value (0 when the extra is
     * absent) selects the return-result path.
     */
    private int gotoFlag;
    private Dialog dialog;
    private PersonDataModel personDataModel;
    /**
     * Built in onClick and read again in onMessageEvent, so it must still hold the submitted value
     * when the server reply arrives.
     */
    private String address; // 新地址
    private String adCode; // 地区代码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared model instance that carries out the upload; onDestroy calls destoryModel on it.
        personDataModel = PersonDataModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public void initView() {
        titleBar.setTitleClickListener(this);
        gotoFlag = getIntent().getIntExtra("GOTO_ADDRESS_FLAG", 0);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // All three levels must be chosen; if any is null, only a toast is shown and
                // nothing is built or sent.
                if (addressView.getmSelectProvice() == null
                        || addressView.getmSelectCity() == null
                        || addressView.getmSelectDistrict() == null) {
                    Toast.makeText(SelectAddressActivity.this, "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
                } else {

                    // 直辖市的"市辖区"/"县"不拼进地址
                    if (TextUtils.equals("市辖区", addressView.getmSelectCity().getN()) ||
                            TextUtils.equals("县", addressView.getmSelectCity().getN())) {

                        // Example: province "A", city "市辖区", district "B" gives "AB"; any other
                        // city name "C" gives "ACB" in the else branch.
                        address = addressView.getmSelectProvice().getN() + addressView.getmSelectDistrict().getN();
                    } else {
                        address = addressView.getmSelectProvice().getN() + addressView.getmSelectCity().getN() + addressView.getmSelectDistrict().getN();
                    }

                    if (1 == gotoFlag) {
                        if (NetUtil.isConnected(SelectAddressActivity.this)) {
                            // Disabled so a second tap cannot send a duplicate request; it is
                            // re-enabled only by a code 1 or code 2 reply in onMessageEvent.
                            titleBar.getTitleBarRightBtn().setClickable(false);
                            FormBody body = new FormBody.Builder()
                                    .add("token", Constant.token)
                                    .add("userId", Constant.userId)
                                    .add("regions", address)
                                    .build();
                            // The outcome is not returned here; it comes back as a JsonEventBus
                            // event tagged what == 11.
                            personDataModel.updateContactData(body);
                            dialog.show();
                        } else {
                            T.showShort(SelectAddressActivity.this, "当前无网络，请到设置中查看！");
                        }
                    } else {
                        Intent data = new Intent();
                        data.putExtra(INTENT_KEY_ADDRESS, address);
                        // Echoes the caller's position extra, or -1 if the caller sent none, so
                        // the caller can tell which entry the address belongs to.
                        data.putExtra("position", getIntent().getIntExtra("position", -1));
                        // 记录所选区县的地区代码
                        Constant.RegionId = addressView.getmSelectDistrict().getI();
                        setResult(RESULT_CODE_SUCCESS, data);
                        finish();
                    }

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        String json = jsonEventBus.getJson();
        int what = jsonEventBus.getWhat();
        Gson gson = new Gson();
        // Only the code field is needed to choose a branch; each branch also checks what == 11, so
        // replies to other requests are ignored.
        CodeMessageInfo codeMessageInfo = gson.fromJson(json, CodeMessageInfo.class);
        switch (codeMessageInfo.getCode()) {
            // Success: saves the address in SPUtils under "regions" and closes the screen.
            case 1:
                if (what == 11) {
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    T.showShort(SelectAddressActivity.this, "地址修改成功！");
                    SPUtils.put(SelectAddressActivity.this, "regions", address);
                    dialog.dismiss();
                    finish();
                }
                break;
            case 2:
                if (what == 11) {
                    T.showShort(SelectAddressActivity.this, codeMessageInfo.getMsg());
                    titleBar.getTitleBarRightBtn().setClickable(true);
                    dialog.dismiss();
                }
                break;
            // Code 3: clears Constant.userId and all SPUtils data, then sends the user to the
            // login screen.
            case 3:
                if (what == 11) {
                    dialog.dismiss();
                    Constant.userId = null;
                    SPUtils.clear(SelectAddressActivity.this);
                    T.showShort(SelectAddressActivity.this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(SelectAddressActivity.this, LoginVerificationActivity.class));
                    finish();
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
        personDataModel.destoryModel();
    }
}
