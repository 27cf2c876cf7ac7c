/*
 * One tappable instalment option that shows the per-term amount with the term count and the
 * per-term fee, styled as selected or unselected. It is built from a HuabeiInfo and reports taps
 * to an ItemClickListener, which the parent uses to clear all options before this view marks
 * itself.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.order.model.entity.HuabeiInfo;

public class EVehicleSureOrderPeriodView extends LinearLayout {
    public EVehicleSureOrderPeriodView(Context context, HuabeiInfo huabeiInfo) {
        super(context);
        // Assigned before init(), which reads it to fill the texts.
        this.mHuabeiInfo = huabeiInfo;
        init();
    }

    TextView mTextPeriodContent;
    TextView mTextPeriodServiceCharge;
    HuabeiInfo mHuabeiInfo;

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_period, this);
        mTextPeriodContent = findViewById(R.id.text_period_content);
        mTextPeriodServiceCharge = findViewById(R.id.text_period_service_charge);
        // E.g. a term fee of 100, 3 terms and a fee of 2 give "¥100x3期" and "手续费¥2/期".
        mTextPeriodContent.setText("¥" + mHuabeiInfo.getTermFee() + "x" + mHuabeiInfo.getTermNum() + "期");
        mTextPeriodServiceCharge.setText("手续费¥" + mHuabeiInfo.getTermServiceFee() + "/期");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notify first, then select: the parent clears all options including this one, so
                // reversing the order would leave none selected.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick();
                }
                setSelected();
            }
        });
        // Every option starts unselected; the parent highlights the first one afterwards.
        clearSelected();
    }

    public void clearSelected() {
        mTextPeriodContent.setTextColor(ContextCompat.getColor(getContext(), R.color.evehicle_text_color_666));
        mTextPeriodServiceCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.evehicle_text_color_666));
        setBackgroundResource(R.drawable.shape_bg_sure_order_period_unselected);
    }

    /**
     * A no-argument overload that changes only the text colours and the background; the View's own
     * selected state is not set.
     */
    public void setSelected() {
        mTextPeriodContent.setTextColor(ContextCompat.getColor(getContext(), R.color.evehicle_text_color_333));
        mTextPeriodServiceCharge.setTextColor(ContextCompat.getColor(getContext(), R.color.evehicle_text_color_333));
        setBackgroundResource(R.drawable.shape_bg_sure_order_period_selected);
    }

    ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ItemClickListener {
        void onItemClick();
    }
}
