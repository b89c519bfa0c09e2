/*
 * Hosts the price-check flow in the home_container fragment slot and keeps the title, subtitle and
 * footer matched to whichever fragment sits there. onCreate picks the first fragment from a stored
 * preference flag and wires the close button. It then calls updatePriceTexts once directly and
 * again on every back-stack change. createContentView must have assigned binding before onCreate
 * uses it.
 */
package com.jalledor.android.ui.scanner

import android.os.Bundle
import android.view.View
import app.bootstrap.DeviceIdStore
import app.bootstrap.RemoteConfigManager
import app.di.AppComponent
import app.scanner.ManualUpcEntryFragment
import app.scanner.PriceInfoFragment
import app.scanner.ScannerFragment
import app.ui.common.AppUtils
import com.jalledor.android.R
import com.jalledor.android.databinding.ActivityScannerBinding
import dagger.hilt.android.AndroidEntryPoint
import storelocator.BaseViewActivity

@AndroidEntryPoint
class ScannerActivity : BaseViewActivity() {

    private lateinit var binding: ActivityScannerBinding

    /**
     * Makes initViews idempotent, so the remote config lookup runs only on the first call.
     */
    private var injected = false

    override fun initViews() {
        if (injected) return
        injected = true
        remoteConfig = (generatedComponent() as AppComponent).singletonComponent.remoteConfigManager.get() as RemoteConfigManager
    }

    override fun createContentView(): View {
        binding = ActivityScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The title is always reset, but the subtitle and footer change only for the scanner or
     * manual-entry fragment. Any other fragment, or none, leaves them as they were.
     */
    fun updatePriceTexts() {
        val fragment = supportFragmentManager.findFragmentById(R.id.home_container)
        binding.title.setText(R.string.price_title)

        when (fragment) {
            is ScannerFragment -> {
                binding.subtitle.setText(R.string.scan_subtitle)
                binding.footer.setText(R.string.scan_footer)
            }
            is ManualUpcEntryFragment -> {
                binding.subtitle.setText(R.string.manual_subtitle)
                binding.footer.text = ""
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // container's fragment itself, and replacing it here again would throw that restored
        // fragment away.
        if (savedInstanceState == null) {
            // Show the price info screen until it has been seen once
            if (DeviceIdStore.prefs.getBoolean("PRICE_INFO_SHOWED", false) == true){
                AppUtils.replaceFragment(
                    tag = "price_scanner_screen_tag",
                    fragmentManager = supportFragmentManager,
                    fragment = ScannerFragment(),
                    containerId = R.id.home_container
                )
            }else{
                AppUtils.replaceFragment(
                    tag = "price_info_screen_tag",
                    fragmentManager = supportFragmentManager,
                    fragment = PriceInfoFragment(),
                    containerId = R.id.home_container
                )
            }

        }
        binding.close.setOnClickListener { finish() }

        // The listener covers later navigation, and the direct call sets the texts for the current
        // state.
        supportFragmentManager.addOnBackStackChangedListener { updatePriceTexts() }
        updatePriceTexts()

    }

}
