package nl.alroren.events.core.rfevents

import app.config2.Logger2
import retrofit2.Response

/**
 * The outcome of an events upload: a success when the server accepted the call and rejected no
 * event, else a failure that carries the status or the first rejection's message.
 */
fun Response<EventsResponse>.errorMessage(): Result<EventsResponse> {
    val body = body()
    return when {
        !isSuccessful -> Result.failure(IllegalStateException("events upload failed with HTTP ${code()}"))
        body == null -> Result.failure(IllegalStateException("events upload gave no reply"))
        body.rejected.isNotEmpty() -> Result.failure(IllegalStateException(body.rejected.first().error.message))
        else -> Result.success(body)
    }
}

/** Logs through the exception logger with the tag and detail first. */
internal fun Logger2.logError(tag: String?, message: String?, throwable: Throwable) = logError(throwable, tag, message)
