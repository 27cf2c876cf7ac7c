/*
 * Draws the adapter's items as centred rows of text, with the middle row in larger, darker text
 * between two lines, and turns touch drags into changes of currentItem. A GestureDetector feeds
 * scroll distances into scrollBy, which keeps a pixel offset and moves currentItem one step each
 * time the offset reaches half a row. onDraw shifts the rows by that offset, and lifting the
 * finger snaps it back to zero. With no adapter, or an empty one, nothing is drawn and drags are
 * ignored.
 */
package com.cytavel.evehicle.business.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.evehicle.business.widget.pickerview.adapter.ArrayWheelAdapter;

/**
 * Wheel picker showing five rows with the current item in the middle. Dragging turns the wheel an
 * item per row height; a cyclic wheel wraps round at its ends, otherwise it stops there.
 */
public class WheelView extends View {
    /**
     * The number of rows in view; it also fixes the measured height at five row heights.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final int itemHeight;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    /**
     * How far the rows are shifted from their rest position, in pixels. scrollBy keeps it under
     * half a row, and a positive value moves the rows down.
     */
    private float scrollOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DisplayUtils.dp2px(context, 40);
        centerPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        centerPaint.setTextSize(DisplayUtils.sp2px(context, 18));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        outerPaint.setTextSize(DisplayUtils.sp2px(context, 16));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the finger's movement reversed, so negating it gives the downward
                // drag.
                scrollBy(-distanceY);
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resetting to the first item stops the old index from falling outside a shorter list.
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes, and calls made before setAdapter, are ignored, which keeps
        // currentItem valid.
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            currentItem = index;
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Index of the item at the given distance from the middle, or -1 past the ends of a wheel that
     * is not cyclic.
     */
    private int itemAt(int distance) {
        int count = adapter.getItemsCount();
        int index = currentItem + distance;
        if (cyclic) {
            // The double modulo keeps the result non-negative. For example, with count 5,
            // currentItem 0 and distance -2: -2 % 5 = -2, then (-2 + 5) % 5 = 3.
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void scrollBy(float dy) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        scrollOffset += dy;
        // With itemHeight 40, an offset of +25 passes 20, so currentItem steps back one and the
        // offset becomes 25 - 40 = -15. At the end of a non-cyclic wheel the offset is zeroed
        // instead, so the wheel stops there.
        while (Math.abs(scrollOffset) >= itemHeight / 2f) {
            int step = scrollOffset > 0 ? -1 : 1;
            int next = itemAt(step);
            if (next < 0) {
                scrollOffset = 0;
                break;
            }
            currentItem = next;
            scrollOffset += step * itemHeight;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any partial drag so the current item settles back in the middle.
            scrollOffset = 0;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent, while the height ignores its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        int half = VISIBLE_ITEMS / 2;
        // Distances run from -3 to 3, one row beyond each edge, so rows sliding in with the offset
        // are already drawn.
        for (int distance = -half - 1; distance <= half + 1; distance++) {
            int index = itemAt(distance);
            if (index < 0) {
                continue;
            }
            Paint paint = distance == 0 ? centerPaint : outerPaint;
            // Adds the offset to the row's centre, then subtracts half of ascent plus descent so
            // the text is centred vertically on that point.
            float baseline = centerY + distance * itemHeight + scrollOffset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
        // The two lines mark the top and bottom edges of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, outerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, outerPaint);
    }
}
