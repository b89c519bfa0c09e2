package com.jalledor.android.core.data

import com.jalledor.android.core.model.StateResponse

import io.reactivex.m_2

interface StatesRepository: Repository {

	/**
	 * No arguments: returns the full state list.
	 */
	fun getStates(): m_2<StateResponse>
}
