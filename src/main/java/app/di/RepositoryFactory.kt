/*
 * Builds one view model per call, chosen by the factoryId fixed at construction, as a
 * javax.inject.Provider. Each get() resolves the needed dependencies through the providers on
 * component or the parent's owner, casts each result to its expected type and constructs a new
 * view model. The only object kept between calls is the Room database stored on the parent's
 * owner. Providers are called in the order written, so in each branch an earlier provider runs
 * before a later one. A cast that does not match a provider's actual type throws
 * ClassCastException before any view model is built.
 */
package app.di

import app.analytics.AnalyticsTracker
import app.analytics.FirebasePerfTrace
import app.bootstrap.RemoteConfigManager
import app.bootstrap.SecurePrefsStore
import app.category.CategoryViewModel
import app.checkout.WalletViewModel
import app.common.ValueHolder
import app.config.ConfigViewModel
import app.usecase.RepositoryDispatcher
import app.invalidation.CacheManager
import app.invalidation.DispatcherProvider
import app.usecase.ErrorHandler
import app.invalidation.ResourceProvider
import app.location.ApiInterceptorService
import app.location.AuthService
import app.location.CartApiService
import app.location.CartService
import app.location.CategoryService
import app.location.ConfigService
import app.location.OrderApiService
import app.location.ProductApiService
import app.location.ProductService
import app.location.StoreLocatorRepository
import app.main.MainViewModel
import storelocator.LocationViewModel
import app.onboarding.OnboardingViewModel
import storelocator.StoreLocatorViewModel
import app.scanner.PriceScannerViewModel
import app.scanner.ProductDetailsViewModel
import app.usecase.ProductScanUseCase
import app.webbridge.HomeViewModel
import app.search.SearchViewModel
import app.ui.common.GooglePayRequest
import app.util.ApiRepository
import app.util.LocationClientWrapper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.jalledor.android.data.local.db.ProductDatabase
import com.jalledor.android.data.remote.ApiInterface
import androidx.room.Room
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Builds view models and use cases by factoryId, and any id outside 0 to 10 throws AssertionError.
 * Dependencies come partly from component and partly from parent.serviceFactoryOwner, so the two
 * owners must both be wired.
 */
