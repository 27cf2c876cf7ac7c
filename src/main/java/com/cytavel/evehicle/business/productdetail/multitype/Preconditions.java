/*
 * Null guard used by the type registry: it returns its argument unchanged or throws a
 * NullPointerException with no message.
 */
package com.cytavel.evehicle.business.productdetail.multitype;

import android.support.annotation.NonNull;

public final class Preconditions {
    @NonNull
    public static <T> T checkNotNull(@NonNull T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }
}
