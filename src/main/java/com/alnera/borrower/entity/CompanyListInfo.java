package com.alnera.borrower.entity;

import java.util.List;

/**
 * One page of enterprises. totalResult counts all of them, not just this page.
 */
public class CompanyListInfo {
    private int totalResult;
    private List<CompanyInfo> pdList;

    public int getTotalResult() {
        return totalResult;
    }

    public List<CompanyInfo> getPdList() {
        return pdList;
    }
}
