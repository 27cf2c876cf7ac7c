/*
 * Keeps registrations in three parallel lists so that one index addresses a class, its binder and
 * its indexer together. That index is the type passed to getBinder and getLinker, and an index
 * outside the lists throws IndexOutOfBoundsException from ArrayList.get. register appends without
 * checking for duplicates, unregister removes every entry for a class, and indexOfClass resolves a
 * class to an index.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TypeRegistryImpl implements TypeRegistry {

    @NonNull
    private final List<Class<?>> classes = new ArrayList<>();
    @NonNull
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    @NonNull
    private final List<TypeIndexer<?>> linkers = new ArrayList<>();

    @NonNull
    @Override
    public ItemViewBinder<?, ?> getBinder(int type) {
        return this.binders.get(type);
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull TypeIndexer<T> indexer) {
        Preconditions.checkNotNull(clazz);
        Preconditions.checkNotNull(binder);
        Preconditions.checkNotNull(indexer);

        this.classes.add(clazz);
        this.binders.add(binder);
        this.linkers.add(indexer);
    }

    @Override
    public boolean unregister(@NonNull Class<?> clazz) {
        Preconditions.checkNotNull(clazz);

        boolean result = false;

        int index;
        // Loops because duplicates are allowed. All three lists drop the same index so they stay
        // aligned, and later entries shift down by one.
        while ((index = this.classes.indexOf(clazz)) != -1) {
            this.classes.remove(index);
            this.binders.remove(index);
            this.linkers.remove(index);
            result = true;
        }

        return result;
    }

    @Override
    public int indexOfClass(@NonNull Class<?> clazz) {
        Preconditions.checkNotNull(clazz);

        int location = -1;
        int index = this.classes.indexOf(clazz);
        if (index == -1) {
            // With no exact match, the first registered supertype or interface wins. For example,
            // with Object at 0 and Number at 1, Integer resolves to 0.
            for (int i = 0; i < this.classes.size(); ++i) {
                if (this.classes.get(i).isAssignableFrom(clazz)) {
                    location = i;
                    break;
                }
            }
        } else {
            location = index;
        }

        return location;
    }

    @NonNull
    @Override
    public TypeIndexer<?> getLinker(int type) {
        return this.linkers.get(type);
    }
}
