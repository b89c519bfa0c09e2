package app.productdata

import app.checkout.CheckoutBinding
import app.query.QueryHelper
import app.util.TaggedHolder

/** Controls different scenarios for getting product data from cache */
class ProductDao(database: W0.G_2) {
    /** Converter used when reading the secondaryImages column. */
    val typeConverters = TaggedHolder(13)
    val queryHelper = QueryHelper(7)
    /**
     * Kept as passed in; the row reads and writes take their connection as an argument.
     */
    val database: W0.G_2 = database
    /** Binds a product to the insert statement. */
    val insertAdapter = CheckoutBinding(this)
}
