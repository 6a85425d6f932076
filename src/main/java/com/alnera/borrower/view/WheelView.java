/*
 * Implements a picker sized for five rows, driven by one scroll offset. GestureDetector callbacks
 * move offset directly while dragging, OverScroller animates flings and tap jumps, and
 * computeScroll copies the scroller position into offset each frame, then snaps to the nearest
 * item once the finger is up and no animation runs. onDraw lays items out from offset, scaling and
 * fading them by distance from the middle line. setData and setDefault reset the position, and
 * getSelected reads it back by rounding offset.
 */
package com.alnera.borrower.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A vertical picker. The item nearest the middle line is the selected one. Dragging and flinging
 * scroll the list, a tap brings the tapped item to the middle, and it always comes to rest on an
 * item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /**
     * setData replaces this reference without copying, so later changes to the caller's list
     * appear on the next draw.
     */
    private ArrayList<String> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector detector;
    /**
     * One row's height, 40 dp in pixels; at rest, offset is always an item index times this value.
     */
    private final int itemHeight;
    private final float textSize;
    /**
     * Distance in pixels from item 0 to the item at the middle line.
     */
    private int offset;
    /**
     * True from ACTION_DOWN until UP or CANCEL; computeScroll does not snap while it is set, so a
     * drag is never pulled away under the finger.
     */
    private boolean touching;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops any running fling or snap so the drag starts from where the
                // list currently is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises offset and reveals
                // later items; the result is clamped between 0 and the last item's offset.
                offset = clamp(offset + (int) distanceY, maxOffset());
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because an upward fling has negative velocityY but must
                // increase offset; the fling is bounded to 0..maxOffset and may stop between
                // items, which computeScroll then snaps.
                scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap's y into an index: offset plus the tap's distance from the
                // middle line, divided by row height and rounded, e.g. offset 0, view height 200,
                // itemHeight 40 and a tap at y 180 give (0 + 180 - 100) / 40 = 2.
                int index = Math.round((offset + e.getY() - getHeight() / 2f) / itemHeight);
                scrollToIndex(index);
                performClick();
                return true;
            }
        });
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the current index where possible, clamped into the new list, e.g. index 7 on a
        // 3-item list becomes 2.
        setDefault(getSelected());
    }

    public void setDefault(int index) {
        scroller.forceFinished(true);
        // Out-of-range indexes are clamped; with empty data the max is -1 and clamp returns 0, so
        // offset becomes 0.
        offset = clamp(index, data.size() - 1) * itemHeight;
        invalidate();
    }

    /**
     * The index in the data list of the item at the middle line, 0 when there is no data.
     */
    public int getSelected() {
        // Rounding picks the nearer item, e.g. with itemHeight 40 an offset of 50 gives 1.25, so
        // 1, and 61 gives 1.525, so 2.
        return clamp(Math.round((float) offset / itemHeight), data.size() - 1);
    }

    private int maxOffset() {
        // Offset of the last item; 0 for empty or single-item data, so scrolling has no range.
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private void scrollToIndex(int index) {
        int target = clamp(index, data.size() - 1) * itemHeight;
        // A 200 ms animation from the current offset to the target; computeScroll applies each
        // step.
        scroller.startScroll(0, offset, 0, target - offset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        } else if (!touching && offset != getSelected() * itemHeight) {
            scrollToIndex(getSelected());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Invalidating after release makes computeScroll run, so a drag that ended between
            // items snaps.
            invalidate();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Called from onSingleTapUp so click listeners and accessibility services receive the tap.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize lets the parent's spec override it.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // Only rows within half a view height of the middle, plus one, are drawn, e.g. offset 0,
        // height 200 and itemHeight 40 draw items 0 to 3.
        int first = Math.max(0, (int) ((offset - centerY) / itemHeight));
        int last = Math.min(data.size() - 1, (int) ((offset + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            // y is the row's centre: the item at offset sits on centerY, and each index above or
            // below shifts by one row height.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Text shrinks 10% per row away from the middle down to 70%, and alpha falls 25% per
            // row down to 30%, e.g. two rows away gives size 0.8 and alpha 127; only the row
            // within half a row of the middle is black.
            textPaint.setTextSize(textSize * Math.max(0.7f, 1 - distance * 0.1f));
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1 - distance * 0.25f)));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // drawText takes a baseline, so subtracting half of ascent plus descent centres the
            // glyphs vertically on y.
            canvas.drawText(data.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
