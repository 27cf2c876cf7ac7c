/*
 * A vertical card that inflates one form row and a tips area, and switches them between a purchase
 * layout and a rent layout. In the rent layout, a tap on the row is forwarded to an
 * OnShowRentMonthListener, and the row's value text is written through setFormItemInputValue. The
 * listener field is read at tap time, so it can be registered before or after setBusinessType.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.widget.EVehicleFormItemView;

public class EVehicleSureOrderCardView extends LinearLayout {

    public EVehicleSureOrderCardView(Context context) {
        this(context, null);
    }

    public EVehicleSureOrderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    EVehicleFormItemView mFormItemButton;
    View mViewTips;

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_card, this);
        mFormItemButton = findViewById(R.id.form_item_button);
        mViewTips = findViewById(R.id.frame_tips);
    }

    /**
     * Returns the row view itself, so callers can read it or style it directly.
     */
    public EVehicleFormItemView getFormItemInput() {
        return mFormItemButton;
    }

    public void setBusinessType(int type) {
        // Only 1 selects the purchase layout: a fixed discount label, no arrow and the tips
        // hidden. Every other value, e.g. 0 or 2, selects the rent layout with an arrow and a
        // click handler.
        if (type == 1) {
            // 购买优惠价
            mFormItemButton.setTextLabelValue(getResources().getString(R.string.evehicle_sure_order_label_sell_discount));
            mFormItemButton.setArrowVisibility(View.GONE);
            mViewTips.setVisibility(View.GONE);
        } else {
            // 租赁月数
            mFormItemButton.setArrowVisibility(View.VISIBLE);
            mFormItemButton.setTextLabelValue(getResources().getString(R.string.evehicle_sure_order_label_rent_month));
            mFormItemButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, taps are ignored.
                    if (mOnShowRentMonthListener != null) {
                        mOnShowRentMonthListener.showRentMonthDialog();
                    }
                }
            });
        }
    }

    public void setFormItemInputValue(String value) {
        mFormItemButton.setTextInputValue(value);
    }

    /**
     * Public as well as settable; null is allowed and simply disables the tap action.
     */
    public OnShowRentMonthListener mOnShowRentMonthListener;

    public void setOnShowRentMonthListener(OnShowRentMonthListener onShowRentMonthDialogListener) {
        this.mOnShowRentMonthListener = onShowRentMonthDialogListener;
    }

    public interface OnShowRentMonthListener {
        void showRentMonthDialog();
    }
}
