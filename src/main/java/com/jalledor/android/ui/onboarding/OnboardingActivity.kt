package com.jalledor.android.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.google.gson.reflect.TypeToken
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import com.jalledor.android.ui.home.HomeActivity
import config.RemoteConfig
import app.di.AppComponent
import injection.ActivityClickListener
import json.JsonParser
import app.ui.common.AppUtils
import app.onboarding.LocationOptInFragment
import onboarding.OnboardingComponentOwner
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingFragment2
import onboarding.OnboardingViewModel
import storelocator.BaseViewActivity
import app.result.types.Pair

class OnboardingActivity : BaseViewActivity() {
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener(ActivityClickListener(this, 5))
    }

    val viewModel: OnboardingViewModel by viewModels()
    var onboardingModel: OnboardingModel? = null

    var isOnboardingActive: Boolean = true

    /**
     * The layout root must be a FrameLayout or the cast throws.
     */
    override fun createContentView(): View {
        val layoutId = 2131492895
        val view = layoutInflater.inflate(layoutId, null, false) ?: throw NullPointerException("rootView")
        return view as FrameLayout
    }

    override fun initViews() {
        // Injection runs once; repeated calls keep the first remoteConfig.
        if (injected) return
        injected = true
        remoteConfig = ((generatedComponent() as OnboardingComponentOwner) as AppComponent)
            .singletonComponent.remoteConfigProvider.get() as RemoteConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // The value is set before observing. The observer then receives it once the activity
            // is started and parses the first element into onboardingModel.
            welcomeScreen.value = Pair(remoteConfig.getConfigValue("onboarding_elements"), remoteConfig.getConfigValue("app_base_url"))
            welcomeScreen.observe(this@OnboardingActivity) {
                // An empty onboarding config leaves onboardingModel null, so every step below
                // counts as not visible.
                onboardingModel = if (TextUtils.isEmpty(it.first)) null else JsonParser().fromJson<OnboardingModel>(it.first, object : TypeToken<OnboardingModel>() {}.type)
            }
            // Any emission here goes straight to home, whichever step is showing.
            remoteConfig.activated.observe(this@OnboardingActivity) { navigateToHome() }
            notificationApproved.observe(this@OnboardingActivity) { showEmailScreen() }
            pushScreen.observe(this@OnboardingActivity) { showPushScreen() }
            ctaTag.observe(this@OnboardingActivity) { showLocationScreen() }
            termsUrl.observe(this@OnboardingActivity) { termsUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl))) }
        }
    }

    /**
     * Passes the launching intent's "deep_link" extra on to HomeActivity. When the extra is absent
     * it is forwarded as null.
     */
    fun navigateToHome() {
        isOnboardingActive = false
        val intent = Intent(this, HomeActivity::class.java)
        val deepLink = this.intent?.extras?.getString("deep_link")
        intent.putExtra("deep_link", deepLink)
        startActivity(intent)
        this.finish()
    }

    fun showPushScreen() {
        // "== true" treats a null model or a missing section as hidden.
        val visible = onboardingModel?.onBoarding?.pushOptIn?.isVisible == true
        // Steps run location → push → email → home, and each hidden step falls through to the
        // next. All fragments receive the same model under "onboarding_elements".
        if (visible)
            AppUtils.replaceFragment(name = "push_screen_tag", manager = supportFragmentManager, fragment = OnboardingFragment2().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", onboardingModel) } }, view = R.id.mainContainer)
        else showEmailScreen()
    }

    fun showEmailScreen() {
        val visible = onboardingModel?.onBoarding?.emailOptIn?.isVisible == true
        if (visible)
            AppUtils.replaceFragment(name = "email_screen_tag", manager = supportFragmentManager, fragment = OnboardingFragment().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", onboardingModel) } }, view = R.id.mainContainer)
        else navigateToHome()
    }

    /**
     * With no visible step at all, this chain ends in navigateToHome.
     */
    fun showLocationScreen() {
        val visible = onboardingModel?.onBoarding?.locOptIn?.isVisible == true
        if (visible)
            AppUtils.replaceFragment(name = "location_screen_tag", manager = supportFragmentManager, fragment = LocationOptInFragment().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", onboardingModel) } }, view = R.id.mainContainer)
        else showPushScreen()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
