/*
 * Observer and click callback for the product detail sheet, chosen by mode. Mode 0 binds a
 * ProductUiModel into the sheet's views, and mode 1 expands or collapses the details from a
 * Boolean. Any other mode receives a clicked link string and launches PriceEmitCoroutine in the
 * view model's scope. Mode 0 creates a mode 2 instance of this class as the link listener, so
 * clicks on detail links flow back into the same view model.
 */
package app.scanner

import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.common.AppUtils
import app.ui.common.ClickRouter
import app.ui.common.ImageSize
import app.ui.common.linkify
import app.ui.common.loadImage
import app.product.model.ProductUiModel
import androidx.lifecycle.viewModelScope
import com.jalledor.android.R
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

 internal class ProductSheetObserver(private val sheet: ProductDetailDialogFragment,private val mode:Int) : (Any?) -> Unit {

        override fun invoke(event: Any?) {
            when (mode){
                0->{
            val priceInfo = event as ProductUiModel
            AppUtils.logMessage("priceInfo observer triggered: $priceInfo")
            AppUtils.logMessage("setProductSheetInfo called: $priceInfo")
            sheet.binding!!.apply {

                productImage.loadImage(priceInfo.imageUrl, ImageSize.MEDIUM)

                nameLink.text = priceInfo.itemName

                // Example: "$12.5" gives "$12.50". A null, blank or "0" price, or text such as
                // "N/A", gives "$0.00", because runCatching turns the NumberFormatException into
                // null.
                priceText.text = priceInfo.price?.takeIf{it.isNotBlank()}
                    ?.runCatching { replace("$","").toDouble().takeIf { it != 0.0 } }
                    ?.getOrNull()?.let { "$%.2f".format(it) } ?: "$0.00"

                thumbnailStrip.visibility =
                    if (priceInfo.secondaryImages.isEmpty()) View.GONE else View.VISIBLE

                styleText.text = priceInfo.styleName

                sheet.styleVariantAdapter.submitList(priceInfo.secondaryImages.toMutableList())

                 // jsoup to extract bullet points for display
                val linkClickListener = ProductSheetObserver(sheet, 2)
                val bulletRaw = priceInfo.productDetail ?: ""
                // Each li element's inner HTML, trimmed, becomes one point, and empty items are
                // dropped. A parse failure is printed and yields no points, which falls through to
                // the raw text below.
                val productPoints = try {
                    val doc = Jsoup.parse(bulletRaw)
                    doc.select("li").map { it.html().trim() }.filter { it.isNotEmpty() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
                // If no list items are found but text exists, the whole raw string is passed as a
                // single point; with no text the details stay empty.
                val detailText = when {
                    productPoints.isNotEmpty() ->
                        linkify(productPoints, 50, linkClickListener)
                    bulletRaw.isNotEmpty() ->
                        linkify(listOf(bulletRaw), 50, linkClickListener)
                    else -> ""
                }
                detailsText.text = detailText
                detailsText.movementMethod = LinkMovementMethod.getInstance()


                AppUtils.logMessage("setDetailPageClickListeners called: $priceInfo")
                val slugUrl = priceInfo.slug

                // A null or blank slug turns the underline off and sets a null click handler,
                // which removes any handler left from an earlier bind.
                val linksAvailable = !slugUrl.isNullOrBlank()
                val underlineState = linksAvailable
                nameLink.paint.isUnderlineText = underlineState

                val clickableState = linksAvailable
                nameLink.isClickable = clickableState
                productImage.isClickable = clickableState

                val navigationHandler = if (clickableState) ClickRouter(1, priceInfo, sheet) else null
                nameLink.setOnClickListener(navigationHandler)
                productImage.setOnClickListener(navigationHandler)
            }
        }

            1->{
                val event = event as Boolean
                AppUtils.logMessage("isDetailsExpanded observer triggered: $event")
                sheet.binding!!.apply {
                    detailsText.visibility = if (event) View.VISIBLE else View.GONE
                    expandIcon.setImageResource(
                        if (event) R.drawable.ic_up_arrow else R.drawable.ic_down_arrow
                    )
                }
            }
                else->{
                    val event = event as String
                    AppUtils.logMessage("Bullet list link clicked: $event")
                    val vmFactory = sheet.viewModel
                    vmFactory.viewModelScope.launch(block = PriceEmitCoroutine(vmFactory, event))
                }
            }
        }
    }
