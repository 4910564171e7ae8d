package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * On write, the subclass's id goes into a "type" field inside the object; on read, that field
 * picks the subclass and is not passed on to it.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    visible = false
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
