/*
 * Holds a settable ImageVector and two checks on an s_2 of AdOutcome values: whether any element
 * is an AdFailure, or an AdReceived.
 */
package app.filters

import ads.internal.AdFailure
import ads.internal.AdOutcome
import ads.internal.AdReceived
import graphics.ImageVector
import kotlin.collections.s_2

object MessageFilters {
    @JvmField
    var imageVector: ImageVector? = null

    @JvmStatic
    fun s_2<AdOutcome>.hasAdFailure(): Boolean =
        !isEmpty() && any { it is AdFailure }

    @JvmStatic
    fun s_2<AdOutcome>.hasAdReceived(): Boolean =
        any { it is AdReceived }
}
