/*
 * Plain class, not a data class, holding an id and a quantity.
 */
package com.jalledor.android.core.model.order

class EditLineItemRequestBody(val id: Int, val quantity: Int)
