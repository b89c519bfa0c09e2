/*
 * Flattens the credit sections into rows: one header per section, followed by that section's
 * credits only while the section is marked open. Sections, open flags and header amounts are kept
 * as three separate pieces of state, and each setter rebuilds the whole row list and redraws
 * everything. Headers are inflated from a layout, while credit rows are CreditView instances built
 * in code. The adapter never opens or closes a section on its own; the click callback leaves that
 * to the owner, which then calls setChecked.
 */
package com.jalledor.android.main.credit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.credit.CreditState
import com.jalledor.android.main.credit.model.CreditItem
import models.CreditSection

/**
 * Each section's header (its title with the count of credits and, for active credits, the amount
 * left); an open section's credits follow its header. A tap on a header reports the section's type.
 */
class CreditHistoryAdapter(
    private val context: Context,
    private val onSectionClicked: (CreditState) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sections: List<CreditSection> = emptyList()
    /**
     * A section with no entry here counts as closed, because refresh tests for == true.
     */
    private val checked = mutableMapOf<CreditState, Boolean>()
    /**
     * A missing or null amount hides the header's amount view.
     */
    private val amounts = mutableMapOf<CreditState, String?>()

    /** A header, or a credit of a section. */
    private class Row(val section: CreditSection, val credit: CreditItem?)

    private var rows: List<Row> = emptyList()

    fun setSections(sections: List<CreditSection>) {
        this.sections = sections
        refresh()
    }

    fun setChecked(type: CreditState, checked: Boolean) {
        this.checked[type] = checked
        refresh()
    }

    fun updateSection(type: CreditState, items: List<CreditItem>, total: Int, amount: String?) {
        // The matching section object is changed in place. An unknown type leaves the sections
        // untouched but still stores the amount and redraws.
        sections.find { it.type == type }?.let {
            it.items = items
            it.total = total
        }
        amounts[type] = amount
        refresh()
    }

    private fun refresh() {
        // Example: ACTIVE with 2 credits and open, and REDEEMED with 3 credits and closed, give
        // four rows: the ACTIVE header, its two credits, then the REDEEMED header.
        rows = sections.flatMap { section ->
            listOf(Row(section, null)) + if (checked[section.type] == true) section.items.map { Row(section, it) } else emptyList()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position].credit == null) HEADER else CREDIT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) {
            HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_credit_section, parent, false))
        } else {
            object : RecyclerView.ViewHolder(CreditView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is HeaderHolder) {
            val title = if (row.section.type == CreditState.ACTIVE) R.string.credit_section_active else R.string.credit_section_redeemed
            // The count comes from the section's total, not from its loaded items, so it can be
            // larger than the number of credit rows shown.
            holder.title.text = context.getString(R.string.credit_section_title, context.getString(title), row.section.total)
            val amount = amounts[row.section.type]
            holder.amount.text = amount
            holder.amount.visibility = if (amount != null) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { onSectionClicked(row.section.type) }
        } else {
            (holder.itemView as CreditView).bindCredit(row.credit)
        }
    }

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.credit_section_title)!!
        val amount: TextView = view.findViewById(R.id.credit_section_amount)!!
    }

    private companion object {
        const val HEADER = 0
        const val CREDIT = 1
    }
}
