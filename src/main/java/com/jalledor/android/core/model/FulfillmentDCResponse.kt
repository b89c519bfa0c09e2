/*
 * Wraps the non-null list of fulfillment DCs carried by one response.
 */
package com.jalledor.android.core.model

data class FulfillmentDCResponse(val fulfillmentDcs: List<FulfillmentDC>)
