/*
 * Lets the user pick a gift card amount, either by tapping a preset in a single horizontal row or
 * by typing into a text field, and passes the typed text to the presenter on continue. onCreate
 * attaches the activity as the presenter's view and wires the toolbar, the field and the list
 * before calling load, so the adapter exists when showAmounts fills the limits label and the
 * presets. A preset tap and a touch on the field both go through selectedAmountId, which decides
 * which row is drawn highlighted. The field's filter and watcher keep its text in an "N.00" form.
 */
package com.jalledor.android.checkout.giftcard

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.jalledor.android.core.model.GiftCardsAmount

import checkout.CheckoutLayouts
import checkout.CheckoutStrings
import checkout.CheckoutViewIds

import util.ActivityUtils

import giftcard.GiftCardAmountPresenter
import giftcard.GiftCardAmountView
import giftcard.GiftCardModule

import di.Injector

import core.ColorRes
import core.ConfigStrings
import core.CoreViewIds
import core.DrawableRes

import base.BaseActivity

import javax.inject.Inject

class GiftCardAmountActivity : BaseActivity(), GiftCardAmountView {
    private lateinit var amountAdapter: AmountAdapter
    private lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    /**
     * Id of the highlighted preset; -1 means none, and bindAmount compares each item's id against
     * it.
     */
    private var selectedAmountId: Int? = -1

    @Inject
    lateinit var presenter: GiftCardAmountPresenter

    override fun getLayoutId(): Int {
        return CheckoutLayouts.giftCardAmount
    }

    override fun injectDependencies() {
        Injector.inject(this, GiftCardModule())
    }

    lateinit var toolbar: Toolbar

    private fun setupToolbar() {
        toolbar.run {
            setNavigationIcon(DrawableRes.navigationIcon)
            setNavigationOnClickListener { onBackPressed() }
            this.findViewById<TextView>(CoreViewIds.toolbarTitle)!!.setText(CheckoutStrings.amountTitle)
        }
    }

