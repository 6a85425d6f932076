/*
 * Holds only the banner list, reusing BannerInfo for each slide.
 */
package com.alnera.borrower.entity;

import java.util.List;

public class CompanyBannerInfo {
    private List<BannerInfo> bannerList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }
}
