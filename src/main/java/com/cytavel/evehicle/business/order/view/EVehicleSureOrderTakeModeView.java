/*
 * Renders the pickup-mode part of an order confirmation screen as a vertical LinearLayout built
 * from an inflated layout. A radio group switches between a self-pickup panel and a delivery
 * panel, and it records the choice that getTakeMode later returns. updateStoreInfo fills the store
 * panel and must be called before tapping the phone entry does anything. Taps on navigation and on
 * the delivery address are passed to a ClickCallback set by the host. The getters hand the host
 * the form items so it can read what the user entered.
 */
package com.cytavel.evehicle.business.order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.SpacingTextWatcher;
import com.cytavel.evehicle.business.main.view.EVehicleAlertDialog;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.widget.EVehicleFormItemInputView;
import com.cytavel.evehicle.business.widget.EVehicleFormItemView;

public class EVehicleSureOrderTakeModeView extends LinearLayout implements View.OnClickListener {

    /**
     * These are the only values mTakeMode takes, and it changes only when the radio group reports
     * a check change.
     */
    public static final int TAKE_MODE_SELF_TAKE = 0;
    public static final int TAKE_MODE_DISPATCHING = 1;

    /**
     * Set only by updateStoreInfo; while it is null, tapping the phone entry shows nothing.
     */
    NearStoreInfo mStoreInfo;
    RadioGroup mRadioGroupTakeMode;     //取车方式选择组
    EVehicleFormItemView mFormItemAddress;
    EVehicleFormItemInputView mFormItemInputContactPhone;
    EVehicleFormItemInputView mFormItemInputAddressee;
    EVehicleFormItemInputView mFormItemInputAddressDetail;

    View mViewTakeModeSelfTake;
    View mViewTakeModeDispatching;

    TextView mTextStoreName;            //门店名称
    TextView mTextStoreAddress;         //门店地址
    TextView mTextDistance;             //门店距离
    View mViewTakePhone;                //拨打电话
    View mViewNavigator;           //跳转导航

    private ClickCallback mClickCallback;

    /**
     * The listener is attached after inflation, so a check made by the layout itself is not
     * reported, and this default stays until the user picks a different button.
     */
    private int mTakeMode = TAKE_MODE_SELF_TAKE;        //默认是自取

    public EVehicleSureOrderTakeModeView(Context context) {
        this(context, null);
    }

    public EVehicleSureOrderTakeModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // With this view as root the inflated children are attached here, so every findViewById
        // below searches that content and expects each id to be present.
        LayoutInflater.from(getContext()).inflate(R.layout.evehicle_view_sure_order_take_mode, this);

        mRadioGroupTakeMode = findViewById(R.id.rg_take_mode);
        mViewTakeModeSelfTake = findViewById(R.id.ll_self_take);
        mViewTakeModeDispatching = findViewById(R.id.ll_dispatching);

        // Each branch sets the mode and swaps which panel is visible, keeping exactly one panel
        // shown. Any other id, such as the -1 passed when the check is cleared, leaves both the
        // mode and the panels unchanged.
        mRadioGroupTakeMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radio_button) {
                if (radio_button == R.id.radio_button_self_take) { //自取
                    mTakeMode = TAKE_MODE_SELF_TAKE;
                    mViewTakeModeSelfTake.setVisibility(View.VISIBLE);
                    mViewTakeModeDispatching.setVisibility(View.GONE);
                } else if (radio_button == R.id.radio_button_dispatching) { //专人配送
                    mTakeMode = TAKE_MODE_DISPATCHING;
                    mViewTakeModeSelfTake.setVisibility(View.GONE);
                    mViewTakeModeDispatching.setVisibility(View.VISIBLE);
                }

            }
        });

        mTextStoreName = findViewById(R.id.text_store_name);             //门店名称
        mTextStoreAddress = findViewById(R.id.text_store_address);        //门店地址
        mTextDistance = findViewById(R.id.text_distance);                //门店距离
        mViewTakePhone = findViewById(R.id.fl_take_phone);                //拨打电话
        mViewNavigator = findViewById(R.id.fl_navigation);           //跳转导航

        // Both store actions route to onClick below, which tells them apart by view id.
        mViewTakePhone.setOnClickListener(this);
        mViewNavigator.setOnClickListener(this);

        mFormItemInputAddressee = findViewById(R.id.form_item_input_addressee);
        mFormItemInputContactPhone = findViewById(R.id.form_item_input_contact);
        mFormItemAddress = findViewById(R.id.form_item_address);
        mFormItemInputAddressDetail = findViewById(R.id.form_item_input_address_detail);

        // The address row is not edited here; its tap goes through onClick to
        // onDeliveryAddressClick.
        mFormItemAddress.setOnClickListener(this);

        // Limits the phone field to 13 characters and a number keyboard; the spacing watcher is
        // given break positions 3 and 8.
        InputFilter[] contact = {new InputFilter.LengthFilter(13)};
        mFormItemInputContactPhone.getTextInput().setFilters(contact);
        mFormItemInputContactPhone.getTextInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        mFormItemInputContactPhone.addInputTextWatcher(new SpacingTextWatcher((EditText) mFormItemInputContactPhone.getTextInput(),
                new int[]{3, 8}));
    }

    /**
     * 展示是否联系商家确认电话对话框
     */
    private void showTakePhoneDialog() {

        // The dialog's message is the store's mobile number, so nothing is shown until a store has
        // been supplied.
        if (mStoreInfo != null) {
            EVehicleAlertDialog dialog = new EVehicleAlertDialog(getContext());
            dialog.builder()
                    .setMsg(mStoreInfo.getMobilePhone())
                    .setPositiveButton(getResources().getString(R.string.evehicle_sure_order_label_take_phone_confirm), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.evehicle_dialog_button_cancel))
                    .show();
        }
    }

    public int getTakeMode() {
        return mTakeMode;
    }

    public EVehicleFormItemInputView getFormItemInputAddressDetail() {
        return mFormItemInputAddressDetail;
    }

    public NearStoreInfo getStoreInfo() {
        return mStoreInfo;
    }

    public EVehicleFormItemView getFormItemAddress() {
        return mFormItemAddress;
    }

    public EVehicleFormItemInputView getFormItemInputContactPhone() {
        return mFormItemInputContactPhone;
    }

    public EVehicleFormItemInputView getFormItemInputAddressee() {
        return mFormItemInputAddressee;
    }

    @Override
    public void onClick(View view) {
        // Navigation and address taps are dropped when no callback has been set; the phone tap
        // needs no callback.
        if (view.getId() == R.id.fl_take_phone) {
            showTakePhoneDialog();
        } else if (view.getId() == R.id.fl_navigation) {
            if (mClickCallback != null) {
                mClickCallback.onNavigationClick();
            }
        } else if (view.getId() == R.id.form_item_address) {
            if (mClickCallback != null) {
                mClickCallback.onDeliveryAddressClick();
            }
        }
    }

    /**
     * storeInfo must be non-null, because its fields are read right away; it is also kept for the
     * phone dialog and for getStoreInfo.
     */
    public void updateStoreInfo(NearStoreInfo storeInfo) {
        mStoreInfo = storeInfo;

        mTextStoreName.setText(storeInfo.getShopName());
        mTextStoreAddress.setText(storeInfo.getAddress());
        mTextDistance.setText(storeInfo.getStoreDistance());
    }

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    /**
     * Implemented by the host and registered through setClickCallback; both methods are called on
     * the click thread with no arguments.
     */
    public interface ClickCallback {
        void onNavigationClick();
        void onDeliveryAddressClick();
    }
}
