/*
 * Shows a paged list of the signed-in user's past orders, framed by placeholder entries with ids
 * -987 and -988, and opens a detail screen for a tapped order. onCreate wires the views, attaches
 * the presenter, sets up an endless-scroll listener and requests page 1. requestOrders hands page
 * numbers to the presenter, which answers through onOrdersLoaded. Page 1 replaces the adapter's
 * list, while appendPage splices each later page in before the trailing -988 entry. onItemClick
 * routes taps by item id.
 */
package com.jalledor.android.main.order.history.modern

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import com.jalledor.android.core.model.order.Order
import com.jalledor.android.core.view.RecyclerViewEmptySupport
import com.jalledor.android.main.order.previous.GiftCardPreviousOrderActivity
import com.jalledor.android.main.order.previous.PreviousOrderDetailActivity

import navigation.Navigator

import util.ActivityUtils

import scrolling.EndlessRecyclerViewScrollListener

import listeners.OnItemClickListener

import common.AppSettings

import di.Injector

import resources.R

import orderhistory.OrderHistoryAdapter
import orderhistory.OrderHistoryModules
import orderhistory.OrderHistoryPresenter
import orderhistory.OrderHistoryView


import base.BaseActivity

import analytics.Tracker

@SuppressLint("Registered")
class OrderHistoryActivity : BaseActivity(), OrderHistoryView, OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_order_history
    }

    private lateinit var toolbar: Toolbar

    private lateinit var toolbarTitleText: TextView

    private lateinit var toolbarBack: ImageView

    lateinit var presenter: OrderHistoryPresenter

    lateinit var noOrderHistoryMessage: TextView

    lateinit var recyclerView: RecyclerViewEmptySupport

    lateinit var adapter: OrderHistoryAdapter

    lateinit var endlessRecyclerViewScrollListener: EndlessRecyclerViewScrollListener

    /**
     * Builds the page-1 list for the plain case: the loaded orders followed by a -988 entry. A
     * null input gives a one-item list holding only that entry.
     */
    private fun withContactItem(orders: List<Order>?): List<Order> {
        // Trailing placeholder entry that opens the contact support page
        val contactOrder = Order()
        contactOrder.id = -988

        var orderList: MutableList<Order> = ArrayList()

        if (orders != null)
        {
            orderList = orders.toMutableList()
        }

        orderList.add(contactOrder)

        return orderList
    }

    /**
     * Builds the page-1 list when the -987 entry is enabled, with -987 first and -988 last. Two
     * orders give four items: [-987, order1, order2, -988].
     */
    private fun withInstaCartItems(orders: List<Order>?): List<Order> {

        // Leading placeholder entry that opens the Instacart info page
        val instaCartOrder = Order()
        instaCartOrder.id = -987

        val contactOrder = Order()
        contactOrder.id = -988

        var order: MutableList<Order> = ArrayList()

        if (orders != null)
        {
            order = orders.toMutableList()
        }

        order.add(0, instaCartOrder)
        order.add(contactOrder)

        return order

    }

    /**
     * Receives each page from the presenter, and from requestOrders when no user is signed in.
     * Page 1 rebuilds the whole list and takes the -987 variant only when both the session flag
     * and the INSTA_CART_SHOW setting are true. Later pages are appended, and a null later page is
     * ignored.
     */
    override fun onOrdersLoaded(page: Int, orders: List<Order>?) {

        if (page == 1)
        {
            if (session.instCartMyAccount && (AppSettings.getBoolean("INSTA_CART_SHOW") == true))
            {
                adapter.items =  withInstaCartItems(orders)
                endlessRecyclerViewScrollListener.resetState()
            }
            else
            {
                adapter.items = withContactItem(orders)
                endlessRecyclerViewScrollListener.resetState()
            }

            // The empty-history message depends only on whether the list is null, not on its size.
            if (orders != null)
            {
                noOrderHistoryMessage.visibility = View.GONE
            }
            else
            {
                noOrderHistoryMessage.visibility = View.VISIBLE
            }
        }
        else
        {
            if (orders != null)
            {
               adapter.updateItems(appendPage(orders))
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        session.selectedTab = 1
        finish()
    }

    private fun requestOrders(page: Int) {
        // Without a signed-in user, nothing is fetched. Whatever page was asked for, the screen is
        // reset to page 1 with no orders.
        if (session.currentUser != null)
        {
            presenter.loadOrders(page)
        }
        else
        {
            onOrdersLoaded(1, null)
        }
    }

    private fun onToolbarBackClicked(view: View) {
        finish()
    }

    /**
     * Expects the last item to be the -988 entry, which both page-1 builders put at the end. It
     * drops that item, appends the new orders and adds a fresh -988 entry, so [-987, a, -988] plus
     * page [b] becomes [-987, a, b, -988].
     */
    private fun appendPage(orders: List<Order>): List<Order> {
        var items = adapter.items

        val list = items.toMutableList()

        // Drop the trailing contact entry, append the new page, then re-add it at the end
        list.removeAt(list.size - 1)
        list.addAll(orders)

        val contactOrder = Order()
        contactOrder.id = -988

        list.add(contactOrder)


        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = findViewById(R.id.toolbar)!!
        toolbarTitleText = findViewById(R.id.toolbar_title_text)!!
        toolbarBack = findViewById(R.id.toolbar_back)!!

        toolbarBack.setOnClickListener { onToolbarBackClicked(it) }

        toolbarTitleText.setText(R.string.order_history_title)

        if (ActivityUtils.isTablet(this) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P)
        {
            // Mark the title as an accessibility heading on tablets below Android P
            ViewCompat.setAccessibilityHeading(toolbarTitleText, true)
        }

        noOrderHistoryMessage = findViewById(R.id.no_order_history_message)!!

        recyclerView = findViewById(R.id.previous_order_recycler_view)!!

        // The presenter is attached before the first request so that results can reach this view.
        presenter.attachView(this)

        adapter = OrderHistoryAdapter(listOf(), this)

        val layoutManager = recyclerView.layoutManager

        // Each page the listener asks for goes through requestOrders, so the signed-out fallback
        // also applies to scrolling.
        endlessRecyclerViewScrollListener = object: EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(pageNumber: Int, totalItemsCount: Int) {
                requestOrders(pageNumber)
            }

        }

        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
        recyclerView.setAdapter(adapter)

        requestOrders(1)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Routes a tap by the item's id. -987 opens the info web page, and -988 sets tab 10 and opens
     * the web view screen with the support link. Any other item opens the gift card or regular
     * detail screen for its number, chosen by isGift_card.
     */
    override fun onItemClick(position: Int) {

        if (adapter.itemCount == 0) {
            return
        }

        try {
            // A negative position is clamped to 0. Any exception during lookup or navigation is
            // printed, and the tap is dropped.
            val safePosition = if (position < 0) 0 else position
            val item = adapter.getItem(safePosition)

            if (item.getId() != null && item.getId() == -987) {
                Navigator.openWebPage(this, "/info/instacart-pickup-delivery")
            } else if (item.getId() != null && item.getId() == -988) {
                session.selectedTab = 10
                startActivity(Intent().setClassName(this, "com.jalledor.android.main.home.modern.webview.ModernWebViewActivity")
                    .putExtra("PAGE_SLUG_KEY", "https://support.shop.example/hc/en-us/categories/203290627-contact-us"))
            } else {
                if (item.isGift_card)
                    GiftCardPreviousOrderActivity.start(this, item.number)
                else
                    PreviousOrderDetailActivity.start(this, item.number)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }


    override fun injectDependencies() {
        Injector.inject(this, OrderHistoryModules.OrderHistoryModule())
    }

    /**
     * Tab 10 is set before super.onResume, and the screen view is reported to Tracker on every
     * resume.
     */
    override fun onResume() {
        session.selectedTab = 10
        super.onResume()
        Tracker.getInstance().trackScreen(getString(R.string.order_history_screen_name))
    }
    
    companion object {
        fun start(context: Context) {
            context.startActivity(
                ActivityUtils.createIntent(context, OrderHistoryActivity::class.java)
            )
        }
    }

}
