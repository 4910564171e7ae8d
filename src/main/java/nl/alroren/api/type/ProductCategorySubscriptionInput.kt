package nl.alroren.api.type

import eg.Optional
import eg.OptionalAbsent

/**
 * Absent notificationType is distinct from a present null, since the Optional wraps a nullable
 * type.
 */
data class ProductCategorySubscriptionInput(
    val productCategoryId: String,
    val notificationType: Optional<NotificationType?> = OptionalAbsent
)
