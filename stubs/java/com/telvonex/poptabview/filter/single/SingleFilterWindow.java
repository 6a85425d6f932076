// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.filter.single;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telvonex.poptabview.FilterConfig;
import com.telvonex.poptabview.base.BaseFilterTabBean;
import com.telvonex.poptabview.base.SuperAdapter;
import com.telvonex.poptabview.listener.OnFilterSetListener;
import com.telvonex.poptabview.listener.OnSingleItemClickListener;

import java.util.List;

/**
 * Drop-down list of filter entries, drawn by the adapter that setAdapter returns. In single mode
 * it closes once an entry is ticked.
 */
public class SingleFilterWindow extends PopupWindow implements OnSingleItemClickListener {
    private final List<BaseFilterTabBean> mData;
    private final int mSingleOrMultiply;

    @SuppressWarnings("unchecked")
    public SingleFilterWindow(Context context, List data, OnFilterSetListener onFilterSetListener,
                              int filterType, int singleOrMultiply) {
        super(context);
        // Stored before setAdapter(), which subclasses override and which reads them.
        mData = data;
        mSingleOrMultiply = singleOrMultiply;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(setAdapter());
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public SuperAdapter setAdapter() {
        return new SingleFilterAdapter(mData, this, mSingleOrMultiply);
    }

    public List<BaseFilterTabBean> getData() {
        return mData;
    }

    public int getSingleOrMultiply() {
        return mSingleOrMultiply;
    }

    @Override
    public void onSingleItemClickListener(List<Integer> checkedPositions) {
        if (mSingleOrMultiply != FilterConfig.FILTER_TYPE_MULTIPLY && !checkedPositions.isEmpty()) {
            dismiss();
        }
    }
}
