/*
 * Runs the brand page: the header shows the brand's banner, icon, name and optional message, tabs
 * page through taxon fragments, a floating button opens a sort and filter menu, and the toolbar
 * menu holds a cart counter. A deep-link path is copied into the "link" extra before the base
 * class is set up, and BrandRouter turns that extra into the injected BrandPresenter. Taps are
 * passed to the presenter, which answers through the BrandView methods here, such as showBrand,
 * showTaxons, showFilters, showSortOrder, animateSortButton and setCartCount. The open or closed
 * state of the sort menu is kept in optionsOpen, which the page-change listener and the button
 * animation both read.
 */
package com.jalledor.android.brand

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.RxView
import com.jalledor.android.brand.R
import com.jalledor.android.brand.routing.BrandRouter
import di.Injector
import com.jalledor.android.core.R as CoreR
import base.BaseActivity
import com.jalledor.android.core.intro.IntroActivity
import com.jalledor.android.core.model.Brand
import com.jalledor.android.core.model.Taxon
import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.model.sort.FilterOption
import navigation.Navigator
import com.jalledor.android.core.taxon.TaxonFragment
import com.jalledor.android.core.taxon.TaxonPagerAdapter
import com.jalledor.android.core.search.specific.SearchType
import com.jalledor.android.core.search.specific.SpecificSearchActivity
import com.jalledor.android.core.fragment.SortOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import com.jalledor.android.core.sort.FilterOptionsListener
import util.ProductSort
import com.jalledor.android.core.util.ViewUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

//* Brand page activity *//
class BrandActivity : BaseActivity(), BrandView {

    /**
     * Must be injected by the time super.onCreate returns, because onCreate reads it right after
     * that call; it is attached at the end of onCreate and detached in onDestroy.
     */
    @Inject lateinit var presenter : BrandPresenter

    /**
     * Holds the debounced sort-button click subscription so onDestroy can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * Stays null until onCreateOptionsMenu runs, so setCartCount has no effect before the menu
     * exists.
     */
    private var cartCounter : TextView? = null

    private lateinit var sortButton : FloatingActionButton
    private lateinit var taxonPagerAdapter: TaxonPagerAdapter
    private lateinit var shortOptionsCircle : RelativeLayout
    private lateinit var sortOptionContainer : LinearLayout
    private lateinit var filterOptionContainer : LinearLayout
    /**
     * Kept so that a new showFilters call, and the sheet's own listener, can dismiss the sheet
     * that is currently shown.
     */
    private var filterFragment : FilterOptionsBottomSheetFragment? = null

    private lateinit var brandToolbar: Toolbar
    private lateinit var taxonTabsViewPager: ViewPager
    private lateinit var taxonTabs: TabLayout
    private lateinit var searchOurProductsButton: View
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var bannerImage: ImageView
    private lateinit var brandIcon: ImageView
    private lateinit var brandMessage: TextView

    /**
     * True while the sort and filter menu is open; it changes only when the open or close
     * animation ends.
     */
    private var optionsOpen = false

    override fun getLayoutId() = R.layout.activity_brand

    override fun injectDependencies() = loadBrandFromLink()

