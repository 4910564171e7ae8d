/*
 * Serializable cache record holding an optional value and an expiry time in epoch milliseconds.
 */
package be.pellatix.advertising.userprofile.base.cache

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CacheEntry(val value: String?, val date: Long)
