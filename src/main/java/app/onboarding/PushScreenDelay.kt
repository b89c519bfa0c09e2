package app.onboarding

import kotlinx.coroutines.delay

// Waits one second, then posts the push screen if the fragment is still added
suspend fun OnboardingFragment2.pushScreenDelay() {
    delay(1000)
    // The fragment can be removed during the delay; then nothing is posted.
    if (this.isAdded()) {
        this.viewModel.pushScreen.value = OnboardingCtaData(
            value = null,
            tag = "push_screen_tag"
        )
    }
}
