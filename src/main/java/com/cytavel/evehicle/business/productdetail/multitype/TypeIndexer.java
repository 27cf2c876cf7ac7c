/*
 * Chooses a non-negative type index for an item from its position and value.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

public interface TypeIndexer<T> {
    @IntRange(from = 0)
    int getItemType(int position, @NonNull T t);
}
