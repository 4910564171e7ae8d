/*
 * Hands out FirstOpenSerializer.INSTANCE as the kotlinx serializer for RfEvent.FirstOpen values on
 * every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FirstOpenSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.FirstOpen> serializer() {
        return FirstOpenSerializer.INSTANCE;
    }
}
