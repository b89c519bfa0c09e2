package giftdesign

import com.jalledor.android.core.model.GiftCardsDesign

/** The gift-card design picker: the designs to choose from, and the one chosen. */
interface GiftCardDesignView {
    fun showDesigns(cards: List<GiftCardsDesign>)

    fun showDesign(design: GiftCardsDesign)

    fun showError(message: String)
}
