/*
 * A partner bank with id, name and type; getTab_name returns bankName, so the filter tab labels it
 * by name, while bankType is read separately.
 */
package com.alnera.borrower.entity;

import com.telvonex.poptabview.base.BaseFilterTabBean;

/**
 * 合作银行，在筛选列表中显示银行名称
 */
public class BankInfo extends BaseFilterTabBean {
    private String id;
    private String bankName;
    private String bankType;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    @Override
    public String getTab_name() {
        return bankName;
    }
}
