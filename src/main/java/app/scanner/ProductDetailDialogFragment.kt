package app.scanner

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.model.ProductUiModel
import app.ui.common.ImageSize
import app.ui.common.loadImage
import app.ui.common.logMessage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The sheet argument is a Parcelable ProductUiModel, so Hilt injection and argument parsing both
 * happen before the view exists.
 */
@AndroidEntryPoint
internal class ProductDetailDialogFragment : BottomSheetDialogFragment() {

  /**
   * Scoped to this sheet, so it survives configuration changes along with the fragment.
   */
  private val priceViewModel: ProductDetailsViewModel by viewModels()
  /**
   * Shared with the host activity; scan events and the dismissed flag pass through it.
   */
  private val productViewModel: PriceScannerViewModel by activityViewModels()

  private var product: ProductUiModel? = null

  private var _binding: ProductSheetBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; accessing it outside that window throws
   * NullPointerException.
   */
  private val binding get() = _binding!!

  private lateinit var styleVariantAdapter: StyleVariantAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    logMessage("onCreate called")
    // After recreation the sheet's ViewModel already holds details, so the argument is not re-read
    // and the ViewModel's product is left as is.
    if (priceViewModel.details.value != null) {
      logMessage("priceInfo already set")
      return
    }

    product = arguments?.let {
      // The typed getParcelable overload exists only from API 33; older devices use the deprecated
      // untyped call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable(ARG_PRODUCT, ProductUiModel::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable(ARG_PRODUCT)
      }
    }
    logMessage("Product argument loaded: $product")
    // With no argument, the ViewModel's product keeps its current value.
    product?.let {
      priceViewModel.product.value = it
      logMessage("ProductUiModel set in ViewModel")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      // The bottom sheet view exists only once the dialog is shown, so its behavior is configured
      // here. Half-expanded with hiding off means it cannot be swiped away.
      setOnShowListener {
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
          BottomSheetBehavior.from(it).apply {
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            isHideable = false
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return ProductSheetBinding.inflate(inflater, container, false).also {
      _binding = it
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    logMessage("onViewCreated called")
    // Must run before setupObservers, because the details observer calls submitList on the
    // lateinit adapter.
    hookUpViews()
    setupObservers()
  }


  private fun setupRecyclerView() {
    logMessage("setupRecyclerView called")
    styleVariantAdapter = StyleVariantAdapter()
    binding.styleVariantRecyclerView.apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      adapter = styleVariantAdapter
      setHasFixedSize(true)
    }

  }

  private fun hookUpViews() {
    setupRecyclerView()
    logMessage("setupClickListeners called")
    binding.styleVariantsBackImageView.setOnClickListener {
      priceViewModel.onBackButtonClicked()
    }
    binding.styleVariantsBackButton.setOnClickListener {
      priceViewModel.onBackButtonClicked()
    }
  }


  private fun setupObservers() {
    logMessage("setupObservers called")
    priceViewModel.details.observe(viewLifecycleOwner) { product ->
      product.imageUrl?.let { imageUrl ->
        binding.imageViewStyleVariant.loadImage(
          imageUrl,
          imageSize = ImageSize.LARGE
        )
      } ?: binding.imageViewStyleVariant.loadImage(R.drawable.ic_test)
      // A null brand shows as empty text in both places.
      binding.textStyleVariantBrandName.text = product.brand ?: ""
      binding.textStyleVariantBackBrand.text = product.brand ?: ""


      // The title and list are hidden when there are no variants.
      if (product.styleVariants.isNotEmpty()) {
        styleVariantAdapter.submitList(product.styleVariants)

        binding.labelStyleVariantsTitle.isVisible = true
        binding.styleVariantRecyclerView.isVisible = true
      } else {
        binding.labelStyleVariantsTitle.isGone = true
        binding.styleVariantRecyclerView.isGone = true
      }

    }


    // Each alias selects a region's lowest offer id from the argument product. Unknown aliases
    // give null, and no event is sent.
    priceViewModel.expandedAlias.observe(viewLifecycleOwner) { alias ->
      val offerIds = when (alias) {
        "_in" -> product?.priceStats?.lowestOfferId
        "_us" -> product?.priceStats?.lowestOfferIdUS
        "_uk" -> product?.priceStats?.lowestOfferIdUK
        else -> null // Handle other cases or null
      }

      logMessage("Expanded alias: $alias, Offer ID: $offerIds")

      // The fragment found by the home tag must be a ProductScannerFragment, or the cast throws.
      if (offerIds != null) {

        (requireParentFragment().parentFragmentManager.findFragmentByTag(R.string.home_tag_fragment.toResourceString()) as ProductScannerFragment).let { productScanerFragment ->
          productScanerFragment.handleEvent(
            ScanEvent.OnVariantSelected(
              upc = product?.upc,
              productId = null,
              compareOfferIds = offerIds
            )
          )
        }

      }
    }

    lifecycleScope.launch {
      productViewModel.scanEventsFlow.collect { event ->
        logMessage("Scan event received: $event")
        // Only OnVariantSelected closes the sheet; other events are ignored.
        when (event) {
          is ScanEvent.OnVariantSelected -> {
            logMessage("Handling OnVariantSelected event")
            dismiss()
          }

          else -> Unit
        }
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    logMessage("onDismiss called")
    // Set on every dismissal path, so the activity learns the sheet closed.
    productViewModel.dismissed.value = true
  }

  override fun onDestroyView() {
    logMessage("onDestroyView called")
    _binding = null
    super.onDestroyView()
  }

  companion object {
    private const val ARG_PRODUCT = "arg_product"

    /**
     * The product travels in the arguments so it is still available after the fragment is
     * recreated.
     */
    fun newInstance(details: ProductUiModel): ProductDetailDialogFragment {
      return ProductDetailDialogFragment().apply {
        arguments = bundleOf(ARG_PRODUCT to details)
      }
    }
  }
}
