/*
 * Shows four icons in one row, loading URL i of a FunctionItem into icon slot i+1 with Glide.
 * createHolder inflates the row and caches the four image views; bindItem starts all four loads on
 * every bind.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;

public class FunctionBinder extends ItemViewBinder<FunctionItem, FunctionBinder.FunctionViewHolder> {

    @NonNull
    @Override
    protected FunctionViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_function, parent, false);
        return new FunctionViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull FunctionViewHolder holder, @NonNull FunctionItem item) {
        Glide.with(holder.iconOne.getContext())
                .load(item.getUrls().get(0))
                .into(holder.iconOne);

        Glide.with(holder.iconOne.getContext())
                .load(item.getUrls().get(1))
                .into(holder.iconTwo);

        Glide.with(holder.iconOne.getContext())
                .load(item.getUrls().get(2))
                .into(holder.iconThree);

        Glide.with(holder.iconOne.getContext())
                .load(item.getUrls().get(3))
                .into(holder.iconFour);
    }

    static class FunctionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Slots filled from URL indexes 0 to 3 in order.
         */
        private final ImageView iconOne;
        private final ImageView iconTwo;
        private final ImageView iconThree;
        private final ImageView iconFour;

        FunctionViewHolder(View itemView) {
            super(itemView);
            iconOne = itemView.findViewById(R.id.iv_one);
            iconTwo = itemView.findViewById(R.id.iv_two);
            iconThree = itemView.findViewById(R.id.iv_three);
            iconFour = itemView.findViewById(R.id.iv_four);
        }
    }
}
