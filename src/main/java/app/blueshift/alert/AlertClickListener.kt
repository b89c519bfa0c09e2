/*
 * Handles taps on the alert screen's buttons, with the behaviour chosen by the action code fixed
 * at construction. Action 0 asks the user for notification permission: on Android 13 and above it
 * launches the permission activity with the permission name as an extra, and below that it opens
 * the app's system settings page. Any other code turns the activity's analytics off and closes the
 * screen.
 */
package app.blueshift.alert

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.taltavia.BlueshiftPermissionsActivity
import com.jalledor.android.ui.blueshift.BlueshiftAlertActivity

class AlertClickListener(private val activity: BlueshiftAlertActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Request the runtime notification permission through Blueshift's permission screen
                        Intent(this, BlueshiftPermissionsActivity::class.java).apply {
                            putExtra("android.permission_name", Manifest.permission.POST_NOTIFICATIONS)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(this)
                        }
                    } else {
                        // Older versions have no runtime permission; open the app's settings page instead
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The package URI tells the settings screen which app's details page
                            // to open.
                            data = Uri.fromParts("package", activity.packageName, null)
                            activity.startActivity(this)
                        }
                    }
                }
            }

            else -> {
                activity.apply {
                    // Every action code other than 0 takes this path, not just one value.
                    fbAnalytics.setEnabled(false)
                    finish()
                }
            }
        }
    }
}
