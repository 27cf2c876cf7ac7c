/*
 * Base for binders that create and fill RecyclerView holders for one item type. Each entry point
 * calls down a chain, createViewHolder to createHolder and bindViewHolder to bind to bindItem, so
 * a subclass can hook in at either level. The payload variant ignores its payloads and does a full
 * rebind.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    @NonNull
    protected VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected void bindViewHolder(@NonNull VH holder, @NonNull T item) {
        bind(holder, item);
    }

    /**
     * Binders make their holder here; raw binders may override createViewHolder instead.
     */
    @NonNull
    protected abstract VH createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Raw binders override bind to cast to their own types; typed binders override bindItem.
     */
    protected void bind(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    /**
     * The default does nothing, so a binder that overrides neither bind nor bindItem leaves its
     * holder unfilled.
     */
    protected void bindItem(@NonNull VH holder, @NonNull T item) {
    }

    protected void bindViewHolderWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        this.bindViewHolder(holder, item);
    }

    protected void onViewRecycled(@NonNull VH holder) {

    }

    protected boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }

    protected void onViewAttachedToWindow(@NonNull VH holder) {

    }

    protected void onViewDetachedFromWindow(@NonNull VH holder) {

    }

    /**
     * Returns -1, the same value as RecyclerView.NO_ID, unless overridden, so by default no stable
     * id is supplied.
     */
    protected long getItemId(@NonNull T item) {
        return -1L;
    }

    MultiTypeAdapter adapter;
}
