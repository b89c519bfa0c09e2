/*
 * Handles onboarding activity events, with the action chosen by caseId. Case 1 reads two remote
 * config values and posts them as a pair to welcomeScreen. Case 0 takes a pair of the same shape,
 * parses its JSON into the model, stores the base URL, and shows the welcome or location screen.
 * Cases 3 and 4 map a CTA tag to the next screen: case 3 steps from welcome to location, push and
 * email, then identifies the user, while case 4 moves forward from each step without identifying.
 * Case 2 goes home, and other ids open a path in a browser.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.dispatch.ActivityDelayTask
import app.ui.common.AppUtils
import com.taltavia.Blueshift
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalledor.android.data.model.remoteconfig.OnboardingModel
import com.jalledor.android.ui.onboarding.OnboardingActivity

@Suppress("UNCHECKED_CAST")
class OnboardingEventHandler(
    private val activity: OnboardingActivity,
    private val caseId: Int
) : (Any?) -> Any {

    override fun invoke(
        value: Any?
    ): Any {
        when (caseId) {
            0 -> {
                val jsonElements = value as Pair<String?, String>
                val jsonString = jsonElements.first
                // Null or empty JSON leaves onboardingModel null, so the run block below is
                // skipped and no screen is shown.
                activity.onboardingModel = if (!TextUtils.isEmpty(jsonString)) {
                    Gson().fromJson<OnboardingModel>(jsonString, object : TypeToken<OnboardingModel>() {}.type)
                } else {
                    null
                }

                val appBaseUrl = jsonElements.second
                // removeSuffix strips only one slash, so "base/" becomes "base" but "base//"
                // becomes "base/".
                AppUtils.baseUrl = if (appBaseUrl.endsWith("/")) {
                    appBaseUrl.removeSuffix("/")
                } else {
                    appBaseUrl
                }

                if (activity.isOnboardingActive) {
                    activity.onboardingModel?.run {
                        val visible = this.onBoarding?.welcomeOptIn?.isVisible == true
                        if (visible) {
                            // The whole model is handed to the fragment under
                            // "onboarding_elements", which is why it must be Parcelable.
                            val argumentService = OnboardingFragment3().apply {
                                arguments = Bundle().apply {
                                    putParcelable("onboarding_elements", this@OnboardingEventHandler.activity.onboardingModel)
                                }
                            }

                            // This tag matches the "welcome_screen_tag" branch in case 3, which
                            // moves on to the location screen.
                            AppUtils.replaceFragment(
                                fragmentManager = activity.supportFragmentManager,
                                fragment = argumentService,
                                tag = "welcome_screen_tag",
                                containerId = 2131296680
                            )
                        } else {
                            activity.showLocationScreen()
                        }
                    }

                }
            }

            1 -> {
                val remoteConfig = activity.viewModel.remoteConfig

                val jsonElements1 = remoteConfig.getConfigValue("onboarding_elements")
                val baseUrl = remoteConfig.getConfigValue("app_base_url")

                activity.viewModel.welcomeScreen.value = Pair(jsonElements1, baseUrl)
            }

            2 -> {
                activity.navigateToHome()
            }

            3 -> {
                val ctaCta = value as? OnboardingCtaData

                // A null value or an unknown tag matches no branch and does nothing.
                when (ctaCta?.tag) {
                    "welcome_screen_tag" -> {
                        activity.showLocationScreen()
                    }

                    "location_screen_tag" -> {
                        activity.showPushScreen()
                    }

                    "push_screen_tag" -> {
                        activity.showEmailScreen()
                    }

                    "email_screen_tag" -> {
                        // A null email is sent as an empty string.
                        Blueshift.getInstance(activity)
                            .identifyUserByEmail(ctaCta?.value ?: "", null, false)

                        Handler(Looper.getMainLooper())
                            .postDelayed(ActivityDelayTask(activity, 20), 1000)
                    }
                }
            }

            // Unlike case 3, there is no welcome branch, and the email tag goes home without
            // identifying the user.
            4 -> {
                val ctaCta = value as? OnboardingCtaData

                when (ctaCta?.tag) {

                    "location_screen_tag" -> {
                        activity.showPushScreen()
                    }

                    "push_screen_tag" -> {
                        activity.showEmailScreen()
                    }

                    "email_screen_tag" -> {
                        activity.navigateToHome()
                    }
                }
            }

            else -> {
                // Opens the link, relative to the app base URL, in a browser
                val path = value as String?

                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(AppUtils.baseUrl + path)
                )
                // Because trailing slashes are stripped from baseUrl, paths should start with "/":
                // "base" plus "/terms" gives "base/terms".
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Used together, these flags clear the target task before the browser activity
                // starts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // With no package set, any app that can handle the URI may open it.
                intent.setPackage(null)
                activity.startActivity(intent)
            }
        }
        // Returns Unit in every case to satisfy the (Any?) -> Any type.
        return Unit
    }
}
