/*
 * Request body holding a region id and a top enterprise id as strings. Setters return void and
 * nothing is validated, so unset fields stay null.
 */
package com.alnera.borrower.entity;

public class PostGetAgentsInfo {
    private String regionId;
    private String topEnterpriseId;

    public String getTopEnterpriseId() {
        return topEnterpriseId;
    }

    public void setTopEnterpriseId(String topEnterpriseId) {
        this.topEnterpriseId = topEnterpriseId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
