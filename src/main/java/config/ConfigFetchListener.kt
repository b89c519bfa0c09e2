/*
 * Chains remote-config activation after a fetch. A failed fetch does nothing. A successful one
 * activates the fetched values and, only if activation succeeds, posts its result to activated.
 */
package config

import app.bootstrap.RemoteConfigManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** After a successful fetch, activates the fetched values and posts `activated`. */
class ConfigFetchListener(private val configManager: RemoteConfigManager, private val kind: Int) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) return
        configManager.firebaseConfig.activate().addOnCompleteListener { activation ->
            if (activation.isSuccessful) configManager.activated.postValue(activation.result)
        }
    }
}
