// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.listener;

import com.telvonex.poptabview.base.SuperListener;

import java.util.List;

public interface OnSingleItemClickListener extends SuperListener {
    /** Called after each tap with the positions now ticked. */
    void onSingleItemClickListener(List<Integer> checkedPositions);
}
