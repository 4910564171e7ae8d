/*
 * Defines the closed set of analytics event payloads that kotlinx.serialization can encode and
 * decode polymorphically through the sealed RfEvent type. Each payload's SerialName is written as
 * the type discriminator, which under default Json settings is a "type" property, so the JSON
 * shape comes from that name and the field names, not from the class name. Every event carries a
 * string timestamp and source alongside its own fields.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface RfEvent {

    @Serializable
    @SerialName("session-start")
    data class SessionStart(
        val utmSource: String,
        val utmMedium: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable
    @SerialName("first-open")
    data class FirstOpen(
        val utmSource: String,
        val utmMedium: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable @SerialName("search") data class Search(
        val query: String,
        val resultsType: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    /**
     * The wire name is "tag-open" while the class is TagOverviewOpen, so renaming the class leaves
     * stored or sent JSON unchanged.
     */
    @Serializable @SerialName("tag-open")
    data class TagOverviewOpen(
        val tagName: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    /**
     * Only tags has a default: input without it decodes to an empty map, an explicit null stays
     * null, and default Json omits an empty map when encoding; the other nullable fields have no
     * default, so input must include them.
     */
    @Serializable @SerialName("folder-open")
    data class FolderOpen(
        val folderVersionId: Int,
        val folderSessionId: String?,
        val position: Int?,
        val timestamp: String,
        val source: String,
        val tags: Map<String, String>? = emptyMap(),
    ) : RfEvent

    @Serializable @SerialName("folder-impression")
    data class FolderImpression(
        val folderVersionId: Int,
        val position: Int,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    /**
     * Unlike the offer and folder-open events, folderSessionId is required and non-null here.
     */
    @Serializable @SerialName("folder-page-open")
    data class FolderPageOpen(
        val folderVersionId: Int,
        val folderSessionId: String,
        val pageNr: Int,
        val duration: Int,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable @SerialName("offer-link")
    data class OfferLink(
        val offerId: Int,
        val folderSessionId: String?,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable @SerialName("offer-open")
    data class OfferOpen(
        val offerId: Int,
        val folderSessionId: String?,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable @SerialName("offer-save")
    data class OfferSave(
        val offerId: Int,
        val folderSessionId: String?,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable @SerialName("offer-impression")
    data class OfferImpression(
        val offerId: Int,
        val folderSessionId: String?,
        val size: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    @Serializable
    @SerialName("adslot-impression")
    data class AdSlotImpression(
        val slotId: String,
        val bannerId: String,
        val wasFilled: Boolean,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    /**
     * Has the same fields as AdSlotImpression, so only the discriminator tells the two apart.
     */
    @Serializable
    @SerialName("adslot-click")
    data class AdSlotClick(
        val slotId: String,
        val bannerId: String,
        val wasFilled: Boolean,
        val timestamp: String,
        val source: String,
    ) : RfEvent

    /**
     * Carries no bannerId or wasFilled, unlike the other ad slot events.
     */
    @Serializable
    @SerialName("adslot-no-fill")
    data class AdSlotNoFill(
        val slotId: String,
        val timestamp: String,
        val source: String,
    ) : RfEvent
}
