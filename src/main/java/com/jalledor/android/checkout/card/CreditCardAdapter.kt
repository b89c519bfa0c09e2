/*
 * Shows the saved credit cards. Each row's click listener is the adapter itself, which forwards
 * the tapped position to ViewCallbacks.onCardSelected. Callers map that position back to a card
 * with getCreditCardAt.
 */
package com.jalledor.android.checkout.card

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.checkout.R
import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.view.callback.ViewCallbacks
import com.jalledor.android.core.view.listener.PositionClickListener

/** The saved payment methods list; a tapped row goes to the callbacks by its position. */
class CreditCardAdapter(creditCards: List<CreditCard>, private val callbacks: ViewCallbacks)
    : RecyclerView.Adapter<PaymentMethodViewHolder>(), PositionClickListener {

    private var creditCards: List<CreditCard> = creditCards

    /**
     * Returns null for a position outside the current list, such as one left over after
     * updateCreditCards shrank it.
     */
    fun getCreditCardAt(position: Int): CreditCard? = creditCards.getOrNull(position)

    fun updateCreditCards(creditCards: MutableList<CreditCard>) {
        // The list is replaced as a whole, and every row is bound again.
        this.creditCards = creditCards
        notifyDataSetChanged()
    }

    override fun onPositionClicked(position: Int) = callbacks.onCardSelected(position)

    override fun getItemCount(): Int = creditCards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder =
        PaymentMethodViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false), this)

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) = holder.bind(creditCards[position])
}
