/*
 * A payment-method picker with two rows, mode 0 and mode 1; the mode 1 row reveals a horizontal
 * strip of instalment options. Row clicks update mPayMode and the two status icons. addPeriodView
 * fills the strip with one EVehicleSureOrderPeriodView per entry and registers this view as each
 * option's click listener. When an option is tapped, onItemClick first clears every option and the
 * tapped option then marks itself, so one option stays highlighted.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.order.model.entity.HuabeiList;

public class EVehicleSureOrderPayModeView extends LinearLayout implements EVehicleSureOrderPeriodView.ItemClickListener {

    public EVehicleSureOrderPayModeView(Context context) {
        this(context, null);
    }

    public EVehicleSureOrderPayModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EVehicleSureOrderPayModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    ImageView mImageAlipayStatus;// 支付宝选择状态标记
    ImageView mImageAlipayFlowerStatus;// 花呗选择状态标记
    View mHSVPeriodView;// 包含支付期数的布局
    LinearLayout mLayoutPeriodContainer;// 支付期数布局

    /**
     * 支付方式 0-支付宝 1-支付宝花呗
     */
    int mPayMode = 0;

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_pay_mode, this);
        mImageAlipayStatus = findViewById(R.id.image_alipay_status);
        mImageAlipayFlowerStatus = findViewById(R.id.image_alipay_flower_status);
        mHSVPeriodView = findViewById(R.id.hsv_period_view);
        mLayoutPeriodContainer = findViewById(R.id.ll_period_container);

        findViewById(R.id.constraint_paymode_alipay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing. Otherwise mode 0 marks
                // its own icon, resets the mode 1 icon and hides the period strip.
                if (mPayMode != 0) {
                    mPayMode = 0;
                    mImageAlipayStatus.setImageResource(R.drawable.ic_sure_order_selected);
                    clearAliFlowerSelected();

                }
            }
        });
        findViewById(R.id.constraint_paymode_alipay_flower).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard applies for mode 1, which unmarks the mode 0 icon and shows the
                // period strip.
                if (mPayMode != 1) {
                    mPayMode = 1;
                    mImageAlipayStatus.setImageResource(R.drawable.ic_sure_order_unselected);
                    setAliFlowerSelected();
                }
            }
        });
    }

    public void addPeriodView(HuabeiList list) {
        // Old options are removed first, so repeated calls replace the options rather than append
        // to them.
        mLayoutPeriodContainer.removeAllViews();
        int width = getResources().getDimensionPixelSize(R.dimen.size_dp_86);
        int height = getResources().getDimensionPixelSize(R.dimen.size_dp_52);
        // One LayoutParams instance, built from the dimension resources size_dp_86, size_dp_52 and
        // padding_10, is shared by every option.
        LayoutParams params = new LayoutParams(width, height);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.padding_10);
        // A null or empty list leaves the strip empty.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                EVehicleSureOrderPeriodView evehicleSureOrderPeriodView = new EVehicleSureOrderPeriodView(getContext(), list.get(i));
                evehicleSureOrderPeriodView.setItemClickListener(this);
                // The first option starts highlighted; this is only visual and does not touch
                // mPayMode.
                if (i == 0) {
                    evehicleSureOrderPeriodView.setSelected();
                }
                mLayoutPeriodContainer.addView(evehicleSureOrderPeriodView, params);
            }
        }
    }

    public void clearAliFlowerSelected() {
        mImageAlipayFlowerStatus.setImageResource(R.drawable.ic_sure_order_unselected);
        mHSVPeriodView.setVisibility(GONE);
    }

    public void setAliFlowerSelected() {
        mImageAlipayFlowerStatus.setImageResource(R.drawable.ic_sure_order_selected);
        mHSVPeriodView.setVisibility(VISIBLE);
    }

    /**
     * Returns 0 or 1; it does not reflect which instalment option is highlighted.
     */
    public int getPayMode() {
        return mPayMode;
    }

    @Override
    public void onItemClick() {
        // Runs before the tapped option highlights itself, so clearing every child here, the
        // tapped one included, leaves exactly that one selected.
        for (int i = 0; i < mLayoutPeriodContainer.getChildCount(); i++) {
            View childView = mLayoutPeriodContainer.getChildAt(i);
            if (childView instanceof EVehicleSureOrderPeriodView) {
                EVehicleSureOrderPeriodView periodView = (EVehicleSureOrderPeriodView) childView;
                periodView.clearSelected();
            }
        }
    }
}
