/*
 * Binds rows that always get their title set and, for NO_INPUT, JUMP and SELECT, their content
 * text too. The constructor registers a layout only for the NO_INPUT type.
 */
package com.alnera.borrower.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.MultipleItem;

import java.util.List;

public class BindCardNumAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public BindCardNumAdapter(List<MultipleItem> data) {
        super(data);
        addItemType(MultipleItem.NO_INPUT, R.layout.item_load_no_input);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        helper.setText(R.id.title, item.getTitle());
        // JUMP and SELECT share one branch. A view type with no case here gets only its title.
        switch (helper.getItemViewType()) {
            case MultipleItem.NO_INPUT:
                helper.setText(R.id.content, item.getContent());
                break;
            case MultipleItem.JUMP:
            case MultipleItem.SELECT:
                helper.setText(R.id.content, item.getContent());
                break;
        }
    }
}
