/*
 * Hands out OfferImpressionSerializer.INSTANCE as the kotlinx serializer for
 * RfEvent.OfferImpression values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OfferImpressionSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.OfferImpression> serializer() {
        return OfferImpressionSerializer.INSTANCE;
    }
}
