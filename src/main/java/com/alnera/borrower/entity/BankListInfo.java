/*
 * Holds the bank list of that reply as its single list field.
 */
package com.alnera.borrower.entity;

import java.util.List;

/**
 * enterprise/getBanks 的返回
 */
public class BankListInfo {
    private List<BankInfo> bankList;

    public List<BankInfo> getBankList() {
        return bankList;
    }
}
