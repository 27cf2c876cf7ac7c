/*
 * Shows a PictureListItem's URLs as a nested vertical list inside one row. Each URL is wrapped in
 * a PictureItem and rendered by a PictureBinder through a MultiTypeAdapter built for that item.
 * Setup runs only when the holder does not already hold that exact item instance.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;
import com.cytavel.evehicle.business.productdetail.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PictureListBinder extends ItemViewBinder<PictureListItem, PictureListBinder.PictureListViewHolder> {

    @NonNull
    @Override
    protected PictureListViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_list_picture, parent, false);
        return new PictureListViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull PictureListViewHolder holder, @NonNull PictureListItem item) {
        // The nested list is built once per holder and item.
        if (holder.boundItem != item) {
            // A new adapter and layout manager are created for each distinct item, replacing those
            // the holder's recycler had before.
            MultiTypeAdapter pictureAdapter = new MultiTypeAdapter();
            pictureAdapter.register(PictureItem.class, new PictureBinder());
            List<PictureItem> pictureItems = new ArrayList<>();

            // URL order is kept; an empty list gives an empty nested list.
            for (String url : item.getUrl()){
                pictureItems.add(new PictureItem(url));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.recycler.getContext());
            // Lets the nested recycler size itself from its children while it sits inside the
            // outer list.
            layoutManager.setAutoMeasureEnabled(true);

            holder.recycler.setLayoutManager(layoutManager);
            // Items are filled before the adapter is attached, so the first layout already sees
            // them.
            pictureAdapter.setItems(pictureItems);
            holder.recycler.setAdapter(pictureAdapter);
            // Compared by reference above, so an equal but distinct item rebuilds the nested list.
            holder.boundItem = item;
        }
    }

    static class PictureListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recycler;
        /**
         * Last item set up on this holder; null until the first bind.
         */
        private PictureListItem boundItem;

        PictureListViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }
}
