/*
 * Opens SendInviteActivity the way a signed-in user reaches it: ReferFriendActivity's invite
 * button is clicked and the intent it started is replayed. One test sends a single address and
 * reads the account's invites back through the REST client. The other enters a list with invalid
 * entries and expects an error dialog and no navigation.
 */
package com.jalledor.android.core.invite

import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import com.jalledor.android.main.home.modern.refer.ReferFriendActivity
import di.LegacyApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SendInviteActivityTest : AccountHarness() {

    /**
     * Replaying the intent that ReferFriendActivity started gives SendInviteActivity the same
     * extras the real flow passes.
     */
    private fun openFromReferFriend(): SendInviteActivity {
        signIn()
        val refer = launch(ReferFriendActivity::class.java)
        refer.findViewById<TextView>(R.id.invite_friend_button)!!.performClick()
        return launch(SendInviteActivity::class.java, shadowOf(refer).nextStartedActivity)
    }

    @Test
    fun sendsTheInviteAndOpensTheSuccessScreen() {
        val activity = openFromReferFriend()
        // The invite link text is read before anything is sent, so it must already be filled in
        // once the screen has started.
        assertEquals("http://localhost:18080/invite/1", activity.findViewById<TextView>(R.id.invite_link_text)!!.text.toString())

        activity.findViewById<EditText>(R.id.emails_input)!!.setText(" Cy@Example.com, ")
        activity.findViewById<android.view.View>(R.id.invite_button)!!.performClick()
        // Sending is asynchronous. peekNextStartedActivity waits without consuming the queued
        // intent, so the next assertion can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(InviteSuccessActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val invites = LegacyApi.restClient(app).getInvites(session.sessionToken).blockingFirst().invites
        assertEquals(listOf("bo@example.com", "cy@example.com"), invites.map { it.refereeEmail })
    }

    @Test
    fun invalidEmailsAreListedAndNothingIsSent() {
        val activity = openFromReferFriend()
        activity.findViewById<EditText>(R.id.emails_input)!!.setText("ana,,bo@x.com,cy")
        activity.findViewById<android.view.View>(R.id.invite_button)!!.performClick()

        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.message_list)!!
        assertEquals("ana, cy are not valid email addresses.", list.adapter.getItem(0))
        // A null next intent means the invalid input stopped the send before any screen opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
