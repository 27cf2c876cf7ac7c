/*
 * Binds EVehicleMainFragment to its inflated layout. The constructor finds each required view,
 * stores it in the fragment's fields, and routes clicks on the scan, buy and rent views to the
 * matching fragment methods. unbind undoes this once, clearing the fragment's fields and the click
 * listeners so the views and the fragment release each other.
 */
package com.cytavel.evehicle.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.view.EVehicleFlyBanner;

public class EVehicleMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
     */
    private EVehicleMainFragment target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners.
     */
    private View scanView;
    private View buyView;
    private View rentView;

    @UiThread
    public EVehicleMainFragment_ViewBinding(final EVehicleMainFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", EVehicleFlyBanner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvRentNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_new_price, "field 'tvRentNewPrice'", TextView.class);
        target.tvRentOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_old_price, "field 'tvRentOldPrice'", TextView.class);
        target.tvBuyNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_new_price, "field 'tvBuyNewPrice'", TextView.class);
        target.tvBuyOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_old_price, "field 'tvBuyOldPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'scan'");
        scanView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a quick double tap calls the fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_buy, "method 'buy'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buy();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rent, "method 'rent'");
        rentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EVehicleMainFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.banner = null;
        target.recyclerView = null;
        target.tvRentNewPrice = null;
        target.tvRentOldPrice = null;
        target.tvBuyNewPrice = null;
        target.tvBuyOldPrice = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so a view
        // that outlives the binding does not keep the fragment reachable.
        scanView.setOnClickListener(null);
        scanView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        rentView.setOnClickListener(null);
        rentView = null;
    }
}
