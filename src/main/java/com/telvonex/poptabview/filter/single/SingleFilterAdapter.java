/*
 * Shows single-choice filter options in a RecyclerView. Each row displays one bean's tab name,
 * plus a check mark when its position is in the adapter's checked list. Rows report clicks to this
 * adapter through their holder. onFilterItemClick then hands the current checked positions to the
 * listener, which must be an OnSingleItemClickListener.
 */
package com.telvonex.poptabview.filter.single;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.telvonex.poptabview.R;
import com.telvonex.poptabview.base.BaseFilterTabBean;
import com.telvonex.poptabview.base.SuperAdapter;
import com.telvonex.poptabview.base.SuperListener;
import com.telvonex.poptabview.listener.OnHolderClickedListener;
import com.telvonex.poptabview.listener.OnSingleItemClickListener;

import java.util.List;

public class SingleFilterAdapter extends SuperAdapter {

    public SingleFilterAdapter(List<BaseFilterTabBean> data,
                               SuperListener listener, int filterColor) {
        super(data, listener, filterColor);
    }

    @Override
    public void onFilterItemClick(int position) {
        ((OnSingleItemClickListener) getListener()).onSingleItemClickListener(getCheckedLists());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_single, parent, false);
        // The adapter itself is passed to the holder as its OnHolderClickedListener.
        return new FilterViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        viewHolder.tv_filter.setText(((BaseFilterTabBean) getData().get(position)).getTab_name());
        // Both branches set the checked state and the drawable, because a recycled holder keeps
        // whatever the previously bound row left on it.
        if (getCheckedLists().contains(position)) {
            viewHolder.tv_filter.setChecked(true);
            viewHolder.tv_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_choice, 0);
        } else {
            viewHolder.tv_filter.setChecked(false);
            viewHolder.tv_filter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public static class FilterViewHolder extends SuperFilterViewHolder {

        private CheckedTextView tv_filter;

        public FilterViewHolder(View itemView, OnHolderClickedListener listener) {
            super(itemView, listener);
            tv_filter = (CheckedTextView) itemView.findViewById(R.id.tv_filter);
        }
    }

}
