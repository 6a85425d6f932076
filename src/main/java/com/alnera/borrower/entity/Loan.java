/*
 * Plain record for one loan: ids, applicant and enterprise, amount, term, rate, equipment figures,
 * several document fields and two int statuses. Every accessor reads or writes its field directly
 * with no check or conversion, and the setters return void, so calls cannot be chained.
 */
package com.alnera.borrower.entity;

public class Loan {

    private String others;
    private String id;
    private String creditPermission;
    private String gridLicense;
    /**
     * Document fields are plain strings; nothing checks their format.
     */
    private String bodyCardBack;
    private String bodyCardFace;
    private String marriageCertificate;
    private String householdBook;
    /**
     * Kept as the raw string; nothing parses or validates it as a date.
     */
    private String applyDate;
    /**
     * Amount, term, rate and power are kept as strings, so any arithmetic on them needs parsing
     * first.
     */
    private String rate;
    private String userId;
    private String equipmentTotal;
    private String applyTerm;
    private String enterpriseId;
    private String applyAmount;
    /**
     * roofType and roofTypeStr are separate fields. Setting one does not update the other, and
     * here roofType is a String while PostLoanApplyInfo holds it as an int.
     */
    private String roofType;
    private String roofTypeStr;
    private String equipmentPower;
    /**
     * loanStatus is a primitive int that reads 0 if never set, and it is not tied to
     * loanStatusStr.
     */
    private int loanStatus;
    private String loanStatusStr;
    private String loanCode;
    private String enterpriseName;

    /**
     * These accessors come before the field they use, which is declared below; auditStatus is also
     * an int with default 0.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    private int auditStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEquipmentPower() {
        return equipmentPower;
    }

    public void setEquipmentPower(String equipmentPower) {
        this.equipmentPower = equipmentPower;
    }

    public String getRoofType() {
        return roofType;
    }

    public void setRoofType(String roofType) {
        this.roofType = roofType;
    }

    public String getEquipmentTotal() {
        return equipmentTotal;
    }

    public void setEquipmentTotal(String equipmentTotal) {
        this.equipmentTotal = equipmentTotal;
    }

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

    public int getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(int loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanStatusStr() {
        return loanStatusStr;
    }

    public void setLoanStatusStr(String loanStatusStr) {
        this.loanStatusStr = loanStatusStr;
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

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getRoofTypeStr() {
        return roofTypeStr;
    }

    public void setRoofTypeStr(String roofTypeStr) {
        this.roofTypeStr = roofTypeStr;
    }
}
