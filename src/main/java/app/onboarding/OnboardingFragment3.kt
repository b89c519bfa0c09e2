package app.onboarding

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.common.AppUtils
import app.util.OnboardingBinding
import com.jalledor.android.R
import com.jalledor.android.data.model.remoteconfig.OnboardingModel

/**
 * Onboarding screen that shows the welcome opt-in title, description and call-to-action
 * taken from the remote config model passed in the arguments, plus a `Start shopping` link.
 */
class OnboardingFragment3 : Fragment() {
    private val viewModel: OnboardingViewModel by activityViewModels()
    private var onboardingModel: OnboardingModel? = null
    private lateinit var bind: OnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On API 33 and later the typed getParcelable overload is used, and older releases only
        // have the untyped one. Missing arguments or a missing "onboarding_elements" entry leave
        // onboardingModel null, so every text below falls back.
        onboardingModel = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("onboarding_elements", OnboardingModel::class.java)
            } else {
                it.getParcelable<OnboardingModel>("onboarding_elements")
            }
        }

        // bind is assigned here and read in onViewCreated, which the fragment lifecycle runs only
        // after this returns.
        bind = OnboardingBinding.inflate(inflater, container)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* changing background color of container of the view */
        bind.rootLayout.setBackgroundColor(resources.getColor(R.color.amplify_dark_grey, activity?.theme))

        /* changing image resource of the view */
        bind.headerImage.setImageResource(R.drawable.img_3)

        /* changing text color of the start shopping text */
        bind.startShoppingText.setTextColor(resources.getColor(R.color.amplify_white, activity?.theme))

        /* changing text color of the text title */
        bind.titleText.setTextColor(resources.getColor(R.color.amplify_white, activity?.theme))

        /* changing text color of the description text view */
        bind.descriptionText.setTextColor(resources.getColor(R.color.amplify_white, activity?.theme))

        // The call-to-action is the inverse of the other texts, with dark text on a white
        // background.
        bind.ctaButton.setTextColor(resources.getColor(R.color.amplify_black_50p, activity?.theme))
        bind.ctaButton.setBackgroundColor(resources.getColor(R.color.amplify_white, activity?.theme))

        /* hiding the footer texts */
        bind.mayBeLaterText.visibility = View.GONE
        bind.termsText.visibility = View.GONE
        // Configuring view visibility
        bind.ctaButton.visibility = View.VISIBLE
        bind.inputLayout.visibility = View.GONE

        val baseData = onboardingModel
        // Falling back to an empty string keeps the span range 0..length valid, and a null model
        // gives a zero-length underline.
        val ctaText = baseData?.onBoarding?.startShopping ?: ""
        val spanString = SpannableString(ctaText)
        spanString.setSpan(UnderlineSpan(), 0, ctaText.length, 0)
        bind.startShoppingText.text = spanString
        val titleText = baseData?.onBoarding?.welcomeOptIn?.title
        bind.titleText.text = titleText
        val descriptionText = baseData?.onBoarding?.welcomeOptIn?.description
        bind.descriptionText.text = descriptionText
        val ctaOptionText = baseData?.onBoarding?.welcomeOptIn?.ctaAction
        bind.ctaButton.text = ctaOptionText
        // Set to the title, or to "none" when the model or any step of the chain is null.
        AppUtils.defaultState = baseData?.onBoarding?.welcomeOptIn?.title?: "none"

        // Both the call-to-action and the start shopping link post the welcome step's CTA, which
        // moves on to the location step.
        bind.ctaButton.setOnClickListener {
            viewModel.pushScreen.value = OnboardingCtaData("welcome_screen_tag", null)
        }
        bind.startShoppingText.setOnClickListener {
            viewModel.pushScreen.value = OnboardingCtaData("welcome_screen_tag", null)
        }
    }
}
