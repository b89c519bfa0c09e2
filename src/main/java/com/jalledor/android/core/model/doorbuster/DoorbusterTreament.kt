/*
 * Holds optional color strings for a product's price, price background and name.
 */
package com.jalledor.android.core.model.doorbuster

class DoorbusterTreament(val priceBackgroundColor: String?,
                         val priceColor: String?,
                         val productNameColor: String?)
