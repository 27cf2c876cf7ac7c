/*
 * Renders a RentInsuranceItem as one TextView and forwards taps on it to a click listener supplied
 * at construction. createViewHolder delegates to createHolder for inflation, and bind casts the
 * holder and item and passes them to bindItem. Unlike the other item binders, this one keeps no
 * record of the bound item, so every bind rewrites the text.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;

public class RentInsuranceItemBinder extends ItemViewBinder {
    /**
     * Every holder this binder creates shares this listener; it may be null, in which case
     * bindItem attaches no click handler.
     */
    private View.OnClickListener onClickListener;

    public RentInsuranceItemBinder(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    protected InsuranceViewHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.evehicle_item_detail_insurance, parent, false);
        return new InsuranceViewHolder(view);
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((InsuranceViewHolder) holder, (RentInsuranceItem) item);
    }

    protected void bindItem(@NonNull InsuranceViewHolder holder, @NonNull RentInsuranceItem item) {
        holder.insuranceView.setText(item.getInsuranceContent());
        // The listener never changes after construction, so either every bind attaches a handler
        // or none does.
        if (onClickListener != null) {
            // A new wrapper is created on every bind and replaces the view's previous one; the
            // listener receives the TextView as v, not the whole row.
            holder.insuranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }
    }


    static class InsuranceViewHolder extends RecyclerView.ViewHolder {
        private final TextView insuranceView;
        InsuranceViewHolder(View itemView) {
            super(itemView);
            insuranceView = itemView.findViewById(R.id.tv_insurance);
        }
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater, parent);
    }
}
