/*
 * Makes a RecyclerView snap one item at a time, like a pager, and report page changes. A listener
 * installs a scroll listener that compares the layout manager's first visible position with
 * selectedPage after every scroll and calls back when it differs; -1 in selectedPage means no
 * listener yet.
 */
package com.jalledor.android.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class PagerRecyclerView(ctx: Context, attrs: AttributeSet) : RecyclerView(ctx, attrs) {

    private var selectedPage = -1

    init {
        if (!isInEditMode) attachSnapHelper()
    }

    private fun attachSnapHelper() = PagerSnapHelper().attachToRecyclerView(this)

    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        if (listener == null) return

        // The current page is the position reported by the layout manager; only the first listener is registered.
        if (selectedPage == -1) {
            // A LinearLayoutManager must be set before this call or the cast throws; an empty list
            // reports -1, so the page falls back to 0.
            selectedPage = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (selectedPage == -1) selectedPage = 0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val _oldPage = selectedPage

                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().apply {
                        // A NO_POSITION reading keeps the last page, so an empty list reports no
                        // change.
                        if (this != NO_POSITION) selectedPage = this
                    }

                    if (selectedPage != _oldPage)
                        listener.onPageChanged(_oldPage, selectedPage)
                }

            })
        }

    }

    interface OnPageChangeListener {
        fun onPageChanged(oldPage: Int, newPage: Int)
    }

}
