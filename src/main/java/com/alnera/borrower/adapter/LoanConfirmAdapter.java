/*
 * Shows a read-only list of title and content pairs, copying both fields of each item into its
 * row.
 */
package com.alnera.borrower.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.LoanConfirmAdapterInfo;

import java.util.List;

public class LoanConfirmAdapter extends BaseQuickAdapter<LoanConfirmAdapterInfo, BaseViewHolder> {
    public LoanConfirmAdapter(int layoutResId, List<LoanConfirmAdapterInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoanConfirmAdapterInfo item) {
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.content, item.getContent());
    }
}
