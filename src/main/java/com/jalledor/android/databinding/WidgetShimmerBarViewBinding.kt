package com.jalledor.android.databinding

import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of R.layout.widget_shimmer_bar_view, whose root is the shimmer layout. */
class WidgetShimmerBarViewBinding(val root: ShimmerFrameLayout, val shimmerLayout: ShimmerFrameLayout)
