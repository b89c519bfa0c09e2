package app.scanner

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import animation.AnimInterpolator
import base.DefaultCallback
import com.jalledor.android.R
import app.ui.common.AppUtils
import app.platform.compat.LayoutChangeListener
import app.dialog.LambdaAction
import usecase.ClearScanHistory

class ScanClickListener(
    private val fragment: ScannerFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                AppUtils.logMessage("ManualUPCEntryFragment button clicked")
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.container, ManualUpcEntryFragment())
                    .addToBackStack(null)
                    .commit()
                return
            }

            1 -> {
                AppUtils.logMessage("Clear scan button clicked")
                val viewModel = fragment.scanViewModel
                // On success, cleared history is reported through ViewModelCallback index 2.
                viewModel.scanHistoryUseCase.execute(
                    viewModel.viewModelScope,
                    ClearScanHistory,
                    ViewModelCallback(viewModel, 2),
                    LambdaAction(5),
                    DefaultCallback(1),
                )
                return
            }

            else -> {
                AppUtils.logMessage("headerPreviouslyScanned button clicked")
                val binding = fragment.binding!!
                // Set before animating, so repeated taps are ignored until the flag is cleared
                // again. Without it, overlapping taps would start competing show and hide
                // animations.
                if (!fragment.hasPendingScan) {
                    val visible = binding.recyclerView.visibility == View.VISIBLE
                    fragment.hasPendingScan = true
                    // The item animator is detached for the slide and handed to the show or hide
                    // action, which keeps per-item animations from running during it.
                    val animator = binding.recyclerView.itemAnimator
                    binding.recyclerView.itemAnimator = null
                    if (!visible) {
                        fragment.scanViewModel.setProcessing(true)
                        val header = binding.headerLayout
                        header.bringToFront()
                        // The header sits highest (100) so the list slides beneath it. The expand
                        // button (10) and the icon and title (9) stay just below.
                        ViewCompat.setElevation(header, 100.0f)
                        ViewCompat.setElevation(binding.expandButton, 10.0f)
                        ViewCompat.setElevation(binding.iconImage, 9.0f)
                        ViewCompat.setElevation(binding.headerTitle, 9.0f)
                        header.translationZ = 100.0f
                        binding.recyclerView.visibility = View.VISIBLE
                        val show = ShowRecyclerAction(binding.recyclerView, fragment, animator)
                        // Wait for a layout pass when the list has not been measured yet
                        val trigger = binding.recyclerView.height == 0 &&
                                (!binding.recyclerView.isLaidOut ||
                                        binding.recyclerView.isLayoutRequested)
                        if (trigger) {
                            binding.recyclerView.addOnLayoutChangeListener(LayoutChangeListener(show, 2))
                        } else {
                            show.invoke()
                        }
                    } else {
                        val height = binding.recyclerView.height.toFloat()
                        val hide = HideRecyclerRunnable(binding.recyclerView, fragment, animator)
                        // Slides the list down by its own height, with a minimum of one pixel. For
                        // example, a height of 480 gives 480f and a height of 0 gives 1f. The list
                        // fades out over 200 ms.
                        binding.recyclerView.animate()
                            .translationY(if (height < 1f) 1f else height)
                            .alpha(0f)
                            .setDuration(200L)
                            .setInterpolator(AnimInterpolator(1))
                            .withEndAction(hide)
                            .start()
                    }
                    // Shows the chevron for the new state: a list that was visible is now hidden,
                    // so the bottom chevron appears.
                    val resId = if (visible) R.drawable.ic_chevron_bottom else R.drawable.ic_chevron_top
                    val chevron = ContextCompat.getDrawable(fragment.requireContext(), resId)
                    binding.toggleIcon.setImageDrawable(chevron)
                }
                return
            }
        }
    }
}
