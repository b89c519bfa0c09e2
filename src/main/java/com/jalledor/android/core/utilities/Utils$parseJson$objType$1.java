/*
 * Subclasses Gson's TypeToken so its generic argument, Object, stays readable as a Type at run
 * time.
 */
package com.jalledor.android.core.utilities;

import com.google.gson.reflect.TypeToken;

public final class Utils$parseJson$objType$1 extends TypeToken<Object> {
}
