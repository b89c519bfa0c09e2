package com.jalledor.android.core.data

import com.jalledor.android.core.model.HomeFeedTitle
import io.reactivex.m_2

interface HomeFeedTitleRepository : Repository {

    /**
     * Takes no arguments and emits a single HomeFeedTitle.
     */
    fun getHomeFeedTitle(): m_2<HomeFeedTitle>
}
