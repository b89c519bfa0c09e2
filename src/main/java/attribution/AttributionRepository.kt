/*
 * Exposes attribution calls as ResultFuture values: the forwarding calls each start the matching
 * AttributionService call as a coroutine on Dispatchers.Default and turn the resulting Deferred
 * into a future via toFuture, so the caller's thread does not wait on the service.
 */
package attribution

import android.net.Uri
import android.view.InputEvent
import common.toFuture
import future.ResultFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import measurement.AttributionService
import measurement.DeletionParams
import measurement.SourceParams
import measurement.WebSourceParams
import measurement.WebTriggerParams

class AttributionRepository(private val service: AttributionService) : AttributionClient() {
    /**
     * Each call builds its own CoroutineScope and keeps no reference to it, so this class holds no
     * handle that could cancel the work it starts.
     */
    override fun getAttribution(): ResultFuture<Int> = CoroutineScope(Dispatchers.Default).async {
        service.getAttribution()
    }.toFuture()

    override fun registerTrigger(trigger: Uri): ResultFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
        service.registerTrigger(trigger)
    }.toFuture()

    fun registerDeletion(deletionRequest: DeletionParams): ResultFuture<Unit> = throw NullPointerException()

    fun registerSource(request: SourceParams): ResultFuture<Unit> = throw NullPointerException()

    fun registerClick(attributionSource: Uri, event: InputEvent?): ResultFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
        service.registerClick(attributionSource, event)
    }.toFuture()

    fun registerWebTrigger(request: WebTriggerParams): ResultFuture<Unit> = throw NullPointerException()

    fun registerWebSource(request: WebSourceParams): ResultFuture<Unit> = throw NullPointerException()
}
