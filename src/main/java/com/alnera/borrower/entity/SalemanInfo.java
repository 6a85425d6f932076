/*
 * Wraps a single QRInfo as esInfo; the setter keeps the reference it is given and returns this.
 */
package com.alnera.borrower.entity;

public class SalemanInfo {
    private QRInfo esInfo;

    public QRInfo getEsInfo() {
        return esInfo;
    }

    public SalemanInfo setEsInfo(QRInfo esInfo) {
        this.esInfo = esInfo;
        return this;
    }
}
