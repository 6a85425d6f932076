/*
 * Section list entry that is either a header, from a flag and title, or an item wrapping an
 * AddPicInfo, built through SectionEntity.
 */
package com.alnera.borrower.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LoanSubmitSection extends SectionEntity<AddPicInfo> {

    private boolean isMore;

    public LoanSubmitSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LoanSubmitSection(AddPicInfo addPicInfo) {
        super(addPicInfo);
    }
}
