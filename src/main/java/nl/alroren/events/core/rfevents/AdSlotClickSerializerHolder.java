/*
 * Hands out AdSlotClickSerializer.INSTANCE as the kotlinx serializer for RfEvent.AdSlotClick
 * values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdSlotClickSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.AdSlotClick> serializer() {
        return AdSlotClickSerializer.INSTANCE;
    }
}
