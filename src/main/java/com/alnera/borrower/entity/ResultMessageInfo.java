/*
 * Pairs a result string with a message string. Both setters return this for chaining, and both
 * getters return null until the matching setter runs.
 */
package com.alnera.borrower.entity;

public class ResultMessageInfo {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public ResultMessageInfo setResult(String result) {
        this.result = result;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ResultMessageInfo setMessage(String message) {
        this.message = message;
        return this;
    }
}
