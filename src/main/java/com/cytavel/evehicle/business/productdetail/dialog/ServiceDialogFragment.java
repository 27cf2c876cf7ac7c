/*
 * Shows a dialog from the evehicle_dialog_insurance layout and closes it when the OK view is
 * tapped. showIn constructs an instance, shows it with the class simple name as the fragment tag,
 * and returns it; no arguments are read and dismissDialog does nothing.
 */
package com.cytavel.evehicle.business.productdetail.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.view.EVehicleBaseDialogFragment;

public class ServiceDialogFragment extends EVehicleBaseDialogFragment {

    public static ServiceDialogFragment showIn(FragmentManager fragmentManager) {
        ServiceDialogFragment fragment = new ServiceDialogFragment();
        fragment.show(fragmentManager, ServiceDialogFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.evehicle_dialog_insurance;
    }

    @Override
    protected void initDataBundle(Bundle bundle) {

    }

    @Override
    protected void initView() {
        View view = getView();
        // Without this guard, findViewById would be called on a view that has not been created
        // yet.
        if (view != null) {
            view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

    @Override
    protected void dismissDialog() {

    }
}
