/*
 * Renders a ProductColorItem into a RecyclerView row through the ItemViewBinder base.
 * createViewHolder delegates to createHolder, which inflates the colour layout. bind casts the
 * holder and item and passes them to bindItem, which sets the text only when the holder's item
 * changes.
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

/**
 * Shows a ProductColorItem's colour in one TextView. Each holder remembers the item it shows.
 */
public class ProductColorItemBinder extends ItemViewBinder {
    @NonNull
    protected ColorViewHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.evehicle_item_detail_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts assume this binder is registered only for ProductColorItem; any other item
        // type throws ClassCastException.
        bindItem((ColorViewHolder) holder, (ProductColorItem) item);
    }

    protected void bindItem(@NonNull ColorViewHolder holder, @NonNull ProductColorItem item) {
        // This is a reference comparison, so an equal but separate ProductColorItem still rewrites
        // the text.
        if (holder.boundItem != item) {
            holder.colorView.setText(item.getColor());
            holder.boundItem = item;
        }
    }


    static class ColorViewHolder extends RecyclerView.ViewHolder {
        private final TextView colorView;
        /**
         * This is null until the first bind, so a new holder always gets its text set.
         */
        private ProductColorItem boundItem;
        ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.tv_color);
        }
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater, parent);
    }
}
