/*
 * Builds its action views in code in the constructor, beside any title child from the layout. The
 * left action ignores clicks and the right action stays hidden until a listener is given; the
 * split line shows until it is hidden.
 */
package com.cytavel.bundlelibrary.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back action on the left, a confirm action on the right and a split line at the
 * bottom. The title is a child view given in the layout.
 */
public class TopBar extends RelativeLayout {
    /**
     * Created once in the constructor and kept for the setters below.
     */
    private final TextView leftView;
    private final TextView rightView;
    private final View bottomSplit;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addAction("返回", ALIGN_PARENT_LEFT);
        rightView = addAction("确定", ALIGN_PARENT_RIGHT);
        // Hidden until setOnRightActionClickListener gives it something to do.
        rightView.setVisibility(GONE);
        bottomSplit = new View(context);
        bottomSplit.setBackgroundColor(Color.LTGRAY);
        // Spans the full width, is 1 pixel high and is pinned to the bottom edge.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomSplit, params);
    }

    private TextView addAction(String text, int alignRule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp converted to pixels and truncated: density 2.0 gives 24, and density 2.625 gives
        // 31 (31.5 cut down).
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        // Wrap width but full bar height, so the whole height of the bar is clickable beside the
        // text.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(alignRule);
        addView(view, params);
        return view;
    }

    public void setBottomSplit(boolean show) {
        bottomSplit.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Each call replaces the previous listener; the back text ignores clicks until one is set.
     */
    public void setOnLeftClickListener(final OnLeftActionClickListener listener) {
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction();
            }
        });
    }

    public void setOnRightActionClickListener(final OnRightActionClickListener listener) {
        // Giving a listener is what makes the confirm action visible.
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction();
            }
        });
    }

    public interface OnLeftActionClickListener {
        void onAction();
    }

    public interface OnRightActionClickListener {
        void onAction();
    }
}
