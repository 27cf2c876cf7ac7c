/*
 * Shows one key/value pair in a row with two text views. bindItem overwrites both texts on every
 * bind, so a recycled holder does not keep the previous row's values.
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

public class ParameterBinder extends ItemViewBinder<ParameterItem, ParameterBinder.ParameterViewHolder> {

    @NonNull
    @Override
    protected ParameterViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_paramter, parent, false);
        return new ParameterViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ParameterViewHolder holder, @NonNull ParameterItem item) {
        // A null key or value gives an empty text view, since TextView treats null text as empty.
        holder.keyText.setText(item.getParameterKey());
        holder.valueText.setText(item.getParameterValue());
    }

    static class ParameterViewHolder extends RecyclerView.ViewHolder {

        private final TextView keyText;
        private final TextView valueText;

        ParameterViewHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tv_parameter_key);
            valueText = itemView.findViewById(R.id.tv_parameter_value);
        }
    }
}
