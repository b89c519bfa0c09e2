/*
 * Holds the LiveData shared by the onboarding screens, written by the click listener and event
 * handler.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.RemoteConfigManager

class OnboardingViewModel(val remoteConfig: RemoteConfigManager) : ViewModel() {

    //Keys = [onboarding_elements,app_base_url]
    val welcomeScreen = MutableLiveData<Pair<String?, String?>>()

    val notificationApproved = MutableLiveData<Unit?>()

    val pushScreen = MutableLiveData<OnboardingCtaData>()

    val ctaTag = MutableLiveData<OnboardingCtaData>()

    val termsUrl = MutableLiveData<String?>()

    /**
     * Always sends an empty string, never null, as the value.
     */
    fun postCta(value: String) {
        ctaTag.value = OnboardingCtaData(tag = value, value = "")
    }
}
