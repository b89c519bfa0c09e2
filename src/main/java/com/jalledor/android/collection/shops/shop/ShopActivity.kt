/*
 * Shows a shop screen with a banner, a two-column grid of spotlight taxons and a tabbed pager of
 * taxons, plus a floating sort button that opens a circle of sort and filter options. The activity
 * acts as a passive ShopView. Clicks, tab changes and app bar offset changes go to ShopPresenter
 * with the current tab's taxon id, and the presenter calls back to fill data, open dialogs and
 * animate the sort options. Deep link paths are turned into intent extras before super.onCreate,
 * and loadShopData reads those extras to build ShopParams for injection. sortMenuOpen is the UI
 * state shared by the page listener, the click handling and the animation callbacks.
 */
package com.jalledor.android.collection.shops.shop

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalledor.android.collection.R
import com.jalledor.android.collection.shops.shop.spotlight.SpotlightActivity
import com.jalledor.android.core.activity.BaseActivity
import com.jalledor.android.collection.shops.shop.TaxonPagerAdapter
import com.jalledor.android.core.filter.FilterDialog
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.SpotlightTaxon
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.product.ProductContext
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.navigation.Navigator
import com.jalledor.android.core.search.SearchActivity
import com.jalledor.android.core.sort.SortDialog
import com.jalledor.android.core.util.SortOptions.SortOrder
import com.jalledor.android.core.util.ViewUtils
import com.jalledor.android.core.util.setAspectRatio
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_shop.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ShopActivity : BaseActivity(), ShopView {

    lateinit var sortButton: FloatingActionButton
    /**
     * Circle holding the sort and filter options; animateSortOptions makes it visible when opening
     * and sets it to GONE when a close animation ends.
     */
    lateinit var shortOptionsCircle: RelativeLayout
    lateinit var sortOptionContainer: LinearLayout
    lateinit var filterOptionContainer: LinearLayout
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitleText: AppCompatTextView
    lateinit var cartCounter: TextView
    lateinit var toolbar_back: ImageView
    private lateinit var spotlightTaxonsAdapter: SpotlightTaxonsAdapter
    /**
     * Maps a tab position to its taxon id; each presenter call that needs the current tab reads it
     * through this adapter.
     */
    private lateinit var taxonPagerAdapter: TaxonPagerAdapter

    @Inject
    lateinit var presenter: ShopPresenter

    /**
     * Changes only in onAnimationEnd, so while an animation runs it still holds the state from
     * before the toggle.
     */
    private var sortMenuOpen = false

    companion object {

        /**
         * Passed when starting search, and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_CART_COUNTER = 4009
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the extras it writes onto the intent are in place before
        // the rest of onCreate runs.
        handleDeepLink()
        super.onCreate(savedInstanceState)
        bannerImage.setAspectRatio(0.225f)

        toolbar = findViewById(com.jalledor.android.core.R.id.toolbar_with_title)
        cartCounter = findViewById(com.jalledor.android.core.R.id.cart_counter)
        toolbarTitleText = findViewById(com.jalledor.android.core.R.id.toolbar_title_text)
        findViewById<ImageView>(com.jalledor.android.core.R.id.search_icon).setOnClickListener {
            openSearch(it)
        }
        findViewById<RelativeLayout>(com.jalledor.android.core.R.id.cart_button).setOnClickListener {
            openCart()
        }
        toolbar_back = findViewById(com.jalledor.android.core.R.id.toolbar_back)
        toolbar_back.setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolbar)

        // Floating Action button and Sort and Filter Option Circle
        sortButton = findViewById(com.jalledor.android.core.R.id.sort_button)
        shortOptionsCircle = findViewById(com.jalledor.android.core.R.id.sort_options_circle_layout)
        sortOptionContainer = findViewById(com.jalledor.android.core.R.id.sort_option)
        filterOptionContainer = findViewById(com.jalledor.android.core.R.id.filter_option)
        // Asks the presenter for filters that apply to the taxon of the selected tab.
        filterOptionContainer.setOnClickListener {
            val taxonId = taxonPagerAdapter!!.getTaxonId(taxonTabsViewPager.currentItem)
            presenter.showFilters(taxonId)
        }
        sortOptionContainer.setOnClickListener { presenter.showSortOptions() }
        // debounce emits a click only after 250 ms without another one, so a burst of taps
        // produces a single toggle, which fires 250 ms after the last tap.
        RxView.clicks(sortButton)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val taxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                    presenter.toggleSortOptions(taxonId)
                }

        val inflater = LayoutInflater.from(this)
        // Spotlight clicks are not handled here; each tapped SpotlightTaxon is passed to the
        // presenter.
        spotlightTaxonsAdapter = SpotlightTaxonsAdapter(inflater, { taxon: SpotlightTaxon ->
            presenter.onSpotlightTaxonClick(taxon)
        })

        spotlightTaxonsRecyclerView.layoutManager = GridLayoutManager(spotlightTaxonsRecyclerView.context, 2)
        spotlightTaxonsRecyclerView.adapter = spotlightTaxonsAdapter
        spotlightTaxonsRecyclerView.addItemDecoration(SpacingItemDecoration())

        // Tabs
        taxonPagerAdapter = TaxonPagerAdapter(supportFragmentManager, ArrayList(), ProductContext.Page.SHOP)
        taxonTabsViewPager.adapter = taxonPagerAdapter
        taxonTabs.setupWithViewPager(taxonTabsViewPager)
        taxonTabs.setSmoothScrollingEnabled(true)
        // Changing tabs while the options are open calls performClick, which feeds the same
        // debounced stream, so the menu is toggled shut about 250 ms later.
        taxonTabsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (sortMenuOpen)
                    sortButton.performClick()
            }
        })

        // AppBar
        sortButton.hide()

        // Disable app bar expanding on overscrolling.
        val params = appbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = NoBouncingEffectBehavior()

        appbarLayout.addOnOffsetChangedListener(
                ToolbarOffsetListener(this, toolbar))

        // Reports every app bar offset change for the current tab; the count check skips this
        // while the pager has no taxons yet.
        appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (taxonPagerAdapter.count > 0) {
                val taxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                presenter.onTaxonScrolled(taxonId)
            }
        })

        // Attached last, so all views, adapters and listeners exist before the presenter can call
        // back into this view.
        presenter.attach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home item is handled here, as a back press; other items go to the
        // base class.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        onBackPressed()
        return true
    }

    private fun openCart() {
        // Without a login, the intro screen opens instead of the cart.
        if (userManager.isLoggedIn()) {
            Navigator.openCart(this@ShopActivity)
        } else {
            IntroActivity.start(this@ShopActivity, 2)
        }
    }

    private fun openSearch(it: View) {
        val intent = ViewUtils.intentTo(this@ShopActivity, SearchActivity::class.java)
        // Tells the search screen it was opened from the shop page.
        intent.putExtra("PAGE_CONTEXT", ProductContext.Page.SHOP)

        // When this check returns false, the clicked search icon is used as the start of a scene
        // transition with the name from the string resource; otherwise search starts with no
        // transition. Both paths use the same request code.
        if (!com.google.android.gms.common.m.a_2.a(this)) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, it,
                    this.resources.getString(com.jalledor.android.core.R.string.activity_mixed_trans))
            ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_CART_COUNTER,
                    options.toBundle())
        } else {
            startActivityForResult(intent, REQUEST_CODE_CART_COUNTER)
        }
    }

    fun handleDeepLink() {
        val intent = this.intent
        // An intent with no data is not a deep link, and no extras are written.
        if (intent?.data != null) {
            val taskStackBuilder = TaskStackBuilder.create(this)
            val stringBuilder = StringBuilder()
            // Path segments after the first carry the shop name, then an optional taxon tab or spotlight taxon.
            when {
                // For segments [a, s], shopName becomes "s".
                intent.data!!.pathSegments.size == 2 -> {
                    stringBuilder.append(intent.data!!.pathSegments[1])
                    this.getIntent().putExtra("shopName", stringBuilder.toString())

                }
                // For segments [a, s, t], shopName becomes "s" and the tab permalink becomes
                // "collections/s/t", because insert puts the prefix before the text that is
                // already in the builder.
                intent.data!!.pathSegments.size == 3 -> {
                    stringBuilder.append(intent.data!!.pathSegments[1])
                    this.getIntent().putExtra("shopName", stringBuilder.toString())
                    stringBuilder.append("/")
                    stringBuilder.append(intent.data!!.pathSegments[2])
                    this.getIntent()
                            .putExtra("SHOP_TAXON_TAB_PERMALINK_KEY", stringBuilder.insert(0, "collections/").toString())
                }
                // For segments [a, s, t, u], shopName becomes "s" and SpotlightActivity gets
                // "s/t/u" as its spotlightTaxon extra. No tab permalink is set, and any other
                // segment count writes nothing.
                intent.data!!.pathSegments.size == 4 -> {
                    stringBuilder.append(intent.data!!.pathSegments[1])
                    this.getIntent().putExtra("shopName", stringBuilder.toString())
                    stringBuilder.append("/")
                    stringBuilder.append(intent.data!!.pathSegments[2])
                    stringBuilder.append("/")
                    stringBuilder.append(intent.data!!.pathSegments[3])
                    val spotlightTabIntent = ViewUtils.intentTo(this, SpotlightActivity::class.java)
                    spotlightTabIntent.putExtra("spotlightTaxon", stringBuilder.toString())
                    taskStackBuilder.addNextIntent(spotlightTabIntent)
                }
            }
            // Only the four-segment case adds an intent, so other deep links stay on this screen.
            if (taskStackBuilder.intentCount != 0) {
                taskStackBuilder.startActivities()
            }
        }
    }

    override fun showSpotlightTaxons(spotlightTaxons: List<SpotlightTaxon>?) {
        // A null list leaves the adapter's items unchanged.
        spotlightTaxons?.run { spotlightTaxonsAdapter.items = this }

        // A null or empty list hides the grid; a non-empty list does not change its visibility
        // here.
        if (spotlightTaxons == null || spotlightTaxons.isEmpty()) {
            spotlightTaxonsRecyclerView.visibility = View.GONE
        }
    }

    override fun showTaxons(taxonList: List<Taxon>, position: Int) {
        // The tabs are filled before selecting, so position must index into taxonList; the switch
        // is animated.
        taxonPagerAdapter.setTaxons(taxonList)

        taxonTabsViewPager.setCurrentItem(position, true)
    }

    override fun showFilterDialog(aggregations: ArrayList<FilterOption>,
                                  previouslySelectedfilters: ArrayList<FilterOption>) {
        val filterDialog = FilterDialog.newInstance(aggregations, previouslySelectedfilters)
        // The listener closes the dialog, then reloads the current tab's taxons with the chosen
        // filters.
        filterDialog.setListener { selectedFilters, _ ->
            filterDialog.dismiss()
            val taxonId = taxonPagerAdapter.getTaxonId(this@ShopActivity.taxonTabsViewPager.currentItem)
            presenter.showTaxons(taxonId, selectedFilters)
        }
        filterDialog.show(supportFragmentManager, filterDialog.javaClass.simpleName)
    }

    override fun showSortDialog(order: SortOrder) {
        val sortDialog = SortDialog.newInstance(order)
        sortDialog.setListener(object : SortDialog.Listener {
            override fun onSortOrderSelected(order: SortOrder) {
                // The chosen order goes to the presenter together with the taxon of the tab
                // selected when the choice is made.
                val taxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                presenter.setSortOrder(order, taxonId)
            }
        })
        sortDialog.show(supportFragmentManager, sortDialog.javaClass.simpleName)
    }

    override fun setSortButtonVisible(visible: Boolean) {
        if (visible) {
            sortButton.show()
        } else {
            sortButton.hide()
        }
    }

    /**
     * Colour, animator, rotation and icon are picked from the current sortMenuOpen, not from open.
     * When closed it starts with fab_options_color, zoom_rotate_in, +360 degrees and the close
     * icon; when open it uses teal_dark, zoom_rotate_out, -360 degrees and the sort icon.
     */
    override fun animateSortOptions(open: Boolean) {
        val colorRes = if (sortMenuOpen) com.jalledor.android.core.R.color.teal_dark
        else com.jalledor.android.core.R.color.fab_options_color
        val animatorRes = if (sortMenuOpen) com.jalledor.android.core.R.animator.zoom_rotate_out
        else com.jalledor.android.core.R.animator.zoom_rotate_in
        val rotation = if (sortMenuOpen) -360f else 360f
        val animator = AnimatorInflater.loadAnimator(this, animatorRes)
        animator.setTarget(shortOptionsCircle)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Sets the new state only once the animation has finished, and hides the circle
                // after a close.
                sortMenuOpen = open
                if (!sortMenuOpen) {
                    shortOptionsCircle.visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The circle must be visible before an opening animation can be seen, so it is
                // shown when the animation starts.
                if (open) {
                    shortOptionsCircle.visibility = View.VISIBLE
                }
                sortButton.backgroundTintList = ColorStateList.valueOf(resources.getColor(colorRes))
                sortButton.setImageResource(if (sortMenuOpen) com.jalledor.android.core.R.drawable.ic_sort_white
                else com.jalledor.android.core.R.drawable.ic_close)
                sortButton.animate().rotationBy(rotation).start()
            }
        })
        animator.start()
    }

    override fun setCartCount(count: Int) {
        // Shows the number as plain text, so zero appears as "0".
        cartCounter.text = "$count"
    }

    override fun showShopName(shopName: String) {
        toolbarTitleText.text = shopName
        toolbarTitleText.visibility = View.VISIBLE
    }

    override fun openUrl(url: String) {
        Navigator.openUrl(this, url)
    }

    /**
     * Only a successful result from the search request is handled; the flag it reads is not
     * stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CART_COUNTER && resultCode == Activity.RESULT_OK) {
            data!!.getBooleanExtra("CART_COUNTER_CHANGED_RESULT", false)
        }
    }

    override fun showBannerImage(imageUrl: String) {
        // Skips the image load and leaves the banner as it is once the activity is finishing.
        if (!isFinishing) {
            Glide.with(this)
                    .load(imageUrl)
                    .into(bannerImage)
            bannerImage.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards each resume to the presenter after the base class has resumed.
        presenter.onResume()
    }

    override fun loadShopData() {
        val shopComponent = ShopComponentProvider.get()
        // The values are null when the intent has no extras or the keys are missing, for example
        // after a deep link with an unhandled segment count.
        val shopName = intent.getStringExtra("shopName")
        val shopTabTaxonPermalink = intent.getStringExtra("SHOP_TAXON_TAB_PERMALINK_KEY")
        // Either value may be null here and is passed into ShopParams as it is.
        val shopParams = ShopParams(shopName, shopTabTaxonPermalink)
        // The second inject call takes this activity, which is how @Inject fields such as
        // presenter get their values.
        shopComponent.inject(shopParams).inject(this)
    }

}
