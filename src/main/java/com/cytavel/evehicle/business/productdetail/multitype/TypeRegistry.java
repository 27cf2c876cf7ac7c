/*
 * Registry contract that pairs item classes with binders and indexers, looks both up by an int
 * type, and maps a class to that type through indexOfClass.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;

public interface TypeRegistry {
    @NonNull
    ItemViewBinder<?, ?> getBinder(int type);

    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull TypeIndexer<T> indexer);

    boolean unregister(@NonNull Class<?> clazz);

    int indexOfClass(@NonNull Class<?> clazz);

    @NonNull
    TypeIndexer<?> getLinker(int type);
}