class RepositoryFactory(
  @JvmField val component: ServiceFactoryOwner,
  @JvmField val parent: ParentComponent,
  @JvmField val factoryId: Int,
) : Provider<Any> {
  /**
   * Each branch is independent and returns a new instance. For example, factoryId 2 reads
   * remoteConfigManager once and returns a ConfigViewModel wrapping it, while factoryId 11 reaches
   * the else branch and throws AssertionError carrying 11.
   */
  override fun get(): Any {
    val parent = this.parent
    val component = this.component
    val id = factoryId
    when (id) {
      0 -> {
        val configManager = component.remoteConfigManager.get() as RemoteConfigManager
        val trace = component.performanceTrace.get() as FirebasePerfTrace
        val prefs = component.securePrefs.get() as SecurePrefsStore
        val holder = ValueHolder()
        val handler = ErrorHandler(0)
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings. Uncaught
        // exceptions go to the ErrorHandler created just above, and the scope sits in the holder
        // that MainViewModel receives.
        holder.value = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, _ -> handler() })
        val resources = component.resourceProvider.get() as ResourceProvider
        val cache = component.cacheManager.get() as CacheManager
        return MainViewModel(configManager, trace, prefs, holder, resources, cache)
      }
      1 -> {
        val context = component.contextModule.context
        // Throws NullPointerException if the context module yields null, so the Play services
        // clients below get a non-null context.
        Preconditions.checkNotNullFromProvides(context)
        val settingsClient = LocationServices.getSettingsClient(context)
        // High-accuracy request with a 1000 ms interval. It is used here only inside the settings
        // request, which the settings client checks against the device's location settings.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build()
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
          .setAlwaysShow(true).build()
        // The fused client and its wrapper use the parent owner's context, while the settings
        // client above uses component's context.
        val parentContext = parent.serviceFactoryOwner.contextModule.context
        Preconditions.checkNotNullFromProvides(parentContext)
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(parentContext)
        Preconditions.checkNotNullFromProvides(parentContext)
        val clientWrapper = LocationClientWrapper(fusedLocationProviderClient, parentContext)
        val holder = ValueHolder(clientWrapper)
        val prefs = component.securePrefs.get() as SecurePrefsStore
        return LocationViewModel(settingsClient, settingsRequest, holder, prefs)
      }
      2 -> {
        val configManager = component.remoteConfigManager.get() as RemoteConfigManager
        return ConfigViewModel(configManager)
      }
      3 -> {
        val apiInterceptor = parent.serviceFactoryOwner.apiInterceptorService.get() as ApiInterceptorService
        // Each service gets its own RepositoryDispatcher. WalletViewModel takes them by position,
        // so the argument order must keep matching its constructor. The Google Pay request is the
        // one dependency taken from component.
        val interceptorDispatcher = RepositoryDispatcher(apiInterceptor)
        val owner = parent.serviceFactoryOwner
        val cartService = owner.cartService.get() as CartService
        val cartDispatcher = RepositoryDispatcher(cartService)
        val productApiService = owner.productApiService.get() as ProductApiService
        val productApiDispatcher = RepositoryDispatcher(productApiService)
        val orderApiService = owner.orderApiService.get() as OrderApiService
        val orderDispatcher = RepositoryDispatcher(orderApiService)
        val authService = owner.authService.get() as AuthService
        val authDispatcher = RepositoryDispatcher(authService)
        val cartApiService = owner.cartApiService.get() as CartApiService
        val cartApiDispatcher = RepositoryDispatcher(cartApiService)
        val categoryService = owner.categoryService.get() as CategoryService
        val categoryDispatcher = RepositoryDispatcher(categoryService)
        val configService = owner.configService.get() as ConfigService
        val configDispatcher = RepositoryDispatcher(configService)
        val payRequest = component.googlePayRequest.get() as GooglePayRequest
        return WalletViewModel(interceptorDispatcher, cartDispatcher, productApiDispatcher, orderDispatcher,
          authDispatcher, cartApiDispatcher, categoryDispatcher, configDispatcher, payRequest)
      }
      // Needs no dependencies, so this id reads neither owner.
      4 -> return ProductDetailsViewModel()
      5 -> {
        val owner = parent.serviceFactoryOwner
        val api = owner.cartApi.get() as ApiInterface
        val context = owner.contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        // Every get() for this id reuses one database object over the same "product_database"
        // name, and builds a new repository.
        val dbBuilder = Room.databaseBuilder(context, ProductDatabase::class.java, "product_database")
        // Lets Room drop and recreate the database, instead of failing, when a schema version has
        // no migration, so stored product rows are lost then.
        dbBuilder.fallbackToDestructiveMigration(true)
        // Locking on owner makes the null check and the assignment one step. Of two racing
        // threads, only the first builds the database and the second reads it back. The builder
        // above is created on every call, but build() runs only while the field is null.
        val dao = synchronized(owner) {
          owner.productDatabase ?: dbBuilder.build().also { owner.productDatabase = it }
        }.productDao()
        Preconditions.checkNotNullFromProvides(dao)
        // Unlike branches 0, 2, 6, 7 and 10, which use component, this branch takes
        // remoteConfigManager from the parent owner.
        val repository = ApiRepository(6, api, dao)
        val configManager = owner.remoteConfigManager.get() as RemoteConfigManager
        val useCase = ProductScanUseCase(repository, configManager)
        val tracker = component.analyticsTracker.get() as AnalyticsTracker
        val prefs = component.securePrefs.get() as SecurePrefsStore
        val dispatcherProvider = component.dispatcherProvider.get() as DispatcherProvider
        return PriceScannerViewModel(useCase, tracker, prefs, dispatcherProvider)
      }
      6 -> {
        val configManager = component.remoteConfigManager.get() as RemoteConfigManager
        return SearchViewModel(configManager)
      }
      7 -> return OnboardingViewModel(component.remoteConfigManager.get() as RemoteConfigManager)
      8 -> {
        val owner = parent.serviceFactoryOwner
        val productService = owner.productService.get() as ProductService
        val apiInterceptor = owner.apiInterceptorService.get() as ApiInterceptorService
        // The category use case combines productService with the API interceptor service, both
        // taken from the parent owner and not from component.
        val useCase = ProductScanUseCase(productService, apiInterceptor)
        return CategoryViewModel(useCase)
      }
      9 -> {
        // Both dependencies come from component, including the same DispatcherProvider provider
        // that branch 5 uses.
        val repository = component.storeLocatorRepository.get() as StoreLocatorRepository
        val dispatcherProvider = component.dispatcherProvider.get() as DispatcherProvider
        return StoreLocatorViewModel(repository, dispatcherProvider)
      }
      10 -> {
        val configManager = component.remoteConfigManager.get() as RemoteConfigManager
        val context = component.contextModule.context
        return HomeViewModel(configManager, context)
      }
      else -> throw AssertionError(id)
    }
  }
}