    private fun navigateUp() {
        // Needs a parent activity declared for this activity, otherwise the !! throws.
        val upIntent = NavUtils.getParentActivityIntent(this)!!
        // Rebuild the back stack when there is no task to return to
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
            TaskStackBuilder.create(this)
                    .addNextIntent(upIntent)
                    .startActivities()
        } else {
            // A task to go back to already exists, so up navigation acts like back.
            onBackPressed()
        }
    }

    private fun handleDeepLink() {
        intent.data?.let { data ->
            if (ViewUtils.isValidPath(data.pathSegments)) {
                // Only paths that pass ViewUtils.isValidPath are stored as "link"; an invalid path
                // leaves the extra absent.
                intent.putExtra("link",data.path)
            }
        }
    }

    override fun loadBrandFromLink(){
        // Null when the activity was started without a data URI or with a path that failed
        // validation; BrandRouter.route then gets null.
        val link = intent.getStringExtra("link")
        Injector.inject(this, BrandRouter.route(link))
    }

    public override fun openCart() {
        Navigator.openCart(this)
    }

    public override fun openIntro() {
        IntroActivity.launchWithMessageResId(this, 2)
    }

    override fun setSortButtonShown(show : Boolean){
        if (show) sortButton.show()
        else sortButton.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handleDeepLink()
        // The "link" extra has to be in the intent before the base class sets up, since
        // loadBrandFromLink reads it during injection.
        super.onCreate(savedInstanceState)
        // Each view is required by the layout; a missing id throws here rather than later.
        brandToolbar = findViewById(R.id.brandToolbar)!!
        taxonTabsViewPager = findViewById(R.id.taxonTabsViewPager)!!
        taxonTabs = findViewById(R.id.taxonTabs)!!
        searchOurProductsButton = findViewById(R.id.searchOurProductsButton)!!
        appbarLayout = findViewById(R.id.appbarLayout)!!
        bannerImage = findViewById(R.id.bannerImage)!!
        brandIcon = findViewById(R.id.brandIcon)!!
        brandMessage = findViewById(R.id.brandMessage)!!
        setSupportActionBar(brandToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //get bottom fab and its internal layouts
        sortButton = findViewById(CoreR.id.sort_button)!!
        shortOptionsCircle = findViewById(CoreR.id.sort_options_circle_layout)!!
        sortOptionContainer = findViewById(CoreR.id.sort_option)!!
        filterOptionContainer = findViewById(CoreR.id.filter_option)!!

        //sort/filter Option click listeners
        filterOptionContainer.setOnClickListener {
            // Filtering is scoped to the taxon of the tab that is currently shown.
            val currentTaxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
            presenter.onFilterClicked(currentTaxonId)
        }
        sortOptionContainer.setOnClickListener {
            presenter.onSortClicked()
        }

        //'search our products' button
        searchOurProductsButton.setOnClickListener {
            presenter.onSearchClicked()
        }

        // short options fab button and click listener
        disposable = RxView.clicks(sortButton)
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Taps less than 250 ms apart collapse into the last one, which is handled on
                    // the main thread with the taxon of the current tab.
                    val currentTaxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                    presenter.onSortButtonDebounced(currentTaxonId)
                }

        val fragmentManager = supportFragmentManager
        // The adapter starts with no taxons; showTaxons fills it once the presenter has loaded
        // them.
        val emptyList = arrayListOf<Taxon>()
        val currentPage = presenter.currentPage()
        taxonPagerAdapter = object : TaxonPagerAdapter(fragmentManager, emptyList, currentPage) {
            // The first tab is always titled "Shop All", whatever its taxon supplies.
            override fun getPageTitle(position: Int): CharSequence? =
                    if (position == 0) "Shop All" else super.getPageTitle(position)

            // Each page fragment hides its own sort and filter controls, because the floating
            // button here provides them for every tab.
            override fun getItem(position: Int) = super.getItem(position).apply {
                (this as? TaxonFragment)?.apply {
                    setFilterVisible(false)
                    setSortVisible(false)
                }
            }
        }
        taxonTabsViewPager.adapter = taxonPagerAdapter
        taxonTabs.setupWithViewPager(taxonTabsViewPager)
        taxonTabs.setSmoothScrollingEnabled(true)

        //Animate the optionsFab out and remove tint when users scroll taxon pages
        with(taxonTabsViewPager) {
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The simulated tap goes through the same debounced click stream, so the
                    // presenter hears about it roughly 250 ms later.
                    if (optionsOpen) sortButton.performClick()
                }
            })
        }

        //this keeps most of the content below the elevated thing
        ViewCompat.setElevation(appbarLayout, 10f)
        ViewCompat.setElevation(brandToolbar, resources.getDimension(CoreR.dimen.toolbar_elevation))

        //attach the view to the presenter and Voila!
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(CoreR.menu.brand_menu, menu)

        // Assumes the cart is the first item in brand_menu and has an action view.
        val cart = menu.getItem(0)
        val cartLayout = cart.actionView!!
        cartCounter = cartLayout.findViewById<TextView>(CoreR.id.cart_counter)
        cartLayout.setOnClickListener {
            presenter.onCartClicked()
        }
        // Called after cartCounter is set, so a count the presenter pushes right away is shown.
        presenter.onMenuCreated()
        return true
    }

    override fun onDestroy(){
        // Disposing first means a click still inside its debounce window can't reach a presenter
        // that has been detached.
        disposable?.dispose()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * Colour, animator, icon and spin direction follow the current optionsOpen, not show. For
     * example, when the menu is closed (false), zoom_rotate_in runs, the button turns
     * fab_options_color, its icon becomes ic_close and it spins +360°. When the menu is open,
     * zoom_rotate_out runs, the colour becomes teal_dark, the icon becomes ic_sort_white and it
     * spins −360°.
     */
    override fun animateSortButton(show : Boolean) {
        val fabColor = if (optionsOpen) CoreR.color.teal_dark else CoreR.color.fab_options_color
        val animationResource = if (optionsOpen) CoreR.animator.zoom_rotate_out else CoreR.animator.zoom_rotate_in

        val degree = if (optionsOpen) -360f else 360f
        AnimatorInflater.loadAnimator(this,animationResource).apply {
            setTarget(shortOptionsCircle)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)

                    if (show) {
                        // The circle is made visible at the start only when opening; on close it
                        // stays visible until onAnimationEnd, so the out animation can be seen.
                        shortOptionsCircle.visibility = View.VISIBLE
                    }

                    sortButton.backgroundTintList = ColorStateList.valueOf(resources.getColor(fabColor))
                    sortButton.setImageResource(if (optionsOpen) CoreR.drawable.ic_sort_white else CoreR.drawable.ic_close)
                    sortButton.animate().rotationBy(degree).start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Until this point a tap during the animation still sees the old state and
                    // picks the same direction again.
                    optionsOpen = show

                    if (!optionsOpen) shortOptionsCircle.visibility = View.GONE
                }
            })
            start()
        }
    }

    override fun setCartCount(quantity: Int) {
        // The count is shown exactly as given, with no cap or formatting.
        cartCounter?.text = quantity.toString()
    }

    override fun showBrand(brand: Brand) {
        Glide.with(this).load(brand.bannerImageUrl).into(bannerImage)
        Glide.with(this).load(brand.squareImageUrl).into(brandIcon)
        supportActionBar?.title = brand.name

        //show or hide our brand message
        if (brand.message.isNullOrBlank()) brandMessage.visibility = View.GONE
        else {
            brandMessage.visibility = View.VISIBLE
            brandMessage.text = brand.message
        }
    }

    override fun showTaxons(taxons: List<Taxon>, searchType: SearchType?) {
        taxonPagerAdapter.apply {
            setSearchType(searchType)
            setTaxons(taxons)
        }
    }

    override fun showFilters(aggregations: ArrayList<FilterOption>, previouslySelectedfilters: ArrayList<FilterOption>) {
        // Only one filter sheet is kept on screen at a time.
        filterFragment?.dismiss()
        filterFragment = FilterOptionsBottomSheetFragment.newInstance(aggregations, previouslySelectedfilters).apply {
            // Only the selected filters are used; the second listener argument is ignored.
            setListener(FilterOptionsListener { selectedFilters, _ ->
                filterFragment?.dismiss()
                // The tab is read when the filters are applied, not when the sheet was opened.
                val currentTaxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                presenter.onFiltersApplied(currentTaxonId, selectedFilters)
            })
            // Inside apply, this is the fragment, so the tag is its own simple class name.
            show(supportFragmentManager, this::class.java.simpleName)
        }
    }

    override fun showSortOrder(order: ProductSort.SortOrder) {
        // Unlike the filter sheet, this sheet is not kept, so repeated calls are not dismissed
        // here.
        SortOptionsBottomSheetFragment.newInstance(order).apply {
            setSortOptionListener(object : SortOptionsBottomSheetFragment.SortOptionListener {
                override fun onSortOptionSelected(sortOption: ProductSort.SortOrder) {
                    val currentTaxonId = taxonPagerAdapter.getTaxonId(taxonTabsViewPager.currentItem)
                    presenter.onSortOrderSelected(sortOption, currentTaxonId)
                }
            })
            show(supportFragmentManager, this::class.java.simpleName)
        }
    }

    override fun openSpecificSearch(searchType: SearchType) {
        val intent = Intent(this, SpecificSearchActivity::class.java)
        intent.putExtra(SpecificSearchActivity.searchTypeExtra(), searchType)

        //add a nice little transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shared-element name has to match the transition name in SpecificSearchActivity
            // for the search button to animate across.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,searchOurProductsButton, "search_element_transition_name").toBundle())
        } else {
            startActivity(intent)
        }
    }

    override fun updateCartCount(order: Order?) {
        // A null order, or a null total_quantity, leaves the counter unchanged.
        order?.total_quantity?.let{
            setCartCount(it)
        }
    }

    /**
     * An empty named companion object that adds no members.
     */
    companion object Sentinel
}
