/*
 * Holds a status string, a message string and a list of FourElementInfo records as data. Every
 * setter returns this for chaining.
 */
package com.alnera.borrower.entity;

import java.util.List;

public class StatusMessageInfo {

    private String status;
    private String msg;
    private List<FourElementInfo> data;

    public String getStatus() {
        return status;
    }

    public StatusMessageInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public StatusMessageInfo setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public List<FourElementInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes made through either
     * reference are seen through getData. The list stays null until this method is called.
     */
    public StatusMessageInfo setData(List<FourElementInfo> data) {
        this.data = data;
        return this;
    }
}
