/*
 * Hands out SessionStartSerializer.INSTANCE as the kotlinx serializer for RfEvent.SessionStart
 * values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SessionStartSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.SessionStart> serializer() {
        return SessionStartSerializer.INSTANCE;
    }
}
