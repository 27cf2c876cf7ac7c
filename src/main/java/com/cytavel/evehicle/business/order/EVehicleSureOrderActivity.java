/*
 * Drives the order confirmation screen. onCreate reads the model info and order type from the
 * launching intent, gives the type to a SureOrderPresenter and asks it to load order data and
 * instalment options. Those results come back through the update* callbacks into the goods card,
 * take-mode, insurance and pay-mode views. The rent-period dialog, the delivery-address picker and
 * the agreement checkbox each keep the user's choice in a field of the activity. On submit, funds
 * info is fetched first: an uncertified user gets the real-name prompt, and anyone else has the
 * form checked by the presenter and packed into a SureOrderRequest.
 */
package com.cytavel.evehicle.business.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavel.bundlelibrary.business.activity.BaseActivity;
import com.cytavel.bundlelibrary.business.view.TopBar;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.model.entity.EVehicleModelInfo;
import com.cytavel.evehicle.business.main.view.EVehicleRentTimeDialogFragment;
import com.cytavel.evehicle.business.navi.NavigationDialogFragment;
import com.cytavel.evehicle.business.nearsend.EVehicleSendLocationActivity;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;
import com.cytavel.evehicle.business.order.model.api.SureOrderRequest;
import com.cytavel.evehicle.business.order.model.entity.HuabeiList;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.order.model.entity.VoucherInfo;
import com.cytavel.evehicle.business.order.presenter.SureOrderContract;
import com.cytavel.evehicle.business.order.presenter.SureOrderPresenter;
import com.cytavel.evehicle.business.order.view.EVehicleRealNameAuthAlertDialog;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderCardView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderInsurancePackageView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderPayModeView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderTakeModeView;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.userbundle.account.command.FundsInfoCallback;
import com.cytavel.userbundle.account.command.FundsInfoCommand;
import com.cytavel.userbundle.account.model.entity.FundsInfo;
import com.cytavel.userbundle.business.autonym.system.AutonymFastActivity;
import com.sobot.chat.utils.ToastUtil;

/**
 * 提交订单页面
 */
