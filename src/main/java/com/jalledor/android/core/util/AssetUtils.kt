package com.jalledor.android.core.util

import com.jalledor.android.core.model.assets.MediaAsset

/** The images of products and variants. */
object AssetUtils {

    /** The address of the first asset, or null when there is none. */
    @JvmStatic
    fun firstAssetUrl(assets: List<MediaAsset>?): String? = assets?.firstOrNull()?.sourceUrl
}
