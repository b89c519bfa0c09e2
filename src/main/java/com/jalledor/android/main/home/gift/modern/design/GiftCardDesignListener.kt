package com.jalledor.android.main.home.gift.modern.design

import com.jalledor.android.core.model.GiftCardsDesign

/** Told of the design tapped in the design grid. */
interface GiftCardDesignListener {
    fun onDesignSelected(design: GiftCardsDesign)
}
