/*
 * Hosts a view pager of promo pod images inside a frame layout, with a page indicator bound to
 * that pager. The inner adapter inflates one item view per page and loads the pod's mobileImageUrl
 * into it with Glide. Clicks on a page are fed into podSubject as that page's PromoPod. The page
 * views are added and removed by the adapter itself, and each page's root view also serves as its
 * key.
 */
package com.jalledor.android.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jalledor.android.core.model.promo.PromoPod
import databinding.GallerySectionBinding
import databinding.GallerySectionItemBinding
import java.util.concurrent.TimeUnit
import ke.a_2
import q2.d_2
import util.DimensionUtils
import xf.b_2

@SuppressLint("ViewConstructor")
class GallerySectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var binding: GallerySectionBinding
    var bindingItem: GallerySectionItemBinding

    /**
     * Receives the PromoPod of each clicked page from every page the adapter builds.
     */
    private val podSubject = b_2.f<PromoPod>()

    private var pagerAdapter: PromoPodPagerAdapter

    /**
     * The 8 dp page gap is converted to pixels, and the adapter is set on the pager before the
     * indicator is attached to it.
     */
    init {
        binding = GallerySectionBinding.inflate(LayoutInflater.from(context), this, true)
        bindingItem = GallerySectionItemBinding.inflate(LayoutInflater.from(context), this, false)
        pagerAdapter = PromoPodPagerAdapter(LayoutInflater.from(context))
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.pageMargin = DimensionUtils.dpToPx(context, 8f)
        binding.pageIndicator.setViewPager(binding.viewPager)
    }

    /**
     * Adapter over podsList; the page count follows the list's size, so with the default empty
     * list the pager shows no pages.
     */
    inner class PromoPodPagerAdapter constructor(
        private val inflater: LayoutInflater,
        private val podsList: ArrayList<PromoPod> = ArrayList()
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return podsList.size
        }

        /**
         * instantiateItem returns the page's root view as its key, so a page matches its key only
         * when both are that same view.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The position comes from the pager and must lie within podsList.
            val collectionItem = podsList[position]
            val bindingItem = GallerySectionItemBinding.inflate(inflater, container, false)
            Glide.with(bindingItem.root).load(collectionItem.mobileImageUrl)
                .M0(d_2.i())
                .into(bindingItem.image)

            // Each click, throttled to one per second, emits the pod of this page
            a_2.a(bindingItem.root).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .map { collectionItem }
                .subscribe(podSubject)

            // The adapter adds the page to the container itself, and destroyItem removes it again.
            container.addView(bindingItem.root)
            return bindingItem.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is the root view returned by instantiateItem, so the cast holds and removing
            // it undoes the earlier addView.
            container.removeView(`object` as View)
        }
    }
}
