package app.main

import androidx.lifecycle.ViewModel
import app.analytics.FirebasePerfTrace
import app.bootstrap.RemoteConfigManager
import app.bootstrap.SecurePrefsStore
import app.common.ValueHolder
import app.invalidation.CacheManager
import app.invalidation.ResourceProvider

/** The main screen's view model: the app-wide services it hands to the screen. */
class MainViewModel(
    val remoteConfig: RemoteConfigManager,
    val perfTrace: FirebasePerfTrace,
    val securePrefs: SecurePrefsStore,
    val scopeHolder: ValueHolder,
    val resources: ResourceProvider,
    val cache: CacheManager,
) : ViewModel()
