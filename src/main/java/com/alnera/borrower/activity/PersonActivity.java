/*
 * Shows the account profile from values stored through SPUtils. Name, account and phone are filled
 * once in initView. The photo, region, detailed address and verification state are reloaded on
 * every onResume. Taps on the rows open the matching editing screen, and the verification row is
 * made clickable only while the user is unverified. Each value is shown only when its key exists
 * and its text is not the literal string "null"; otherwise the view keeps its layout default.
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

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.tools.GlideApp;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.view.CircleImageView;
import com.alnera.borrower.view.DialogUtils;

/**
 * 修改账户信息
 */

public class PersonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_detail_tv)
    TextView addressDetailTv;
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.auth_iv)
    ImageView authIv;
    @BindView(R.id.photo_fl)
    FrameLayout photoFl;
    @BindView(R.id.address_fl)
    FrameLayout addressFl;
    @BindView(R.id.address_detail_fl)
    FrameLayout addressDetailFl;
    @BindView(R.id.auth_fl)
    FrameLayout authFl;
    @BindView(R.id.contact_data_fl)
    FrameLayout contactDataFl;

    private Dialog dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_person;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and dismissed in onDestroy; this class never shows it.
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public void initView() {
        // 获取姓名
        if (SPUtils.contains(this , "name")){
            // Values are compared as text, so a value stored as the string "null" leaves the
            // layout's default text in place.
            if(!TextUtils.equals("null" , SPUtils.get(this , "name").toString())) {
                nameTv.setText(SPUtils.get(this , "name").toString());
            }
        }
        // 获取账号
        if (SPUtils.contains(this , "userName")){
            if(!TextUtils.equals("null" , SPUtils.get(this , "userName").toString())) {
                accountTv.setText(SPUtils.get(this , "userName").toString());
            }
        }
        // 获取电话号码
        if (SPUtils.contains(this, "userName")){
            if (!TextUtils.equals("null", SPUtils.get(this, "userName").toString())){
                phoneTv.setText(SPUtils.get(this, "userName").toString());
            }
        }

        // The verification row is not registered here; initData adds its listener only when the
        // user is unverified.
        photoFl.setOnClickListener(this);
        addressFl.setOnClickListener(this);
        addressDetailFl.setOnClickListener(this);
        contactDataFl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so values stored while another screen was in front appear when
        // the user comes back.
        initData();
    }


    private void initData() {
        // 加载图片
        if (SPUtils.contains(this , "photoUrl")){
            if(!TextUtils.equals("null" , SPUtils.get(this , "photoUrl").toString())) {
                // Glide shows the default head image while the stored photo URL loads; when the
                // key is missing or holds "null", the default is set directly.
                GlideApp.with(this).load(SPUtils.get(this , "photoUrl").toString()).placeholder(R.drawable.my_default_head_image).into(photoIv);
            }else{
                photoIv.setImageResource(R.drawable.my_default_head_image);
            }
        }else{
            photoIv.setImageResource(R.drawable.my_default_head_image);
        }

        // 地址数据
        if (SPUtils.contains(this, "regions")){
            if (!TextUtils.equals("null", SPUtils.get(this, "regions").toString())){
                addressTv.setText(SPUtils.get(this, "regions").toString());
            }
        }
        // 详细地址数据
        if (SPUtils.contains(this, "address")){
            if (!TextUtils.equals("null", SPUtils.get(this, "address").toString())){
                addressDetailTv.setText(SPUtils.get(this, "address").toString());
            }
        }
        // 加载认证数据 userStatus == 2 为已认证
        if (SPUtils.contains(this, "userStatus")){
            if (!TextUtils.equals("null", SPUtils.get(this, "userStatus").toString())){
                // A stored userStatus of 2 means verified: the label reads auth_yes and authIv is
                // hidden. Any other number shows auth_no, shows authIv and makes the row open
                // AuthActivity.
                if (2 == Integer.parseInt(SPUtils.get(this, "userStatus").toString())){ // 已认证
                    authTv.setText(getResources().getText(R.string.auth_yes));
                    authIv.setVisibility(View.INVISIBLE);
                }else{
                    authTv.setText(getResources().getText(R.string.auth_no));
                    authIv.setVisibility(View.VISIBLE);
                    authFl.setOnClickListener(this);
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.photo_fl: // 点击修改照片
                intent.setClass(this, SetPhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.address_fl: // 点击修改生活地址
                intent.setClass(this, SelectAddressActivity.class);
                // Only the address row passes an extra, GOTO_ADDRESS_FLAG = 1; the other rows
                // start their screens with no extras.
                intent.putExtra("GOTO_ADDRESS_FLAG", 1);
                startActivity(intent);
                break;
            case R.id.address_detail_fl: // 点击修改详细地址
                intent.setClass(this, AddressDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.auth_fl: // 点击去认证
                intent.setClass(this, AuthActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_data_fl:
                intent.setClass(this, ContactDataActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
