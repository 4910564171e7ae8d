package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * On read, the "type" field inside the object picks the subclass. With visible set, that field is
 * also passed on to the chosen class.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true
)
/**
 * These ids match the EventType values.
 */
@JsonSubTypes(
    JsonSubTypes.Type(value = EventOfferClick::class, name = "offer-click"),
    JsonSubTypes.Type(value = EventOfferOpen::class, name = "offer-open"),
    JsonSubTypes.Type(value = EventRetailerPageView::class, name = "retailer-page-view")
)
sealed interface Event
