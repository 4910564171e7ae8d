/*
 * Hands out TagOverviewOpenSerializer.INSTANCE as the kotlinx serializer for
 * RfEvent.TagOverviewOpen values on every call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class TagOverviewOpenSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.TagOverviewOpen> serializer() {
        return TagOverviewOpenSerializer.INSTANCE;
    }
}
