/*
 * Attaches to a view inside a CoordinatorLayout to receive its nested-scroll events; both
 * overrides pass every argument straight to the base Behavior and add nothing of their own.
 */
package com.jalledor.android.collection.shops.shop

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class ShopScreenLayoutBehavior: CoordinatorLayout.Behavior<View>() {
    /**
     * Only a true result here makes CoordinatorLayout deliver the later onNestedScroll calls of
     * the same scroll to this behavior.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }
}
