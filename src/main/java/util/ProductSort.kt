package util

/**
 * Sort orders of the product lists. field and direction are the REST order_params; label is the
 * name sent to tracking. RELEVANCE leaves the order to the server.
 */
object ProductSort {

    enum class SortOrder(val field: String?, val direction: String?, val label: String?) {
        RELEVANCE("relevance", null, null),
        NEWEST("available_on", "desc", "newest"),
        ASC_PRICE("price", "asc", "price low to high"),
        DESC_PRICE("price", "desc", "price high to low"),
        BESTSELLERS("bestsellers", "desc", "bestsellers"),
        BESTSELLERS2("best_sellers", "desc", "bestsellers"),
        HOMEPAGEPOSITION("homepage_position", "asc", "homepage position"),
        NEWARRIVALS("new_arrivals", "desc", "new arrivals");

        fun sortField(): String? = field

        fun sortDirection(): String? = direction

        fun trackingName(): String = label ?: name.lowercase()
    }

    @JvmStatic
    fun defaultSortOrder(): SortOrder = SortOrder.RELEVANCE
}
