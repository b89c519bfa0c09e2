package app.onboarding

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.bootstrap.SecurePrefsStore
import app.ui.common.AppUtils
import app.ui.common.EmailPatterns
import app.ui.common.EmailTextWatcher
import app.ui.common.FocusChangeListener
import app.util.OnboardingBinding
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Onboarding step that asks for an e-mail address for the e-mail opt-in. */
@AndroidEntryPoint
class OnboardingFragment : Fragment() {
    /**
     * This is scoped to the activity, so values posted here reach other observers of the same
     * activity.
     */
    internal val viewModel: OnboardingViewModel by activityViewModels()
    /**
     * This is assigned in onCreateView. The listeners read it through the fragment, so they may
     * only run after that.
     */
    internal lateinit var bind: OnboardingBinding

    @Inject
    internal lateinit var fbAnalytics: AnalyticsTracker

    @Inject
    internal lateinit var secureSharedPref: SecurePrefsStore
    /**
     * This stays null when the argument is missing. Every read uses ?. with a fallback.
     */
    internal var onboardingModel: OnboardingModel? = null
    /**
     * OnboardingCallback increments this for each valid state and resets it to 0 after each
     * submit.
     */
    internal var emailOptInCount = 0

    /** Reads the onboarding model from the arguments and inflates the layout. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var offboardingmodel: OnboardingModel? = null

        val bundle = this.getArguments()
        if (bundle != null) {

          // The typed getParcelable overload exists only from API 33. Older devices need the
          // untyped call.
          if (Build.VERSION.SDK_INT >= 33) {
            offboardingmodel = bundle.getParcelable("onboarding_elements", OnboardingModel::class.java)
          } else {
            offboardingmodel = bundle.getParcelable<OnboardingModel>("onboarding_elements")
          }
        }
        onboardingModel = offboardingmodel

        bind = OnboardingBinding.inflate(inflater, container)
        return bind.getRoot()
    }

    /** Styles the views, fills in the texts from the model and wires the listeners. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getColor(int, Theme) needs API 23. A null activity passes a null theme.
        bind.backgroundLayout.setBackgroundColor(this.getResources().getColor(R.color.gray, getActivity()?.getTheme()))
        bind.topImage.setImageResource(R.drawable.xxtg)
        bind.logoImage.setImageResource(R.drawable.onboarding_logo)
        bind.startShopping.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.emailTitle.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.emailDescription.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.mayBeLater.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.termsOfUse.setTextColor(this.getResources().getColor(R.color.white, getActivity()?.getTheme()))
        bind.button.setVisibility(View.GONE)
        bind.emailInputLayout.setVisibility(View.VISIBLE)
        var drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_up)
        bind.emailInputLayout.setEndIconDrawable(drawable)
        bind.emailInputLayout.isEndIconVisible = true
        bind.mayBeLater.setVisibility(View.VISIBLE)
        bind.termsOfUse.setVisibility(View.VISIBLE)
        // The empty-string fallback keeps underline from ever receiving null.
        var spannable: SpannableString = AppUtils.underline(onboardingModel?.onBoarding?.startShopping ?: "")
        bind.startShopping.setText(spannable)
        bind.emailTitle.setText(onboardingModel?.onBoarding?.emailOptIn?.title)
        bind.emailDescription.setText(onboardingModel?.onBoarding?.emailOptIn?.description)
        spannable = AppUtils.underline(onboardingModel?.onBoarding?.mayBeLater ?: "")
        bind.mayBeLater.setText(spannable)
        spannable = AppUtils.underline(onboardingModel?.onBoarding?.termsOfUse ?: "")
        bind.termsOfUse.setText(spannable)
        // This falls back to "none" when the model has no title.
        AppUtils.defaultState = onboardingModel?.onBoarding?.emailOptIn?.title ?: "none"
        // Each number here must match a branch in OnboardingClickListener.
        bind.startShopping.setOnClickListener(OnboardingClickListener(this, 0))
        bind.mayBeLater.setOnClickListener(OnboardingClickListener(this, 1))
        bind.termsOfUse.setOnClickListener(OnboardingClickListener(this, 2))
        val emailRegex = EmailPatterns.EMAIL_PATTERN
        // Callback 1 toggles the opt-in message on validity. Callback 0 handles a submitted
        // address.
        var emailTextWatcher = EmailTextWatcher(OnboardingCallback(this, 1), bind.emailInputLayout, OnboardingCallback(this, 0))
        bind.emailInput.addTextChangedListener(emailTextWatcher)
        bind.emailInput.setOnFocusChangeListener(FocusChangeListener(bind.emailInputLayout, bind.emailInput))
        // Touching the root hides the keyboard and drops focus from an empty field.
        view.setOnTouchListener(ClearFocusTouchListener(view, this))
    }
}
