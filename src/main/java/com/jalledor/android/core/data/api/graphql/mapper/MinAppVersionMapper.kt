/*
 * Copies a MinAppVersion query result's version and message, in that order, into the
 * MinimumAppVersion constructor.
 */
package com.jalledor.android.core.data.api.graphql.mapper

import com.jalledor.android.core.data.api.graphql.v2.MinAppVersionQuery
import com.jalledor.android.core.model.configuration.MinimumAppVersion

class MinAppVersionMapper {
    fun map(queryObject: MinAppVersionQuery.MinAppVersion): MinimumAppVersion {
        return MinimumAppVersion(queryObject.version(), queryObject.message())
    }
}
