/*
 * Maps each item's class to a registered ItemViewBinder through a TypeRegistry. getItemViewType
 * turns the class into a number, and onCreateViewHolder and onBindViewHolder use that number as a
 * registry index to find the binder again. The items list is held as given, so the caller must
 * notify the adapter after changing it or after calling setItems.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows each item through the binder registered for its class (or the
 * first registered supertype). The view type is the registration's index.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TypeRegistry typeRegistry = new TypeRegistryImpl();
    private List<?> items = new ArrayList<>();

    /**
     * Registers the binder with a ZeroTypeIndexer and gives it this adapter as a back-reference.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        typeRegistry.register(clazz, binder, new ZeroTypeIndexer<T>());
        binder.adapter = this;
    }

    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // A class with no registration gives -1, and the adapter throws here rather than in
        // onCreateViewHolder.
        int index = typeRegistry.indexOfClass(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
        }
        TypeIndexer<Object> linker = (TypeIndexer<Object>) typeRegistry.getLinker(index);
        // The sum is later used directly as a registry index, so the linker's value must still
        // point at a registered binder.
        return index + linker.getItemType(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeRegistry.getBinder(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) typeRegistry.getBinder(holder.getItemViewType());
        // holder.getItemViewType() is the number getItemViewType returned, so this finds the
        // binder that created the holder.
        binder.bindViewHolder(holder, items.get(position));
    }
}
