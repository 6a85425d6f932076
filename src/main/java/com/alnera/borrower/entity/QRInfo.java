/*
 * Plain data holder for a salesperson's ID, job number, name and contact number, plus the ID and
 * name of an enterprise; SalemanInfo carries one of these in its esInfo field. Every setter stores
 * its argument unchanged and returns this, so an instance can be filled in one chained expression
 * such as new QRInfo().setSalesmanId(id).setEnterpriseId(eid). Nothing is validated, and each
 * getter returns null until its setter has run.
 */
package com.alnera.borrower.entity;

public class QRInfo {
    private String salesmanId;// 销售人员ID
    private String jobNumber;// 销售人员工号
    private String salesmanName;// 销售人员姓名
    private String contactMobile;// 联系号码
    private String enterpriseId;// 企业ID
    private String enterpriseName;// 企业名字

    public String getSalesmanId() {
        return salesmanId;
    }

    /**
     * Returning this instead of void is what makes chaining possible; the other five setters
     * follow the same pattern.
     */
    public QRInfo setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
        return this;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public QRInfo setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
        return this;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public QRInfo setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
        return this;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public QRInfo setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
        return this;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public QRInfo setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        return this;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public QRInfo setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
        return this;
    }
}
