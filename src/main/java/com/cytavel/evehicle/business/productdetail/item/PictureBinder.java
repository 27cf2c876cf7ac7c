/*
 * Shows one image loaded from a PictureItem's URL with Glide. createHolder inflates the row and
 * caches its image view; bindItem starts a load on every bind.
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

public class PictureBinder extends ItemViewBinder<PictureItem, PictureBinder.PictureViewHolder> {
    @NonNull
    @Override
    protected PictureViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull PictureViewHolder holder, @NonNull PictureItem item) {
        // Calling into on the same view again makes Glide replace that view's earlier request, so
        // a recycled row ends up showing the latest URL.
        Glide.with(holder.pictureView.getContext())
                .load(item.getUrl())
                .into(holder.pictureView);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {

        private final ImageView pictureView;

        PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_picture);
        }
    }
}
