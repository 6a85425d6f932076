package com.alnera.borrower.entity;

import java.io.Serializable;

/**
 * Serializable, so it can go into an Intent. bankName and cardType come from the server; the card
 * number is filled in on the client.
 */
public class CheckNumForBankNameInfo implements Serializable {
    private String bankName;
    private String cardType;
    private String bnakNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getBnakNo() {
        return bnakNo;
    }

    public void setBnakNo(String bnakNo) {
        this.bnakNo = bnakNo;
    }
}
