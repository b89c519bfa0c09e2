/*
 * Shows the gift card delivery methods in a vertical list, each row with a name, a description and
 * an icon loaded by URL through Glide, and reports a tapped method to the presenter. onCreate
 * attaches the view and sets up the toolbar and the continue button. It creates the adapter before
 * calling load, whose methods reach the list through showDeliveryMethods. The continue button
 * opens the print recipient screen, while navigateToPrint and navigateToEmail let the presenter
 * open either recipient screen.
 */
package com.jalledor.android.checkout.giftcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jalledor.android.core.model.GiftCardsDelivery

import checkout.CheckoutLayouts
import checkout.CheckoutStrings
import checkout.CheckoutViewIds

import util.ActivityUtils

import giftcard.GiftCardDeliveryPresenter
import giftcard.GiftCardDeliveryView
import giftcard.GiftCardModule

import di.Injector

import core.CoreViewIds
import core.DrawableRes

import base.BaseActivity

import javax.inject.Inject

class GiftCardDeliveryActivity : BaseActivity(), GiftCardDeliveryView {

    private lateinit var deliveryAdapter: DeliveryAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    @Inject
    lateinit var presenter: GiftCardDeliveryPresenter

    override fun getLayoutId(): Int {
        return CheckoutLayouts.giftCardDelivery
    }

    override fun injectDependencies() {
        Injector.inject(this, GiftCardModule())
    }

    lateinit var mToolbar: Toolbar

    /**
     * Keeps the parent's context, so that Glide ties each icon load to it.
     */
    inner class DeliveryViewHolder(private val context: Context, itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Views are looked up on every bind; a null method leaves the row showing what it was last
         * bound with.
         */
        fun bindDelivery(delivery: GiftCardsDelivery?) {
            if (delivery != null) {
                itemView.findViewById<TextView>(CheckoutViewIds.deliveryName)!!.text = delivery.name
                itemView.findViewById<TextView>(CheckoutViewIds.deliveryDescription)!!.text = delivery.description

                Glide.with(context)
                    .load(delivery.methodIconUrl)
                    .into(itemView.findViewById<ImageView>(CheckoutViewIds.deliveryIcon)!!)
            }
        }

        override fun onClick(v: View) {
            // The item at the holder's current adapter position is passed to selectDelivery; what
            // follows is up to the presenter.
            deliveryAdapter.deliveries?.let { list ->
                val item = list[bindingAdapterPosition]
                presenter.selectDelivery(item)
            }
        }
    }

    private inner class DeliveryAdapter : RecyclerView.Adapter<DeliveryViewHolder>() {
        /**
         * The setter ignores null, so the last non-null list stays; each accepted list rebinds
         * every row.
         */
        var deliveries: List<GiftCardsDelivery>? = ArrayList()
            set(value) {
                if (value != null) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryViewHolder {
            val mContext = parent.context
            val view: View = LayoutInflater
                .from(parent.context)
                .inflate(CheckoutLayouts.giftCardDeliveryItem, parent, false)
            return DeliveryViewHolder(mContext, view)
        }

        override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {
            deliveries?.let { holder.bindDelivery(it[position]) }
        }

        override fun getItemCount(): Int {
            return deliveries?.size ?: 0
        }
    }

    override fun navigateToPrint() {
        ActivityUtils.createIntent(this, GiftCardRecipientPrintActivity::class.java).apply {
            startActivity(this)
        }
    }

    override fun navigateToEmail() {
        ActivityUtils.createIntent(this, GiftCardRecipientEmailActivity::class.java).apply {
            startActivity(this)
        }
    }

    override fun showDeliveryMethods(methods: List<GiftCardsDelivery>) {
        deliveryAdapter.deliveries = methods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mToolbar = findViewById(CoreViewIds.toolbar)!!
        presenter.attachView(this)
        mToolbar.run {
            setNavigationIcon(DrawableRes.navigationIcon)
            setNavigationOnClickListener { onBackPressed() }
            this.findViewById<TextView>(CoreViewIds.toolbarTitle)!!.setText(CheckoutStrings.deliveryTitle)
        }

        // With ?. a layout lacking the button gets no listener instead of a crash.
        findViewById<Button>(CheckoutViewIds.continueButton)?.apply {
            setOnClickListener {
                // Opens the print recipient screen directly, whichever row was tapped.
                ActivityUtils.createIntent(this@GiftCardDeliveryActivity, GiftCardRecipientPrintActivity::class.java).apply {
                    startActivity(this)
                }
            }
        }

        deliveryAdapter = DeliveryAdapter()
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(CheckoutViewIds.deliveryList)!!.apply {
            adapter = deliveryAdapter
            layoutManager = linearLayoutManager
        }

        // Runs after the adapter is attached to the list, so showDeliveryMethods has a list to
        // fill.
        presenter.load()
    }


    override fun onDestroy() {
        // Presenter teardown runs before super.onDestroy, while pause runs after super.onPause.
        presenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

}
