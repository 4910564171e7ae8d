/*
 * Hands out AdSlotImpressionSerializer.INSTANCE as the kotlinx serializer for
 * RfEvent.AdSlotImpression values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdSlotImpressionSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.AdSlotImpression> serializer() {
        return AdSlotImpressionSerializer.INSTANCE;
    }
}
