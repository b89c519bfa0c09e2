/*
 * Shows one saved payment method as a list row with its name and a detail line chosen by type, and
 * reports a tap on the row to the listener as the adapter position.
 */
package com.jalledor.android.checkout.card

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jalledor.android.checkout.R
import com.jalledor.android.core.adapter.view_holder.BindableViewHolder
import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.view.listener.PositionClickListener

class PaymentMethodViewHolder(
        itemView: View,
        onPositionClickListener: PositionClickListener
) : BindableViewHolder<CreditCard>(itemView) {
    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.payment_info)
    lateinit var paymentInfo: TextView

    init {
        itemView.setOnClickListener { onPositionClickListener.onPositionClicked(getAdapterPosition()) }
    }

    override fun bind(creditCard: CreditCard) {
        name.text = creditCard.name

        // The type check ignores case, so any casing of paypal shows the account email; every
        // other type, empty included, shows the last digits through a format string.
        if (creditCard.cc_type.equals("paypal", ignoreCase = true)) {
            paymentInfo.text = creditCard.email
        } else {
            paymentInfo.text = itemView.context.getString(R.string.checkout_credit_card_ending_in, creditCard.last_digits)
        }
    }
}
