/*
 * Shows the push-notification opt-in onboarding screen: onCreateView reads an OnboardingModel from
 * the "onboarding_elements" argument, and onViewCreated colors the views, fills their texts from
 * that model and wires four click listeners. When checkNotificationsOnResume is set, the next
 * onResume checks whether notifications are enabled. If they are, it calls optInForNotifications,
 * which registers with Blueshift, logs the "Allow" opt-in and launches pushScreenDelay. If not, it
 * logs a "Don't allow" opt-out. The view model is shared with the host activity through
 * activityViewModels.
 */
package app.onboarding

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.di.AppComponentHolder
import app.util.OnboardingBinding
import com.taltavia.Blueshift
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.launch
import app.ui.common.AppUtils

/**
 * onAttach fills fbAnalytics from the fragment's component before any lifecycle callback uses it.
 */
class OnboardingFragment2 : Fragment() {

    /**
     * Assigned in onCreateView, so any read before then throws; onResume and optInForNotifications
     * both read titleText from it.
     */
    internal lateinit var bind: OnboardingBinding
    /**
     * Stays null when there are no arguments or no parcelable under the key; onViewCreated then
     * shows underlined empty strings and null texts.
     */
    internal var onboardingModel: OnboardingModel? = null

    lateinit var fbAnalytics: AnalyticsTracker

    /**
     * One-shot flag: onResume clears it before checking, so each time it is set it produces at
     * most one notification check and one log event.
     */
    internal var checkNotificationsOnResume = false

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * gets the same instance.
     */
    internal val viewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = this.arguments
        onboardingModel = if (arguments != null) {
            // API 33 and later use the typed getParcelable overload; older releases fall back to
            // the untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("onboarding_elements", OnboardingModel::class.java)
            } else {
                arguments.getParcelable("onboarding_elements")
            }
        } else null
        bind = OnboardingBinding.inflate(inflater, container)
        return bind.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the notification opt-in state once the screen is visible again.
        if (checkNotificationsOnResume) {
            // Cleared first so that later resumes, for example after returning from another app,
            // do not repeat the check.
            checkNotificationsOnResume = false
            val currentContext = context
            // A detached fragment has a null context; in that case neither opt-in nor opt-out is
            // recorded.
            if (currentContext != null) {
                if (NotificationManagerCompat.from(currentContext).areNotificationsEnabled()) {
                    optInForNotifications()
                } else {
                    // Declining is logged with code 1 and the "Don't allow" label, whereas
                    // optInForNotifications logs code 0 with "Allow".
                    fbAnalytics.setOptIn(false)
                    fbAnalytics.logOptInOut(
                        "notification_opt_in_out",
                        bind.titleText.text.toString(),
                        "Acme Store Would Like To Send Notifications",
                        "Don't allow",
                        1
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bind.rootLayout.setBackgroundColor(
            resources.getColor(
                R.color.purple_700,
                activity?.theme
            )
        )
        bind.logoImage.setImageResource(R.drawable.push_logo)
        bind.headerImage.setImageResource(R.drawable.ic_icon)
        bind.startShoppingText.setTextColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        bind.titleText.setTextColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        bind.descriptionText.setTextColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        bind.ctaButton.setTextColor(
            resources.getColor(
                R.color.blue,
                activity?.theme
            )
        )
        bind.ctaButton.setBackgroundColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        bind.mayBeLaterText.setTextColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        bind.termsText.setTextColor(
            resources.getColor(
                R.color.white,
                activity?.theme
            )
        )
        // The three controls are shown and the input field is hidden, so this screen has no text
        // entry.
        bind.mayBeLaterText.visibility = View.VISIBLE
        bind.termsText.visibility = View.VISIBLE
        bind.ctaButton.visibility = View.VISIBLE
        bind.inputLayout.visibility = View.GONE
        // Falls back to an empty string, so underline always receives non-null text even without a
        // model.
        bind.startShoppingText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.startShopping ?: "")
        bind.titleText.text = onboardingModel?.onBoarding?.pushOptIn?.title
        bind.descriptionText.text = onboardingModel?.onBoarding?.pushOptIn?.description
        bind.ctaButton.text = onboardingModel?.onBoarding?.pushOptIn?.ctaAction
        bind.mayBeLaterText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.mayBeLater ?: "")
        bind.termsText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.termsOfUse ?: "")
        // Stores the opt-in title in shared static state, or "none" when the model or its title is
        // missing.
        AppUtils.defaultState =
            onboardingModel?.onBoarding?.pushOptIn?.title ?: "none"
        // Listeners are attached only after every text is set.
        initViewListeners()
    }

    internal fun optInForNotifications() {
        val currentContext = context
        // Blueshift registration needs an attached context, but the analytics calls below run
        // either way.
        if (currentContext != null) {
            Blueshift.optInForPushNotifications(currentContext as ContextWrapper, true)
        }
        fbAnalytics.setOptIn(true)
        fbAnalytics.logOptInOut(
            "notification_opt_in_out",
            bind.titleText.text.toString(),
            "Acme Store Would Like To Send Notifications",
            "Allow",
            0
        )
        // Tied to the view's lifecycle, so the delay coroutine is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            pushScreenDelay()
        }
    }

    private fun initViewListeners() {
        // OnboardingClickListener2: 0 asks for the notification permission, 1 starts shopping,
        // 2 is "maybe later", 3 opens the terms of use.
        bind.ctaButton.setOnClickListener(OnboardingClickListener2(this, 0))
        bind.startShoppingText.setOnClickListener(OnboardingClickListener2(this, 1))
        bind.mayBeLaterText.setOnClickListener(OnboardingClickListener2(this, 2))
        bind.termsText.setOnClickListener(OnboardingClickListener2(this, 3))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the fields from this fragment's component, as Hilt's generated base would.
        val singletonComponent = (FragmentComponentManager(this).generatedComponent() as AppComponentHolder).singletonComponent
        // Runs in onAttach, before onCreateView and onResume, so fbAnalytics is filled before
        // either reads it.
        fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
    }
}
