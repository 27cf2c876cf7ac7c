/*
 * Vertical LinearLayout form row that inflates the layout named by getLayoutResource into itself,
 * finds its top line, label, input text, right arrow and bottom line by id, then applies
 * EVehicleFormItem XML attributes to them. onMeasure uses the stored height to fix the row's
 * height. Subclasses can supply another layout by overriding getLayoutResource. The setters and
 * getters use the looked-up views without null checks, so any such layout needs views with those
 * ids.
 */
package com.cytavel.evehicle.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;

public class EVehicleFormItemView extends LinearLayout {

    View lineTop;

    TextView labelName;

    TextView inputText;

    View arrowRight;

    View lineBottom;

    /**
     * 50dp unless the form_item_height attribute gives another height.
     */
    int height = 0;

    public EVehicleFormItemView(Context context) {
        this(context, null);
    }

    public EVehicleFormItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as root attaches the inflated children directly to this layout; a subclass
        // override is used even though the subclass is still under construction.
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this);

        lineTop = findViewById(R.id.view_line_top);
        labelName = findViewById(R.id.text_label_name);
        inputText = findViewById(R.id.text_input);
        arrowRight = findViewById(R.id.image_arrow_right);
        lineBottom = findViewById(R.id.view_line_bottom);
        // The default is set first so that it still holds when attrs is null, as for code-built
        // views, and so that the height lookup below can fall back to it.
        height = getResources().getDimensionPixelSize(R.dimen.size_dp_50);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EVehicleFormItem, 0, 0);
            // Unless attributes say otherwise, the top and bottom lines start hidden and the arrow
            // starts shown.
            boolean topLineShow = a.getBoolean(R.styleable.EVehicleFormItem_form_item_line_top_show, false);
            lineTop.setVisibility(topLineShow ? VISIBLE : GONE);
            String labelText = a.getString(R.styleable.EVehicleFormItem_form_item_text_label);
            // A missing or empty label, hint or value leaves whatever the inflated layout already
            // set.
            if (!TextUtils.isEmpty(labelText)) {
                labelName.setText(labelText);
            }
            String hintText = a.getString(R.styleable.EVehicleFormItem_form_item_text_input_hint);
            if (!TextUtils.isEmpty(hintText)) {
                inputText.setHint(hintText);
            }
            String inputValue = a.getString(R.styleable.EVehicleFormItem_form_item_text_input);
            if (!TextUtils.isEmpty(inputValue)) {
                inputText.setText(inputValue);
            }
            boolean isArrowShow = a.getBoolean(R.styleable.EVehicleFormItem_form_item_arrow_show, true);
            arrowRight.setVisibility(isArrowShow ? VISIBLE : GONE);
            boolean isBottomLineShow = a.getBoolean(R.styleable.EVehicleFormItem_form_item_line_bottom_show, false);
            lineBottom.setVisibility(isBottomLineShow ? VISIBLE : GONE);
            // With form_item_height="44dp" the row is 44dp in pixels; without it, it stays 50dp in
            // pixels.
            height = a.getDimensionPixelSize(R.styleable.EVehicleFormItem_form_item_height, height);
            // Returns the TypedArray for reuse, so it must come after the last read.
            a.recycle();
        }
    }

    public String getInputValue() {
        // Surrounding whitespace is dropped, so "  AB12 " gives "AB12" and an all-space entry
        // gives "".
        return inputText.getText().toString().trim();
    }

    public int getLayoutResource() {
        return R.layout.evehicle_view_form_item;
    }

    public TextView getTextInput() {
        return inputText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measure at the fixed item height, ignoring the parent's height spec
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setArrowVisibility(int visibility) {
        arrowRight.setVisibility(visibility);
    }

    public void setTextInputValue(String inputValue) {
        // Stored as given; only getInputValue trims.
        inputText.setText(inputValue);
    }

    public void setTextLabelValue(String labelValue) {
        labelName.setText(labelValue);
    }
}
