/*
 * Fetches the state list from RestClient and returns it as an Observable composed with
 * applySchedulers, with no other logic.
 */
package com.jalledor.android.core.data.implementations

import com.jalledor.android.core.data.RestClient
import com.jalledor.android.core.model.StateResponse
import io.reactivex.Observable

class StatesRepository internal constructor(private val restClient: RestClient) :
  com.jalledor.android.core.data.StatesRepository {

  override fun getStates(): Observable<StateResponse> {
    return restClient.getStates()
      .compose(this.applySchedulers())
  }
}
