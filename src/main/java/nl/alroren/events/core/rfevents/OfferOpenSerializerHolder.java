/*
 * Hands out OfferOpenSerializer.INSTANCE as the kotlinx serializer for RfEvent.OfferOpen values on
 * every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OfferOpenSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.OfferOpen> serializer() {
        return OfferOpenSerializer.INSTANCE;
    }
}
