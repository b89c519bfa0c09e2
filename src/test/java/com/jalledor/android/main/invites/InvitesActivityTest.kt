/*
 * Signs in, opens InvitesActivity and waits for its adapter to hold two items. The first four list
 * texts are the credit header's labels and amounts, and the rest belong to the single invitation.
 */
package com.jalledor.android.main.invites

import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.invites.modern.InvitesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvitesActivityTest : AccountHarness() {

    @Test
    fun showsTheAccountsInvitationsUnderTheCreditHeader() {
        signIn()
        val activity = launch(InvitesActivity::class.java)
        // The two adapter items are the credit header and one invitation.
        waitFor { activity.adapter.itemCount == 2 }
        val texts = activity.recyclerView.texts()
        assertEquals(listOf("Credit potential", "$0.00", "Credit received", "$5.00"), texts.take(4))
        assertEquals(listOf("bo@example.com", "15/10/2026", "Accepted", "$5.00"), texts.drop(4))
    }
}
