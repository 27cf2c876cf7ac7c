/*
 * Connects the order activity's view fields and its two click handlers to views found under a root
 * view, and undoes all of it in unbind. The constructor looks up each view by ID and fails if a
 * required view is missing or has the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners and null every field it set.
 */
package com.cytavel.evehicle.business.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.bundlelibrary.business.view.TopBar;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderCardView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderInsurancePackageView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderPayModeView;
import com.cytavel.evehicle.business.order.view.EVehicleSureOrderTakeModeView;

public class EVehicleSureOrderActivity_ViewBinding implements Unbinder {
    private EVehicleSureOrderActivity target;

    /**
     * Kept only so unbind can clear the listeners attached to these two views.
     */
    private View agreementStatusView;
    private View submitView;

    @UiThread
    public EVehicleSureOrderActivity_ViewBinding(final EVehicleSureOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mTextAgreement = Utils.findRequiredViewAsType(source, R.id.text_agreement, "field 'mTextAgreement'", TextView.class);
        // The description names both the field and the click method, so a missing view is reported
        // against both uses.
        view = Utils.findRequiredView(source, R.id.image_agreement_status, "field 'mImageAgreementStatus' and method 'onImageAgreementClick'");
        target.mImageAgreementStatus = Utils.castView(view, R.id.image_agreement_status, "field 'mImageAgreementStatus'", ImageView.class);
        agreementStatusView = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageAgreementClick();
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.mImageQgx = Utils.findRequiredView(source, R.id.image_qgx, "field 'mImageQgx'");
        target.mGoodsCardView = Utils.findRequiredViewAsType(source, R.id.view_goods, "field 'mGoodsCardView'", EVehicleSureOrderCardView.class);
        target.mTakeModeView = Utils.findRequiredViewAsType(source, R.id.view_take_mode, "field 'mTakeModeView'", EVehicleSureOrderTakeModeView.class);
        target.mInsurancePackageView = Utils.findRequiredViewAsType(source, R.id.view_insurance_package, "field 'mInsurancePackageView'", EVehicleSureOrderInsurancePackageView.class);
        target.mPayModeView = Utils.findRequiredViewAsType(source, R.id.view_pay_mode, "field 'mPayModeView'", EVehicleSureOrderPayModeView.class);
        // The submit view has no field on the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.text_submit, "method 'onTextSubmitClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EVehicleSureOrderActivity target = this.target;
        // Calling unbind a second time fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code that touches these fields sees null.
        target.mTopBar = null;
        target.mTextAgreement = null;
        target.mImageAgreementStatus = null;
        target.mImageQgx = null;
        target.mGoodsCardView = null;
        target.mTakeModeView = null;
        target.mInsurancePackageView = null;
        target.mPayModeView = null;

        agreementStatusView.setOnClickListener(null);
        agreementStatusView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
