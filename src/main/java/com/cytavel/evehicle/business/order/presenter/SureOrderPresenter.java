/*
 * Backs the order confirmation screen. loadOrderInfo fires separate network requests for the
 * nearby store, the insurance and, outside rent mode, the voucher. Each request is built with the
 * signed-in user's token and executed, and on success it passes its entity to the matching update
 * method of the view. fetchHuabei and submitOrder use the same build, callback, execute chain,
 * while checkOrderInfo validates the form locally and reports through view.showError. The only
 * mutable state is the type field that setOrderType writes and isRentOrder reads.
 */
package com.cytavel.evehicle.business.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.cytavel.user.account.AccountManager;
import com.cytavel.bundlelibrary.util.ToastUtils;
import com.cytavel.bundlelibrary.business.presenter.impl.AbstractPresenter;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.callback.EVehicleApiCallback;
import com.cytavel.evehicle.business.order.model.api.FetchHuabeiRequest;
import com.cytavel.evehicle.business.order.model.api.FetchInsuranceRequest;
import com.cytavel.evehicle.business.order.model.api.FetchVoucherRequest;
import com.cytavel.evehicle.business.order.model.api.NearStoreRequest;
import com.cytavel.evehicle.business.order.model.api.SureOrderRequest;
import com.cytavel.evehicle.business.order.model.entity.HuabeiList;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.order.model.entity.SureOrderInfo;
import com.cytavel.evehicle.business.order.model.entity.VoucherInfo;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderTakeModeView;
import com.cytavel.mapbundle.LocationManager;
import com.cytavel.publicbundle.utils.ValidateUtils;

/**
 * The type field defaults to 0, so until setOrderType is called the presenter is in rent mode and
 * loadOrderInfo skips the voucher request.
 */
public class SureOrderPresenter extends AbstractPresenter implements SureOrderContract {
    /**
     * Typed as SureOrderView so the anonymous callbacks can call updateInsurance, updateVoucher
     * and the other screen updates.
     */
    SureOrderView view;
    private int type;

    public SureOrderPresenter(Context context, SureOrderView view) {
        super(context, view);
        this.view = view;
    }

    /**
     * Has no failure override, so a failed call gets EVehicleApiCallback's default handling and
     * updateInsurance is simply not called.
     */
    private void fetchInsurance() {
        new FetchInsuranceRequest()
            .setToken(AccountManager.getInstance().getUserInfo().getToken())
            .buildCmd(context, new EVehicleApiCallback<InsuranceInfo>(context) {
                @Override public void onApiSuccess(InsuranceInfo entity) {
                    view.updateInsurance(entity);
                }
            })
            .execute();
    }

    private void fetchVoucher() {
        new FetchVoucherRequest()
            .setToken(AccountManager.getInstance().getUserInfo().getToken())
            .buildCmd(context, new EVehicleApiCallback<VoucherInfo>(context) {
                @Override public void onApiSuccess(VoucherInfo entity) {
                    view.updateVoucher(entity);
                }
            })
            .execute();
    }

