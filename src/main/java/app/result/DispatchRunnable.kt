/*
 * Runs one of several deferred callback deliveries, chosen by the reason code. The untyped
 * receiver and payload are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException only when the runnable runs. Reasons 0, 3 and 4 forward the request code and
 * payload to a result handler or sender. Reason 2 wraps a SendIntentException in an Intent that
 * carries the intent-sender request action. Reason 5 reports an aborted capture sequence, and any
 * other reason reports a camera device error.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import app.dispatch.RequestResult
import app.dispatch.ResultSender
import app.dispatch.SendResult
import b.l_2
import java.io.Serializable

class DispatchRunnable(
	private val receiver: Any,
	private val requestCode: Int,
	private val reason: Int,
	private val error: Any?
) : Runnable {

	/**
	 * Takes the payload second, as an AutoCloseable, and reorders the arguments for the primary
	 * constructor.
	 */
	constructor(receiver: Any, error: AutoCloseable, requestCode: Int, reason: Int) : this(
		receiver,
		requestCode,
		reason,
		error
	)

	override fun run() {
		when (reason) {
			0 -> (receiver as ResultHolder).handler.deliver(requestCode, error as Serializable)
			1 -> {
				val result = error as e.a_2
				val registry: d.j_2 = receiver as l_2
				// A request code with no stored key is dropped without any delivery.
				val key = registry.a[requestCode] as String?
				if (key != null) {
					val dispatchResult = key
					val callerWrapper = registry.e[dispatchResult] as d.f_2?
					val callerCallback = callerWrapper?.a
					val deliveredResult = result.a
					if (callerCallback == null) {
						// No callback registered yet: keep the result until one is
						registry.g.remove(dispatchResult)
						registry.f[dispatchResult] = deliveredResult
					} else {
						// The callback runs only when the removal reports that the key was
						// present.
						val shouldDispatch = registry.d.remove(dispatchResult)
						if (shouldDispatch) {
							callerCallback.a(deliveredResult)
						}
					}
				}
			}
			2 ->                 (receiver as l_2).a(
				requestCode, 0, Intent()
					.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
					.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", error as IntentSender.SendIntentException)
			)
			3 ->                 (receiver as ResultSender).send(
				requestCode, error as SendResult
			)
			4 ->                 (receiver as ResultSender).request(
				requestCode, error as RequestResult
			)
			// The request code is passed on as the aborted sequence id, and in the final branch as
			// the error code.
			5 -> ((receiver as r.f_2).b as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
				error as CameraCaptureSession,
				requestCode
			)
			else -> ((receiver as r.n_2).b as CameraDevice.StateCallback).onError(error as CameraDevice, requestCode)
		}
	}
}
