/*
 * Describes a doorbuster section that combines products and an optional promo pod with title,
 * terms and color strings.
 */
package com.jalledor.android.core.model.doorbuster

import com.jalledor.android.core.model.product.Product
import com.jalledor.android.core.model.promo.PromoPod

/**
 * Every property is nullable, so callers must handle any field being absent.
 */
data class Doorbuster(val backgroundColor: String?,
                      val products: List<Product>?,
                      val terms: String?,
                      val termsColor: String?,
                      val title: String?,
                      val titleColor: String?,
                      val promoPod: PromoPod?,
                      val homepageFeedTitle: String?,
                      val promotedEventId: Int?)
