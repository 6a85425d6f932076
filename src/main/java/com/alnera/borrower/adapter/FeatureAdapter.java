/*
 * Binds a feature tile from the resource ids and strings held by its item. It sets three images
 * (main, left and right icons) and two lines of text, each field copied straight into its view.
 */
package com.alnera.borrower.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.FeatureInfo;

import java.util.List;

public class FeatureAdapter extends BaseQuickAdapter<FeatureInfo, BaseViewHolder> {
    public FeatureAdapter(int layoutResId, List<FeatureInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeatureInfo item) {
        holder.setImageResource(R.id.main_icon, item.getMain_icon());
        holder.setImageResource(R.id.left_icon, item.getLeft_icon());
        holder.setImageResource(R.id.right_icon, item.getRight_icon());
        holder.setText(R.id.text_up, item.getText_up());
        holder.setText(R.id.text_down, item.getText_down());
    }
}
