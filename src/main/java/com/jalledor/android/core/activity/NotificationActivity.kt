/*
 * Handles taps on push notifications by parsing the message JSON in the bundle with Gson.
 * Promotion messages open their deep link, or home when it is empty, and then this screen
 * finishes.
 */
package com.jalledor.android.core.activity

import android.os.Bundle
import com.taltavia.pn.BlueshiftNotificationEventsActivity
import com.google.gson.Gson
import com.jalledor.android.core.model.blueshift.BSModelResponse
import com.jalledor.android.core.model.blueshift.NotificationPushType

class NotificationActivity : BlueshiftNotificationEventsActivity() {

    companion object {
    }

    override fun processAction(action: String?, bundle: Bundle?) {
        try {
            // A missing bundle or message gives null, and the failure that follows is caught below
            // and only printed.
            val messageJsonObj = bundle?.getString("message")
            val messageModel = Gson().fromJson(messageJsonObj, BSModelResponse::class.java)
            when (messageModel.category) {
                NotificationPushType.PROMOTION -> {
                    // A null or empty deep link counts as length 0, so home is opened instead.
                    if ((messageModel.deep_link_url?.length ?: 0) > 0) {
                        navigation.Navigator.openLink(this@NotificationActivity, messageModel.deep_link_url)
                        finish()
                    } else {
                        navigation.Navigator.openHome(this@NotificationActivity,  true)
                        finish()
                    }

                }
                else -> {
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
