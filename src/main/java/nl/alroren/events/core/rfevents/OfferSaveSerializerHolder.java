/*
 * Hands out OfferSaveSerializer.INSTANCE as the kotlinx serializer for RfEvent.OfferSave values on
 * every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OfferSaveSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.OfferSave> serializer() {
        return OfferSaveSerializer.INSTANCE;
    }
}
