/*
 * Fills each row with a company's name and its logo. Glide loads the logo from whatever the logo
 * field holds, shows a placeholder until the load finishes, and fits the image to the view's
 * bounds.
 */
package com.alnera.borrower.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.CompanyInfo;
import com.alnera.borrower.tools.GlideApp;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {
    public CompanyAdapter(int layoutResId, List<CompanyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyInfo item) {
        holder.setText(R.id.tv, item.getName());
        GlideApp.with(mContext)
                .load(item.getLogo())
                .placeholder(R.drawable.ic_default_on_the_home_page)
                .fitCenter()
                .into((ImageView) holder.getView(R.id.imageview));
    }
}
