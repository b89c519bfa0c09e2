package app.invalidation

import android.os.RemoteCallbackList

import androidx.room.MultiInstanceInvalidationService

/**
 * Callback list that forgets a client's name when its callback dies.
 *
 *  @param service a reference to the invalidation service.
 */
class InvalidationCallbackList(
    @JvmField val service: MultiInstanceInvalidationService
) : RemoteCallbackList<InvalidationCallback>() {
    override fun onCallbackDied(
        callback: InvalidationCallback,
        cookie: Any,
    ) {
        // The cookie is the client id given at registration. Dropping its name stops broadcasts
        // from and to the dead client.
        service.clientNames.remove(cookie as Int)
    }
}
