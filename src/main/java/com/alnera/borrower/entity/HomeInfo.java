/*
 * Home page data: the banner slides and the enterprise list, built from BannerInfo and CompanyInfo
 * items.
 */
package com.alnera.borrower.entity;

import java.util.List;

public class HomeInfo {
    private List<BannerInfo> bannerList;
    private List<CompanyInfo> enterpriseList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public List<CompanyInfo> getEnterpriseList() {
        return enterpriseList;
    }
}
