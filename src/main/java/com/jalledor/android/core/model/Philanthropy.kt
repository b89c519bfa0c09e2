/*
 * Bundles images and a product list with nullable, reassignable type, flag and link.
 */
package com.jalledor.android.core.model

class Philanthropy(
    var type: String?,

    var single_product_donation: Boolean?,

    var link: String?,

    val images: PhilanthropyImages,

    val products: List<PhilanthropyProducts>
)
