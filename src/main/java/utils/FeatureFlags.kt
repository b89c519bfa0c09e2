package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.AppSettings

/** Switches of the checkout: from remote config, and what the cart last learned about the order. */
object FeatureFlags {

    private const val RESOURCE_FLOW = "resource_flow_enabled"
    private const val BOPIS_ONLY = "BOPIS_ONLY"

    /** The resource flow asks a guest for the billing address and an account email only. */
    @JvmStatic
    fun isResourceFlowEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(RESOURCE_FLOW)

    /** Whether every line of the current order is picked up in store. */
    @JvmStatic
    fun setBopisOnly(bopisOnly: Boolean) = AppSettings.putBoolean(BOPIS_ONLY, bopisOnly)
}
