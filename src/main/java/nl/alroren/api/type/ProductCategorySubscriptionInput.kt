/*
 * Input with a required category id; notificationType stays Absent unless set.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.Optional

data class ProductCategorySubscriptionInput(
    val productCategoryId: String,
    val notificationType: Optional<NotificationType?> = Optional.Absent
)
