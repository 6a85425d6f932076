/*
 * Single-list filter popup that keeps SingleFilterWindow's behaviour but swaps in MyFilterAdapter,
 * passing itself as the adapter's listener and reusing its own data and single/multi mode.
 */
package com.alnera.borrower.tools.myfilter;

import android.content.Context;

import com.telvonex.poptabview.base.SuperAdapter;
import com.telvonex.poptabview.filter.single.SingleFilterWindow;
import com.telvonex.poptabview.listener.OnFilterSetListener;

import java.util.List;

/**
 * 单列表类型Popwindow
 */
public class MyFilterPopWindow extends SingleFilterWindow{

    public MyFilterPopWindow(Context context, List data, OnFilterSetListener onFilterSetListener,
                             int single_or_multiply, int threeStyles) {
        super(context, data, onFilterSetListener, single_or_multiply, threeStyles);
    }

    /**
     * Because this window is passed as the listener, MyFilterAdapter's click handling casts it to
     * OnSingleItemClickListener.
     */
    @Override
    public SuperAdapter setAdapter() {
        return new MyFilterAdapter(getData(), this, getSingleOrMultiply());
    }
}
