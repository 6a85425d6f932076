// Stand-in for recyclerview-flexibledivider (com.yqritc), written for this project.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider below each row, drawn as a solid bar of one colour and size. The last row gets none
 * unless asked for, and a VisibilityProvider can hide the divider of any adapter position.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final Paint mPaint = new Paint();
    final int mSize;
    private final boolean mShowLastDivider;
    private final VisibilityProvider mVisibilityProvider;

    FlexibleDividerDecoration(int color, int size, boolean showLastDivider, VisibilityProvider visibilityProvider) {
        mPaint.setColor(color);
        mSize = size;
        mShowLastDivider = showLastDivider;
        mVisibilityProvider = visibilityProvider;
    }

    /** The bounds of the divider that belongs to child. */
    abstract Rect getDividerBound(RecyclerView parent, View child);

    private boolean hasDivider(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!mShowLastDivider && position == parent.getAdapter().getItemCount() - 1) {
            return false;
        }
        return mVisibilityProvider == null || !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, parent.getChildAdapterPosition(view)) ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                c.drawRect(getDividerBound(parent, child), mPaint);
            }
        }
    }
}
