/*
 * Sends an event map to the remote API and always returns a successful empty Response, because any
 * Throwable from the call is caught.
 */
package app.location

import com.jalledor.android.data.remote.ApiInterface
import retrofit2.Response

class AnalyticsReporter(private val api: ApiInterface) {

    suspend fun postEvent(map: HashMap<String, Any>): Response<Unit> {
        return try {
            api.postNewRelicEvent(map)
            Response.success(Unit)
        } catch (e: Throwable) {
            Response.success(Unit)
        }
    }
}
