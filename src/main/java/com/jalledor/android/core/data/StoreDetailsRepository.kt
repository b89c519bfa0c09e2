package com.jalledor.android.core.data

import com.jalledor.android.core.model.storedetails.StoreDetailsResponse

import io.reactivex.m_2

interface StoreDetailsRepository: Repository {
	/**
	 * Same location and instafilter pair; there is no sku variant here.
	 */
	fun getStoreDetails(location: String,
	                    instafilter: String): m_2<StoreDetailsResponse>
}
