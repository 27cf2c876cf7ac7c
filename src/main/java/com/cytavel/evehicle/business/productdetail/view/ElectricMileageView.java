/*
 * Draws a small rounded badge: a row of vertical bars whose leading bars are colored to show a
 * remaining fraction, followed by a label and a mileage text. setProgress turns a value and total
 * into a colored-bar count, picks one color for bars and mileage text, stores the text and calls
 * updateContentSize. updateContentSize recomputes the content size and background rectangle, then
 * requests layout and a redraw. onMeasure reports that size, and onDraw places bars and text using
 * the same spacing fields, so the size math and the drawing math must stay in step.
 */
package com.cytavel.evehicle.business.productdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cytavel.common.utils.DisplayUtils;

/**
 * 电量提示
 *
 */

public class ElectricMileageView extends View {
    
    private RectF bgRect;//背景框
    private int bgColor = Color.parseColor("#1AFF5A1F");//背景颜色
    /**
     * Field initializers run after the View superclass constructor, so getContext() already
     * returns the context here.
     */
    private int bgCorner = DisplayUtils.dp2px(getContext(), 12);
    
    private int explainTextWidth;
    private String explainText = "剩余";
    private int explainTextSize = DisplayUtils.sp2px(getContext(), 14);
    private int explainTextColor = Color.parseColor("#FF666666");
    
    private String meteringText = "10KM";
    private int meteringTextSize = DisplayUtils.sp2px(getContext(), 16);
    private int meteringPadding = DisplayUtils.sp2px(getContext(), 3);
    
    /**
     * setProgress uses moreColor only when the colored-bar count is strictly above this value, so
     * counts 0 to 2 use lessColor.
     */
    private int selectThreshold = 2;
    private int moreColor = Color.parseColor("#FF00B455");
    private int defaultColor = Color.parseColor("#FFDFDFDF");
    private int lessColor = Color.parseColor("#FFFF5A1F");
    
    private int scaleCount = 8;
    private int scaleHeight = DisplayUtils.dp2px(getContext(), 10);
    private int scaleWidth = DisplayUtils.dp2px(getContext(), 2);
    private int scaleDivide = DisplayUtils.dp2px(getContext(), 3);
    
    private int paddingLR = DisplayUtils.dp2px(getContext(), 12);
    private int paddingTB = DisplayUtils.dp2px(getContext(), 6);
    
    private Paint scalePaint;
    private Paint scaleSelectPaint;
    private Paint bgPaint;
    private Paint explainPaint;
    private Paint meteringPaint;
    
    /**
     * Bars with an index below this value are drawn with scaleSelectPaint; it stays 2 until
     * setProgress changes it.
     */
    private int scaleSelect = 2;
    
    private int layoutWidth;
    private int layoutHeight;
    
    public ElectricMileageView(Context context) {
        this(context, null);
    }
    
    public ElectricMileageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }
    
    public ElectricMileageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    /**
     * Width is the bar block, scaleCount*(scaleWidth+scaleDivide), plus both text widths, the gap
     * between them and both side paddings. Height depends only on the bar height and padding, not
     * on the text sizes.
     */
    private void updateContentSize() {
        Rect rect = new Rect();
        int scaleW = scaleCount * (scaleWidth + scaleDivide);
        // The same Rect is reused and overwritten, so the label width must be stored before the
        // mileage text is measured.
        explainPaint.getTextBounds(explainText, 0, explainText.length(), rect);
        explainTextWidth = rect.width();
        meteringPaint.getTextBounds(meteringText, 0, meteringText.length(), rect);
        int meteringTextWidth = rect.width();
        layoutWidth = meteringPadding + explainTextWidth + meteringTextWidth + scaleW + paddingLR * 2;
        layoutHeight = scaleHeight + paddingTB * 2;
        
        bgRect = new RectF(0, 0, layoutWidth, layoutHeight);
        // requestLayout is needed because onMeasure returns these fields; invalidate repaints the
        // new text and colors.
        requestLayout();
        invalidate();
    }
    
    private void initView() {
        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(defaultColor);
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(scaleWidth);
        scalePaint.setStrokeCap(Paint.Cap.ROUND);
        
        scaleSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleSelectPaint.setColor(lessColor);
        scaleSelectPaint.setStyle(Paint.Style.STROKE);
        scaleSelectPaint.setStrokeWidth(scaleWidth);
        scaleSelectPaint.setStrokeCap(Paint.Cap.ROUND);
        
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        
        explainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        explainPaint.setColor(explainTextColor);
        explainPaint.setTextSize(explainTextSize);
        
        meteringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        meteringPaint.setColor(lessColor);
        meteringPaint.setTextSize(meteringTextSize);
        meteringPaint.setFakeBoldText(true);
        
        // The paints must already exist here, since the text widths are measured with explainPaint
        // and meteringPaint.
        updateContentSize();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars and text share the baseline height - paddingTB; each bar runs scaleHeight upward
        // from it.
        int height = this.getMeasuredHeight();
        //背景
        canvas.drawRoundRect(bgRect, bgCorner, bgCorner, bgPaint);
        //刻度
        for(int i = 0; i < scaleCount; i++) {
            // Example: with scaleSelect 4, bars 0 to 3 use scaleSelectPaint and bars 4 to 7 use
            // scalePaint; at 8 or more, every bar is colored.
            if(i < scaleSelect) {
                canvas.drawLine(paddingLR + (scaleWidth + scaleDivide) * i,
                        height - paddingTB,
                        paddingLR + (scaleWidth + scaleDivide) * i,
                        height - paddingTB - scaleHeight,
                        scaleSelectPaint);
            } else {
                canvas.drawLine(paddingLR + (scaleWidth + scaleDivide) * i,
                        height - paddingTB,
                        paddingLR + (scaleWidth + scaleDivide) * i,
                        height - paddingTB - scaleHeight,
                        scalePaint);
            }
        }
        //说明
        canvas.drawText(explainText, paddingLR + (scaleWidth + scaleDivide) * (scaleCount - 1) + scaleWidth + scaleDivide, height - paddingTB, explainPaint);
        //公里数
        canvas.drawText(meteringText, paddingLR + (scaleWidth + scaleDivide) * (scaleCount - 1) + scaleWidth + scaleDivide + explainTextWidth + meteringPadding, height - paddingTB, meteringPaint);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super result is replaced, so the size always comes from updateContentSize, whatever
        // the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(layoutWidth, layoutHeight);
    }
    
    /**
     * progress 电量比例位 当前刻度是所有刻度的多少倍：当前剩余电量50% * 8 = 4
     *
     * @param progress 当前值
     * @param scale 总值
     * @param metering 公里数和单位
     */
    public void setProgress(double progress, double scale, String metering) {
        // Zero or negative inputs, or empty text, leave the current bars, colors and text
        // unchanged.
        if(progress <= 0 || scale <= 0 || TextUtils.isEmpty(metering)){
            return;
        }
        // Divides progress by the amount one bar stands for, then truncates. Example: progress 50
        // of 100 gives 50 / 12.5 = 4 bars, which is above the threshold, so moreColor. Progress 20
        // gives 1.6, truncated to 1, so lessColor.
        scaleSelect = (int) (progress / (scale / scaleCount));
        
        if(scaleSelect > selectThreshold) {
            meteringPaint.setColor(moreColor);
            scaleSelectPaint.setColor(moreColor);
        } else {
            meteringPaint.setColor(lessColor);
            scaleSelectPaint.setColor(lessColor);
        }
        this.meteringText = metering;
        
        // The width must be recomputed because the new mileage text can be longer or shorter than
        // the old one.
        updateContentSize();
    }
}
