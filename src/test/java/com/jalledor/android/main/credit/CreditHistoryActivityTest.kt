/*
 * Signs in, opens My Account and taps its second row to reach credit history. It then checks the
 * list's flattened texts for the active and redeemed sections, and that tapping the redeemed
 * header expands it.
 */
package com.jalledor.android.main.credit

import androidx.recyclerview.widget.RecyclerView
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.modern.myaccount.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreditHistoryActivityTest : AccountHarness() {

    @Test
    fun opensFromMyAccountWithActiveCreditsAndOpensTheRedeemedOnes() {
        signIn()
        val account = launch(MyAccountActivity::class.java)
        // Child 1 of the item container is the row that starts credit history.
        account.itemContainer.getChildAt(1).findViewById<android.view.View>(R.id.my_account_line_item)!!.performClick()
        val activity = launch(CreditHistoryActivity::class.java, shadowOf(account).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(R.id.credit_history)!!
        waitFor { activity.adapter.itemCount == 3 && "Redeemed (1)" in list.texts() } // the two sections load apart
        assertEquals(listOf("Active (1)", "$10.00 available", "Issued", "11/01/2026", "Expires", "11/01/2027", "Reason",
            "Invite reward", "$10.00", "$10.00", "Redeemed (1)"), list.texts())

        // Child 2 is the redeemed header; after the tap, dropping the first ten texts leaves that
        // header and its one credit's details.
        list.getChildAt(2).performClick()
        assertEquals(listOf("Redeemed (1)", "Issued", "10/01/2026", "Expires", "10/01/2027", "Reason", "Apology credit", "$5.00", "$0.00"),
            list.texts().drop(10))
    }
}
