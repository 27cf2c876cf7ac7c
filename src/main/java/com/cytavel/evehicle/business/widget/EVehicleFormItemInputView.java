/*
 * Form row that shows an input field, swapping in its own layout while keeping the base row's view
 * lookups, attribute handling and fixed-height measuring; callers can attach text watchers to that
 * input field.
 */
package com.cytavel.evehicle.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.InputTextWatcher;

public class EVehicleFormItemInputView extends EVehicleFormItemView {

    public EVehicleFormItemInputView(Context context) {
        this(context, null);
    }

    public EVehicleFormItemInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        // The base constructor calls this, so it runs before this class's constructors finish and
        // must not depend on instance fields.
        return R.layout.evehicle_view_form_item_input;
    }

    public void addInputTextWatcher(InputTextWatcher watcher) {
        inputText.addTextChangedListener(watcher);
    }
}
