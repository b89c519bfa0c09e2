/*
 * Runs the location opt-in onboarding screen: it fills its texts from an OnboardingModel argument
 * and passes the user's choice to the activity-scoped OnboardingViewModel. Tapping the button
 * requests location permission through a launcher registered in onCreate. The callback that calls
 * checkLocationSettings hands off to LocationViewModel, whose settings, zipcode and location
 * LiveData are observed to log the result, fetch a location and post the screen's CTA. The Hilt
 * wiring is written by hand: onAttach builds a context wrapper and injects the analytics tracker
 * and prefs store before any view or click handler reads them.
 */
package app.onboarding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.bootstrap.SecurePrefsStore
import app.common.askForSettings
import app.common.createPermissionLauncher
import app.di.AppComponentHolder
import app.ui.common.AppUtils
import app.util.OnboardingBinding
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import storelocator.LocationViewModel

/**
 * Implements GeneratedComponentManager so Hilt can find this fragment's component through
 * generatedComponent().
 */
class LocationOptInFragment : Fragment(), GeneratedComponentManager<Any> {
    private lateinit var bind: OnboardingBinding
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    internal val locationViewModel by viewModels<LocationViewModel>()
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    private lateinit var settingsLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var configRepository: SecurePrefsStore


    private var onboardingModel: OnboardingModel? = null
    /**
     * Set by the settings dialog's first action and cleared in onResume, so the permission request
     * is relaunched once when the user returns to this screen.
     */
    private var pendingLocationRequest = false


    private lateinit var fbAnalytics: AnalyticsTracker
    /**
     * Both launchers are registered here because registerForActivityResult must be called before
     * the fragment reaches the started state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationPermissionRequest = createPermissionLauncher(
            {
                // Permission flow continues in LocationViewModel; its settings LiveData, observed
                // in onViewCreated, carries it on.
                locationViewModel.checkLocationSettings()
            },
            { _ ->
                logOptInResult(2, "Don't allow", "Allow Example Store to access this device's location?")
            },
            {
                val context = requireContext()
                // Shows a dialog with the location alert texts; choosing its first action only
                // sets a flag, and the relaunch waits for onResume.
                askForSettings(context, context.getString(R.string.location_alert),
                    context.getString(R.string.location_off_message), {
                    pendingLocationRequest = true
                }, {
                    logOptInResult(2, "Don't allow", "Allow Example Store to access this device's location?")
                })
            })

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // Only RESULT_OK fetches a location; any other result code leaves the screen
            // unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                locationViewModel.fetchLocation()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With no arguments, onboardingModel stays null, so the titles below become null and the
        // underlined links get empty strings. API 33 and later use the typed getParcelable
        // overload, and older versions use the untyped one.
        this.onboardingModel = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("onboarding_elements", OnboardingModel::class.java)
            } else {
                it.getParcelable<OnboardingModel>("onboarding_elements")
            }
        }
        bind = OnboardingBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.rootLayout.setBackgroundColor(
            resources.getColor(R.color.white, activity?.theme)
        )

        bind.headerImage.setImageResource(R.drawable.location_screen_img)
        bind.logoImage.setImageResource(R.drawable.brand_logo)

        bind.startShoppingText.setTextColor(
            resources.getColor(R.color.black, activity?.theme)
        )
        bind.titleText.setTextColor(
            resources.getColor(R.color.black, activity?.theme)
        )
        bind.descriptionText.setTextColor(
            resources.getColor(R.color.black, activity?.theme)
        )
        bind.ctaButton.setTextColor(
            resources.getColor(R.color.white, activity?.theme)
        )

        bind.ctaButton.setBackgroundColor(
            resources.getColor(R.color.brand_red, activity?.theme)
        )

        bind.mayBeLaterText.setTextColor(
            resources.getColor(R.color.black, activity?.theme)
        )
        bind.termsText.setTextColor(
            resources.getColor(R.color.black, activity?.theme)
        )

        bind.inputLayout.visibility = View.GONE
        bind.ctaButton.visibility = View.VISIBLE
        bind.mayBeLaterText.visibility = View.VISIBLE
        bind.termsText.visibility = View.VISIBLE

        // The elvis fallback keeps AppUtils.underline from receiving null when the model or field
        // is missing.
        bind.startShoppingText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.startShopping ?: "")
        bind.titleText.text = onboardingModel?.onBoarding?.locOptIn?.title
        bind.descriptionText.text = onboardingModel?.onBoarding?.locOptIn?.description
        bind.ctaButton.text = onboardingModel?.onBoarding?.locOptIn?.ctaAction
        bind.mayBeLaterText.text =
            AppUtils.underline(onboardingModel?.onBoarding?.mayBeLater ?: "")
        bind.termsText.text = AppUtils.underline(onboardingModel?.onBoarding?.termsOfUse ?: "")

        // Logs the choice with the screen title and the tapped label, then emits Unit on
        // notificationApproved so the activity-scoped view model can react.
        bind.startShoppingText.setOnClickListener {
            val parentTitle =
                bind.titleText.text.toString()

            fbAnalytics.logApproval(
                "location_approval",
                parentTitle,
                bind.startShoppingText.text.toString()
            )
            onboardingViewModel.notificationApproved.value = Unit
        }

        bind.ctaButton.setOnClickListener {
            // Fine and coarse location are requested together in one launch.
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

        bind.mayBeLaterText.setOnClickListener {
            val parentTitle =
                bind.titleText.text.toString()

            fbAnalytics.logApproval(
                "location_approval",
                parentTitle,
                bind.mayBeLaterText.text.toString()
            )
            // Posts the same tag as the location observers, so skipping and a successful lookup
            // both end the screen the same way.
            onboardingViewModel.postCta("location_screen_tag")
        }
        bind.termsText.setOnClickListener {
            // The URL may be null when the model lacks it, and that null is posted as is.
            onboardingViewModel.termsUrl.value = onboardingModel?.onBoarding?.termsOfUseUrl
        }

        // These observers use the view's lifecycle owner, so they are removed when this view is
        // destroyed.
        locationViewModel.zipcode.observe(viewLifecycleOwner,
            Observer {
                onboardingViewModel.postCta("location_screen_tag")
            })

        // A settings emission records an "Allow" result (item 1) and then fetches the location,
        // whose result reaches the location observer below.
        locationViewModel.settings.observe(viewLifecycleOwner,
            Observer {
                logOptInResult(1, "Allow", "Allow Example Store to access this device's location?")
                locationViewModel.fetchLocation()
            })

        locationViewModel.location.observe(viewLifecycleOwner, Observer {
            onboardingViewModel.postCta("location_screen_tag")
        })
    }

    /**
     * Clones the inflater with Hilt's wrapper context so that inflated views see this fragment's
     * component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * Returns null only while the host context is absent and componentInjected is false; otherwise
     * it builds the wrapper if needed and returns it.
     */
    override fun getContext(): Context? {
      if (super.getContext() == null && !componentInjected) {
        return null
      }
      initComponentManager()
      return componentManager
    }

