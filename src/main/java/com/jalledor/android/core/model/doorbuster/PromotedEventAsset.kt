/*
 * Holds one non-null wide image URL for a promoted event.
 */
package com.jalledor.android.core.model.doorbuster

class PromotedEventAsset(val wideImageUrl: String)
