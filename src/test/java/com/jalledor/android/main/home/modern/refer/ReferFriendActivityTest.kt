/*
 * Signs in and seeds Firebase Remote Config with a fetched value for the instruction title only,
 * then launches ReferFriendActivity. The title shows the remote text, while the hint has no remote
 * value and keeps its string resource. Last, the invite button is checked to start
 * SendInviteActivity.
 */
package com.jalledor.android.main.home.modern.refer

import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalledor.android.R
import com.jalledor.android.main.AccountHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferFriendActivityTest : AccountHarness() {

    @Test
    fun remoteConfigTextsReplaceTheDefaultsAndTheButtonOpensTheInviteScreen() {
        signIn()
        FirebaseRemoteConfig.getInstance().setFetchedValues(mapOf("refer_instruction_title" to "Give $10, get $10"))
        // The value is activated before launch, so it is already active whenever the activity
        // reads it.
        FirebaseRemoteConfig.getInstance().activate()
        val activity = launch(ReferFriendActivity::class.java)
        assertEquals("Give $10, get $10", activity.referInstructionTitle.text.toString())
        assertEquals(app.getString(R.string.refer_instruction_title_hint_default), activity.referInstructionTitleHint.text.toString())

        activity.findViewById<TextView>(R.id.invite_friend_button)!!.performClick()
        assertEquals("com.jalledor.android.core.invite.SendInviteActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
