/*
 * Answers a javax.inject.Provider request by two integers: switchId picks the type that owner is
 * cast to, and factoryId picks the object to build. switchId 0 treats owner as AppComponent and
 * inflates dialog helpers from its activity. Any other value treats owner as ServiceFactoryOwner
 * and builds app-wide objects: Retrofit API interfaces, the OkHttp client, Firebase objects,
 * WorkManager and the service wrappers. Dependencies are pulled through the owner's other
 * providers, so one request can cascade; a service asks for an ApiInterface, which asks for the
 * converter, call adapter and OkHttp client. The class keeps no state, so every call repeats its
 * branch.
 */
package app.di

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.analytics.FirebasePerfTrace
import app.bootstrap.RemoteConfigManager
import app.bootstrap.RequestInterceptor
import app.bootstrap.SecurePrefsStore
import app.common.ValueHolder
import app.dialog.ConfirmDialogController
import app.dialog.ProgressLoader
import app.invalidation.CacheManager
import app.invalidation.DispatcherProvider
import app.invalidation.ResourceProvider
import app.invalidation.WorkScheduler
import app.location.AnalyticsReporter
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
import app.search.SearchTermStorage
import app.ui.common.GooglePayRequest
import app.util.ApiRepository
import app.util.DialogViewBinding
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jalledor.android.R
import com.jalledor.android.data.remote.ApiInterface
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * owner must be an AppComponent when switchId is 0 and a ServiceFactoryOwner otherwise. A mismatch
 * throws ClassCastException at the cast in get().
 */
