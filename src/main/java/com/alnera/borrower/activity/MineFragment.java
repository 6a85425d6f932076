/*
 * Profile tab screen: it fills the header from values saved through SPUtils, opens a different
 * activity for each tappable row, and keeps the shared loan flags in Constant current. Each
 * onResume asks PersonalModel for loan data when a network is present and shows the loading dialog
 * created in onCreate. The reply arrives as a JsonEventBus event on the main thread, where
 * onMessageEvent handles replies tagged 23, closes the dialog and stores Constant.isLoan and
 * Constant.loanStatus. onClick later reads Constant.loanStatus to choose between the two repayment
 * plan screens, so that choice follows the most recent reply handled.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BasePauseEventFragment;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.LoanInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.PersonalModel;
import com.alnera.borrower.tools.GlideApp;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.CircleImageView;
import com.alnera.borrower.view.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasePauseEventFragment implements View.OnClickListener {
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.user_auth_iv)
    ImageView authIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.my_station_tv)
    TextView myStationTv;
    @BindView(R.id.repayment_plan_tv)
    TextView repaymentPlanTv;
    @BindView(R.id.card_package_fl)
    FrameLayout cardPackageFl;
    @BindView(R.id.saleman_msg_fl)
    FrameLayout salemanMsgFl;
    @BindView(R.id.set_fl)
    FrameLayout setFl;
    @BindView(R.id.notification_fl)
    FrameLayout notificationFl;
    /**
     * Shared model from PersonalModel.getInstance(); onResume starts the loan query through it and
     * onDestroy calls destoryModel on it.
     */
    private PersonalModel personalModel;
    /**
     * Loading dialog shown while the loan query is pending; onCreate creates it before any resume,
     * so onResume and onMessageEvent use it without a null check.
     */
    private Dialog dialog;

    public static MineFragment newInstance(String param1, String param2) {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalModel = PersonalModel.getInstance();
        //初始化加载中弹窗
        dialog = DialogUtils.createLoadingDialog(getContext());
    }

    /**
     * Every bound view is routed to the single onClick below, which tells them apart by view id.
     */
    @Override
    protected void initView(View view) {
        photoIv.setOnClickListener(this);
        authIv.setOnClickListener(this);
        userNameTv.setOnClickListener(this);
        myStationTv.setOnClickListener(this);
        repaymentPlanTv.setOnClickListener(this);
        cardPackageFl.setOnClickListener(this);
        salemanMsgFl.setOnClickListener(this);
        setFl.setOnClickListener(this);
        notificationFl.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, no request is sent and the dialog is not shown, so no reply is awaited; the
        // header is still refreshed from local values by initDate in both branches.
        if (NetUtil.isConnected(getContext())) {
            personalModel.getLoanData();
            dialog.show();
        } else {
            T.showShort(getContext(), "当前无网络，请到设置中查看！");
        }
        initDate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Refreshes avatar, verification icon and name from stored preferences on every resume. A key
     * counts as missing when it is absent or its stored text is the literal string "null", e.g.
     * photoUrl stored as "null" shows the default head image instead of loading a URL.
     */
    private void initDate() {
        if (SPUtils.contains(getContext(), "photoUrl") && !TextUtils.equals("null", SPUtils.get(getContext(), "photoUrl").toString())) {
            GlideApp.with(getContext()).load(SPUtils.get(getContext(), "photoUrl").toString()).placeholder(R.drawable.my_default_head_image).into(photoIv);
        } else {
            photoIv.setImageResource(R.drawable.my_default_head_image);
        }
        if (SPUtils.contains(getContext(), "userStatus") && !TextUtils.equals("null", SPUtils.get(getContext(), "userStatus").toString())) {
            // A stored userStatus of 2 selects the my_real_name icon and any other number
            // my_default_name; when the key is missing or "null" the icon keeps whatever
            // background it already had.
            if (2 == Integer.parseInt(SPUtils.get(getContext(), "userStatus").toString())) {
                authIv.setBackgroundResource(R.drawable.my_real_name);
            } else {
                authIv.setBackgroundResource(R.drawable.my_default_name);
            }
        }
        // name takes priority over nickname; with neither stored, the text view keeps its previous
        // content.
        if (SPUtils.contains(getActivity(), "name") && !TextUtils.equals("null", SPUtils.get(getActivity(), "name").toString())) {
            userNameTv.setText(SPUtils.get(getActivity(), "name").toString());
        } else if (SPUtils.contains(getActivity(), "nickname") && !TextUtils.equals("null", SPUtils.get(getActivity(), "nickname").toString())) {
            userNameTv.setText(SPUtils.get(getActivity(), "nickname").toString());
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused by whichever branch runs; avatar, verification icon and user name
        // all open PersonActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.photo_iv://点击头像
                intent.setClass(getContext(), PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.user_auth_iv://点击认证图标
                intent.setClass(getContext(), PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.user_name_tv://点击用户名
                intent.setClass(getContext(), PersonActivity.class);
                startActivity(intent);
                break;
            case R.id.my_station_tv://点击我的充电站
                intent.setClass(getContext(), MyStationActivity.class);
                startActivity(intent);
                break;
            case R.id.repayment_plan_tv://点击还款计划
                // Only loanStatus 7 opens RepaymentPlanActivity; every other value, including the
                // 0 that onMessageEvent stores when no loan record is returned, opens
                // NoRepaymentPlanActivity.
                if (Constant.loanStatus != 7) {
                    intent.setClass(getContext(), NoRepaymentPlanActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), RepaymentPlanActivity.class);
                    startActivity(intent);
                }
                break;
            // A stored bankNo other than "null" opens BindCardSucActivity with sourceType 10,
            // otherwise CardNoBindActivity opens; the return in the first branch ends onClick just
            // as the break would.
            case R.id.card_package_fl://点击银行卡
                //跳转到绑定银行卡界面
                if (SPUtils.contains(getActivity(), "bankNo") && !TextUtils.equals("null", SPUtils.get(getActivity(), "bankNo").toString())) {
                    intent.setClass(getContext(), BindCardSucActivity.class);
                    intent.putExtra("sourceType", 10);
                    startActivity(intent);
                    return;
                } else {
                    intent.setClass(getContext(), CardNoBindActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.saleman_msg_fl://点击业务员消息
                intent.setClass(getContext(), SalemanInputActivity.class);
                intent.putExtra("GOTO_SALEMANINPUT_PAGE_FLAG", "GOTO_SALEMANINPUT_MINE");
                startActivity(intent);
                break;
            case R.id.set_fl://点击设置
                intent.setClass(getContext(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.notification_fl://点击信息
                intent.setClass(getContext(), NotificationActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Parses each event twice: first as CodeMessageInfo to read the code, then, on code 1, as
     * LoanInfo. Only events whose what is 23 are acted on, and codes outside 1 to 3 leave the
     * dialog as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus event) {
        String json = event.getJson();
        int what = event.getWhat();
        Gson gson = new Gson();
        CodeMessageInfo info = gson.fromJson(json, CodeMessageInfo.class);
        //处理服务器返回状态码
        int code = info.getCode();
        switch (code) {
            case 1://服务器返回成功状态码
                if (what == 23) {
                    //查询借款状态
                    LoanInfo loanInfo = gson.fromJson(json, LoanInfo.class);
                    if (loanInfo != null && loanInfo.getLoan() != null) {
                        // isLoan is false only when there is no loan record or the loan has
                        // loanStatus 1 together with auditStatus 3; e.g. loanStatus 1 with
                        // auditStatus 2 sets it true.
                        if (loanInfo.getLoan().getLoanStatus() == 1 && loanInfo.getLoan().getAuditStatus() == 3) {
                            Constant.isLoan = false;
                        } else {
                            Constant.isLoan = true;
                        }
                    } else {
                        Constant.isLoan = false;
                    }
                    //保存借贷状态
                    if (loanInfo != null && loanInfo.getLoan() != null) {
                        Constant.loanStatus = loanInfo.getLoan().getLoanStatus();
                    } else {
                        Constant.loanStatus = 0;
                    }
                    dialog.dismiss();
                }
                break;
            case 2://服务器返回失败状态码
                if (what == 23) {
                    T.showShort(getContext(), info.getMsg());
                    dialog.dismiss();
                }
                break;
            case 3://用户被挤下线
                if (what == 23) {
                    dialog.dismiss();
                    // Code 3 clears Constant.userId and all stored preferences before opening
                    // LoginVerificationActivity with CURRENT_PAGE set to PERSONAL, so a later
                    // initDate finds no saved profile values.
                    Constant.userId = null;
                    SPUtils.clear(getContext());
                    T.showShort(getContext(), "您在另一台设备已登录，请重新登录！");
                    Intent intent = new Intent(getContext(), LoginVerificationActivity.class);
                    intent.putExtra("CURRENT_PAGE", "PERSONAL");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case no reply dismissed it, then calls destoryModel on the shared
        // PersonalModel instance.
        if (dialog != null) {
            dialog.dismiss();
        }
        personalModel.destoryModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
