/*
 * Makes RecyclerView smooth scrolls finish with the target item aligned to the start edge of the
 * list, rather than wherever the default scroller would stop it. smoothScrollToPosition swaps in
 * an inner LinearSmoothScroller whose vertical snap preference is fixed to the start, while the
 * scroll direction still comes from the enclosing manager.
 */
package com.cytavel.evehicle.business.productdetail.adapter.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWithScrollTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is built on each call and given its target before startSmoothScroll hands
        // it to the RecyclerView, which then drives it until the item is laid out.
        TopSmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager, which derives the direction from orientation and
            // reverseLayout, so the scroller heads toward a target that is not yet laid out.
            return LinearLayoutManagerWithScrollTop.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;//将下一个要显示的Item滑到起始位置.//一共有3个值可选：SNAP_TO_START、SNAP_TO_END和SNAP_TO_ANY 其实就是滚动后，想要置顶的条目放置的相对位置
        }
    }
}
