package com.jalledor.android.core.data.api.model

import com.jalledor.android.core.model.LineItem

/**
 * Wrapper to wrap the list of LineItems into a new model object for network requests
 */
class LineItemsRequest(val line_items: List<LineItem>)
