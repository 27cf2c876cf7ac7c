/*
 * Renders a PriceItem into a RecyclerView row through the ItemViewBinder base. createViewHolder
 * delegates to createHolder, which inflates the price layout. bind casts the holder and item to
 * their concrete types and hands them to bindItem. bindItem formats the price with a string
 * resource, then enlarges and bolds the price digits before filling the other three text views.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;
import com.cytavel.common.utils.DisplayUtils;

/**
 * Shows one PriceItem as price, term type, tag and pay way text. Each holder remembers the item it
 * shows, so binding the same item to it again leaves it unchanged.
 */
public class PriceItemBinder extends ItemViewBinder {
    @NonNull
    protected PriceViewHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.evehicle_item_detail_price, parent, false);
        return new PriceViewHolder(view);
    }

    @Override
    protected void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((PriceViewHolder) holder, (PriceItem) item);
    }

    protected void bindItem(@NonNull PriceViewHolder holder, @NonNull PriceItem item) {
        // The check compares references, not equals, so an equal but distinct PriceItem is still
        // rebound and only the very same instance is skipped.
        if (holder.boundItem != item) {
            Resources resources = holder.priceView.getContext().getResources();
            String priceStr = resources.getString(R.string.evehicle_product_detail_product_price, item.getPrice());
            SpannableString priceSpan = new SpannableString(priceStr);
            // The span runs from index 1 to price length plus 1, so it assumes one character
            // precedes the price in the formatted text; with price "99" it covers indices 1 to 3.
            priceSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(holder.priceView.getContext(), 20.0F)), 1, item.getPrice().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The bold span uses the same range as the size span, so both styles cover the same
            // characters.
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), 1, item.getPrice().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.priceView.setText(priceSpan);
            // Null and empty both clear the view, so a reused holder never keeps an earlier item's
            // term type.
            if (!TextUtils.isEmpty(item.getPriceType())) {
                holder.termTypeView.setText(item.getPriceType());
            } else {
                holder.termTypeView.setText("");
            }
            holder.tagView.setText(item.getPriceTag());
            holder.payWayView.setText(item.getPayWay());

            // The item is recorded only after every view is filled; if a step throws, the next
            // bind tries again.
            holder.boundItem = item;
        }
    }


    static class PriceViewHolder extends RecyclerView.ViewHolder {
        private final TextView termTypeView;
        private final TextView priceView;
        private final TextView tagView;
        private final TextView payWayView;
        /**
         * This is null in a new holder, so the first bind always fills the views.
         */
        private PriceItem boundItem;

        PriceViewHolder(View itemView) {
            super(itemView);
            termTypeView = itemView.findViewById(R.id.tv_term_type);
            priceView = itemView.findViewById(R.id.tv_price);
            tagView = itemView.findViewById(R.id.tv_tag);
            payWayView = itemView.findViewById(R.id.tv_pay_way);
        }
    }
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater, parent);
    }
}
