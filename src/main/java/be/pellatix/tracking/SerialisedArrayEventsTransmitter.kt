package be.pellatix.tracking

import androidx.annotation.Keep

import app.measurement2.ValueGetter

// Public entry point that forwards to the Google Tag Manager implementation.
@Keep
open class SerialisedArrayEventsTransmitter : ValueGetter {
    /**
     * One delegate is built per instance and reused for every call. Calls pass through unchanged.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedArrayEventsTransmitter()

    override fun getValue(data: Map<String, Any>): String {
        return delegate.getValue(data)
    }
}
