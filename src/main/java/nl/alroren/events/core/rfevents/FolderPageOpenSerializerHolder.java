/*
 * Hands out FolderPageOpenSerializer.INSTANCE as the kotlinx serializer for RfEvent.FolderPageOpen
 * values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FolderPageOpenSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.FolderPageOpen> serializer() {
        return FolderPageOpenSerializer.INSTANCE;
    }
}
