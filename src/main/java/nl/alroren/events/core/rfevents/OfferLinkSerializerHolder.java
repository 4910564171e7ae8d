/*
 * Hands out OfferLinkSerializer.INSTANCE as the kotlinx serializer for RfEvent.OfferLink values on
 * every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OfferLinkSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.OfferLink> serializer() {
        return OfferLinkSerializer.INSTANCE;
    }
}
