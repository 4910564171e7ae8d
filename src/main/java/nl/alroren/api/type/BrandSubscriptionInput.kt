package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

/**
 * brandId has no default, and notificationType falls back to Optional.Absent.a. Equality compares both
 * fields.
 */
data class BrandSubscriptionInput (
    val brandId: String,
    val notificationType: Optional<*> = Optional.Absent.a
)
