/*
 * Request fields for checking a card number against a bank type; setters only.
 */
package com.alnera.borrower.entity;

public class PostCheckCardNumInfo {
    private String bankType;
    private String cardNo;

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
