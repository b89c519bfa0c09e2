/*
 * Pairs a list of feature name strings with feature_experiments, which is typed Any and so can
 * hold a value of any shape.
 */
package com.jalledor.android.core.model

data class Features(
        val features: List<String>,
        val feature_experiments: Any)
