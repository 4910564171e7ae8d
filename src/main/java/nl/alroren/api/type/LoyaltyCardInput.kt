package nl.alroren.api.type

import graphql.Optional
import graphql.OptionalAbsent

/**
 * barcode and type must always be given; name and retailerId stay OptionalAbsent unless set.
 */
data class LoyaltyCardInput(
    val barcode: String,
    val type: BarcodeType,
    val name: Optional<String?> = OptionalAbsent,
    val retailerId: Optional<String?> = OptionalAbsent
)
