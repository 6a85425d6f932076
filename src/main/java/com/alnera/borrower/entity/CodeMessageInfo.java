package com.alnera.borrower.entity;

/**
 * The envelope of every server reply: code 1 ok, 2 error (msg is shown), 3 session invalid.
 */
public class CodeMessageInfo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
