/*
 * Hands out FolderImpressionSerializer.INSTANCE as the kotlinx serializer for
 * RfEvent.FolderImpression values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FolderImpressionSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.FolderImpression> serializer() {
        return FolderImpressionSerializer.INSTANCE;
    }
}
