package com.alnera.borrower.entity;

/**
 * getLoan returns null when the user has no loan.
 */
public class LoanInfo {
    private Loan loan;

    public Loan getLoan() {
        return loan;
    }
}
