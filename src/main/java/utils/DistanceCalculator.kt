package utils

import android.location.Location

/** Distance in metres between two points; a point without coordinates is farthest. */
class DistanceCalculator {
    fun distanceBetween(lat1: Double, lon1: Double, lat2: Double?, lon2: Double?): Double {
        if (lat2 == null || lon2 == null) return Double.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0].toDouble()
    }
}
