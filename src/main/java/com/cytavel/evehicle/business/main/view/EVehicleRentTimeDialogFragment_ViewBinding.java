/*
 * Connects the rent-time picker's layout to its fragment. The constructor looks up the cancel,
 * title, confirm and wheel views by id, stores them in the fragment's fields and routes cancel and
 * confirm clicks to cancle() and confirm(). unbind() undoes this by nulling the fields and
 * removing both click listeners, and it may run only once.
 */
package com.cytavel.evehicle.business.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.widget.pickerview.lib.WheelView;

public class EVehicleRentTimeDialogFragment_ViewBinding implements Unbinder {
    private EVehicleRentTimeDialogFragment target;

    private View view2131624351;
    private View view2131624352;

    @UiThread
    public EVehicleRentTimeDialogFragment_ViewBinding(final EVehicleRentTimeDialogFragment target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id; the view
        // is also kept in a field so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'cancle'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view2131624351 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not call
        // cancle() or confirm() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancle();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131624352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        // The wheel has no click method, so it is found and cast in one step.
        target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EVehicleRentTimeDialogFragment target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancle = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.wheelview = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        view2131624351.setOnClickListener(null);
        view2131624351 = null;
        view2131624352.setOnClickListener(null);
        view2131624352 = null;
    }
}
