package com.jalledor.android.core.data

import com.jalledor.android.core.model.DefaultMenuSet
import io.reactivex.m_2
import kc.Optional

interface DefaultMenuSetRepository : Repository {
    /**
     * Emits an Optional, so callers must handle the case with no menu set.
     */
    fun getDefaultMenuSet(): m_2<Optional<DefaultMenuSet>>
}
