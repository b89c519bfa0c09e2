/*
 * Groups optional billing and shipping addresses with an account; each starts as null.
 */
package com.jalledor.android.data.entity

data class AddressRequest(

    var billing: Address? = null,
    var shipping: Address? = null,
    var account: Account? = null

)
