/*
 * Groups an enterprise ID with seven string fields, one for each credential document: both sides
 * of the ID card, household register, marriage certificate, business licence, credit authorisation
 * and a catch-all for other documents. Unlike most entity classes here, its setters return void,
 * so each field must be set in its own statement instead of in a chain. No field is checked, so
 * null or empty strings are stored exactly as passed.
 */
package com.alnera.borrower.entity;

public class SaveLoanCredentialsInfo {
    private String enterpriseId;//	String	企业ID
    private String bodyCardFace;//	String	身份证正面
    private String bodyCardBack;//	String	身份证反面
    private String householdBook;//	String	户口本
    private String marriageCertificate;//	String	结婚证
    private String gridLicense;//	String	工商营业执照证
    private String creditPermission;//	String	征信授权书
    private String others;//	String	其他

    public String getEnterpriseId() {
        return enterpriseId;
    }

    /**
     * Returns void rather than this, so a call such as new
     * SaveLoanCredentialsInfo().setEnterpriseId(id).setBodyCardFace(f) does not compile; the
     * setters below follow the same pattern.
     */
    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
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

    /**
     * Takes whatever string the caller supplies for documents that fit none of the six dedicated
     * fields; the class does not parse or split it.
     */
    public void setOthers(String others) {
        this.others = others;
    }
}
