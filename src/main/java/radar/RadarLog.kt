/*
 * A log entry that turns into JSON with its creation time in epoch milliseconds and its enums by
 * name, and that sorts by creation time.
 */
package radar

import java.util.Date

import org.json.JSONObject

data class RadarLog internal constructor(
    val level: RadarLogLevel,
    val message: String,
    val type: RadarLogType?,
    val createdAt: Date
) : Comparable<RadarLog> {
    /**
     * putOpt leaves out the type key when type is null.
     */
    fun toJson(): JSONObject =
        JSONObject()
            .putOpt("createdAt", createdAt.time)
            .putOpt("level", level.name)
            .putOpt("type", type?.name)
            .putOpt("message", message)

    override fun compareTo(other: RadarLog): Int = createdAt.compareTo(other.createdAt)
}
