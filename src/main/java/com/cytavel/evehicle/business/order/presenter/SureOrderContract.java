package com.cytavel.evehicle.business.order.presenter;

import com.cytavel.bundlelibrary.business.presenter.base.BasePresenter;
import com.cytavel.bundlelibrary.business.presenter.common.ErrorMessageView;
import com.cytavel.bundlelibrary.business.presenter.common.LoadingView;
import com.cytavel.evehicle.business.order.model.api.SureOrderRequest;
import com.cytavel.evehicle.business.order.model.entity.HuabeiList;
import com.cytavel.evehicle.business.order.model.entity.InsuranceInfo;
import com.cytavel.evehicle.business.order.model.entity.NearStoreInfo;
import com.cytavel.evehicle.business.order.model.entity.VoucherInfo;

/**
 * Presenter contract for the order confirmation screen. loadOrderInfo depends on isRentOrder, so
 * setOrderType should be called before loading.
 */
public interface SureOrderContract extends BasePresenter {
    void loadOrderInfo();

    void setOrderType(int type);

    void submitOrder(SureOrderRequest request);

    /**
     * Asks for the Huabei installment periods of the amount; they reach updateHuabei.
     */
    void fetchHuabei(double amount);

    /**
     * Returns false at the first failing check after showing its message through the view, and
     * true only when every required field passes.
     */
    boolean checkOrderInfo(int takeMode, String addressee, String contact, String address, String addressDetail,
        int chooseType, String applicant, String idNumber, boolean isAgreeAgreement);

    boolean isRentOrder();

    interface SureOrderView extends LoadingView, ErrorMessageView {
        void updateInsurance(InsuranceInfo info);

        void updateVoucher(VoucherInfo voucherInfo);

        void updateStoreInfo(NearStoreInfo nearStoreInfo);

        void updateHuabei(HuabeiList huabeiList);
    }
}
