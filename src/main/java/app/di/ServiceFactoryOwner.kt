/*
 * Builds the app's long-lived objects lazily from integer ids. Each field wraps a ServiceFactory
 * that receives this owner and an id, so a factory can fetch its own dependencies through the
 * other fields. The application is filled through inject, and Hilt's activity-retained components
 * are created by the builder at the end, each wrapping this owner. productDatabase sits outside
 * the providers as a plain mutable field that callers set and read.
 */
package app.di

import app.analytics.AnalyticsTracker
import com.jalledor.android.FiveBelowApplication
import com.jalledor.android.data.local.db.ProductDatabase
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's singleton component: one provider for each ServiceFactory id, each built once. Owned by
 * BaseApplication; activities reach it through their ParentComponent.
 */
class ServiceFactoryOwner(@JvmField val contextModule: ContextModule) : GeneratedComponent,
  HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
  FragmentGetContextFix.FragmentGetContextFixEntryPoint {

  /**
   * DoubleCheck runs the ServiceFactory on the first get() and hands back that same object
   * afterwards, so each id yields one instance per owner.
   */
  private fun provider(id: Int): Provider<Any> = DoubleCheck.provider(ServiceFactory(this, id, 1))

  /**
   * Ids follow declaration order from 0 to 31. The id, not the field name, picks what
   * ServiceFactory builds, so reordering or renumbering these lines changes which object each
   * field returns.
   */
  @JvmField val analyticsTracker = provider(0)
  @JvmField val firebaseAnalytics = provider(1)
  @JvmField val analyticsReporter = provider(2)
  @JvmField val apiInterface = provider(3)
  @JvmField val gsonFactory = provider(4)
  @JvmField val rxFactory = provider(5)
  @JvmField val okHttp = provider(6)
  @JvmField val remoteConfigManager = provider(7)
  @JvmField val remoteConfig = provider(8)
  @JvmField val performanceTrace = provider(9)
  @JvmField val firebasePerf = provider(10)
  @JvmField val workScheduler = provider(11)
  @JvmField val workManager = provider(12)
  @JvmField val securePrefs = provider(13)
  @JvmField val searchTermStorage = provider(14)
  @JvmField val cacheManager = provider(15)
  @JvmField val paymentsClient = provider(16)
  @JvmField val resourceProvider = provider(17)
  @JvmField val apiInterceptorService = provider(18)
  @JvmField val cartApi = provider(19)
  @JvmField val cartService = provider(20)
  @JvmField val productApi = provider(21)
  @JvmField val productApiService = provider(22)
  @JvmField val orderApiService = provider(23)
  @JvmField val authService = provider(24)
  @JvmField val cartApiService = provider(25)
  @JvmField val categoryService = provider(26)
  @JvmField val configService = provider(27)
  @JvmField val googlePayRequest = provider(28)
  @JvmField val dispatcherProvider = provider(29)
  @JvmField val productService = provider(30)
  @JvmField val storeLocatorRepository = provider(31)
  /** The price scanner's database, built by the first PriceScannerViewModel and kept for the app. */
  @JvmField var productDatabase: ProductDatabase? = null

  /** The fragments' getContext() fix of Hilt stays on. */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

  /**
   * The tracker comes from provider 0, so the application holds the same instance that every other
   * user of analyticsTracker gets.
   */
  fun inject(application: FiveBelowApplication) {
    application.fbAnalytics = analyticsTracker.get() as AnalyticsTracker
  }

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
    object : ActivityRetainedComponentBuilder {
      // The holder is not kept; the builder returns itself.
      override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
      // Each call makes a new ParentComponent around this owner.
      override fun build(): ActivityRetainedComponent = ParentComponent(this@ServiceFactoryOwner)
    }
}
