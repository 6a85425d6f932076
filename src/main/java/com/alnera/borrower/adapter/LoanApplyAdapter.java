/*
 * Binds loan application rows of four view types, with the layout chosen by each item's type.
 * Every row only gets its title and content set and no listener is attached, so edits in the input
 * layouts are not reported by this adapter.
 */
package com.alnera.borrower.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.MultipleItem;

import java.util.List;

public class LoanApplyAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public LoanApplyAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(MultipleItem.NO_INPUT, R.layout.item_load_no_input);
        addItemType(MultipleItem.INPUT, R.layout.item_load_input_num);
        addItemType(MultipleItem.SELECT, R.layout.item_load_select);
        addItemType(MultipleItem.INPUT_RATE, R.layout.item_load_input_num_rate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.content, item.getContent());
    }
}
