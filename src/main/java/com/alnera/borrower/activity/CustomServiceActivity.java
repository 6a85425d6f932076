/*
 * Customer service screen whose two report buttons open NoElectricityActivity with a fault type.
 * initView starts an asynchronous salesperson lookup. submit only proceeds once that lookup has
 * returned salesperson info; before then, or after a failure, it shows a toast instead.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.entity.SalemanInfo;
import com.alnera.borrower.model.CustomServiceModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.T;

/**
 * 客服页面
 */
public class CustomServiceActivity extends BaseActivity {

    /**
     * Set true only by a successful reply whose esInfo is non-null; onFailure leaves it unchanged,
     * so it stays false if the first lookup fails.
     */
    private boolean isSales = false;

    @Override
    public void initView() {
      initSales();
    }

    @OnClick({R.id.no_electricity,R.id.breakdown})
    void submit(View view){
        if(!isSales){
            T.showShort(mContext,"请您先录入业务员信息");
        }else{
            // submit is bound only to these two ids, so the 0 default is not reached through the
            // binding.
            int type = 0;
            switch (view.getId()){
                case R.id.no_electricity:
                    type=NoElectricityActivity.NO_POWER_TYPE;
                    break;
                case R.id.breakdown:
                    type=NoElectricityActivity.BREAK_DOWN_TYPE;
                    break;
            }
            Intent nonetIntent = new Intent(CustomServiceActivity.this,NoElectricityActivity.class);
            // The fault type travels under the "damagetype" extra.
            nonetIntent.putExtra("damagetype",type);
            startActivity(nonetIntent);
        }
    }

    //获取信息
    private void initSales(){
        CustomServiceModel.getInstance().getSales(new OkCallback_custom(mContext){
            @Override
            public void onFailure(int code) {}

            @Override
            public void onSuccess(String msg) {
                SalemanInfo salemanInfo = new Gson().fromJson(msg,SalemanInfo.class);
                if(salemanInfo.getEsInfo()!=null){
                    isSales = true;
                }else {
                    isSales = false;
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_custom_service;
    }
}
