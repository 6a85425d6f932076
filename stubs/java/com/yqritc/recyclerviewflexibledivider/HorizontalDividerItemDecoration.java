// Stand-in for recyclerview-flexibledivider (com.yqritc), written for this project.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal divider under each row of a vertical list, inset by the left and right margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final int mLeftMargin;
    private final int mRightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder.mColor, builder.mSize, builder.mShowLastDivider, builder.mVisibilityProvider);
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    @Override
    Rect getDividerBound(RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
        return new Rect(parent.getPaddingLeft() + mLeftMargin + (int) child.getTranslationX(), top,
                parent.getWidth() - parent.getPaddingRight() - mRightMargin + (int) child.getTranslationX(),
                top + mSize);
    }

    public static class Builder {
        private final Resources mResources;
        /**
         * With no color set, this stub paints a fixed light grey line. The real library's builder
         * instead draws the theme's android:listDivider drawable when it is given neither a color
         * nor a drawable.
         */
        private int mColor = 0xFFDDDDDD;
        private int mSize = 1;
        private boolean mShowLastDivider;
        private VisibilityProvider mVisibilityProvider;
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            mResources = context.getResources();
        }

        public Builder color(@ColorInt int color) {
            mColor = color;
            return this;
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            mSize = mResources.getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder showLastDivider() {
            mShowLastDivider = true;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return this;
        }

        public Builder marginResId(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            mLeftMargin = mResources.getDimensionPixelSize(leftMarginId);
            mRightMargin = mResources.getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