    // Hilt component wiring
    private var componentManager: ContextWrapper? = null
    private var componentInjected = false
    /**
     * Volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Double-checked locking on componentLock creates the FragmentComponentManager at most once.
     */
    override fun generatedComponent(): Any {
      if (generatedComponentManager == null) {
        synchronized(componentLock) {
          if (generatedComponentManager == null) {
              generatedComponentManager = FragmentComponentManager(this)
          }
        }
      }
      return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Both onAttach overloads call this, so the injected flag keeps injection to one run per
     * instance.
     */
    private fun injectDependencies() {
      if (!injected) {
        injected = true
        // Casts the component to AppComponentHolder; the lazy providers are resolved immediately
        // with get().
        val singletonComponent = (generatedComponent() as AppComponentHolder).singletonComponent
        fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
        configRepository = singletonComponent.securePrefs.get() as SecurePrefsStore
      }
    }
    private var injected = false

    /**
     * Wraps the default factory so that viewModels and activityViewModels above are created
     * through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
      get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
      super.onAttach(context)
      initComponentManager()
      injectDependencies()
    }

    /**
     * If a wrapper already exists, re-attaching must reach the same activity, or checkState
     * throws.
     */
    override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      val contextWrapper: ContextWrapper? = componentManager
      Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.")
      initComponentManager()
      injectDependencies()
    }

    /**
     * Builds the wrapper only on first call; componentInjected records whether the getContext fix
     * is disabled for this context.
     */
    private fun initComponentManager() {
      if (componentManager == null) {
        componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
      }
    }


    /**
     * Callers pass 1 with "Allow" and 2 with "Don't allow". The title is read from bind, so this
     * must only run after onCreateView has inflated it.
     */
    internal fun logOptInResult(item: Int, actionTitle: String, logs: String) {
        fbAnalytics.logOptInOut(
            eventName = "location_opt_in_out",
            parentTitle = bind.titleText.text.toString(),
            helpDialogText = logs,
            optionAction = actionTitle,
            optionResult = item
        )
    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared before launching, so each trip through the settings dialog triggers
        // at most one new request.
        if (pendingLocationRequest) {
            pendingLocationRequest = false
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }
}
