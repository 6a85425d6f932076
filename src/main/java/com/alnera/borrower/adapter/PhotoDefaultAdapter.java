/*
 * Shows each string of the list as an image. Glide loads it with a default head image until the
 * load completes and fits it to the view's bounds.
 */
package com.alnera.borrower.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.tools.GlideApp;

import java.util.List;

public class PhotoDefaultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoDefaultAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideApp.with(mContext)
                .load(item)
                .placeholder(R.drawable.my_default_head_image)
                .fitCenter()
                .into((ImageView) holder.getView(R.id.circle_iv));
    }
}
