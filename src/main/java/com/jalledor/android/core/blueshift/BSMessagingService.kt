/*
 * Passes incoming push messages to the Blueshift base handler only when Blueshift recognizes them
 * as its own, ignoring all others; new tokens go straight to the base class.
 */
package com.jalledor.android.core.blueshift

import com.taltavia.fcm.BlueshiftMessagingService
import com.taltavia.util.BlueshiftUtils
import com.google.firebase.messaging.RemoteMessage

class BSMessagingService : BlueshiftMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (BlueshiftUtils.isBlueshiftPushMessage(remoteMessage)) {
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }
}
