package com.jalledor.android.core.data

import com.jalledor.android.core.model.FulfillmentDCResponse
import io.reactivex.m_2

interface FulfillmentDCRepository : Repository {
    /**
     * Takes no arguments and returns a single FulfillmentDCResponse.
     */
    fun getFulfillmentDC(): m_2<FulfillmentDCResponse>
}
