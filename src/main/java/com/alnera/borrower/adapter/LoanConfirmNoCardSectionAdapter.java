/*
 * Section adapter whose header rows are inflated but left unfilled, while each item row shows the
 * title and content of the wrapped item t. It also tells a flexible divider decoration which
 * positions to skip: positions 2 and 3 get no divider.
 */
package com.alnera.borrower.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.LoanConfirmNoCardSection;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

public class LoanConfirmNoCardSectionAdapter extends BaseSectionQuickAdapter<LoanConfirmNoCardSection, BaseViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {
    public LoanConfirmNoCardSectionAdapter(int sectionHeadResId, int layoutResId, List<LoanConfirmNoCardSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoanConfirmNoCardSection item) {
        holder.setText(R.id.title, item.t.getTitle());
        holder.setText(R.id.content, item.t.getContent());
    }

    @Override
    protected void convertHead(BaseViewHolder holder, LoanConfirmNoCardSection item) {
    }

    /**
     * Positions count headers and item rows together, so 2 and 3 are whatever entries sit there,
     * header or not.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        /**
         * 位置2、3的Item隐藏分隔线
         */
        if (position == 2 || position == 3) {
            return true;
        }
        return false;
    }
}
