/*
 * Wraps an ad view so that it can sit in the aisle list among aisle entries.
 */
package app.ads5

import ads.AdView2

data class AdSlot(val adView: AdView2) : AisleListItem()
