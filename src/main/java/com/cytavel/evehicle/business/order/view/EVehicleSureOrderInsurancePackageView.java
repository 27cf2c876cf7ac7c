/*
 * A vertical insurance section with a switch, applicant and ID-card inputs, a price line and a
 * free-provider note. Switching on shows the inputs and price and sets inUse to 0; switching off
 * hides them and sets inUse to 1, which getInUse and isUse report. updateInsurance supplies the
 * price that is shown and returned by getInsurancePrice. hideInsurance swaps the switch and price
 * for the free-provider note.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.SpacingTextWatcher;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;
import com.cytavel.evehicle.business.widget.EVehicleFormItemInputView;
import com.cytavel.evehicle.business.widget.EVehicleSwitchView;

public class EVehicleSureOrderInsurancePackageView extends LinearLayout {

    public EVehicleSureOrderInsurancePackageView(Context context) {
        this(context, null);
    }

    public EVehicleSureOrderInsurancePackageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    EVehicleFormItemInputView mFormItemInputApplicant;
    EVehicleFormItemInputView mFormItemInputIdCard;
    TextView mTextInsurancePrice;
    TextView mTextFreeProvider;
    EVehicleSwitchView mEVehicleSwitchView;

    /**
     * Null until updateInsurance is called.
     */
    InsuranceInfo mInsuranceInfo;

    /**
     * 车辆保险是否选择使用
     * 0-已选择可买保险
     * 1-已选择不购买保险
     */
    private int inUse = 0;


    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_insurance_package, this);
        mFormItemInputApplicant = findViewById(R.id.form_item_input_applicant);
        mFormItemInputIdCard = findViewById(R.id.form_item_input_idCard);
        mTextInsurancePrice = findViewById(R.id.text_insurance_price);
        mTextFreeProvider = findViewById(R.id.text_free_provider);
        mEVehicleSwitchView = findViewById(R.id.switch_view);


        // Each handler sets the switch's checked state itself, then the visibility of the three
        // views and inUse, so all of them agree after every toggle.
        mEVehicleSwitchView.setOnStateChangedListener(new EVehicleSwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(EVehicleSwitchView switchView) {
                switchView.setChecked(true);
                mFormItemInputApplicant.setVisibility(VISIBLE);
                mFormItemInputIdCard.setVisibility(VISIBLE);
                mTextInsurancePrice.setVisibility(VISIBLE);
                inUse = 0;
            }

            @Override
            public void toggleToOff(EVehicleSwitchView switchView) {
                switchView.setChecked(false);
                mFormItemInputApplicant.setVisibility(GONE);
                mFormItemInputIdCard.setVisibility(GONE);
                mTextInsurancePrice.setVisibility(GONE);
                inUse = 1;
            }
        });

        // The ID-card field accepts at most 20 characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(20);
        mFormItemInputIdCard.getTextInput().setFilters(filters);

        // The watcher is given the ID-card EditText and the positions 6 and 15.
        SpacingTextWatcher textWatcher = new SpacingTextWatcher(((EditText) mFormItemInputIdCard.getTextInput()), new int[]{6, 15});
        mFormItemInputIdCard.addInputTextWatcher(textWatcher);
    }

    public EVehicleFormItemInputView getFormItemInputApplicant() {
        return mFormItemInputApplicant;
    }

    public EVehicleFormItemInputView getFormItemInputIdCard() {
        return mFormItemInputIdCard;
    }

    public void updateInsurance(InsuranceInfo insuranceInfo) {
        this.mInsuranceInfo = insuranceInfo;
        // The argument must not be null; the price is shown after the ￥ sign.
        mTextInsurancePrice.setText("￥" + insuranceInfo.getInsurancePrice());
    }

    public void hideInsurance() {
        // Leaves inUse unchanged, so isUse still reports the last switch state, which is in use
        // (0) by default.
        mEVehicleSwitchView.setVisibility(GONE);
        mTextInsurancePrice.setVisibility(GONE);
        mTextFreeProvider.setVisibility(VISIBLE);
    }

    public int getInUse() {
        return inUse;
    }

    public double getInsurancePrice() {
        // Returns 0 before any updateInsurance call.
        return mInsuranceInfo == null ? 0 : mInsuranceInfo.getInsurancePrice();
    }

    public boolean isUse() {
        // True for 0 and false for 1.
        return inUse == 0;
    }


}
