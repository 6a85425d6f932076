/*
 * Request body holding an enterprise id and a region id as strings. Setters return void and store
 * values unchecked, so unset fields stay null.
 */
package com.alnera.borrower.entity;

public class PostGetBanksInfo {
    private String enterpriseId;
    private String regionId;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
