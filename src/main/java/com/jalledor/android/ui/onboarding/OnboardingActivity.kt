/*
 * Runs the onboarding flow by swapping fragments into a single container according to the
 * visibility flags in onboardingModel. onCreate seeds the view model's welcomeScreen with two
 * remote-config values, then observes six LiveData sources, each forwarding to
 * OnboardingEventHandler with its own number. The step methods form a fallback chain, location
 * then push then email then home, and each skips to the next step when its flag is not true.
 * navigateToHome passes any deep link on to HomeActivity and ends onboarding.
 */
package com.jalledor.android.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.bootstrap.RemoteConfigManager
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import com.jalledor.android.ui.home.HomeActivity
import app.di.AppComponent
import injection.ContextListener
import app.ui.common.AppUtils
import app.onboarding.LocationOptInFragment
import app.onboarding.OnboardingEventHandler
import app.onboarding.OnboardingFragment
import app.onboarding.OnboardingFragment2
import app.onboarding.OnboardingViewModel
import storelocator.BaseViewActivity

class OnboardingActivity : BaseViewActivity() {
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextListener(this, 5))
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: OnboardingViewModel by viewModels()
    /**
     * While this is null, every visibility check below reads as false, so showLocationScreen goes
     * straight through to navigateToHome.
     */
    var onboardingModel: OnboardingModel? = null

    /**
     * Stays true until navigateToHome clears it.
     */
    var isOnboardingActive: Boolean = true

    override fun createContentView(): View {
        val layoutId = 2131492895
        // The layout root must be a FrameLayout, or the cast throws ClassCastException.
        val view = layoutInflater.inflate(layoutId, null, false) ?: throw NullPointerException("rootView")
        return view as FrameLayout
    }

    override fun initViews() {
        if (injected) return
        injected = true
        remoteConfig = (generatedComponent() as AppComponent)
            .singletonComponent.remoteConfigManager.get() as RemoteConfigManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // The value is set before observing. The observer then receives it once the activity
            // is started, parses it into onboardingModel and shows the first step.
            welcomeScreen.value = Pair(remoteConfig.getConfigValue("onboarding_elements"), remoteConfig.getConfigValue("app_base_url"))
            // OnboardingEventHandler routes each event by its number.
            welcomeScreen.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 0)::invoke))
            // Each observer is tied to this activity's lifecycle and is removed when the activity
            // is destroyed.
            remoteConfig.activated.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 1)::invoke))
            notificationApproved.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 2)::invoke))
            pushScreen.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 3)::invoke))
            ctaTag.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 4)::invoke))
            termsUrl.observe(this@OnboardingActivity, Observer(OnboardingEventHandler(this@OnboardingActivity, 5)::invoke))
        }
    }

    fun navigateToHome() {
        isOnboardingActive = false
        val intent = Intent(this, HomeActivity::class.java)
        // Carries the optional "deep_link" extra from the launching intent over to HomeActivity;
        // if it is absent, null is stored.
        val deepLink = this.intent?.extras?.getString("deep_link")
        intent.putExtra("deep_link", deepLink)
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so pressing back from home does not
        // return here.
        this.finish()
    }

    fun showPushScreen() {
        // Comparing with true makes a null anywhere in the chain count as not visible.
        val visible = onboardingModel?.onBoarding?.pushOptIn?.isVisible == true
        if (visible)
            // Replaces whatever fragment is in mainContainer, tagged so it can be found later, and
            // passes the whole model as a parcelable argument.
            AppUtils.replaceFragment(tag = "push_screen_tag", fragmentManager = supportFragmentManager, fragment = OnboardingFragment2().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", this@OnboardingActivity.onboardingModel) } }, containerId = R.id.mainContainer)
        else showEmailScreen()
    }

    fun showEmailScreen() {
        // If email opt-in is hidden or unknown, the flow skips directly to home.
        val visible = onboardingModel?.onBoarding?.emailOptIn?.isVisible == true
        if (visible)
            AppUtils.replaceFragment(tag = "email_screen_tag", fragmentManager = supportFragmentManager, fragment = OnboardingFragment().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", this@OnboardingActivity.onboardingModel) } }, containerId = R.id.mainContainer)
        else navigateToHome()
    }

    fun showLocationScreen() {
        // The first step of the chain; when it is not visible, control falls through to the push
        // step.
        val visible = onboardingModel?.onBoarding?.locOptIn?.isVisible == true
        if (visible)
            AppUtils.replaceFragment(tag = "location_screen_tag", fragmentManager = supportFragmentManager, fragment = LocationOptInFragment().apply { arguments = Bundle().apply { putParcelable("onboarding_elements", onboardingModel) } }, containerId = R.id.mainContainer)
        else showPushScreen()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
