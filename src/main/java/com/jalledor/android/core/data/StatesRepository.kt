/*
 * Declares a Repository that supplies the list of states as an Observable.
 */
package com.jalledor.android.core.data

import com.jalledor.android.core.model.StateResponse

import io.reactivex.Observable

interface StatesRepository: Repository {

	fun getStates(): Observable<StateResponse>
}
