package app.onboarding

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.permission.PermissionHost
import app.util.ContextUtils
import com.taltavia.BlueshiftPermissionsActivity

class OnboardingClickListener2(
    private val fragment: OnboardingFragment2, private val caseId: Int
) : View.OnClickListener {

    override fun onClick(
        view: View
    ) {
        when (caseId) {
            0 -> {
                // Allow notification permission
                fragment.checkOptInOnResume = true

                val context = fragment.context
                // A fragment without a context ignores the click.
                if (context != null) {
                    // The cast throws if the context is not a ContextWrapper.
                    if (!ContextUtils.hasPermission(PermissionHost(context), context as ContextWrapper)) {

                        fragment.context?.let {
                            // From Android 13 notifications need a runtime permission, asked
                            // through the Blueshift activity; older versions can only enable them
                            // from this app's settings page.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val intent = Intent(it, BlueshiftPermissionsActivity::class.java)
                                intent.putExtra(
                                    "android.permission_name", "android.permission.POST_NOTIFICATIONS"
                                )
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                it.startActivity(intent)
                            } else {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // A "package" URI with this app's name selects its own details
                                // page.
                                intent.data = Uri.fromParts("package", it.packageName, null)
                                fragment.startActivity(intent)
                            }

                        }
                    } else {
                        // Permission is already held, so the opt-in is requested directly.
                        fragment.requestPushOptIn()
                    }
                }
            }

            1 -> {
                // Allow notification permission
                fragment.analytics.trackClick(
                    "notification_approval",
                    (fragment.bind.title as TextView).text.toString(),
                    (fragment.bind.positiveLabel as TextView).text.toString()
                )

                (fragment.viewModel.value as OnboardingViewModel).notificationApproved.value =
                    Unit
            }

            2 -> {
                // Decline notification permission
                fragment.analytics.trackEvent(
                    "notification_approval",
                    (fragment.bind.title as TextView).text.toString(),
                    (fragment.bind.negativeLabel as TextView).text.toString()
                )


                (fragment.viewModel.value as OnboardingViewModel).postCta("push_screen_tag")
            }

            else -> {
                // Posts the terms of use link for the activity to open
                (fragment.viewModel.value as OnboardingViewModel).termsUrl.value =
                    fragment.onboardingModel?.onBoarding?.termsOfUseUrl
            }
        }
    }
}
