/*
 * Binds each picture cell to one of three states held by its item. State 0 shows the add
 * placeholder, 1 shows a progress bar with its text, and 2 loads the chosen local file into the
 * image view.
 */
package com.alnera.borrower.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnera.borrower.R;
import com.alnera.borrower.entity.AddPicInfo;
import com.alnera.borrower.tools.GlideApp;

import java.io.File;
import java.util.List;

public class AddPicAdapter extends BaseQuickAdapter<AddPicInfo, BaseViewHolder> {
    public AddPicAdapter(int layoutResId, List<AddPicInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddPicInfo item) {
        ImageView iv = holder.getView(R.id.imageview);
        ProgressBar pb = holder.getView(R.id.uploading);
        // A state value that matches no case leaves the recycled cell's views as they were.
        switch (item.getState()) {
            case 0:
                GlideApp.with(mContext).clear(iv); // a load still pending for a recycled cell
                iv.setImageResource(R.drawable.home_service_no_power_add_2);
                pb.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                pb.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                Log.e(TAG, "item.getProgress():" + item.getProgress());
                holder.setText(R.id.progress, item.getProgress());
                break;
            case 2:
                // The path becomes a file URI so that Glide reads the image from disk. new File
                // throws on a null path, so state 2 needs a file path set.
                Uri imageUri = Uri.fromFile(new File(item.getFilepath()));
                GlideApp.with(mContext)
                        .load(imageUri)
                        .into(iv);
                pb.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
