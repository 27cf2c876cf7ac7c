/*
 * Indexer that puts every item at type 0, whatever its position or value.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;

final class ZeroTypeIndexer<T> implements TypeIndexer<T> {

    @Override
    public int getItemType(int position, @NonNull T t) {
        return 0;
    }
}
