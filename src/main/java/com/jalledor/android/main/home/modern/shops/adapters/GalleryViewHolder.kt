/*
 * Shows a gallery row as swipeable pages. bind hands the group's shops to the GalleryPagerAdapter
 * set on the row's ViewPager, and that adapter inflates, fills and removes one page view per shop.
 */
package com.jalledor.android.main.home.modern.shops.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalledor.android.R
import com.jalledor.android.main.home.modern.shops.FeaturedShopsActivity
import com.jalledor.android.main.home.modern.shops.model.FeaturedShop
import com.jalledor.android.main.home.modern.shops.model.FeaturedShopGroup

/** The group's shops as pages to swipe through. */
class GalleryViewHolder(view: View) : FeaturedShopsActivity.FeaturedShopViewHolder(view) {

    /**
     * Throws if the ViewPager's adapter is not a GalleryPagerAdapter.
     */
    override fun bind(group: FeaturedShopGroup) {
        (itemView.findViewById<ViewPager>(R.id.groupsViewPager)!!.adapter as GalleryPagerAdapter).setShops(group.shops)
    }

    /** One page per shop; a tap on a page calls onClick. */
    class GalleryPagerAdapter(private val context: Context, private val onClick: (FeaturedShop) -> Unit) : PagerAdapter() {

        private var shops: List<FeaturedShop> = emptyList()

        fun setShops(shops: List<FeaturedShop>) {
            this.shops = shops
            notifyDataSetChanged()
        }

        override fun getCount() = shops.size

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new shop
         * list leaves no old pages showing.
         */
        override fun getItemPosition(item: Any) = PagerAdapter.POSITION_NONE

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added to the container by hand below.
            val page = LayoutInflater.from(context).inflate(R.layout.featured_shop_item, container, false)
            showShop(page, shops[position]) { onClick(shops[position]) }
            container.addView(page)
            // The page view itself is the key handed to the ViewPager, which isViewFromObject and
            // destroyItem rely on.
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
