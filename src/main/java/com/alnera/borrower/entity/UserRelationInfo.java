/*
 * Wraps one ArrayList of strings; the setter keeps the caller's list itself and returns this.
 */
package com.alnera.borrower.entity;

import java.util.ArrayList;

public class UserRelationInfo {
    private ArrayList<String> urList;

    public ArrayList<String> getUrList() {
        return urList;
    }

    public UserRelationInfo setUrList(ArrayList<String> urList) {
        this.urList = urList;
        return this;
    }
}