    // This input filter allows just 2 decimal places
    private inner class DecimalInputFilter(private val decimals: Int) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Finds the first '.' or ',' already in the field; with none, every edit is accepted.
            var dotPos = -1
            val len = dest.length
            for (i in 0 until len) {
                val c = dest[i]
                if (c == '.' || c == ',') {
                    dotPos = i
                    break
                }
            }
            // With a separator present, a second separator is dropped and edits ending at or
            // before it pass; edits after it pass only while fewer than decimals digits follow it:
            // for "12.3" len 4 minus dotPos 2 is 2, so a digit is kept, but for "12.34" 3 exceeds
            // 2 and the digit becomes "".
            if (dotPos >= 0) {
                return if (source == "." || source == ",") {
                    ""
                } else if (dend <= dotPos) null else if (len - dotPos > decimals) {
                    ""
                } else null
            }
            return null
        }
    }

    private fun setupAmountInput() {
        val amountInput = findViewById<EditText>(CheckoutViewIds.amountInput)!!

        // Releasing a touch on the field clears the preset highlight and rebinds every row;
        // returning false lets the EditText still handle the touch for focus and cursor.
        amountInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                selectedAmountId = -1
                amountAdapter.notifyDataSetChanged()
            }
            false
        }

        amountInput.filters = arrayOf<InputFilter>(DecimalInputFilter(2))
        amountInput.setRawInputType(InputType.TYPE_CLASS_PHONE)

        amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Rewrites the text as its whole part plus ".00": "12" becomes "12.00", and typing
                // 3 before the ".00" of "12.00" gives "123.00", which splits at the dot into "123"
                // and becomes "123.00" again, so the decimals always read 00.
                var localS = s.toString()
                if (localS.contains(".")) {
                    val splits = localS.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    localS = splits[0] + ".00"
                } else
                    localS += ".00"

                // Without removing the watcher, setText would fire afterTextChanged again and
                // recurse without end; the cursor then goes just before ".00", so typing lands in
                // the whole part.
                amountInput.removeTextChangedListener(this)
                amountInput.setText(localS)
                amountInput.setSelection(localS.length - 3)
                amountInput.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                amountInput.removeTextChangedListener(this)
                // Before each change the cursor is moved three characters from the end, in front
                // of the ".00" suffix.
                amountInput.setSelection(s.toString().length - 3)
                amountInput.addTextChangedListener(this)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }


    inner class AmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var amountText: TextView? = itemView.findViewById(CheckoutViewIds.amountText)!!
        private var cardView: CardView? = itemView.findViewById(CheckoutViewIds.cardView)!!

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Colour and background follow whether this item's id equals selectedAmountId; a null item
         * leaves the row as it was last bound.
         */
        fun bindAmount(amount: GiftCardsAmount?) {
            if (amount != null) {
                if (amount.id == selectedAmountId) {
                    amountText?.setTextColor(resources.getColor(ColorRes.amountSelected))
                    amountText?.background = resources.getDrawable(DrawableRes.amountSelected)
                } else {
                    amountText?.setTextColor(resources.getColor(ColorRes.amountUnselected))
                    amountText?.background = resources.getDrawable(DrawableRes.amountUnselected)
                }

                amountText?.text = amount.amountLabel
            }
        }

        override fun onClick(v: View) {
            // getOrNull yields null for a position off the list, such as NO_POSITION, and the tap
            // is then ignored.
            amountAdapter.amounts?.let { list ->
                val item = list.getOrNull(bindingAdapterPosition) ?: return@let
                selectedAmountId = item.id
                val amount = item.amount.toInt()
                // Writes the amount as a whole number, and the watcher then appends ".00", so a
                // preset of 25 shows "25.00"; setText does not fire the touch listener, so the new
                // selection survives.
                findViewById<EditText>(CheckoutViewIds.amountInput)!!.setText(amount.toString())
                amountAdapter.notifyDataSetChanged()
            }
        }
    }

    private inner class AmountAdapter : RecyclerView.Adapter<AmountViewHolder>() {
        /**
         * The setter ignores null, so the list keeps the last non-null value; each accepted list
         * rebinds every row.
         */
        var amounts: List<GiftCardsAmount>? = ArrayList()
            set(value) {
                if (value != null) {
                    field = value
                    notifyDataSetChanged()
                }
            }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(CheckoutLayouts.giftCardAmountItem, parent, false)
            return AmountViewHolder(view)
        }

        override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
            amounts?.let { holder.bindAmount(it[position]) }
        }

        override fun getItemCount(): Int {
            return amounts?.size ?: 0
        }
    }

    private fun setupRecyclerView() {
        amountAdapter = AmountAdapter()
        // One span laid out horizontally gives a single scrolling row of presets.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)

        findViewById<RecyclerView>(CheckoutViewIds.amountList)!!.apply {
            adapter = amountAdapter
            layoutManager = staggeredGridLayoutManager
        }
    }

    override fun navigateToDelivery() {
        ActivityUtils.createIntent(this, GiftCardDeliveryActivity::class.java).apply {
            startActivity(this)
        }
    }

    override fun showAmounts(minAmount: Int, maxAmount: Int, amounts: List<GiftCardsAmount>) {
        val amountLabel = findViewById<AppCompatTextView>(CheckoutViewIds.amountLabel)!!
        amountLabel.text = getString(ConfigStrings.giftCardAmountLimits, minAmount.toString(), maxAmount.toString())
        amountAdapter.amounts = amounts
    }

    override fun showErrorShake() {
        val container = findViewById<RelativeLayout>(CheckoutViewIds.amountContainer)!!
        YoYo.with(Techniques.Shake).playOn(container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = findViewById(CoreViewIds.toolbar)!!

        findViewById<Button>(CheckoutViewIds.continueButton)!!.setOnClickListener {
            // Both fields' current text goes to the presenter as it is.
            presenter.submitAmount(
                findViewById<EditText>(CheckoutViewIds.amountInput)!!.text.toString(),
                findViewById<EditText>(CheckoutViewIds.secondaryInput)!!.text.toString()
            )
        }

        presenter.attachView(this)
        setupToolbar()
        setupAmountInput()
        setupRecyclerView()
        // load runs last because its results reach showAmounts, which needs amountAdapter from
        // setupRecyclerView.
        presenter.load()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }
}
