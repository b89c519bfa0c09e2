package store

import com.jalledor.android.core.model.storedetails.StoreDetailsResponse

/** The stores the home screen found near the user; the catalogue screens show the first one as the store. */
object StoreCache {

    @JvmStatic
    val stores: MutableList<StoreDetailsResponse.Result> = mutableListOf()
}
