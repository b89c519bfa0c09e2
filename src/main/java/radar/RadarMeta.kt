/*
 * Pairs optional remote tracking options with an optional SDK configuration.
 */
package radar

import tracking.RemoteTrackingOptions

data class RadarMeta(val remoteTrackingOptions: RemoteTrackingOptions?, val sdkConfiguration: SdkConfiguration?)
