/*
 * Binds a row that carries no data and forwards taps on its insurance layout to the listener
 * passed to the constructor. createHolder inflates the row and caches the layout; bindItem
 * attaches the forwarding handler on each bind.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;

public class InsuranceBinder extends ItemViewBinder<EmptyItem, InsuranceBinder.InsuranceViewHolder> {

    /**
     * May be null; then bindItem attaches no click handler to the layout.
     */
    private View.OnClickListener clickListener;

    public InsuranceBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected InsuranceViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_buy_insurance, parent, false);
        return new InsuranceViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull InsuranceViewHolder holder, @NonNull EmptyItem item) {
        // Each bind installs a new wrapper, replacing the previous handler on that view; with a
        // null listener nothing is set, so taps are not handled by this binder.
        if (clickListener != null)
            holder.insuranceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped layout view through unchanged.
                    clickListener.onClick(v);
                }
            });
    }

    static class InsuranceViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout insuranceLayout;

        InsuranceViewHolder(View itemView) {
            super(itemView);
            insuranceLayout = itemView.findViewById(R.id.rl_insurance);
        }
    }
}
