/*
 * Handles the fragment's three text links: the start-shopping text, the maybe-later text and the
 * terms text.
 */
package app.onboarding

import android.view.View

/**
 * Click actions of [OnboardingFragment]: 0 approves the e-mail step, 1 skips it,
 * any other action publishes the terms-of-use URL.
 */
class OnboardingClickListener(
    private val fragment: OnboardingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Both approval branches log the same event name and title and differ only in the
                // clicked link's text.
                fragment.fbAnalytics.logApproval(
                    "email_approval",
                    fragment.bind.titleText.text.toString(),
                    fragment.bind.startShoppingText.text.toString()
                )
                fragment.viewModel.notificationApproved.setValue(Unit)
            }
            1 -> {
                fragment.fbAnalytics.logApproval(
                    "email_approval",
                    fragment.bind.titleText.text.toString(),
                    fragment.bind.mayBeLaterText.text.toString()
                )
                // Posts the same screen tag that a submitted address pushes, but carries no
                // address.
                fragment.viewModel.postCta("email_screen_tag")
            }
            else -> fragment.viewModel.termsUrl.setValue(fragment.onboardingModel?.onBoarding?.termsOfUseUrl)
        }
    }
}
