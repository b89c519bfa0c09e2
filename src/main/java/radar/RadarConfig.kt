/*
 * Groups Radar metadata with an optional Play project number and nonce.
 */
package radar

data class RadarConfig internal constructor(
    val meta: RadarMeta,
    val googlePlayProjectNumber: Long?,
    val nonce: String?
)
