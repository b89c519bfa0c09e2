package com.jalledor.android.product

import android.view.View
import android.widget.AdapterView
import com.jalledor.android.core.model.product.Product
import va.VariantSelectionCallback

class ProductDetailActivity {
  internal class VariantSelectedListener(
    private val callback: VariantSelectionCallback,
    private val activity: ProductDetailActivity, private val product: Product
  ) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      callback.onVariantSelected(position)
      activity.setVariantState(product, activity.allVariants!![position])
      activity.applySelectedVariant(product, activity.allVariants!![position])
      // The first selection, when selectionCount is still 0, is not tracked; only later selections
      // are reported.
      if (activity.selectionCount != 0) {
        activity.tracker.trackVariantSelected(product, activity.allVariants!![position])
      }
      activity.selectionCount++
      if (activity.selectedVariant!!.assets
          .isNotEmpty()
      ) {
        activity.assetAdapter.setItems(activity.selectedVariant!!.assets)
        activity.imagesRecyclerView.k1(0)
        activity.setAssetPosition(0, null)
        activity.refreshAssets()
      }

      val quantities = ArrayList<Int>()

      // The product-wide limit wins; the per-variant lookup runs only when it is null.
      val max = product.maxProductPerOrder ?: activity.findMaxQuantityForVariant(activity.selectedVariant!!.id)

      if (max != null) {
        // Quantities offered are capped at 5000
        for (i in 1..minOf(max.toInt(), 5000)) {
          quantities.add(i)
        }
      }

      // A null or non-positive max leaves the list empty; the lone 0 keeps quantities[0] below
      // from throwing.
      if (quantities.isEmpty()) quantities.add(0)

      activity.quantityPicker.availableValues = quantities
      activity.quantityPicker.quantity = quantities[0]
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
  }
}
