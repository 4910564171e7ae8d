package nl.alroren.api.type

import eg.i0_2
import eg.l0_2

/**
 * brandId has no default, and notificationType falls back to i0_2.a. Equality compares both
 * fields.
 */
data class BrandSubscriptionInput (
    val brandId: String,
    val notificationType: l0_2<*> = i0_2.a
)
