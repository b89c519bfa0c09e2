/*
 * Implements the invalidation service's binder interface: onTransact decodes transaction codes 1
 * to 3 into registerCallback, unregisterCallback and broadcastInvalidation. Clients get ids from
 * service.maxClientId, their callbacks live in service.callbackList with the id as cookie, and
 * their names live in service.clientNames. A broadcast reaches every other client registered under
 * the sender's name. All three methods lock service.callbackList, so id allocation, the name map
 * and the callback list change together.
 */
package app.invalidation

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

import androidx.room.MultiInstanceInvalidationService

/**
 * Binder through which clients register invalidation callbacks with [service] and broadcast
 * invalidated tables to the other clients registered under the same name.
 *
 * @param service the invalidation service
 */
class MultiInstanceInvalidationBinder(
    @JvmField val service: MultiInstanceInvalidationService
) : Binder(), IMultiInstanceInvalidationService {
    init {
        // Attaching the descriptor lets queryLocalInterface in the same process return this object
        // instead of a proxy.
        attachInterface(this, IMultiInstanceInvalidationService.DESCRIPTOR)
    }

    override fun asBinder(): IBinder {
        return this
    }

    @Suppress("unused")
    override fun registerCallback(callback: InvalidationCallback, name: String?): Int {
        if (name == null) {
            // A null name registers nothing; NULL_CLIENT_ID tells the caller no id was given.
            return NULL_CLIENT_ID
        }
        synchronized(service.callbackList) {
            // Pre-increment gives the new id; with maxClientId at 4, the client gets 5.
            val clientId: Int = ++service.maxClientId
            return if (service.callbackList.register(callback, clientId)) {
                service.clientNames.put(clientId, name)
                clientId
            } else {
                // When RemoteCallbackList.register refuses the callback, the counter is rolled
                // back so the next client reuses the same id.
                --service.maxClientId
                NULL_CLIENT_ID
            }
        }
    }

    @Suppress("unused")
    override fun unregisterCallback(callback: InvalidationCallback, clientId: Int) {
        synchronized(service.callbackList) {
            service.callbackList.unregister(callback)
            // The name is removed together with the callback, so broadcasts no longer match this
            // id.
            service.clientNames.remove(clientId)
        }
    }

    override fun broadcastInvalidation(clientId: Int, tables: Array<String>) {
        synchronized(service.callbackList) {
            val name = service.clientNames.get(clientId)
            // An unknown sender id sends nothing.
            if (name == null) {
                return
            }
            var i = 0
            // beginBroadcast takes a snapshot of the callbacks, and finishBroadcast in the finally
            // block must follow it, because a second beginBroadcast without it throws
            // IllegalStateException.
            val count = service.callbackList.beginBroadcast()
            try {
                while (i < count) {
                    val targetClientId = service.callbackList.getBroadcastCookie(i) as Int
                    val targetName = service.clientNames.get(targetClientId)
                    // The sender and clients with another name are skipped; with clients 1 and 2
                    // named "a" and 3 named "b", a broadcast from 1 reaches only 2.
                    if (clientId != targetClientId && name == targetName) {
                        try {
                            val callback = service.callbackList.getBroadcastItem(i)
                            callback.onInvalidation(tables)
                        } catch (ignored: RemoteException) {
                            // a client that cannot be reached does not stop the broadcast
                        }
                    }
                    i++
                }
            } finally {
                service.callbackList.finishBroadcast()
            }
        }
    }

    @Suppress("detekt.CyclomaticComplexMethod")
    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val descriptor = IMultiInstanceInvalidationService.DESCRIPTOR
        // Codes from the first to the last user transaction must carry the interface descriptor;
        // INTERFACE_TRANSACTION lies outside that range and is answered with the descriptor.
        if (code in 1..0xFFFFFF) {
            data.enforceInterface(descriptor)
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(descriptor)
            return true
        }
        when (code) {
            1 -> {
                var callback: InvalidationCallback? = null
                val binder = data.readStrongBinder()
                // A binder from the same process resolves to the local callback; any other binder
                // is wrapped in InvalidationCallbackProxy.
                if (binder != null) {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    if (localInterface != null && localInterface is InvalidationCallback) {
                        callback = localInterface
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                // Fields are read in the order the caller writes them: the callback binder, then
                // the name.
                val name = data.readString()
                val result = registerCallback(callback!!, name)
                reply!!.writeNoException()
                reply.writeInt(result)
                return true
            }
            2 -> {
                var callback: InvalidationCallback? = null
                val binder = data.readStrongBinder()
                if (binder != null) {
                    val localInterface: IInterface? =
                        binder.queryLocalInterface(InvalidationCallback.DESCRIPTOR)
                    if (localInterface != null && localInterface is InvalidationCallback) {
                        callback = localInterface
                    } else {
                        val proxy = InvalidationCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                val clientId = data.readInt()
                unregisterCallback(callback!!, clientId)
                reply!!.writeNoException()
                return true
            }
            // Code 3 writes nothing to the reply, not even the exception header.
            3 -> {
                val clientId = data.readInt()
                val tables = data.createStringArray()
                broadcastInvalidation(clientId, tables!!)
                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    companion object {
        /**
         * Returned when no registration took place.
         */
        const val NULL_CLIENT_ID = 0
    }
}
