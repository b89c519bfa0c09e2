package com.jalledor.android.core.components;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token used by Utils.readRawJson.
 */
public final class RawJsonTypeToken extends TypeToken<Object> {
}
