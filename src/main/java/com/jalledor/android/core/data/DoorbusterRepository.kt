package com.jalledor.android.core.data

import com.jalledor.android.core.model.doorbuster.Doorbuster
import io.reactivex.m_2
import kc.Optional

interface DoorbusterRepository : Repository {
    /**
     * Emits an Optional, so callers must handle there being no active doorbuster.
     */
    fun retrieveActiveDoorbuster(): m_2<Optional<Doorbuster>>
}
