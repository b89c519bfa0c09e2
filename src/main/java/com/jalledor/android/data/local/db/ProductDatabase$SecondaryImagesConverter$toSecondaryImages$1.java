/*
 * Subclassing TypeToken keeps List<? extends String> readable as a Type, which erasure would
 * otherwise hide.
 */
package com.jalledor.android.data.local.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ProductDatabase$SecondaryImagesConverter$toSecondaryImages$1 extends TypeToken<List<? extends String>> {
}
