/*
 * Wraps the homepage feed title from the GraphQL query data in a HomeFeedTitle model; nothing else
 * is read.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.merchandising.HomepageFeedTitleQuery
import com.jalledor.android.core.model.HomeFeedTitle

class HomeFeedTitleMapper {
    fun map(queryObject: HomepageFeedTitleQuery.Data): HomeFeedTitle {
        return HomeFeedTitle(queryObject.homepageFeedTitle())
    }
}
