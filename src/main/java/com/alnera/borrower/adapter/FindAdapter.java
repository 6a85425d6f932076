/*
 * Shows each list entry with its title and a picture loaded from the picture field. It uses plain
 * Glide rather than the generated GlideApp and sets no placeholder, so the view keeps its previous
 * content until the load lands.
 */
package com.alnera.borrower.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.FindListInfo;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindListInfo, BaseViewHolder> {
    public FindAdapter(int layoutResId, List<FindListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindListInfo item) {
        holder.setText(R.id.tv, item.getTitle());
        Glide.with(mContext)
                .load(item.getPicture())
                .into((ImageView) holder.getView(R.id.imageview));

    }
}
