package app.onboarding

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.util.OnboardingBinding
import com.taltavia.Blueshift
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import notifications.NotificationStatus
import permissions.PermissionUtils
import app.ui.common.AppUtils

/**
 * Hilt must inject this fragment so that fbAnalytics is set before any lifecycle callback uses it.
 */
@AndroidEntryPoint
class OnboardingFragment2 : Fragment() {

    private lateinit var bind: OnboardingBinding
    private var onboardingModel: OnboardingModel? = null

    @Inject
    lateinit var fbAnalytics: AnalyticsTracker

    private var checkNotificationsOnResume = false

    /**
     * Scoped to the host activity, so sibling fragments share this instance.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = this.arguments
        // With no arguments the model stays null, and every text below falls back to empty or
        // "none".
        onboardingModel = if (arguments != null) {
            // API 33 adds the typed getParcelable overload; older releases only have the untyped
            // one.
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("onboarding_elements", OnboardingModel::class.java)
            } else {
                arguments.getParcelable("onboarding_elements")
            }
        } else null
        // onViewCreated and the listeners read bind, so it must be assigned here first.
        bind = OnboardingBinding.inflate(inflater, container)
        return bind.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the notification opt-in state once the screen is visible again.
        if (checkNotificationsOnResume) {
            // Cleared before the check, so the opt-in state is reported once per arming, not on
            // every resume.
            checkNotificationsOnResume = false
            val currentContext = context
            if (currentContext != null) {
                // The cast assumes the fragment's context is a ContextWrapper and throws
                // otherwise.
                if (PermissionUtils.areNotificationsEnabled(
                        NotificationStatus(currentContext),
                        currentContext as ContextWrapper
                    )
                ) {
                    optInForNotifications()
                } else {
                    fbAnalytics.setOptIn(false)
                    // The final argument is 1 for "Don't allow" and 0 for "Allow".
                    fbAnalytics.logOptInEvent(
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
        bind.logoImage.setImageResource(2131165402)
        bind.iconImage.setImageResource(R.drawable.ic_icon)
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
        bind.mayBeLaterText.visibility = View.VISIBLE
        bind.termsText.visibility = View.VISIBLE
        bind.ctaButton.visibility = View.VISIBLE
        bind.inputLayout.visibility = View.GONE
        // The empty-string fallback keeps the underline input non-null. The plain texts below may
        // be set to null, which leaves those views blank.
        bind.startShoppingText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.startShopping ?: "")
        bind.titleText.text = onboardingModel?.onBoarding?.pushOptIn?.title
        bind.descriptionText.text = onboardingModel?.onBoarding?.pushOptIn?.description
        bind.ctaButton.text = onboardingModel?.onBoarding?.pushOptIn?.ctaAction
        bind.mayBeLaterText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.mayBeLater ?: "")
        bind.termsText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.termsOfUse ?: "")
        // Records the shown title, or "none" when the config supplies none.
        AppUtils.defaultState =
            onboardingModel?.onBoarding?.pushOptIn?.title ?: "none"
        // Listeners are attached only after the labels have their final text.
        initViewListeners()
    }

    private fun optInForNotifications() {
        val currentContext = context
        if (currentContext != null) {
            // The push opt-in needs an attached context, but the analytics below are recorded
            // either way.
            Blueshift.optInForPushNotifications(currentContext as ContextWrapper, true)
        }
        fbAnalytics.setOptIn(true)
        fbAnalytics.logOptInEvent(
            "notification_opt_in_out",
            bind.titleText.text.toString(),
            "Acme Store Would Like To Send Notifications",
            "Allow",
            0
        )
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            context?.let { AppUtils.navigateToInventoryScreen(it) }
        }
    }

    private fun initViewListeners() {
        bind.ctaButton.setOnClickListener {
            optInForNotifications()
        }
        bind.startShoppingText.setOnClickListener {
            context?.let { _context ->
                AppUtils.navigateToInventoryScreen(
                    context = _context,
                )
            }
        }
        bind.mayBeLaterText.setOnClickListener {
            // After "maybe later", the CTA is anchored to the parent's end with equal margins, and
            // the link hides itself so it can't fire twice.
            bind.ctaButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToEnd = R.id.root_layout
                endToStart = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                marginEnd = resources.getDimension(R.dimen.margin_preference).toInt()
                marginStart = resources.getDimension(R.dimen.margin_preference).toInt()
            }
            bind.mayBeLaterText.visibility = View.GONE
        }
        bind.termsText.setOnClickListener {
            // Set before the activity starts, so MainActivity can read it on arrival.
            AppUtils.isFromTAndC = true
            val intent = Intent(
                requireContext(),
                app.ui.activities.MainActivity::class.java
            )
            // Brings an existing MainActivity to the front instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }
}
