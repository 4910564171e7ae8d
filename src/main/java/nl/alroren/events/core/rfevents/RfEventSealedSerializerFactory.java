/*
 * Builds the kotlinx SealedClassSerializer for RfEvent, so any of its fourteen listed subtypes can
 * be encoded and decoded through one polymorphic serializer keyed by each subtype's serial name.
 * Each serializer() call constructs a new instance from the same fixed arrays.
 */
package nl.alroren.events.core.rfevents;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

import oy.KClass;

public final class RfEventSealedSerializerFactory {

    public static final RfEventSealedSerializerFactory INSTANCE = new RfEventSealedSerializerFactory();

    @NotNull
    public final KSerializer<RfEvent> serializer() {
        // The subclass and serializer arrays are matched by position, fourteen entries each;
        // adding a subtype means appending its KClass and its serializer at the same index in
        // both, and unequal lengths make construction throw. The empty Annotation array gives the
        // serializer no extra annotations.
        return new SealedClassSerializer("nl.alroren.events.core.rfevents.RfEvent", Reflection.getOrCreateKotlinClass(RfEvent.class), new KClass[]{Reflection.getOrCreateKotlinClass(RfEvent.AdSlotClick.class), Reflection.getOrCreateKotlinClass(RfEvent.AdSlotImpression.class), Reflection.getOrCreateKotlinClass(RfEvent.AdSlotNoFill.class), Reflection.getOrCreateKotlinClass(RfEvent.FirstOpen.class), Reflection.getOrCreateKotlinClass(RfEvent.FolderImpression.class), Reflection.getOrCreateKotlinClass(RfEvent.FolderOpen.class), Reflection.getOrCreateKotlinClass(RfEvent.FolderPageOpen.class), Reflection.getOrCreateKotlinClass(RfEvent.OfferImpression.class), Reflection.getOrCreateKotlinClass(RfEvent.OfferLink.class), Reflection.getOrCreateKotlinClass(RfEvent.OfferOpen.class), Reflection.getOrCreateKotlinClass(RfEvent.OfferSave.class), Reflection.getOrCreateKotlinClass(RfEvent.Search.class), Reflection.getOrCreateKotlinClass(RfEvent.SessionStart.class), Reflection.getOrCreateKotlinClass(RfEvent.TagOverviewOpen.class)}, new KSerializer[]{AdSlotClickSerializer.INSTANCE, AdSlotImpressionSerializer.INSTANCE, AdSlotNoFillSerializer.INSTANCE, FirstOpenSerializer.INSTANCE, FolderImpressionSerializer.INSTANCE, FolderOpenSerializer.INSTANCE, FolderPageOpenSerializer.INSTANCE, OfferImpressionSerializer.INSTANCE, OfferLinkSerializer.INSTANCE, OfferOpenSerializer.INSTANCE, OfferSaveSerializer.INSTANCE, SearchSerializer.INSTANCE, SessionStartSerializer.INSTANCE, TagOverviewOpenSerializer.INSTANCE}, new Annotation[0]);
    }
}
