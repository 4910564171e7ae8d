/*
 * Hands out SearchSerializer.INSTANCE as the kotlinx serializer for RfEvent.Search values on every
 * call.
 */
package nl.alroren.events.core.rfevents;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SearchSerializerHolder {
    @NotNull
    public final KSerializer<RfEvent.Search> serializer() {
        return SearchSerializer.INSTANCE;
    }
}
