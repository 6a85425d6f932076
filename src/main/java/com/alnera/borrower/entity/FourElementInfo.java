/*
 * Groups an account number, name, id card number and bank-reserved mobile with a check status and
 * a result. Each setter returns this, so a whole record can be filled in one chain.
 */
package com.alnera.borrower.entity;

public class FourElementInfo {

    private String accountNO;
    private String name;
    private String idCard;
    private String bankPreMobile;
    /**
     * Every value here is a String stored as given, so number-like fields keep their leading zeros
     * and formatting, and unset ones stay null.
     */
    private String checkStatus;
    private String result;

    public String getAccountNO() {
        return accountNO;
    }

    public FourElementInfo setAccountNO(String accountNO) {
        this.accountNO = accountNO;
        return this;
    }

    public String getName() {
        return name;
    }

    public FourElementInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getIdCard() {
        return idCard;
    }

    public FourElementInfo setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }

    public String getBankPreMobile() {
        return bankPreMobile;
    }

    public FourElementInfo setBankPreMobile(String bankPreMobile) {
        this.bankPreMobile = bankPreMobile;
        return this;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public FourElementInfo setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
        return this;
    }

    public String getResult() {
        return result;
    }

    public FourElementInfo setResult(String result) {
        this.result = result;
        return this;
    }
}
