package com.alnera.borrower.entity;

import java.util.List;

/**
 * One page of news. totalResult counts all of them, not just this page.
 */
public class FindInfo {
    private int totalResult;
    private int totalPage;
    private List<FindListInfo> pdList;

    public int getTotalResult() {
        return totalResult;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<FindListInfo> getPdList() {
        return pdList;
    }
}
