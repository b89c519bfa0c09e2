/*
 * Handles taps on the onboarding notification screen, with the action fixed by caseId at
 * construction. Case 0 asks for notification permission: if notifications are already enabled it
 * opts in at once. Otherwise it launches a permission activity on Android 13 and later, or opens
 * the app's system settings page on older versions. Cases 1 and 2 log the tapped button's text,
 * then signal through the fragment's view model. Any other id posts the terms-of-use URL. Results
 * leave only through the view model's LiveData, never as return values.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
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
                fragment.checkNotificationsOnResume = true

                val context = fragment.context
                if (context != null) {
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {

                        fragment.context?.let {
                            // Notification permission is a runtime permission only from API 33, so
                            // older versions send the user to the settings screen instead.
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
                                // Builds a URI of the form "package:com.example", which points the
                                // settings screen at this app's details page.
                                intent.data = Uri.fromParts("package", it.packageName, null)
                                fragment.startActivity(intent)
                            }

                        }
                    } else {
                        fragment.optInForNotifications()
                    }
                }
            }

            1 -> {
                // Start shopping: leaves onboarding
                fragment.fbAnalytics.logApproval(
                    "notification_approval",
                    fragment.bind.titleText.text.toString(),
                    fragment.bind.startShoppingText.text.toString()
                )

                // Unit carries no data, so setting it only tells observers that the tap happened.
                fragment.viewModel.notificationApproved.value =
                    Unit
            }

            2 -> {
                // Decline notification permission
                fragment.fbAnalytics.logApproval(
                    "notification_approval",
                    fragment.bind.titleText.text.toString(),
                    fragment.bind.mayBeLaterText.text.toString()
                )


                // postCta sends the push tag with an empty value, the same tag the event handler's
                // CTA cases use to move to the email screen.
                fragment.viewModel.postCta("push_screen_tag")
            }

            else -> {
                // Posts the terms of use link for the activity to open
                fragment.viewModel.termsUrl.value =
                    fragment.onboardingModel?.onBoarding?.termsOfUseUrl
            }
        }
    }
}
