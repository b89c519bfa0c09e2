package storelocator

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import app.bootstrap.SecurePrefsStore
import app.common.ValueHolder
import app.location.LocationFetcher
import app.util.LocationClientWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel(
    private val settingsClient: SettingsClient,
    private val settingsRequest: LocationSettingsRequest,
    private val coroutineScopeHolder: ValueHolder,
    private val secureSharedPref: SecurePrefsStore,
) : ViewModel() {

    private val _location = MutableLiveData<Location?>()
    val location: LiveData<Location?> = _location

    private val _zipcode = MutableLiveData<String?>()
    val zipcode: LiveData<String?> = _zipcode

    /** True once the location settings check passes. */
    private val _settings = MutableLiveData<Boolean?>()
    val settings: LiveData<Boolean?> = _settings

    /** The failure of the settings check (resolvable when location is off). */
    private val _settingsError = MutableLiveData<Exception?>()
    val locationPermissionsStatus: LiveData<Exception?> = _settingsError

    fun checkLocationSettings() {
        val task = settingsClient.checkLocationSettings(settingsRequest)
        // Both listeners are attached to the same settings task, and only one of them runs. The
        // response's content is not read; only its arrival sets the flag.
        task.addOnSuccessListener { _settings.value = true }
            .addOnFailureListener { _settingsError.value = it }
    }

    fun fetchLocation() {
        viewModelScope.launch {
            // A null value or a value of another type makes this cast throw inside the coroutine.
            val provider = LocationFetcher(coroutineScopeHolder.value as LocationClientWrapper)
            // Only the location request runs on the IO dispatcher. The results are published back
            // on viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) { provider.fetch() }
            _location.value = result?.location
            // A null location is still passed to saveLocation. The zipcode is written only when
            // present, so an earlier stored zipcode is kept otherwise.
            secureSharedPref.saveLocation(result?.location)
            result?.zipcode?.let { zipcode ->
                secureSharedPref.putValue("secure_zipcode", zipcode)
            }
        }
    }
}
