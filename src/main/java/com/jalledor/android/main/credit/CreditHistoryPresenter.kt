/*
 * On attach it requests page 1 of each credit type. Each result builds a new section and pushes it
 * to the view along with that section's open flag. The presenter owns the open flags: a header tap
 * flips the stored flag and tells the view. A failed load is swallowed and leaves that section
 * unshown.
 */
package com.jalledor.android.main.credit

import base.BasePresenter
import com.jalledor.android.core.data.UserRepository
import com.jalledor.android.core.model.credit.CreditState
import com.jalledor.android.main.credit.model.CreditItem
import io.reactivex.android.schedulers.AndroidSchedulers
import models.CreditSection

/**
 * Loads the account's active and redeemed credits into their sections; the active section starts
 * open, and a tap on a section's header opens or closes it.
 */
class CreditHistoryPresenter(private val userRepository: UserRepository) : BasePresenter<CreditHistoryView>() {

    private val checked = mutableMapOf(CreditState.ACTIVE to true, CreditState.REDEEMED to false)

    override fun attachView(view: CreditHistoryView) {
        super.attachView(view)
        load(CreditState.ACTIVE)
        load(CreditState.REDEEMED)
    }

    fun onCreditTypeClicked(type: CreditState) {
        // A type missing from the map counts as closed, so its first tap opens it.
        val isChecked = !(checked[type] ?: false)
        checked[type] = isChecked
        view?.setSectionChecked(type, isChecked)
    }

    private fun load(type: CreditState) {
        addDisposable(userRepository.getUserCreditHistory(type, 1).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val section = CreditSection(type)
                section.items = response.storeCredits.map { CreditItem(it) }
                section.total = response.totalCount
                view?.setSectionChecked(type, checked[type] ?: false)
                if (type == CreditState.ACTIVE) {
                    // Example: remaining balances of 5.0 and 2.5 on the loaded page give an amount
                    // of 7.5.
                    view?.showActiveCredits(section, section.items.map { it.remainingBalance }.sum())
                } else {
                    view?.showRedeemedCredits(section)
                }
            }, {}))
    }
}
