package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

/**
 * barcode and type must always be given; name and retailerId stay Optional.Absent unless set.
 */
data class LoyaltyCardInput(
    val barcode: String,
    val type: BarcodeType,
    val name: Optional<String?> = Optional.Absent,
    val retailerId: Optional<String?> = Optional.Absent
)
