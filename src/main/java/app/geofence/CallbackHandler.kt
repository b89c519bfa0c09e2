/*
 * Packs several unrelated one-argument callbacks into one class. The branch is picked by kind, and
 * first, second and the argument are cast to whatever that branch needs. The branches complete a
 * future, react to a location result, build and register synced geofences, call removeCallbacks,
 * record a reason and cancel, pass on a state, run an editor step under a lock, or close and drain
 * a queue. Any kind other than 0 to 6 takes the last branch, and every branch returns Unit.
 */
package app.geofence

import android.app.PendingIntent
import android.location.Location
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.result.ResultUtils
import io.radar.sdk.RadarLocationReceiver
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import l5.B_2
import m4.D_2
import m4.H_2
import m4.b_2
import m4.h
import n4.d_2
import n4.f_2
import n4.i
import n4.m_2
import n5.q_2
import R2.c_2
import s1.u_2
import t1.r_2
import y0.J_2

/** Single-argument callback whose behaviour is selected by [kind]. */
internal class CallbackHandler(
    val kind: Int, val first: Any?, val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
        0 -> {
            val error = arg as Throwable?
            @Suppress("UNCHECKED_CAST")
            val completer = first as Completer<Any?>
            // A cancellation error cancels the completer, any other error fails it, and a null
            // error completes it with second.z().
            if (error != null) {
                if (error is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(error)
                }
            } else {
                completer.set((second as B_2).z())
            }
            return Unit
        }
        1 -> {
            val location = arg as Location?
            val manager = first as H_2
            val logger = manager.c
            // A null location is treated as a timeout: it is logged, passed to B0.a_2.O and
            // reported through manager.a with b_2.ERROR_LOCATION and no location.
            if (location == null) {
                logger.b(0, "Location timeout")
                val status = b_2.ERROR_LOCATION
                B0.a_2.O(status, "Location timeout")
                manager.a(status, null)
            } else {
                logger.b(0, "Successfully requested location")
                (second as H_2).b(location, 1)
            }
            return Unit
        }
        2 -> {
            val manager = first as H_2
            val options = B0.a_2.A()
            // Nothing is built or registered unless options.n is true and second holds an array.
            if (options.n) {
                val geofences = second as Array<i>?
                if (geofences != null) {
                    val list = ArrayList<h>()
                    for (index in geofences.indices) {
                        val geofence = geofences[index]
                        val geometry = geofence.c
                        val center: f_2?
                        val radius: Double
                        // Only d_2 and m_2 geometries give a center, and any other geofence is
                        // skipped.
                        if (geometry is d_2) {
                            center = geometry.N
                            radius = geometry.O
                        } else if (geometry is m_2) {
                            center = geometry.N
                            radius = geometry.O
                        } else {
                            radius = 100.0
                            center = null
                        }
                        if (center != null) {
                            try {
                                // Identifiers use the index in the input array, so skipped entries
                                // leave gaps: if entry 0 has no center, the first one built is
                                // radar_sync_1.
                                val identifier = "radar_sync_$index"
                                // options.f is scaled by 1000 and padded by 10000, so for f = 30
                                // the value is 40000.
                                val dwellDuration = options.f * 1000 + 10000
                                list.add(h(identifier, center.a, center.b, radius.toFloat(), true, true, true, dwellDuration))
                                manager.c.b(0, "Adding synced geofence | latitude = " + center.a + "; longitude = "
                                        + center.b + "; radius = " + radius + "; identifier = " + identifier)
                            } catch (e: Exception) {
                                // A failure building one entry is only logged, and the loop goes
                                // on with the remaining geofences.
                                manager.c.b(0, "Error building synced geofence | latitude = " + center.a + "; longitude = "
                                        + center.b + "; radius = " + radius)
                            }
                        }
                    }
                    val logger = manager.c
                    // The request is sent only when at least one entry was built, going to
                    // manager.e.b with a pending intent from ResultUtils and a D_2 callback.
                    if (list.size == 0) {
                        logger.b(0, "No synced geofences")
                    } else {
                        val request = m4.i(7, false, false)
                        val geofenceArray = list.toTypedArray()
                        RadarLocationReceiver.a
                        val intent: PendingIntent = ResultUtils.geofencePendingIntent(manager.a)
                        val callback = D_2(manager, 2)
                        manager.e.b(geofenceArray, request, intent, callback)
                    }
                }
            }
            return Unit
        }
        3 -> {
            (first as m5.d_2).O.removeCallbacks(second as R2.b_2)
            return Unit
        }
        4 -> {
            // Only an r_2 error writes its reason into c, and only while c still holds -256, so an
            // earlier value is kept; second is cancelled for any argument.
            val error = arg as Throwable?
            if (error is r_2) {
                val reason = error.M
                (first as u_2).c.compareAndSet(-256, reason)
            }
            (second as c_2).cancel(false)
            return Unit
        }
        5 -> {
            // first.c is given null before the state reaches second's j.
            val state = arg as x1.c_2
            (first as B_2).c(null)
            (second as n5.r_2 as q_2).j(state)
            return Unit
        }
        6 -> {
            val cache = first as x5.f_2
            val editor = second as H1.b_2
            // Holding the lock on cache keeps editor.d() from overlapping other code that locks
            // the same object.
            synchronized(cache) {
                editor.d()
            }
            return Unit
        }
        else -> {
            // The error goes to first, and then the queue is closed with it through k(false,
            // error) before draining starts.
            val error = arg as Throwable?
            (first as H1.g_2).invoke(error)
            val actor = second as B1.i
            (actor.O as n5.d_2).k(false, error)
            // Hand every element still queued to the undelivered-element handler.
            while (true) {
                var pending = (actor.O as n5.d_2).i()
                // An n5.j_2 result ends the loop just as null does, and each other item is passed
                // with the error to J_2.M.
                if (pending is n5.j_2) {
                    pending = null
                }
                if (pending == null) break
                J_2.M.invoke(pending, error)
            }
            return Unit
        }
        }
    }
}
