// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.filter.sort;

import android.content.Context;

import com.telvonex.poptabview.filter.single.SingleFilterWindow;
import com.telvonex.poptabview.listener.OnFilterSetListener;

import java.util.List;

/**
 * In this stand-in, shown as the plain list of SingleFilterWindow.
 */
public class SortPopupWindow extends SingleFilterWindow {
    public SortPopupWindow(Context context, List data, OnFilterSetListener onFilterSetListener,
            int filterType, int singleOrMultiply) {
        super(context, data, onFilterSetListener, filterType, singleOrMultiply);
    }
}
