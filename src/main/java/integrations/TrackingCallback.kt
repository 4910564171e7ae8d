package integrations

import be.pellatix.tracking.base.model.TrackingResponse
import sdk.EventListener

/** The tracking SDK's response listener: responses and failures are only logged. */
class TrackingCallback : EventListener {
    override fun onResponse(response: TrackingResponse) {
        y80.a_2.a.k("tracking: ${response.message} (${response.code})")
    }

    override fun onFailure(failure: TrackingResponse.Failure) {
        y80.a_2.a.s("tracking failed: ${failure.message} (${failure.code})")
    }
}
