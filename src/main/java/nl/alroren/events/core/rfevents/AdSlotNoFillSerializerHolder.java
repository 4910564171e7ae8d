/*
 * Hands out AdSlotNoFillSerializer.INSTANCE as the kotlinx serializer for RfEvent.AdSlotNoFill
 * values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdSlotNoFillSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.AdSlotNoFill> serializer() {
        return AdSlotNoFillSerializer.INSTANCE;
    }
}
