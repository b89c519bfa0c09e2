package app.config

import androidx.lifecycle.ViewModel
import app.bootstrap.RemoteConfigManager

/** Gives a screen the remote configuration. */
class ConfigViewModel(val remoteConfig: RemoteConfigManager) : ViewModel()
