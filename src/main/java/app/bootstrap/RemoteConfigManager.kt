package app.bootstrap

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote configuration: values of the Remote Config instance (defaults from
 * R.xml.default_values until a fetch is activated). `activated` is posted after each activation.
 */
class RemoteConfigManager(val firebaseConfig: FirebaseRemoteConfig, val context: Context) {

    val activated = MutableLiveData<Boolean>()

    fun getConfigValue(key: String): String = firebaseConfig.getString(key)

    fun getString(key: String): String = firebaseConfig.getString(key)

    companion object {
        /** The build flavour's prefix of flavour-only keys; empty in this build. */
        var flavorPrefix = ""
    }
}
