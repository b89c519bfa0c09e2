/*
 * Shows the e-mail opt-in step of onboarding, with its texts taken from an optional
 * OnboardingModel in the arguments. onAttach fills the analytics and secure-store fields,
 * onCreateView sets the model and the binding, and onViewCreated styles the views and wires the
 * listener and callback classes. Those classes take this fragment and work through its internal
 * fields, so every one of those fields must be set before a view event can reach them. Results
 * leave through the view model, which is scoped to the host activity.
 */
package app.onboarding

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsTracker
import app.bootstrap.SecurePrefsStore
import app.di.AppComponentHolder
import app.ui.common.AppUtils
import app.ui.common.EmailPatterns
import app.ui.common.EmailTextWatcher
import app.ui.common.FocusChangeListener
import app.util.OnboardingBinding
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Onboarding step that asks for an e-mail address for the e-mail opt-in. */
class OnboardingFragment : Fragment() {
    /**
     * Being activity-scoped, this is the same instance the host activity and its other fragments
     * get, so values set on it reach observers outside this fragment.
     */
    internal val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * Set in onCreateView; a read before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var bind: OnboardingBinding

    internal lateinit var fbAnalytics: AnalyticsTracker

    internal lateinit var secureSharedPref: SecurePrefsStore
    /**
     * Stays null when there are no arguments or they lack the key; every reader uses safe calls
     * and a fallback.
     */
    internal var onboardingModel: OnboardingModel? = null
    /**
     * Counts the true validity flags since the last submitted address; OnboardingCallback
     * increments it and resets it.
     */
    internal var emailOptInCount = 0

    /** Reads the onboarding model from the arguments and inflates the layout. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var offboardingmodel: OnboardingModel? = null

        val bundle = this.getArguments()
        if (bundle != null) {

          // API 33 adds the getParcelable overload that takes the class; older versions only have
          // the generic form.
          if (Build.VERSION.SDK_INT >= 33) {
            offboardingmodel = bundle.getParcelable("onboarding_elements", OnboardingModel::class.java)
          } else {
            offboardingmodel = bundle.getParcelable<OnboardingModel>("onboarding_elements")
          }
        }
        onboardingModel = offboardingmodel

        bind = OnboardingBinding.inflate(inflater, container)
        return bind.root
    }

    /** Styles the views, fills in the texts from the model and wires the listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.rootLayout.setBackgroundColor(this.getResources().getColor(R.color.gray, getActivity()?.getTheme()))
        bind.headerImage.setImageResource(R.drawable.xxtg)
        bind.logoImage.setImageResource(R.drawable.onboarding_logo)
        bind.startShoppingText.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.titleText.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.descriptionText.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.mayBeLaterText.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.termsText.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        // Hides the call-to-action button and shows the input layout with an end icon in its
        // place.
        bind.ctaButton.setVisibility(View.GONE)
        bind.inputLayout.setVisibility(View.VISIBLE)
        var drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_up)
        bind.inputLayout.setEndIconDrawable(drawable)
        bind.inputLayout.isEndIconVisible = true
        bind.mayBeLaterText.setVisibility(View.VISIBLE)
        bind.termsText.setVisibility(View.VISIBLE)
        // A missing text becomes an empty string, so underline always receives a non-null value.
        var spannable: SpannableString = AppUtils.underline(onboardingModel?.onBoarding?.startShopping ?: "")
        bind.startShoppingText.setText(spannable)
        bind.titleText.setText(onboardingModel?.onBoarding?.emailOptIn?.title)
        bind.descriptionText.setText(onboardingModel?.onBoarding?.emailOptIn?.description)
        spannable = AppUtils.underline(onboardingModel?.onBoarding?.mayBeLater ?: "")
        bind.mayBeLaterText.setText(spannable)
        spannable = AppUtils.underline(onboardingModel?.onBoarding?.termsOfUse ?: "")
        bind.termsText.setText(spannable)
        // Falls back to "none" when the model has no opt-in title.
        AppUtils.defaultState = onboardingModel?.onBoarding?.emailOptIn?.title ?: "none"
        bind.startShoppingText.setOnClickListener(OnboardingClickListener(this, 0))
        bind.mayBeLaterText.setOnClickListener(OnboardingClickListener(this, 1))
        bind.termsText.setOnClickListener(OnboardingClickListener(this, 2))
        val emailRegex = EmailPatterns.EMAIL_PATTERN
        // The action 1 callback receives the validity flags and the action 0 callback receives the
        // submitted address.
        var emailTextWatcher = EmailTextWatcher(OnboardingCallback(this, 1), bind.inputLayout, OnboardingCallback(this, 0))
        bind.emailInput.addTextChangedListener(emailTextWatcher)
        bind.emailInput.setOnFocusChangeListener(FocusChangeListener(bind.inputLayout, bind.emailInput))
        // A touch on the root hides the keyboard and, when the field is empty, drops its focus;
        // the listener returns false, so the touch is not consumed.
        view.setOnTouchListener(ClearFocusTouchListener(view, this))
    }

    /**
     * Runs before onCreateView, so both fields are set before any view or listener exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the fields from this fragment's component, as Hilt's generated base would.
        val singletonComponent = (FragmentComponentManager(this).generatedComponent() as AppComponentHolder).singletonComponent
        fbAnalytics = singletonComponent.analyticsTracker.get() as AnalyticsTracker
        secureSharedPref = singletonComponent.securePrefs.get() as SecurePrefsStore
    }
}
