package app.di

import android.content.Context

/** The application context handed to every provider of the app's component. */
class ContextModule(@JvmField val context: Context)
