package com.jalledor.android.main.credit

import com.jalledor.android.core.model.credit.CreditState
import models.CreditSection

/** The credit history: an active and a redeemed section, each opened or closed. */
interface CreditHistoryView {
    fun setSectionChecked(type: CreditState, checked: Boolean)

    /** The active credits, with the amount they still hold together. */
    fun showActiveCredits(section: CreditSection, amount: Float)

    fun showRedeemedCredits(section: CreditSection)
}
