package app.invalidation

import android.content.Context

/** Gives view models the app's resources without holding an activity. */
class ResourceProvider(val context: Context)
