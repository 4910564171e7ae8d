package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import app.measurement2.ValueGetter
import app.conversion.JsonConverter

/**
 * Serialises the event object into a Json String. And returns it.
 */
@Keep
open class SerialisedObjectEventsTransmitter : ValueGetter {
    /**
     * Unlike SerialisedArrayEventsTransmitter, keys are kept and not reordered here.
     */
    override fun getValue(data: Map<String, Any?>): String {
        return JsonConverter.toJsonElement(data).toString()
    }
}
