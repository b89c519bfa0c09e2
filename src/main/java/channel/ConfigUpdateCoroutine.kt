package channel

import com.google.firebase.remoteconfig.ConfigUpdate

import kotlinx.coroutines.CoroutineScope

// Sends the update and reports a failure as a closed result instead of throwing.
internal fun configUpdateCoroutine(
    repository: OnboardingViewModel,
    configUpdate: ConfigUpdate
): suspend CoroutineScope.() -> ChannelResult<Unit> = {
    val result = runCatching { (repository as EmailScreenEvent).channel.send(configUpdate) }
    ChannelResult<Unit>(if (result.isFailure) Closed(result.exceptionOrNull()) else Unit)
}
