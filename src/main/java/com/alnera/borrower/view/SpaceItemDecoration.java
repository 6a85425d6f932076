/*
 * Gives every RecyclerView item mSpace pixels of left and right offset, so neighbouring items in a
 * horizontal list end up 2 × mSpace apart, while top and bottom keep the base class's zero
 * offsets.
 */
package com.alnera.borrower.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = mSpace;
        outRect.right = mSpace;

    }

}