public class EVehicleSureOrderActivity extends BaseActivity
        implements SureOrderContract.SureOrderView, EVehicleSureOrderCardView.OnShowRentMonthListener,
        EVehicleSureOrderTakeModeView.ClickCallback {

    @BindView(R.id.top_bar)
    TopBar mTopBar;

    @BindView(R.id.view_goods)
    EVehicleSureOrderCardView mGoodsCardView;

    //取车方式
    @BindView(R.id.view_take_mode)
    EVehicleSureOrderTakeModeView mTakeModeView;

    //保险包
    @BindView(R.id.view_insurance_package)
    EVehicleSureOrderInsurancePackageView mInsurancePackageView;

    //购买方式
    @BindView(R.id.view_pay_mode)
    EVehicleSureOrderPayModeView mPayModeView;

    @BindView(R.id.text_agreement)
    TextView mTextAgreement;

    @BindView(R.id.image_agreement_status)
    ImageView mImageAgreementStatus;

    /**
     * Shown while the agreement is unchecked and hidden while it is checked, as toggled in
     * onImageAgreementClick.
     */
    @BindView(R.id.image_qgx)
    View mImageQgx;

    //用户是否同意许可协议 0：同意 -1：未同意
    private int agreementStatus = 0;

    /**
     * Created in onCreate; its isRentOrder answer decides the agreement text, the month picker,
     * whether insurance is hidden and which submit action is used.
     */
    SureOrderContract presenter;
    /**
     * Read from EXTRA_MODE_INFO; its min price drives the instalment lookup, and its model ID and
     * bike number go into the order request.
     */
    EVehicleModelInfo modelInfo;
    /**
     * Null until the location picker returns a result; it is handed back to the picker on every
     * delivery-address click.
     */
    SearchHisInfo deliveryLocation;
    // 租赁月数, 0 until a period is picked
    int rentMonths;
    private AutonymReceiver autonymReceiver;

    /**
     * Stores the model info and business number under the same two extra keys that onCreate reads.
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an activity.
     */
    public static void start(Context context, EVehicleModelInfo info, int businessNum) {
        Intent intent = new Intent(context, EVehicleSureOrderActivity.class);
        intent.putExtra("EXTRA_MODE_INFO", info);
        intent.putExtra("EXTRA_ORDER_TYPE", businessNum);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.evehicle_activity_sure_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because everything below touches the bound views.
        setUnbinder(ButterKnife.bind(this));
        presenter = new SureOrderPresenter(this, this);
        setPresenter(presenter);
        // Defaults to 0 when the extra is absent. The type is handed to the presenter before
        // showAgreementText and isRentOrder run.
        int bizId = getIntent().getIntExtra("EXTRA_ORDER_TYPE", 0);
        presenter.setOrderType(bizId);
        modelInfo = getIntent().getParcelableExtra("EXTRA_MODE_INFO");
        mTopBar.setOnLeftClickListener(new TopBar.OnLeftActionClickListener() {
            @Override
            public void onAction() {
                finish();
            }
        });
        showAgreementText();
        presenter.loadOrderInfo();
        presenter.fetchHuabei(modelInfo.getMinPrice());
        mGoodsCardView.setBusinessType(bizId);
        // Rent orders get the month picker on the goods card and no insurance section. For other
        // orders rentMonths stays 0.
        if (presenter.isRentOrder()) {
            mGoodsCardView.setOnShowRentMonthListener(this);
            mInsurancePackageView.hideInsurance();
        }
        mTakeModeView.setClickCallback(this);
        registerAutonymReceiver();
    }

    @Override
    public void onDeliveryAddressClick() {
        // The first visit passes a null location. The picker's answer arrives in onActivityResult.
        EVehicleSendLocationActivity.start(this, deliveryLocation);
    }

    /**
     * 注册实名认证结果相关广播
     */
    private void registerAutonymReceiver() {
        autonymReceiver = new AutonymReceiver();
        // With LocalBroadcastManager, only broadcasts sent inside this app's process with this
        // action reach the receiver. It is removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(autonymReceiver,
                new IntentFilter("com.cytavel.userbundle.autonym.result"));
    }

    /**
     * 注销实名认证结果广播
     */
    private void unregisterAutonymReceiver() {
        // The null check keeps this harmless if onDestroy runs before the receiver was created.
        if (autonymReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(autonymReceiver);
    }

    @Override
    public void showRentMonthDialog() {
        // Picking a period writes its label into the goods card and keeps its month count for the
        // order. rentCount is the wheel index, so index 0 is one month.
        EVehicleRentTimeDialogFragment.show(getSupportFragmentManager(), "\u4e00\u4e2a\u6708",
                new EVehicleRentTimeDialogFragment.RentTimeSelectedListener() {
                    @Override
                    public void onRentTimeChooseMonth(String rentTime, int rentCount) {
                        mGoodsCardView.setFormItemInputValue(rentTime);
                        // Example: the third entry has rentCount 2, so rentMonths becomes 3 and is
                        // later sent as the tenancy in onTextSubmitClick.
                        rentMonths = rentCount + 1;
                    }

                    @Override
                    public void onRentTimeDismiss() {
                    }
                });
    }

    @Override
    public void updateStoreInfo(NearStoreInfo storeInfo) {
        mTakeModeView.updateStoreInfo(storeInfo);
    }

    /**
     * 显示协议
     */
    public void showAgreementText() {
        // 1.设置文本
        String rentMessage = getResources().getString(R.string.evehicle_sure_order_label_agreement_user);
        // Rent orders swap in the appointment agreement string. This relies on the order type
        // already being set on the presenter.
        if (presenter.isRentOrder()) {
            rentMessage = getResources().getString(R.string.evehicle_sure_order_label_agreement_appointment);
        }
        SpannableString spannableString = new SpannableString(rentMessage);

        // 2.设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The order type is checked again at tap time to pick which agreement to announce.
                if (presenter.isRentOrder()) {
                    ToastUtil.showToast(EVehicleSureOrderActivity.this, "rent agreement");
                } else {
                    ToastUtil.showToast(EVehicleSureOrderActivity.this, "user agreement");
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                    /* 去掉下划线 */
                ds.setColor(getResources().getColor(R.color.evehicle_client_theme_color));
                // The colour and the missing underline set here apply only to the clickable range.
                ds.setUnderlineText(false);
            }
        }, 6, rentMessage.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Both spans run from index 6 to the end, so the first six characters stay plain. Each
        // agreement string therefore needs at least six characters, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, rentMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextAgreement.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span is
        // drawn but does not react.
        mTextAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.image_agreement_status)
    public void onImageAgreementClick() {
        // Flips between 0 (agreed: checked icon, mImageQgx hidden) and -1 (not agreed: unchecked
        // icon, mImageQgx shown). The field starts at 0, so the agreement begins as accepted.
        if (agreementStatus == 0) {
            agreementStatus = -1;
            mImageQgx.setVisibility(View.VISIBLE);
            mImageAgreementStatus.setImageResource(R.drawable.ic_sure_order_unselected);
        } else {
            agreementStatus = 0;
            mImageQgx.setVisibility(View.GONE);
            mImageAgreementStatus.setImageResource(R.drawable.ic_sure_order_selected);
        }
    }

    @Override
    public void onNavigationClick() {
        // Routes to the pickup store, so nothing opens until updateStoreInfo has supplied one.
        NearStoreInfo storeInfo = mTakeModeView.getStoreInfo();
        if (storeInfo != null) {
            // NearStoreInfo holds latitude and longitude as strings, so they are parsed to doubles
            // here.
            NavigationDialogFragment.show(getSupportFragmentManager(), Double.parseDouble(storeInfo.getLat()),
                    Double.parseDouble(storeInfo.getLng()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result where both the request code and the result code are 100 counts as a picked
        // delivery location under the "location" extra.
        if ((requestCode == 100) && (resultCode == 100)) {
            // Any exception raised while reading the result or filling the address field, such as
            // from a null data intent, is caught and printed rather than ending the screen.
            try {
                deliveryLocation = (SearchHisInfo)data.getSerializableExtra("location");
                mTakeModeView.getFormItemAddress().setTextInputValue(deliveryLocation.getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订单提交
     */
    @OnClick(R.id.text_submit)
    public void onTextSubmitClick() {
        // The whole submit flow runs inside this callback, so nothing is read or validated until
        // funds info is delivered.
        FundsInfoCommand.getInstance().execute(this, new FundsInfoCallback() {

            @Override
            public void onFundsInfoLoaded(FundsInfo fundsInfo) {
                // 如果需要实名认证
                if (fundsInfo.getCertStatus() == 0) {
                    final String authTips = getResources().getString(R.string.evehicle_sure_order_user_auth_tips);
                    // The dialog's confirm button opens the fast real-name flow, using the same
                    // tips text as its subtitle. No order request is built on this branch.
                    new EVehicleRealNameAuthAlertDialog(EVehicleSureOrderActivity.this).builder().setTextConfirmEvent(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutonymFastActivity.startWithSubtitle(EVehicleSureOrderActivity.this, authTips);
                        }
                    }).setMsg(authTips).show();
                } else {
                    // 提交订单交易
                    // 取车方式
                    int takeMode = mTakeModeView.getTakeMode();

                    // 收件人
                    String addressee = mTakeModeView.getFormItemInputAddressee().getInputValue().toString().trim();

                    // 收货地址联系电话
                    String addressContactPhone = mTakeModeView.getFormItemInputContactPhone().getInputValue().toString().trim().replace(" ", "");

                    // 收货地址
                    String inputAddress = mTakeModeView.getFormItemAddress().getInputValue().toString().trim();
                    // Both address parts are trimmed. The contact phone above also has every space
                    // removed, so a spaced-out number reaches validation as plain digits.
                    String inputAddressDetail = mTakeModeView.getFormItemInputAddressDetail().getInputValue().toString().trim();

                    //保险包
                    int insurancePackage = mInsurancePackageView.getInUse();

                    //被保险人
                    String insuranceApplicant = mInsurancePackageView.getFormItemInputApplicant().getInputValue();

                    //被保险人身份证号
                    String insuranceIdCard = mInsurancePackageView.getFormItemInputIdCard().getInputValue().replace(" ", "");

                    //是否同意协议
                    boolean isAgreeAgreement = agreementStatus == 0;
                    // The presenter validates all values together, including the agreement flag.
                    // When it returns false, no request is built or sent.
                    if (presenter.checkOrderInfo(takeMode, addressee, addressContactPhone, inputAddress, inputAddressDetail,
                            insurancePackage, insuranceApplicant, insuranceIdCard, isAgreeAgreement)) {
                        String action;
                        // Rent orders confirm through one action name and purchase orders through
                        // another. The order type fixed in onCreate decides which.
                        if (presenter.isRentOrder()) {
                            action = "rent.user.rentconfirm";
                        } else {
                            action = "rent.powerBike.setOrder";
                        }
                        SureOrderRequest request = new SureOrderRequest(action);
                        // The bike number is added only when the model info carries a non-empty
                        // one.
                        if (!TextUtils.isEmpty(modelInfo.getBikeNo())) {
                            request.setBikeNo(modelInfo.getBikeNo());
                        }
                        request.setModelID(modelInfo.getModelID());
                        request.setCarryType(takeMode);
                        // Sent for every order: 0 for non-rent orders or when no period was
                        // picked.
                        request.setTenace(rentMonths);
                        // 送车上门
                        if (takeMode == EVehicleSureOrderTakeModeView.TAKE_MODE_DISPATCHING) {
                            // Address fields travel only with home delivery. Other take modes send
                            // none of them, even if they were filled in.
                            request.setReceiverName(addressee);
                            request.setDeliveryContact(addressContactPhone);
                            request.setDeliveryAddress(inputAddress);
                            request.setDetailAddress(inputAddressDetail);
                        }
                        request.setCityCode(LocationManager.getInstance().getCityCode());
                        SureOrderRequest.Insurance insuranceVO = new SureOrderRequest.Insurance();
                        // The isUse flag always carries the selected package value. The name, ID
                        // and price are attached only when the insurance view reports it is in
                        // use.
                        insuranceVO.setIsUse(insurancePackage);
                        if (mInsurancePackageView.isUse()) {
                            insuranceVO.setInsuranceName(insuranceApplicant);
                            insuranceVO.setInsurancePersonalId(insuranceIdCard);
                            insuranceVO.setInsurancePrice(mInsurancePackageView.getInsurancePrice());
                        }
                        request.setInsurance(insuranceVO);
                        request.setPayType(mPayModeView.getPayMode());
                        presenter.submitOrder(request);
                    }
                }
            }
        });
    }



    @Override
    public void updateHuabei(HuabeiList huabeiList) {
        // The instalment periods returned for the model's min price become options in the pay-mode
        // view.
        mPayModeView.addPeriodView(huabeiList);
    }

    @Override
    public void updateInsurance(InsuranceInfo insuranceInfo) {
        mInsurancePackageView.updateInsurance(insuranceInfo);
    }

    @Override
    public void updateVoucher(VoucherInfo voucherInfo) {
        // Writes the same goods-card field that the rent-month picker fills, so whichever runs
        // last is shown. Example: a total discount of 20 displays as -￥20 in the price colour.
        mGoodsCardView.getFormItemInput().getTextInput().setTextColor(ContextCompat.getColor(this, R.color.evehicle_price_color));
        mGoodsCardView.setFormItemInputValue("-￥" + voucherInfo.getTotalDiscount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed here, matching the registration in onCreate.
        unregisterAutonymReceiver();
    }

    public class AutonymReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the real-name result action is examined, and the result defaults to 0 when the
            // extra is missing.
            if ("com.cytavel.userbundle.autonym.result".equals(action)) {
                int autonymResult = intent.getIntExtra("autonymResult", 0);
                if (autonymResult == 0) {
                }
            }
        }
    }
}
