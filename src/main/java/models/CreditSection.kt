package models

import com.jalledor.android.core.model.credit.CreditState
import com.jalledor.android.main.credit.model.CreditItem

/** The credits of one state loaded so far, and how many the account has in that state. */
class CreditSection(val type: CreditState) {
    var items: List<CreditItem> = emptyList()
    var total: Int = 0
}
