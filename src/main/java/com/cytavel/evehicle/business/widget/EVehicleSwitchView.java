/*
 * Draws a pill-shaped track with a white round thumb: blue with the thumb at the right when
 * checked, grey with the thumb at the left when not. A finger lift goes through performClick,
 * which asks the listener for the change but leaves checked unchanged. Only setChecked changes the
 * state and redraws, so with no listener a tap changes nothing on screen.
 */
package com.cytavel.evehicle.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cytavel.common.utils.DisplayUtils;

/**
 * On/off switch, on at first. A tap asks the listener to toggle from the current state
 * (toggleToOff when on, toggleToOn when off); the listener sets the new state with setChecked.
 */
public class EVehicleSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked = true;
    private OnStateChangedListener listener;

    public EVehicleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift counts as a tap. Returning true for every event keeps the whole gesture in
        // this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and sends the accessibility event before the
        // listener is asked.
        super.performClick();
        if (listener != null) {
            if (checked) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 48 by 28 dp, and resolveSize lets an exact or smaller size from the
        // parent win.
        setMeasuredDimension(resolveSize(DisplayUtils.dp2px(getContext(), 48), widthMeasureSpec),
                resolveSize(DisplayUtils.dp2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height rounds the track ends fully. For example, a height of 28dp
        // gives a 14dp corner and a 12dp thumb (2dp inset) centred 14dp from one end.
        float radius = height / 2;
        paint.setColor(checked ? Color.rgb(0x00, 0x78, 0xFF) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), height), radius, radius, paint);
        paint.setColor(Color.WHITE);
        float thumbX = checked ? getWidth() - radius : radius;
        canvas.drawCircle(thumbX, radius, radius - DisplayUtils.dp2px(getContext(), 2), paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(EVehicleSwitchView view);

        void toggleToOff(EVehicleSwitchView view);
    }
}
