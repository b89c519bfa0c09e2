/*
 * Wraps replay parameters and orders them by comparing their JSON text lexicographically.
 */
package radar

import org.json.JSONObject

data class RadarReplay internal constructor(val replayParams: JSONObject) : Comparable<RadarReplay> {
    override fun compareTo(other: RadarReplay): Int =
        replayParams.toString().compareTo(other.replayParams.toString())
}
