/*
 * Builds the SDK's dependency graph from a Context, offers level-gated logging and a battery
 * reading, and reacts to completed requests. createComponent wires module and provider objects
 * into a fresh SdkDependencies and reuses one tracking provider for several constructor slots. The
 * logging methods write to SdkRuntime.logBuffer only when the configured log level reaches the
 * message's level. onComplete passes successful location results to SdkRuntime, then reads the
 * stored configuration to decide whether to start tracking or refresh.
 */
package sdk.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import org.json.JSONObject
import sdk.config.ConfigParser
import sdk.level.LogLevel
import sdk.model.ResultPayload
import sdk.module.ContextModule
import sdk.module.StoreFactory
import sdk.provider.Providers
import sdk.runtime.SdkRuntime
import sdk.scheduling.Clock
import sdk.scheduling.SdkBuilder
import sdk.tracking.RequestStatus
import sdk.tracking.ResultCallback
import sdk.util.ContextUtils
import sdk.work.ComponentInjector
import sdk.work.ServiceBuilder
import java.util.Date

/**
 * context may be null when the object is built. It must be set before createComponent,
 * getBatteryLevel, or onComplete with a non-null result is called, since each of these fails
 * without it.
 */
class SdkComponent(var context: Context? = null) : ResultCallback {
    fun createComponent(): SdkDependencies {
        // error throws IllegalStateException naming the missing type.
        val context = context ?: error("${Context::class.java.canonicalName} must be set")
        val component = SdkDependencies()

        val contextProvider = Providers.provide(ProviderFactory.INSTANCE)
        component.contextProvider = contextProvider

        val storeModule = ContextModule(context, 3)
        component.contextModule = storeModule
        val storeProvider = ContextModule(storeModule, 0)
        val storeFactory = StoreFactory(storeModule, storeProvider, 0)
        component.storeProvider = Providers.provide(storeFactory)

        // Reads back the module stored above, so contextModule must be assigned before this point.
        val httpModule = component.contextModule
        val httpFactory = ContextModule(httpModule, 2)
        component.httpModule = httpFactory
        val locationModule = Providers.provide(ContextModule(httpModule, 1))
        component.locationProvider = locationModule

        val trackingFactory = StoreFactory(component.httpModule, locationModule, 1)
        val trackingProvider = Providers.provide(trackingFactory)
        component.trackingProvider = trackingProvider

        val clock = Clock()
        val optInCoroutine = OptInCoroutine(component.contextModule, trackingProvider, clock, 1)

        val componentInjectorParams = ComponentInjector(
            component.contextModule,
            component.storeProvider,
            trackingProvider,
            optInCoroutine,
            component.contextProvider,
            trackingProvider,
            trackingProvider
        )
        // The same trackingProvider and optInCoroutine instances go to every builder here, so all
        // of them share one tracking provider and one clock.
        val componentBuilder = ServiceBuilder(component.contextProvider, trackingProvider, optInCoroutine, trackingProvider)
        val componentArgs = SdkBuilder(component.contextProvider, component.storeProvider, optInCoroutine, trackingProvider, trackingProvider)
        val componentFactory = OptInCoroutine(componentArgs, componentInjectorParams, componentBuilder, 0)
        // Only the final OptInCoroutine is stored; the intermediate builders reach the graph only
        // through it.
        component.sdkProvider = Providers.provide(componentFactory)

        return component
    }

    // Logging / Battery Functions
    fun logWarning(tag: Int, message: String) {
        val logLevel = ContextUtils.getLogLevel(context)
        // Warnings use level 5, and a message is kept when the configured level compares equal to
        // or above that. The verbose and info methods below work the same way with 2 and 4.
        if (LogLevel.compare(logLevel, 5) >= 0) {
            val now = Date()
            SdkRuntime.logBuffer.log(5, tag, message, now)
        }
    }

    fun logWarningDefault(message: String) = logWarning(tag = 0, message)


    fun logVerbose(tag: Int = 0, message: String) {
        val logLevel = ContextUtils.getLogLevel(context)
        if (LogLevel.compare(logLevel, 2) >= 0) {
            val now = Date()
            SdkRuntime.logBuffer.log(2, tag, message, now)
        }
    }

    fun logInfo(tag: Int = 0, message: String) {
        val logLevel = ContextUtils.getLogLevel(context)
        if (LogLevel.compare(logLevel, 4) >= 0) {
            val now = Date()
            SdkRuntime.logBuffer.log(4, tag, message, now)
        }
    }

    fun getBatteryLevel(): Float {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver returns the last sticky battery broadcast without
        // subscribing. context!! throws if context is null.
        val batteryStatus = context!!.registerReceiver(null, filter)
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Example: a level of 45 and a scale of 100 give 0.45. With no broadcast, both values
        // default to -1, which gives 1.0.
        return level.toFloat() / scale.toFloat()
    }

    override fun onComplete(status: RequestStatus?, result: ResultPayload?) {
        // A null result skips both the location handling and the configuration check below.
        if (result == null) {
            return
        }
        val context = context
        if (status == RequestStatus.SUCCESS) {
            val locationData = result.location
            SdkRuntime.locationManager.handleLocation(locationData)
            ContextUtils.saveMetadata(context, locationData.metadata)
        }

        // Re-read the stored SDK configuration to decide on follow-up work.
        val sharedPreferences = context!!.getSharedPreferences("RadarSDK", Context.MODE_PRIVATE)
        val storedConfiguration = sharedPreferences.getString("sdk_configuration", null)
        // A missing configuration is parsed from null. A stored string that is not valid JSON
        // makes JSONObject throw.
        val configuration = ConfigParser.parse(if (storedConfiguration != null) JSONObject(storedConfiguration) else null)
        if (configuration.shouldStartTracking) {
            val trackingPreferences = context.getSharedPreferences("RadarSDK", Context.MODE_PRIVATE)
            // Tracking starts only when the configuration asks for it and the background_tracking
            // flag is false or absent.
            if (!trackingPreferences.getBoolean("background_tracking", false)) {
                SdkRuntime.startTracking(SdkRuntime.getTrackingOptions())
            }
        }
        // Refresh is decided separately from the tracking branch, so both can run.
        if (configuration.shouldRefresh) {
            SdkRuntime.refresh()
        }
    }
}
