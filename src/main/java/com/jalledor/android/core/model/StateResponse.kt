/*
 * Wraps the states list of a states response body.
 */
package com.jalledor.android.core.model

data class StateResponse(val states: List<State>)
