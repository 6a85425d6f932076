// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.loader;

import android.content.Context;
import android.widget.PopupWindow;

import com.telvonex.poptabview.listener.OnFilterSetListener;

import java.util.List;

/**
 * Makes the filter window of a given type.
 */
public interface PopEntityLoader {
    PopupWindow getPopEntity(Context context, List data, OnFilterSetListener onFilterSetListener, int type, int singleOrMultiply);
}
