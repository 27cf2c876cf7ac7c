/*
 * Shows a ModuleTypeItem's string in a one-text row. createHolder inflates the row and caches the
 * text view; bindItem overwrites the text on every bind, so recycled rows do not keep earlier
 * text.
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

public class TypeBinder extends ItemViewBinder<ModuleTypeItem, TypeBinder.TypeViewHolder> {

    @NonNull
    @Override
    protected TypeViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull TypeViewHolder holder, @NonNull ModuleTypeItem typeItem) {
        // A null type shows empty text, since TextView treats null text as empty.
        holder.typeText.setText(typeItem.getType());
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeText;

        TypeViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_type);
        }
    }
}
