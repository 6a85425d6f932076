// Stand-in for PopTabView (com.telvonex.poptabview), written for this project.
package com.telvonex.poptabview.listener;

public interface OnHolderClickedListener {
    void onItemClick(int position);
}
