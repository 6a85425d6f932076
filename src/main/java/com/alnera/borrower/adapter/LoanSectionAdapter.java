/*
 * Section list in which each header shows its text. Each row shows a title and a picture cell in
 * one of three states taken from the wrapped item t. State 0 shows the add placeholder, 1 a
 * progress bar with its text, and 2 the chosen local file loaded by Glide.
 */
package com.alnera.borrower.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.LoanSubmitSection;
import com.alnera.borrower.tools.GlideApp;

import java.io.File;
import java.util.List;

public class LoanSectionAdapter extends BaseSectionQuickAdapter<LoanSubmitSection, BaseViewHolder> {

    public LoanSectionAdapter(int sectionHeadResId, int layoutResId, List<LoanSubmitSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, LoanSubmitSection item) {
        // Only header entries come here, so header is read only for them.
        holder.setText(R.id.header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoanSubmitSection item) {
        holder.setText(R.id.title, item.t.getTitle());
        ImageView iv = holder.getView(R.id.imageview);
        ProgressBar pb = holder.getView(R.id.uploading);
        // A state that matches no case leaves the recycled row's image and progress views as they
        // were.
        switch (item.t.getState()) {
            case 0:
                iv.setImageResource(R.drawable.home_service_no_power_add_2);
                pb.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                pb.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                holder.setText(R.id.progress, item.t.getProgress());
                break;
            case 2:
                // new File throws on a null path, so a row in state 2 needs a file path set.
                Uri imageUri = Uri.fromFile(new File(item.t.getFilepath()));
                GlideApp.with(mContext)
                        .load(imageUri)
                        .into(iv);
                pb.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
