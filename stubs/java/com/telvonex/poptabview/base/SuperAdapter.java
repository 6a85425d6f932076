// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvonex.poptabview.FilterConfig;
import com.telvonex.poptabview.listener.OnHolderClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter list adapter that keeps the ticked positions. A tap ticks the entry (in single mode
 * untick the others first) or unticks it if it was ticked, redraws, then calls onFilterItemClick.
 */
public abstract class SuperAdapter extends RecyclerView.Adapter implements OnHolderClickedListener {
    private final List<BaseFilterTabBean> mData;
    private final SuperListener mListener;
    private final int mSingleOrMultiply;
    private final List<Integer> mCheckedLists = new ArrayList<>();

    public SuperAdapter(List<BaseFilterTabBean> data, SuperListener listener, int singleOrMultiply) {
        mData = data;
        mListener = listener;
        mSingleOrMultiply = singleOrMultiply;
    }

    public abstract void onFilterItemClick(int position);

    public SuperListener getListener() {
        return mListener;
    }

    public List<Integer> getCheckedLists() {
        return mCheckedLists;
    }

    public List<BaseFilterTabBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0) {
            return;
        }
        boolean wasChecked = mCheckedLists.remove(Integer.valueOf(position));
        if (!wasChecked) {
            if (mSingleOrMultiply != FilterConfig.FILTER_TYPE_MULTIPLY) {
                mCheckedLists.clear();
            }
            mCheckedLists.add(position);
        }
        notifyDataSetChanged();
        onFilterItemClick(position);
    }

    public static class SuperFilterViewHolder extends RecyclerView.ViewHolder {
        public SuperFilterViewHolder(View itemView, final OnHolderClickedListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
