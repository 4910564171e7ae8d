package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * One block of a view's content; the JSON "type" field picks the kind: "offer-list" or
 * "formatted-text".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(value = BlockOfferList::class, name = "offer-list"),
    JsonSubTypes.Type(value = BlockFormattedText::class, name = "formatted-text"),
)
sealed interface ViewBlock
