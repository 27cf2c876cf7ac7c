package com.cytavel.evehicle.business.order.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.ErrorMessageView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.evehicle.business.order.model.api.SureOrderRequest;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.order.model.entity.VoucherInfo;

/**
 * Presenter contract for the order confirmation screen. loadData depends on isPickupMode, so
 * setType should be called before loading.
 */
public interface SureOrderContract extends BasePresenter {
    void loadData();

    void setType(int type);

    void submitOrder(SureOrderRequest request);

    /**
     * Returns false at the first failing check after showing its message through the view, and
     * true only when every required field passes.
     */
    boolean checkInput(int type, String addressee, String contact, String address, String addressDetail,
        int chooseType, String applicant, String idNumber, boolean agreeForce);

    boolean isPickupMode();

    interface SureOrderView extends LoadingView, ErrorMessageView {
        void showInsurance(InsuranceInfo info);

        void showVoucher(VoucherInfo voucherInfo);

        void showNearStore(NearStoreInfo nearStoreInfo);
    }
}
