/*
 * Bundles everything a single ad request needs into one immutable value: the slot, device info,
 * the GDPR flag and TCF string, an optional location and the stored rejections.
 */
package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections

/**
 * location is the only nullable field; LoadAdUseCase leaves it null when location use is not
 * allowed.
 */
internal data class AdRequestParameters(val adSlot: AdSlot,
                                        val deviceInfo: DeviceInfo,
                                        val isGdprRequired: Boolean,
                                        val tcfString: String,
                                        val location: Location?,
                                        val rejections: Rejections)
