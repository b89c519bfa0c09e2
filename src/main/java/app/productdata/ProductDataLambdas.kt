package app.productdata

import app.category.CategoryFragment
import app.category.EmailScreenEvent
import app.category.ErrorState
import app.category.StyleVariantAdapter
import app.bootstrap.DeviceIdStore
import app.product.model.ProductEntity
import app.util.CallableTask
import storelocator.LocationViewModel
import N.e_2
import com.google.android.gms.location.LocationSettingsResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import android.view.View
import android.widget.ProgressBar

/** Several single-argument lambdas in one class; [caseIndex] selects the body that runs. */
class ProductDataLambdas(val target: Any, val caseIndex: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Values above 7 all fall into the indent branch.
        when (caseIndex) {
            // Reads every cached product, newest first.
            0 -> { val productDao = target as ProductDao; val connection = p1 as g1.a_2

                // DESC on lastUpdated puts the most recently stored product first.
                val queryString = "SELECT * FROM product_data ORDER BY lastUpdated DESC"
                return with(connection.Z(queryString)) {
                    try {
                        // Column indices are looked up once by name before the loop, so the reads
                        // don't depend on the table's column order.
                        val indexOfUpc = e_2.n(this@with, "upc")
                        val indexOfStyleName = e_2.n(this@with, "styleName")
                        val indexOfPrice = e_2.n(this@with, "price")
                        val indexOfStoreNumber = e_2.n(this@with, "storeNumber")
                        val indexOfSku = e_2.n(this@with, "sku")
                        val indexOfItemName = e_2.n(this@with, "itemName")
                        val indexOfImageUrl = e_2.n(this@with, "imageUrl")
                        val indexOfProductDetail = e_2.n(this@with, "productDetail")
                        val indexOfSlug = e_2.n(this@with, "slug")
                        val indexOfSecondaryImages = e_2.n(this@with, "secondaryImages")
                        val indexOfLastUpdated = e_2.n(this@with, "lastUpdated")
                        val result = ArrayList<ProductEntity>()
                        // An empty table skips the loop and yields an empty list; the finally
                        // closes the statement even if parsing a row throws.
                        while (this@with.S()) {
                            val products = ProductEntity(this@with.k(indexOfUpc),
                                this@with.k(indexOfStyleName), this@with.k(indexOfPrice),
                                this@with.k(indexOfStoreNumber), this@with.k(indexOfSku),
                                this@with.k(indexOfItemName), this@with.k(indexOfImageUrl),
                                this@with.k(indexOfProductDetail), this@with.k(indexOfSlug),
                                // secondaryImages is stored as a JSON array; a null result becomes an empty list
                                (productDao.typeConverters.value as Gson).fromJson<List<String>?>(
                                    this@with.k(indexOfSecondaryImages),
                                    object : TypeToken<List<String>>() {}.type) ?: emptyList(),
                                this@with.getLong(indexOfLastUpdated))
                            result.add(products)
                        }; result
                    } finally { close() }
                }
            }
            // An element that is the target itself prints as "(this Collection)", so toString does
            // not recurse into itself.
            1 -> { return if (p1 === target) "(this Collection)" else p1.toString() }
            // The response's content is not read; only its arrival sets the flag.
            2 -> { p1 as LocationSettingsResponse; (target as LocationViewModel).mutableZipcode.j(true)
                return Unit
            }
            // The cast only checks the argument's type; the result comes from the task alone.
            3 -> { p1 as g1.a_2; return (target as CallableTask).call() }
            4 -> { p1 as h1.b_2; (target as W0.C_2).g = p1; return Unit }
            5 -> { return (target as W0.G_2).g(p1 as W0.a_2) }
            6 -> { p1 as g1.a_2; @Suppress("UNCHECKED_CAST") return (target as () -> Any?).invoke() }
            // Handles the result of loading the categories.
            7 -> {
                p1 as EmailScreenEvent; val categoryFragment = target as CategoryFragment
                // Event types other than these two leave the screen unchanged.
                when (p1) {
                    is StyleVariantAdapter -> {
                        (categoryFragment.bind.progressBar as ProgressBar).visibility = View.GONE
                        // The list is stored as JSON under "category" before binding; apply()
                        // writes the preferences asynchronously.
                        val categories = GsonBuilder().create().toJson(p1.categories)
                        val pref = DeviceIdStore.prefs.edit()
                        pref.putString("category", categories); pref.apply()
                        categoryFragment.bindCategories(p1.categories)
                    }
                    is ErrorState -> {
                        (categoryFragment.bind.progressBar as ProgressBar).visibility = View.GONE
                        // The dialog's action calls fetchCategory again, so a failed load can be
                        // retried from here.
                        categoryFragment.alertDialog.bindContent(
                            categoryFragment.getString(2131886188), "Oops! Something went wrong. please try again later.",
                            categoryFragment.getString(2131886198)) {
                            categoryFragment.fetchCategory() }; categoryFragment.alertDialog.showDialog()
                    }
                }
                return Unit
            }
            // Prefixes a line with the indent; blank lines are padded to the indent's length at most.
            else -> { p1 as String
                val length = (target as String).length
                return when {
                    // With a four-space indent, "  " becomes the indent, a blank line of six
                    // spaces stays as is, and "ab" becomes "    ab".
                    p1.isBlank() -> if (p1.length < length) { target } else { p1 }
                    else -> target + p1
                }
            }
        }
    }
}
