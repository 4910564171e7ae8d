/*
 * Hands out FolderOpenSerializer.INSTANCE as the kotlinx serializer for RfEvent.FolderOpen values
 * on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FolderOpenSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.FolderOpen> serializer() {
        return FolderOpenSerializer.INSTANCE;
    }
}