class ServiceFactory(
  @JvmField val owner: GeneratedComponent,
  @JvmField val factoryId: Int,
  @JvmField val switchId: Int,
) : Provider<Any> {
  /**
   * An unknown factoryId throws AssertionError carrying the id. switchId 0 accepts only ids 0 and
   * 1, and the other branch accepts ids 0 through 31.
   */
  override fun get(): Any {
    when (switchId) {
      // Providers owned by the activity-level component
      0 -> {
        val c0 = owner as AppComponent
        val id = factoryId
        if (id == 0) {
          val activity = c0.activity
          val controller = ConfirmDialogController()
          val view = LayoutInflater.from(activity).inflate(2131492937, null, false)
          // missingId advances to the next id only after the previous lookup succeeded. The
          // exception below therefore names the first child view that was absent.
          var missingId = 2131296920
          val firstText = ViewBindings.findChildViewById<TextView>(view, 2131296920)
          if (firstText != null) {
            missingId = 2131296924
            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131296924)
            if (secondText != null) {
              missingId = 2131296931
              val button = ViewBindings.findChildViewById<Button>(view, 2131296931)
              if (button != null) {
                // The root is cast without a check, so a root of another type throws
                // ClassCastException rather than the missing-view error.
                val layout = view as ConstraintLayout
                controller.bind = DialogViewBinding(layout, firstText, secondText, button)
                // With setCancelable(false), the back key and outside taps cannot dismiss the
                // dialog, so it closes only through code.
                controller.dialog = AlertDialog.Builder(activity).setCancelable(false)
                  .setView(controller.bind.root as ConstraintLayout).create()
                return controller
              }
            }
          }
          // Reached only when one of the three lookups returned null. getResourceName turns the
          // recorded id into a readable name for the message.
          throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every id other than 0 and 1 fails here, and id 1 falls through to the progress loader.
        if (id != 1) {
          throw AssertionError(id)
        }
        val activity = c0.activity
        val loader = ProgressLoader()
        val view = LayoutInflater.from(activity).inflate(2131492939, null, false)
        // Stops with a named error before the FrameLayout cast if inflation produced no view.
        if (view == null) {
          throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        loader.bind = ValueHolder(layout)
        val dialog = AlertDialog.Builder(activity).setCancelable(false)
          .setView(loader.bind.value as FrameLayout).create()
        loader.dialog = dialog
        // The window can be null, so it is checked first. The background resource and the zero dim
        // amount leave the screen behind the loader undimmed.
        val window = dialog.window
        if (window != null) {
          window.setBackgroundDrawableResource(2131034953)
          window.setDimAmount(0.0f)
        }
        return loader
      }
      // Providers owned by the application-level component
      else -> {
        val c1 = owner as ServiceFactoryOwner
        val id = factoryId
        val o: Any
        when (id) {
          0 -> {
            val analytics = c1.firebaseAnalytics.get() as FirebaseAnalytics
            val reporter = c1.analyticsReporter.get() as AnalyticsReporter
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = AnalyticsTracker(analytics, reporter, context)
          }
          1 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val instance = FirebaseAnalytics.getInstance(context)
            o = instance
            // The user property is requested on the shared instance before it is returned, so
            // every caller gets an instance already tagged.
            instance.setUserProperty("app_type", "installed")
          }
          2 -> {
            val api = c1.apiInterface.get() as ApiInterface
            o = AnalyticsReporter(api)
          }
          3 -> {
            val gsonFactory = c1.gsonFactory.get() as GsonConverterFactory
            val rxFactory = c1.rxFactory.get() as RxJava2CallAdapterFactory
            val okHttp = c1.okHttp.get() as OkHttpClient
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            // Ids 3, 19 and 21 build identical Retrofit chains that differ only in the base URL
            // string resource, so a change to one chain usually belongs in all three. Retrofit
            // rejects a base URL whose path does not end in a slash.
            val baseUrl = context.getString(R.string.base_url)
            o = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(gsonFactory)
              .addCallAdapterFactory(rxFactory).client(okHttp).build().create(ApiInterface::class.java)
          }
          4 -> o = GsonConverterFactory.create()
          5 -> o = RxJava2CallAdapterFactory.create()
          6 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val cacheDir = context.cacheDir
            // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB HTTP cache in the app's cache
            // directory, which the system may clear.
            val cache = Cache(cacheDir, 10L * 1024 * 1024)
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            // The three timeouts get the same 60-second value, so change all three if one of them
            // should differ.
            builder.connectTimeout(60L, unit)
            builder.writeTimeout(60L, unit)
            builder.readTimeout(60L, unit)
            // Redirects are followed automatically, including switches between HTTPS and HTTP.
            builder.followRedirects(true)
            builder.followSslRedirects(true)
            // The interceptor built with 0 is an application interceptor and the one built with 1
            // a network interceptor. Keep each argument paired with its list when editing.
            val interceptor = RequestInterceptor(0)
            builder.addInterceptor(interceptor)
            // The order of these builder calls does not matter. OkHttp runs the application
            // interceptor even for cache hits, but the network interceptor only when a request
            // actually reaches the network.
            builder.cache(cache)
            val networkInterceptor = RequestInterceptor(1)
            builder.addNetworkInterceptor(networkInterceptor)
            o = builder.build()
          }
          7 -> {
            val config = c1.remoteConfig.get() as FirebaseRemoteConfig
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = RemoteConfigManager(config, context)
          }
          8 -> {
            // getInstance returns the shared instance for the default Firebase app, so each run of
            // this branch reapplies the settings and defaults to the same object. Both calls are
            // asynchronous, and the instance is returned before they finish.
            val instance = FirebaseRemoteConfig.getInstance()
            o = instance
            val settings = FirebaseRemoteConfigSettings.Builder()
              .setMinimumFetchIntervalInSeconds(3600L).build()
            instance.setConfigSettingsAsync(settings)
            instance.setDefaultsAsync(R.xml.default_values)
          }
          9 -> {
            val performance = c1.firebasePerf.get() as FirebasePerformance
            val trace = FirebasePerfTrace()
            o = trace
            trace.firebasePerformance = performance
          }
          10 -> {
            Preconditions.checkNotNullFromProvides(c1.contextModule.context)
            o = FirebasePerformance.getInstance()
          }
          11 -> {
            val workManager = c1.workManager.get() as WorkManager
            val trace = c1.performanceTrace.get() as FirebasePerfTrace
            o = WorkScheduler(workManager, trace)
          }
          12 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = WorkManager.getInstance(context)
          }
          13 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = SecurePrefsStore(context)
          }
          14 -> {
            Preconditions.checkNotNullFromProvides(c1.contextModule.context)
            o = SearchTermStorage()
          }
          15 -> o = CacheManager()
          16 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            // The production environment points the payments client at live Google Pay rather than
            // the test environment.
            o = Wallet.getPaymentsClient(context,
              Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build())
          }
          17 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = ResourceProvider(context)
          }
          18 -> {
            // Services built on an ApiInterface take one of two providers: cartApi for ids 18, 23
            // and 31, and productApi for ids 20, 22, 24 to 27 and 30.
            val api = c1.cartApi.get() as ApiInterface
            o = ApiInterceptorService(api)
          }
          19 -> {
            val gsonFactory = c1.gsonFactory.get() as GsonConverterFactory
            val rxFactory = c1.rxFactory.get() as RxJava2CallAdapterFactory
            val okHttp = c1.okHttp.get() as OkHttpClient
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val baseUrl = context.getString(R.string.cartBaseUrl)
            o = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(gsonFactory)
              .addCallAdapterFactory(rxFactory).client(okHttp).build().create(ApiInterface::class.java)
          }
          20 -> {
            val api = c1.productApi.get() as ApiInterface
            o = CartService(api)
          }
          21 -> {
            val gsonFactory = c1.gsonFactory.get() as GsonConverterFactory
            val rxFactory = c1.rxFactory.get() as RxJava2CallAdapterFactory
            val okHttp = c1.okHttp.get() as OkHttpClient
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            val baseUrl = context.getString(R.string.productApiUrl)
            o = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(gsonFactory)
              .addCallAdapterFactory(rxFactory).client(okHttp).build().create(ApiInterface::class.java)
          }
          22 -> {
            val api = c1.productApi.get() as ApiInterface
            o = ProductApiService(api)
          }
          23 -> {
            val api = c1.cartApi.get() as ApiInterface
            o = OrderApiService(api)
          }
          24 -> {
            val api = c1.productApi.get() as ApiInterface
            o = AuthService(api)
          }
          25 -> {
            val api = c1.productApi.get() as ApiInterface
            o = CartApiService(api)
          }
          26 -> {
            val api = c1.productApi.get() as ApiInterface
            o = CategoryService(api)
          }
          27 -> {
            val api = c1.productApi.get() as ApiInterface
            o = ConfigService(api)
          }
          28 -> {
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            o = GooglePayRequest(context)
          }
          29 -> o = DispatcherProvider()
          30 -> {
            val api = c1.productApi.get() as ApiInterface
            o = ProductService(api)
          }
          31 -> {
            val api = c1.cartApi.get() as ApiInterface
            val context = c1.contextModule.context
            Preconditions.checkNotNullFromProvides(context)
            // ApiRepository is built here from a context and a number, not from an API and a dao.
            val repository = ApiRepository(context, 5)
            o = StoreLocatorRepository(api, repository)
          }
          else -> throw AssertionError(id)
        }
        // Every branch that does not throw assigns o exactly once. Declaring it as a val with no
        // initializer makes the compiler enforce this.
        return o
      }
    }
  }
}
