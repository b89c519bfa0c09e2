/*
 * Routes three kinds of clicks on the scanner screen by an index fixed at construction: opening
 * manual code entry, clearing scan history through the price repository, and toggling the
 * previously scanned list. The toggle checks and sets the fragment's hasPendingScan flag but never
 * clears it here, so later toggle clicks are ignored until it is reset. Showing the list is
 * deferred to a layout listener when the list has not been measured, and hiding runs an animation
 * whose end action finishes the work.
 */
package app.scanner

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.jalledor.android.R
import app.ui.common.AppUtils
import app.platform.compat.LayoutChangeListener
import app.dialog.LambdaAction
import app.usecase.ClearAction
import app.usecase.ErrorHandler

class ScanClickListener(
    private val fragment: ScannerFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                AppUtils.logMessage("ManualUPCEntryFragment button clicked")
                // Replaces the home container content and adds the transaction to the back stack,
                // so Back returns to the scanner.
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.home_container, ManualUpcEntryFragment())
                    .addToBackStack(null)
                    .commit()
                return
            }

            1 -> {
                AppUtils.logMessage("Clear scan button clicked")
                val viewModel = fragment.scanViewModel
                // On success, cleared history is reported through ResultsHandler index 2.
                viewModel.priceRepository.execute(
                    viewModel.viewModelScope,
                    ClearAction,
                    ResultsHandler(viewModel, 2),
                    { error -> LambdaAction(5)(error) },
                    ErrorHandler(1),
                )
                return
            }

            else -> {
                AppUtils.logMessage("headerPreviouslyScanned button clicked")
                // binding is forced non-null, so this click must arrive while the fragment's view
                // exists.
                val binding = fragment.binding!!
                if (!fragment.hasPendingScan) {
                    // The list's visibility before the click decides the direction: a hidden list
                    // is shown, a visible one is hidden.
                    val visible = binding.viewFinder.visibility == View.VISIBLE
                    fragment.hasPendingScan = true
                    val animator = binding.viewFinder.itemAnimator
                    // The item animator is detached for the transition, and the saved animator is
                    // passed to the show or hide action.
                    binding.viewFinder.itemAnimator = null
                    if (!visible) {
                        fragment.scanViewModel.setProcessing(true)
                        val header = binding.toolbar
                        header.bringToFront()
                        // Elevations order the toolbar (100) above the settings button (10), and
                        // the settings button above the close button and barcode info (9);
                        // translationZ below lifts the toolbar by another 100.
                        ViewCompat.setElevation(header, 100.0f)
                        ViewCompat.setElevation(binding.buttonSettings, 10.0f)
                        ViewCompat.setElevation(binding.closeButton, 9.0f)
                        ViewCompat.setElevation(binding.barcodeInfo, 9.0f)
                        header.translationZ = 100.0f
                        binding.viewFinder.visibility = View.VISIBLE
                        val show = ShowRecyclerAction(binding.viewFinder, fragment, animator)
                        // Wait for a layout pass when the list has not been measured yet
                        val trigger = binding.viewFinder.height == 0 &&
                                (!binding.viewFinder.isLaidOut ||
                                        binding.viewFinder.isLayoutRequested)
                        // When trigger is true, the show action runs from a LayoutChangeListener
                        // after layout instead of immediately.
                        if (trigger) {
                            binding.viewFinder.addOnLayoutChangeListener(LayoutChangeListener(show, 2))
                        } else {
                            show.invoke()
                        }
                    } else {
                        val height = binding.viewFinder.height.toFloat()
                        val hide = HideRecyclerRunnable(binding.viewFinder, fragment, animator)
                        // Slides the list down by its own height and fades it out over 200 ms,
                        // then runs the hide action; height is clamped to at least 1, so a
                        // 0-height list still moves 1 pixel.
                        binding.viewFinder.animate()
                            .translationY(if (height < 1f) 1f else height)
                            .alpha(0f)
                            .setDuration(200L)
                            .setInterpolator(FastOutSlowInInterpolator())
                            .withEndAction(hide)
                            .start()
                    }
                    // The chevron shows the new state: a list that was visible and is now closing
                    // gets the bottom chevron, and a hidden list that is opening gets the top
                    // chevron.
                    val resId = if (visible) R.drawable.ic_chevron_bottom else R.drawable.ic_chevron_top
                    val chevron = ContextCompat.getDrawable(fragment.requireContext(), resId)
                    binding.buttonSettings.setImageDrawable(chevron)
                }
                return
            }
        }
    }
}
