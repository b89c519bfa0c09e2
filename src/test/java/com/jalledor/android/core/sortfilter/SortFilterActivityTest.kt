/*
 * Tests SortFilterActivity's sort list and three bottom sheets shown over that screen: filter
 * options, promo and payment methods. Every test starts as a guest and idles the main looper
 * afterwards. option() lays out the sort list and returns the row whose text equals the title
 * exactly. show() shows a DialogFragment on the activity and runs the looper so the sheet's view
 * exists before it is read.
 */
package com.jalledor.android.core.sortfilter

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.core.model.CreditCard
import com.jalledor.android.core.model.sort.FilterOption
import com.jalledor.android.core.payment.PaymentMethodsAvailableBottomSheetFragment
import com.jalledor.android.core.promo.PromoBottomSheetDialog
import com.jalledor.android.core.sort.FilterOptionsBottomSheetFragment
import com.google.gson.Gson
import common.AppSettings
import legacy.LegacyHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sort/filter screen, and the core bottom sheets shown over it. */
@RunWith(RobolectricTestRunner::class)
class SortFilterActivityTest : LegacyHarness() {

    @Before
    fun guest() {
        // Runs before every test, so each screen opens with a guest session.
        browseAsGuest()
    }

    /** ButterKnife's click debounce re-enables clicks from the main looper. */
    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the activity through create, start and resume, so its sort list is populated before
     * option() reads it.
     */
    private fun open() = Robolectric.buildActivity(SortFilterActivity::class.java).setup().get()

    private fun SortFilterActivity.option(title: String): TextView {
        val list = findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // first() throws NoSuchElementException when no laid-out row has that exact title, for
        // example if the text's case differs.
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == title }
    }

    private fun SortFilterActivity.show(sheet: DialogFragment): View {
        sheet.show(supportFragmentManager, "sheet")
        // show() commits the fragment asynchronously; idling the looper runs that transaction so
        // requireView does not throw.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireView()
    }

    @Test
    fun showResultsSavesTheChosenSortAndTheNextOpenRestoresIt() {
        val activity = open()
        activity.option("best sellers").performClick()
        // Picking a sort makes the clear button visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clear_button)!!.visibility)
        activity.findViewById<View>(R.id.show_results_button)!!.performClick()

        // FILTER_DATA holds the sort options as JSON, with each option's selected flag written
        // next to its title. The checks therefore look for "best sellers" selected and "featured"
        // not selected.
        val saved = AppSettings.getString("FILTER_DATA")!!
        assertTrue(saved, saved.contains("\"selected\":true,\"title\":\"best sellers\""))
        assertTrue(saved.contains("\"selected\":false,\"title\":\"featured\""))
        assertTrue(activity.isFinishing)
        // A second open reads FILTER_DATA back. Its row is a CheckedTextView whose checked state
        // carries the restored choice.
        assertTrue((open().option("best sellers") as android.widget.CheckedTextView).isChecked)
    }

    @Test
    fun theFilterSheetReportsThePillsTurnedOnWhenApplied() {
        // Each pill shows its name followed by the second constructor value in parentheses. For
        // example, FilterOption(8, 5) named "Cables" is shown as "Cables (5)".
        val options = arrayListOf(FilterOption(7, 3).apply { name = "Audio" }, FilterOption(8, 5).apply { name = "Cables" })
        val sheet = FilterOptionsBottomSheetFragment.newInstance(options, arrayListOf())
        var applied: List<FilterOption>? = null
        // The listener's first argument holds the pills selected when apply is pressed; the second
        // argument is ignored here.
        sheet.setListener { selected, _ -> applied = selected.toList() }
        val view = open().show(sheet)
        val pills = view.findViewById<RecyclerView>(R.id.filter_options)!!
        pills.measure(0, 0)
        pills.layout(0, 0, 1000, 1000)
        val cables = (0 until pills.childCount).map { pills.getChildAt(it).findViewById<TextView>(R.id.filter_option)!! }
            .first { it.text == "Cables (5)" }
        cables.performClick()
        view.findViewById<View>(R.id.filter_options_apply_button)!!.performClick()
        // Clicking only "Cables (5)" reports just taxon 8; "Audio" stays off.
        assertEquals(listOf(8), applied!!.map { it.taxonId })
    }

    @Test
    fun thePromoSheetCopiesTheCodeAndSharesMessageAndLink() {
        val activity = open()
        // The code is passed with surrounding spaces, " SAVE5 ", to show that copying trims them.
        // "Look:" and the link form the share text.
        val view = activity.show(PromoBottomSheetDialog.newInstance("Five off", "On 25 dollars", " SAVE5 ", "Look:", "http://localhost/p"))
        assertEquals("Five off", view.findViewById<TextView>(R.id.promo_title_text)!!.text.toString())
        view.findViewById<View>(R.id.copy_code_button)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds "SAVE5" with both spaces removed.
        assertEquals("SAVE5", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Clicks are debounced, so the looper is idled between the copy and share clicks; without
        // this the second click could be ignored.
        settle()

        view.findViewById<View>(R.id.share_this_item_button)!!.performClick()
        // Sharing starts a chooser whose EXTRA_INTENT wraps the send intent. Its text is the
        // message, one space, then the link.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Look: http://localhost/p", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePaymentMethodsSheetListsTheSavedCardsOfItsType() {
        // Gson fills only the card type and last digits; every other field keeps its unset
        // default.
        val card = Gson().fromJson("""{"cc_type":"visa","last_digits":"4242"}""", CreditCard::class.java)
        val sheet = PaymentMethodsAvailableBottomSheetFragment()
        // The sheet reads its cards and payment type from these argument keys; "CREDIT_CARD" gives
        // the title "Your cards".
        sheet.arguments = Bundle().apply {
            putParcelableArrayList("PAYMENT_METHODS_KEY", arrayListOf(card))
            putString("PAYMENT_TYPE_KEY", "CREDIT_CARD")
        }
        val view = open().show(sheet)
        assertEquals("Your cards", view.findViewById<TextView>(R.id.title)!!.text.toString())
        val list = view.findViewById<ListView>(R.id.payment_methods_list)!!
        val row = list.adapter.getView(0, null, list) as TextView
        // The type "visa" is upper-cased and joined with the last digits, giving "VISA ending in
        // 4242".
        assertEquals("VISA ending in 4242", row.text.toString())
    }
}
