/*
 * Immutable holder of a name, image asset, price text, slug and optional tileType.
 */
package com.jalledor.android.core.model.product

import com.jalledor.android.core.model.assets.MediaAsset

class CrossBundleItem(val name: String, val image: MediaAsset, val price: String, val slug:String, val tileType: String?)
