package be.pellatix.tracking

import androidx.annotation.Keep

import app.measurement2.ValueGetter

// Public entry point that forwards to the Google Tag Manager implementation.
@Keep
open class SerialisedContextEventsTransmitter : ValueGetter {
    /**
     * Each instance owns its own delegate. Parameters are passed through untouched, so all
     * behaviour comes from the delegate.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedContextEventsTransmitter()

    override fun getValue(parameters: Map<String, Any>): String {
        return delegate.getValue(parameters)
    }
}
