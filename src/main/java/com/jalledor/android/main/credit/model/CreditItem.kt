/*
 * Maps a store credit to the fields the history shows. The remaining balance is amount minus
 * amount used, so 10.0 issued with 4.0 used leaves 6.0.
 */
package com.jalledor.android.main.credit.model

import com.jalledor.android.core.model.credit.StoreCredit
import java.util.Date

/** One credit as the credit history shows it. */
class CreditItem(
    val dateIssued: Date?,
    val expiresOn: Date?,
    val reason: String?,
    val amount: Float,
    val remainingBalance: Float
) {
    constructor(credit: StoreCredit) : this(credit.createdAt, credit.expiresOn, credit.memo, credit.amount,
        credit.amount - credit.amountUsed)
}
