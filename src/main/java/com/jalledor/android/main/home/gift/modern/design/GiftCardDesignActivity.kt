/*
 * Lets the user pick a gift card design from a three-column grid and records the pick in the
 * session. onCreate binds the views and builds the adapter with this activity as its listener. It
 * then asks the presenter for designs, and the presenter answers through showDesigns. showDesigns
 * shows the first design large and makes it the default. Grid taps reach showDesign, which swaps
 * the large image and overwrites variant_id on the same giftCardSelected object until the continue
 * button copies it into the session.
 */
package com.jalledor.android.main.home.gift.modern.design

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.jalledor.android.core.model.GiftCardSelected
import com.jalledor.android.core.model.GiftCardsDesign
import di.Injector
import giftcard.GiftCardComponent
import giftdesign.GiftCardDesignPresenter
import giftdesign.GiftCardDesignView
import javax.inject.Inject
import navigation.Navigator
import util.ActivityUtils

@SuppressLint("Registered")
class GiftCardDesignActivity : BaseActivity(), GiftCardDesignView, GiftCardDesignListener {

    /*
  * STATIC METHODS
  */
    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityUtils.createIntent(context, GiftCardDesignActivity::class.java))
        }

        @JvmStatic
        private fun onContinueClicked(activity: GiftCardDesignActivity, view: View) {
            // The session receives the selection with whatever variant_id showDesigns or
            // showDesign set last, and Navigator then decides the next screen.
            activity.session.giftCardSelected = activity.giftCardSelected
            Navigator.continueGiftCardFlow(activity)
        }
    }

    /*
  * INJECTED MEMBERS
  */
    @Inject
    lateinit var presenter: GiftCardDesignPresenter

    /*
  * UI REFERENCES
  */
    lateinit var chosenDesignImage: ImageView

    lateinit var giftCardsRv: RecyclerView

    /*
  * MEMBERS
  */
    private var cards: List<GiftCardsDesign> = emptyList()
    lateinit var glide: RequestManager
    /**
     * Created in onCreate; only variant_id is filled in here.
     */
    lateinit var giftCardSelected: GiftCardSelected
    lateinit var designAdapter: GiftCardDesignAdapter

    /*
   * ANDROID LIFECYCLE
   */
    override fun getLayoutId(): Int {
        return R.layout.activity_gift_card_design
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)
        chosenDesignImage = findViewById(R.id.selected_gift_card_design_image)!!
        giftCardsRv = findViewById(R.id.gift_cards_list)!!

        findViewById<Button>(R.id.select_btn)!!.setOnClickListener { view -> onContinueClicked(this, view) }
        glide = Glide.with(this)
        giftCardSelected = GiftCardSelected()
        designAdapter = GiftCardDesignAdapter(this)
        giftCardsRv.adapter = designAdapter
        val flowLayoutManager = GridLayoutManager(this, 3)
        giftCardsRv.layoutManager = flowLayoutManager

        // Runs last so that the views, Glide manager, selection and adapter all exist before
        // showDesigns can use them.
        presenter.loadDesigns()
    }

    override fun onDestroy() {
        // Cancels any pending Glide load into the large image before the presenter is detached.
        glide.clear(chosenDesignImage)
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    /*
  * RECEIVERS
  */
    override fun showDesigns(cards: List<GiftCardsDesign>) {
        this.cards = cards

        // The first design is the default: its large image is shown only if it has a URL, but its
        // id becomes the variant either way. Example: designs with ids 7, 9 and 12 leave
        // variant_id as "7" until another is tapped.
        if (!TextUtils.isEmpty(this.cards[0].largeImageUrl)) {
            glide
                .load(this.cards[0].largeImageUrl)
                .into(chosenDesignImage)
        }

        giftCardSelected.variant_id = this.cards[0].id!!.toString()
        designAdapter.setDesigns(this.cards)
    }

    override fun showDesign(design: GiftCardsDesign) {
        if (!design.largeImageUrl.isNullOrEmpty()) {
            // The currently shown image stays visible while the new one loads
            glide
                .load(design.largeImageUrl)
                .thumbnail(
                    Glide.with(this)
                        .load(design.largeImageUrl)
                )
                .apply(
                    RequestOptions()
                        .placeholder(
                            chosenDesignImage
                                .drawable
                        ).dontAnimate()
                )
                .into(chosenDesignImage)

            // The variant changes only together with the image, so a design without a large image
            // URL leaves the earlier selection in place.
            giftCardSelected.variant_id = design.id!!.toString()
        }
    }

    /**
     * Grid taps from the adapter come here, so a tap behaves exactly like a presenter call to
     * showDesign.
     */
    override fun onDesignSelected(design: GiftCardsDesign) = showDesign(design)

    override fun injectDependencies() {
        Injector.inject(this, GiftCardComponent.GiftCardModule())
    }
}
