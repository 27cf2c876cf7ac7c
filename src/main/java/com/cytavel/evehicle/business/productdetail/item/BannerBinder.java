/*
 * Binds a BannerItem to a row with an image carousel, a "current/total" label and a mileage gauge.
 * createHolder inflates the row and caches its three views in the holder. bindItem fills them only
 * when the holder does not already hold that exact item instance, so the carousel keeps its page
 * across repeated binds. The carousel's page-change listener rewrites the label through
 * buildIndexSpan, using the URL count captured at bind time.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.common.utils.DisplayUtils;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.main.view.EVehicleFlyBanner;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;
import com.cytavel.evehicle.business.productdetail.view.ElectricMileageView;

public class BannerBinder extends ItemViewBinder<BannerItem, BannerBinder.BannerViewHolder> {

    /**
     * Draws the first index.length() characters of result at 18dp converted to pixels; e.g. index
     * "3" and result "3/5" enlarges only "3". index must be a prefix of result, or at least no
     * longer than it, because setSpan rejects an end beyond the text length.
     */
    public SpannableString buildIndexSpan(String index, String result, Context context) {
        SpannableString sp = new SpannableString(result);
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(context, 18.0F)), 0, index.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    @NonNull
    @Override
    protected BannerViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull final BannerViewHolder holder, @NonNull final BannerItem item) {


        // Setup runs once per holder and item; binding the same item to the same holder again
        // changes nothing.
        if (holder.boundItem != item) {
            // Captured once, so the label's total stays at the size the list had at bind time; an
            // empty URL list still gives "1/0" below.
            final int count = item.getUrls().size();
            holder.banner.setImagesUrl(item.getUrls());
            holder.banner.setAutoPlayAble(false);
            holder.banner.setOnItemChangeListener(new EVehicleFlyBanner.OnItemChangeListener() {
                @Override
                public void onItemChange(int position) {
                    // The listener's position is shifted by one for display, matching the "1" set
                    // at bind; with 5 URLs, position 2 shows "3/5" with "3" enlarged.
                    position += 1;
                    String result = position + "/" + count;
                    String strPosition = String.valueOf(position);
                    holder.indexText.setText(buildIndexSpan(strPosition, result, holder.banner.getContext()));
                }
            });
            // Sets the label before any page change has fired the listener.
            holder.indexText.setText(buildIndexSpan("1", "1/" + count, holder.banner.getContext()));
            // The gauge's text is progress truncated toward zero plus the unit; e.g. progress 12.7
            // with unit "km" gives "12km".
            holder.mileageView.setProgress(item.getProgress(), item.getSum(), (int) item.getProgress() + item.getUnit());
            // The check above compares references, so an equal but different BannerItem instance
            // still runs the full setup again.
            holder.boundItem = item;
        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private final EVehicleFlyBanner banner;
        private final TextView indexText;
        private final ElectricMileageView mileageView;
        /**
         * Last item set up on this holder; null until the first bind.
         */
        private BannerItem boundItem;

        BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            indexText = itemView.findViewById(R.id.tv_index);
            mileageView = itemView.findViewById(R.id.em_view);
        }
    }
}
