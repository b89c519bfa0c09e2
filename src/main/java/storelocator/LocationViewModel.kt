package storelocator

import adapters.TaskListener
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import common.saveLocation
import app.bootstrap.SecurePrefsStore
import core.LocationProvider
import holder.CheckoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.LocationSettingsCallback

class LocationViewModel(
    private val settingsClient: SettingsClient,
    private val settingsRequest: LocationSettingsRequest,
    private val coroutineScopeHolder: CheckoutBinding,
    private val secureSharedPref: SecurePrefsStore,
) : ViewModel() {

    private val _location = MutableLiveData<Location?>()
    val location: LiveData<Location?> = _location

    private val _zipcode = MutableLiveData<String?>()
    val zipcode: LiveData<String?> = _zipcode

    private val _settings = MutableLiveData<LocationSettingsResponse?>()
    val settings: LiveData<LocationSettingsResponse?> = _settings

    fun checkLocationSettings() {
        val task = settingsClient.checkLocationSettings(settingsRequest)
        val callback = LocationSettingsCallback(this, 2)
        // Both listeners are attached to the same settings task, and only one of them runs.
        task.addOnSuccessListener(TaskListener(callback, 8))
            .addOnFailureListener(TaskListener(this, 9))
    }

    fun fetchLocation() {
        viewModelScope.launch {
            // A null value or a value of another type makes this cast throw inside the coroutine.
            val provider = coroutineScopeHolder.value as LocationProvider
            // Only the location request runs on the IO dispatcher. The results are published back
            // on viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) { provider.requestLocation() }
            _location.k(result?.location)
            // A null location is still passed to saveLocation. The zipcode is written only when
            // present, so an earlier stored zipcode is kept otherwise.
            secureSharedPref.saveLocation(result?.location)
            result?.zipcode?.let { zipcode ->
                secureSharedPref.putValue("secure_zipcode", zipcode)
            }
        }
    }
}
