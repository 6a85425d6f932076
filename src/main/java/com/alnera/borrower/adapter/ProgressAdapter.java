package com.alnera.borrower.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.ProgressInfo;

import java.util.List;

/**
 * Progress steps with an icon and two text lines each.
 */
public class ProgressAdapter extends BaseQuickAdapter<ProgressInfo, BaseViewHolder> {
    public ProgressAdapter(int layoutResId, List<ProgressInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProgressInfo item) {
        holder.setImageResource(R.id.main_icon, item.getMain_icon());
        holder.setText(R.id.text_up, item.getText_up());
        holder.setText(R.id.text_down, item.getText_down());
        // The last row hides home_line so that no connector runs below the final step; a recycled
        // row shows it again.
        holder.setVisible(R.id.home_line, holder.getAdapterPosition() != getItemCount() - 1);
    }
}
