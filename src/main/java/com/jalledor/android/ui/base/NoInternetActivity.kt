/*
 * Shows a screen with a retry button. createContentView inflates the layout and checks that four
 * views exist: a button, a guideline, a text view and an image view. Only the root and the button
 * are kept in binding. initViews fetches the remote config once, and onCreate attaches the retry
 * button's click handler.
 */
package com.jalledor.android.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.bootstrap.RemoteConfigManager
import app.di.AppComponent
import injection.ContextListener
import layouts.NoInternetBinding
import app.dialog.ActionClickListener
import storelocator.BaseViewActivity

class NoInternetActivity : BaseViewActivity() {
    lateinit var binding: NoInternetBinding
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextListener(this, 2))
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492894, null, false)
        // missingId is updated before each lookup, so a failed check reports the ID that was not
        // found.
        var missingId = 2131296374
        val retryButton = view.findViewById<View>(2131296374) as AppCompatButton?
        if (retryButton != null) {
            missingId = 2131296514
            // The guideline, text view and image view are only checked for presence; none of them
            // is stored.
            if ((view.findViewById<View>(2131296514) as Guideline?) != null) {
                missingId = 2131296559
                if ((view.findViewById<View>(2131296559) as AppCompatTextView?) != null) {
                    missingId = 2131296575
                    if ((view.findViewById<View>(2131296575) as AppCompatImageView?) != null) {
                        val root = view as ConstraintLayout
                        binding = NoInternetBinding(root, retryButton)
                        return root
                    }
                }
            }
        }
        // Reached only if one of the four required views is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Prevents repeated injection when initViews is called more than once.
        if (injected) return
        injected = true
        remoteConfig = (generatedComponent() as AppComponent)
            .singletonComponent.remoteConfigManager.get() as RemoteConfigManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is built with this activity and the code 5, which picks its action.
        binding.retryButton.setOnClickListener(ActionClickListener(this, 5))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
