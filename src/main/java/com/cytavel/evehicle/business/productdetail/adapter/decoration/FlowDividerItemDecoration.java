/*
 * Draws a timeline in a left margin beside each RecyclerView row: a grey dot near the top of the
 * row, plus vertical line segments that join neighbouring dots. getItemOffsets reserves the margin
 * as indent pixels on the left, and onDraw paints the dots and lines inside it.
 */
package com.cytavel.evehicle.business.productdetail.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytavel.common.utils.DisplayUtils;

public class FlowDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int indent;
    private int radius;
    private final int gap;

    public FlowDividerItemDecoration(Context context) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#ffd8d8d8"));
        indent = DisplayUtils.dp2px(context, 25.0F);
        radius = DisplayUtils.dp2px(context, 4.0F);
        gap = DisplayUtils.dp2px(context, 5.0F);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set, so every row gets exactly indent pixels on the left and
        // nothing on the other sides.
        outRect.set(indent, 0, 0, 0);
    }
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            // At density 1 (indent 25, radius 4, gap 5), a child with left 25 and top 100 gives a
            // centre of (4, 109), so the dot sits at the margin's left edge, 5px below the row
            // top.
            float centerX = child.getLeft() - indent + radius;
            float centerY = child.getTop() + gap + radius;
            canvas.drawCircle(centerX, centerY, radius, paint);
            // The indexes are visible children rather than adapter positions, so the lines above
            // and below stop at the first and last rows on screen.
            if (i != 0) {
                canvas.drawLine(centerX, child.getTop(), centerX, centerY - radius, paint);
            }
            if (i != childSize - 1) {
                canvas.drawLine(centerX, centerY + radius, centerX, child.getBottom(), paint);
            }
        }
    }
}
