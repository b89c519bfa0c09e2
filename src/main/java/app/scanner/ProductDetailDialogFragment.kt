/*
 * Builds the sheet in a fixed order: newInstance puts the product into the arguments, onCreate
 * copies it into the fragment-scoped ProductDetailsViewModel, onCreateView inflates the binding,
 * and onViewCreated wires the views and then the observers. Data reaches the screen only through
 * the view model's details and expandedAlias LiveData, each handled by a ProductSheetObserver. The
 * activity-scoped PriceScannerViewModel carries scan events in, collected by DetailPageCollector,
 * and carries the dismissal out.
 */
package app.scanner

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.product.model.ProductUiModel
import app.ui.common.AppUtils.logMessage
import app.webbridge.DetailPageCollector
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The scanned product's sheet: image, name, price, style, thumbnails and the bullet details, bound
 * by ProductSheetObserver; DialogClickListener closes it and expands the details. The sheet
 * argument is a Parcelable ProductUiModel.
 */
@AndroidEntryPoint
internal class ProductDetailDialogFragment : BottomSheetDialogFragment() {

  /**
   * Scoped to this fragment, so after recreation it still holds the details set by the first
   * onCreate.
   */
  val priceViewModel: ProductDetailsViewModel by viewModels()
  /**
   * Shared with the host activity; the link events and the dismissed flag pass through it.
   */
  val viewModel: PriceScannerViewModel by activityViewModels()

  /**
   * Stays null when onCreate returns early or there is no argument.
   */
  private var product: ProductUiModel? = null

  /**
   * Valid only between onCreateView and onDestroyView.
   */
  var binding: ProductSheetBinding? = null

  /**
   * Created in hookUpViews; reading it before onViewCreated throws.
   */
  lateinit var styleVariantAdapter: StyleVariantAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    logMessage("onCreate called")
    // After recreation the details are already there, so the argument is not read again and the
    // current value is not overwritten.
    if (priceViewModel.details.value != null) {
      logMessage("priceInfo already set")
      return
    }

    product = arguments?.let {
      // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
      // untyped call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable(ARG_PRODUCT, ProductUiModel::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelable(ARG_PRODUCT)
      }
    }
    logMessage("Product argument loaded: $product")
    // A missing argument leaves details unset.
    product?.let {
      priceViewModel.mutableDetails.value = it
      logMessage("ProductUiModel set in ViewModel")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      setOnShowListener {
        // The sheet container is looked up once the dialog shows; if it is absent the default
        // behaviour stays.
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
          BottomSheetBehavior.from(it).apply {
            // Opens half expanded and cannot be swiped down to a hidden state.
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
      binding = it
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    logMessage("onViewCreated called")
    // The adapter is created here, so this must run before the observers.
    hookUpViews()
    setupObservers()
  }

  private fun hookUpViews() {
    logMessage("setupRecyclerView called")
    styleVariantAdapter = StyleVariantAdapter()
    // Non-null here because onCreateView has just set it.
    binding!!.thumbnailStrip.apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      adapter = styleVariantAdapter
      setHasFixedSize(true)
    }
    logMessage("setupClickListeners called")
    binding!!.buttonClose.setOnClickListener(DialogClickListener(this, 0))
    binding!!.layoutProductDetailsHeader.setOnClickListener(DialogClickListener(this, 1))
  }

  private fun setupObservers() {
    logMessage("setupObservers called")
    // A fresh ProductSheetObserver is built for every emission; tying it to viewLifecycleOwner
    // stops updates once the binding is cleared.
    priceViewModel.details.observe(viewLifecycleOwner) { ProductSheetObserver(this, 0)(it) }
    priceViewModel.expandedAlias.observe(viewLifecycleOwner) { ProductSheetObserver(this, 1)(it) }

    // Product pages and the links tapped in the details open in the web view screen.
    lifecycleScope.launch {
      // Runs in the fragment's lifecycleScope and is cancelled when the fragment is destroyed.
      viewModel.scanEventsFlow.collect(DetailPageCollector(this@ProductDetailDialogFragment))
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    logMessage("onDismiss called")
    // The host learns of the dismissal through the shared view model.
    viewModel.productSheetDismissed.value = true
  }

  override fun onDestroyView() {
    logMessage("onDestroyView called")
    // Later binding!! calls would throw after this.
    binding = null
    super.onDestroyView()
  }

  companion object {
    private const val ARG_PRODUCT = "arg_product"

    fun newInstance(details: ProductUiModel): ProductDetailDialogFragment {
      return ProductDetailDialogFragment().apply {
        // Keeping the product in the arguments lets a recreated fragment read it back in onCreate.
        arguments = bundleOf(ARG_PRODUCT to details)
      }
    }
  }
}
