/*
 * Shows an app-information screen: a header with a back button and title, above a list of name and
 * value rows. createContentView inflates the layout, checks that the list container and the header
 * both exist, and stores them in binding. initViews fetches the remote config from the dependency
 * graph once. onCreate then fills the header and adds one inflated row per entry, so binding must
 * already be set when onCreate runs.
 */
package com.jalledor.android.ui.appinfo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppInfoBinding
import bindings.AppInfoHeaderBinding
import app.bootstrap.RemoteConfigManager
import app.config.AppConstants
import app.di.AppComponent
import injection.ContextListener
import storelocator.BaseViewActivity

class AppInfoActivity : BaseViewActivity() {
    lateinit var binding: AppInfoBinding
    /**
     * Guards initViews so that the dependency lookup runs at most once for each instance.
     */
    private var injected: Boolean = false

    init {
        addOnContextAvailableListener(ContextListener(this, 0))
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492892, null, false)
        // Holds the ID being checked at each step, so the exception names the first required view
        // that is absent.
        var missingId = 2131296338
        val list = view.findViewById<View>(2131296338) as LinearLayout?
        if (list != null) {
            missingId = 2131296897
            val headerView: View? = view.findViewById<View>(2131296897)
            if (headerView != null) {
                val header = AppInfoHeaderBinding.bind(headerView)
                val root = view as ConstraintLayout
                // binding is lateinit, and this is the only place it is assigned; reading it
                // before this line throws.
                binding = AppInfoBinding(root, list, header)
                return root
            }
        }
        // Reached only when the list or the header is missing from the inflated layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        if (injected) return
        injected = true
        remoteConfig = (generatedComponent() as AppComponent)
            .singletonComponent.remoteConfigManager.get() as RemoteConfigManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.header.backButton.setOnClickListener { onBackPressed() }
        binding.header.titleView.text = getString(2131886202)
        // Values, paired by index with names below. Both lists have four entries, and row i shows
        // names[i] beside info[i].
        val info = listOf(
            AppConstants.appName(),
            "%s (%s)".format(6000019, "6.04.03.00"),
            getString(2131886185),
            packageName
        )
        val names = listOf(
            getString(2131886207),
            getString(2131886209),
            getString(2131886206),
            getString(2131886208)
        )
        // Loops over names, so info must be at least as long or info[i] throws.
        for (i in names.indices) {
            // Passing binding.list with attachToRoot false gives the row the list's layout params
            // without attaching it; it is added by hand once both of its text views are found.
            val itemView = layoutInflater.inflate(2131492938, binding.list, false)
            var missingItemId = 2131296558
            val nameView = itemView.findViewById<View>(2131296558) as TextView?
            if (nameView != null) {
                val itemRoot = itemView as ConstraintLayout
                val valueView = itemView.findViewById<View>(2131296916) as TextView?
                if (valueView != null) {
                    nameView.text = names[i].toString()
                    valueView.text = info[i].toString()
                    binding.list.addView(itemRoot)
                    // Skips the missing-view throw below once the row has been added.
                    continue
                }
                // Here the name view exists but the value view does not, so the error names the
                // value view.
                missingItemId = 2131296916
            }
            val resourceName = itemView.resources.getResourceName(missingItemId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
