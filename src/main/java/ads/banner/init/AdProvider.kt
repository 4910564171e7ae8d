/*
 * Pairs one ad source's config with its priority and main flag.
 */
package ads.banner.init

import adconfig.AdConfig

data class AdProvider(
    val main: Boolean,
    val priority: Int,
    val config: AdConfig,
)
