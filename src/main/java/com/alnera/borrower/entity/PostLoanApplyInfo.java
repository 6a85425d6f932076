/*
 * Serializable form of a loan application. It has amount, term, rate, bank id, enterprise id and
 * equipment figures as strings, roofType as an int, and a set of document fields as strings.
 * Setters return void and store values exactly as given. Compared with Loan, it adds bankId, has
 * no ids, dates or statuses, and uses an int for roofType where Loan uses a String, so copying
 * between the two means converting that field.
 */
package com.alnera.borrower.entity;

import java.io.Serializable;

public class PostLoanApplyInfo implements Serializable{
    private String applyAmount;
    private String applyTerm;
    private String rate;
    /**
     * Document fields are plain strings, and no format check is made on them.
     */
    private String bodyCardFace;
    private String bodyCardBack;
    private String householdBook;
    private String marriageCertificate;
    private String gridLicense;
    private String creditPermission;
    private String others;
    private String bankId;

    /**
     * These accessors come before the four fields they use, which are declared further down.
     * Default serialization matches fields by name, so their position does not change the
     * serialized data.
     */
    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEquipmentPower() {
        return equipmentPower;
    }

    public void setEquipmentPower(String equipmentPower) {
        this.equipmentPower = equipmentPower;
    }

    public String getEquipmentTotal() {
        return equipmentTotal;
    }

    public void setEquipmentTotal(String equipmentTotal) {
        this.equipmentTotal = equipmentTotal;
    }

    public int getRoofType() {
        return roofType;
    }

    public void setRoofType(int roofType) {
        this.roofType = roofType;
    }

    private String enterpriseId;
    private String equipmentPower;
    private String equipmentTotal;
    /**
     * As a primitive int, roofType reads and serializes as 0 when never set, unlike the String
     * fields, which stay null.
     */
    private int roofType;

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getApplyTerm() {
        return applyTerm;
    }

    public void setApplyTerm(String applyTerm) {
        this.applyTerm = applyTerm;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getBodyCardFace() {
        return bodyCardFace;
    }

    public void setBodyCardFace(String bodyCardFace) {
        this.bodyCardFace = bodyCardFace;
    }

    public String getBodyCardBack() {
        return bodyCardBack;
    }

    public void setBodyCardBack(String bodyCardBack) {
        this.bodyCardBack = bodyCardBack;
    }

    public String getHouseholdBook() {
        return householdBook;
    }

    public void setHouseholdBook(String householdBook) {
        this.householdBook = householdBook;
    }

    public String getMarriageCertificate() {
        return marriageCertificate;
    }

    public void setMarriageCertificate(String marriageCertificate) {
        this.marriageCertificate = marriageCertificate;
    }

    public String getGridLicense() {
        return gridLicense;
    }

    public void setGridLicense(String gridLicense) {
        this.gridLicense = gridLicense;
    }

    public String getCreditPermission() {
        return creditPermission;
    }

    public void setCreditPermission(String creditPermission) {
        this.creditPermission = creditPermission;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
