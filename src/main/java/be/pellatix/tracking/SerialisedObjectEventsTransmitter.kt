package be.pellatix.tracking

import androidx.annotation.Keep

import app.measurement2.ValueGetter

// Public entry point that forwards to the Google Tag Manager implementation.
@Keep
open class SerialisedObjectEventsTransmitter : ValueGetter {
    /**
     * The delegate is created once per instance. getValue adds no checks or changes of its own.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.SerialisedObjectEventsTransmitter()

    override fun getValue(data: Map<String, Any>): String {
        return delegate.getValue(data)
    }
}
