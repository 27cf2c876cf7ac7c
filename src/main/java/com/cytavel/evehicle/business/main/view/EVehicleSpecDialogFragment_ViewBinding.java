/*
 * Connects the spec dialog's layout to EVehicleSpecDialogFragment. Each of the ten annotated
 * fields is filled from the view with the matching id. The detail link, the month picker and the
 * next button get click listeners that call goToDetail(), chooseMonth() and next(). Those three
 * views are kept in fields, so unbind() can detach their listeners after nulling every view field
 * on the fragment; a second unbind() throws.
 */
package com.cytavel.evehicle.business.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.evehicle.R;

public class EVehicleSpecDialogFragment_ViewBinding implements Unbinder {
    private EVehicleSpecDialogFragment target;

    private View view2131624355;
    private View view2131624360;
    private View view2131624361;

    @UiThread
    public EVehicleSpecDialogFragment_ViewBinding(final EVehicleSpecDialogFragment target,
            View source) {
        this.target = target;

        View view;
        // Views without a click method are found and cast in one step; the quoted text names the
        // field in the error raised when the id is missing or the type does not match.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // Clickable views are first looked up untyped, so the same instance can be cast into the
        // field and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_go_to_detail, "field 'tvGoToDetail' and method 'goToDetail'");
        target.tvGoToDetail = Utils.castView(view, R.id.tv_go_to_detail, "field 'tvGoToDetail'", TextView.class);
        view2131624355 = view;
        // The debounced listener ignores a quick double tap, so the detail screen is not started
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToDetail();
            }
        });
        target.tvChooseExplain = Utils.findRequiredViewAsType(source, R.id.tv_choose_explain, "field 'tvChooseExplain'", TextView.class);
        target.flSpec = Utils.findRequiredViewAsType(source, R.id.fl_spec, "field 'flSpec'", EVehicleFlowLayout.class);
        target.tvTenancyTerm = Utils.findRequiredViewAsType(source, R.id.tv_tenancy_term, "field 'tvTenancyTerm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_month, "field 'tvChooseMonth' and method 'chooseMonth'");
        target.tvChooseMonth = Utils.castView(view, R.id.tv_choose_month, "field 'tvChooseMonth'", TextView.class);
        view2131624360 = view;
        // Debouncing keeps a double tap from opening two month pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseMonth();
            }
        });
        target.rlRentInfo = Utils.findRequiredViewAsType(source, R.id.rl_rent_info, "field 'rlRentInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'next'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131624361 = view;
        // Debouncing keeps a double tap from reporting onSpecConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EVehicleSpecDialogFragment target = this.target;
        // Guards against a double unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references once its view is
        // destroyed.
        target.img = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvGoToDetail = null;
        target.tvChooseExplain = null;
        target.flSpec = null;
        target.tvTenancyTerm = null;
        target.tvChooseMonth = null;
        target.rlRentInfo = null;
        target.tvNext = null;

        // Removing the listeners drops the anonymous classes' references to the fragment.
        view2131624355.setOnClickListener(null);
        view2131624355 = null;
        view2131624360.setOnClickListener(null);
        view2131624360 = null;
        view2131624361.setOnClickListener(null);
        view2131624361 = null;
    }
}