    private void fetchNearStore() {
        // The position is read once, at call time; the shop lookup does not follow later location
        // changes.
        LatLng latLng = LocationManager.getInstance().getCurrentLatLng();
        new NearStoreRequest()
            .setLat(latLng.latitude)
            .setLng(latLng.longitude)
            .setToken(AccountManager.getInstance().getUserInfo().getToken())
            .buildCmd(context, new EVehicleApiCallback<NearStoreInfo>(context) {
                @Override public void onApiSuccess(NearStoreInfo entity) {
                    view.updateStoreInfo(entity);
                }

                @Override public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                }
            })
            .execute();
    }

    /**
     * The three requests do not wait on each other, so the show callbacks can arrive in any order.
     * The voucher is fetched only for sell orders.
     */
    @Override public void loadOrderInfo() {
        fetchNearStore();
        fetchInsurance();
        // Reads type at call time, so setOrderType must come first for a sell order to get its
        // voucher; a later setOrderType does not trigger the fetch.
        if (!isRentOrder()) {
            fetchVoucher();
        }
    }

    @Override public void setOrderType(int type) {
        // Only stores the value; nothing reloads, so a change after loadOrderInfo leaves the
        // voucher state as it was.
        this.type = type;
    }

    /**
     * Sends the order with the signed-in user's token. A failure hides loading and shows the
     * server's message through EVehicleApiCallback.
     */
    @Override public void submitOrder(SureOrderRequest request) {
        view.showLoading();
        // The signed-in token overwrites whatever token the caller set on the request.
        request.setToken(AccountManager.getInstance().getUserInfo().getToken())
            .buildCmd(context, new EVehicleApiCallback<SureOrderInfo>(context) {
                // Success only hides loading and shows a toast; the returned SureOrderInfo is not
                // passed to the view.
                @Override public void onApiSuccess(SureOrderInfo entity) {
                    view.hideLoading();
                    ToastUtils.show(context, getString(R.string.evehicle_sure_order_submit_success));
                }
            })
            .execute();
    }

    /**
     * Each call sends its own request, so fast repeated calls can answer out of order and the view
     * shows whichever list arrives last.
     */
    @Override public void fetchHuabei(double amount) {
        // The amount is sent as given, with no check for zero or negative values.
        new FetchHuabeiRequest()
            .setToken(AccountManager.getInstance().getUserInfo().getToken())
            .setAmount(amount)
            .buildCmd(context, new EVehicleApiCallback<HuabeiList>(context) {
                @Override public void onApiSuccess(HuabeiList entity) {
                    view.updateHuabei(entity);
                }
            })
            .execute();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one error at a
     * time. The take mode is its own argument, apart from the order type that isRentOrder uses.
     */
    @Override public boolean checkOrderInfo(int takeMode, String addressee, String contact, String address,
        String addressDetail, int chooseType, String applicant, String idNumber, boolean isAgreeAgreement) {
        // delivery needs the full shipping address
        if (takeMode == EVehicleSureOrderTakeModeView.TAKE_MODE_DISPATCHING) {
            // TextUtils.isEmpty is true for null and "", so a value of only spaces passes this
            // check.
            if (TextUtils.isEmpty(addressee)) {
                view.showError(getString(R.string.evehicle_sure_order_input_addressee_hint));
                return false;
            }

            if (TextUtils.isEmpty(contact)) {
                view.showError(getString(R.string.evehicle_sure_order_input_contact_hint));
                return false;
            }

            if (TextUtils.isEmpty(address)) {
                view.showError(getString(R.string.evehicle_sure_order_input_address_hint));
                return false;
            }

            if (TextUtils.isEmpty(addressDetail)) {
                view.showError(getString(R.string.evehicle_sure_order_input_address_detail_hint));
                return false;
            }
        }

        // chooseType 0 needs the insurance applicant and a valid ID number
        if (chooseType == 0) {
            // Any chooseType other than 0 skips all three insurance checks.
            if (TextUtils.isEmpty(applicant)) {
                view.showError(getString(R.string.evehicle_sure_order_label_insurance_package_applicant_hint));
                return false;
            }

            if (TextUtils.isEmpty(idNumber)) {
                view.showError(getString(R.string.evehicle_sure_order_label_insurance_package_idcard_hint));
                return false;
            }

            // Format is checked only after presence, so an empty ID gets its own message instead
            // of the format one.
            if (!ValidateUtils.isIdCardNo(idNumber)) {
                view.showError(getString(R.string.evehicle_carno_error));
                return false;
            }
        }

        // Checked last, so with a missing addressee in dispatch mode and the box unticked, only
        // the addressee error shows and false returns.
        if (!isAgreeAgreement) {
            view.showError(getString(R.string.evehicle_sure_order_agree_agreement));
            return false;
        }

        // Reached only when each check that applied passed; for a takeMode other than dispatching
        // and chooseType 1, the agreement alone decides.
        return true;
    }

    /**
     * Any type other than 0, including 1, counts as not rent.
     */
    @Override public boolean isRentOrder() {
        return type == 0;
    }
}
