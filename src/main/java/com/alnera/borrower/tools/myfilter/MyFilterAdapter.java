/*
 * Supplies the RecyclerView adapter for the custom single-list filter popup: each row inflates
 * item_my_filter, shows a BaseFilterTabBean's tab name and is marked selected when its position is
 * in the base class's checked list. Clicks reach onFilterItemClick through the view holder, which
 * receives the adapter itself as its OnHolderClickedListener. The adapter then hands the whole
 * checked list to the listener given at construction.
 */
package com.alnera.borrower.tools.myfilter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonex.poptabview.base.BaseFilterTabBean;
import com.telvonex.poptabview.base.SuperAdapter;
import com.telvonex.poptabview.base.SuperListener;
import com.telvonex.poptabview.listener.OnHolderClickedListener;
import com.telvonex.poptabview.listener.OnSingleItemClickListener;
import com.alnera.borrower.R;

import java.util.List;

public class MyFilterAdapter extends SuperAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_filter,parent,false);
        return new MyFilterViewHolder(view,this);
    }

    public MyFilterAdapter(List<BaseFilterTabBean> list,SuperListener listener,int single_or_multiply){
        super(list,listener,single_or_multiply);

    }

    /**
     * Ignores the clicked position and reports every checked position, so selection state comes
     * from SuperAdapter's bookkeeping; a listener that is not an OnSingleItemClickListener fails
     * here with a ClassCastException.
     */
    @Override
    public void onFilterItemClick(int adapterPosition) {
        ((OnSingleItemClickListener) getListener()).onSingleItemClickListener(
                getCheckedLists());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyFilterViewHolder viewHolder=(MyFilterViewHolder) holder;
        viewHolder.tv_filter.setText(((BaseFilterTabBean) getData().get(position)).getTab_name());

        // Both branches are needed because a recycled holder keeps the selected state of the row
        // it showed before.
        if (getCheckedLists().contains(position)) {
            viewHolder.tv_filter.setSelected(true);
        } else {
            viewHolder.tv_filter.setSelected(false);
        }

    }

    public static class MyFilterViewHolder extends SuperAdapter.SuperFilterViewHolder {
        private TextView tv_filter;
        public MyFilterViewHolder(View itemView, OnHolderClickedListener onHolderClickedListener) {

            super(itemView,onHolderClickedListener);
            tv_filter = (TextView) itemView.findViewById(R.id.textView);

        }

    }
}
