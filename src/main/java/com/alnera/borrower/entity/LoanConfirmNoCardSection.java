/*
 * Section list entry that is either a header, made from a flag and a title, or an item wrapping a
 * LoanConfirmAdapterInfo; both constructors pass straight to SectionEntity.
 */
package com.alnera.borrower.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LoanConfirmNoCardSection extends SectionEntity<LoanConfirmAdapterInfo> {

    private boolean isMore;

    public LoanConfirmNoCardSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LoanConfirmNoCardSection(LoanConfirmAdapterInfo t) {
        super(t);
    }
}
