package com.jalledor.android.core.util;

import java.util.Collection;

/** Empty checks for lists that may be missing. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
