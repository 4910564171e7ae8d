/*
 * Holds the settings for choosing alternative ads, which kotlinx.serialization can decode and
 * Android can pass between components as a Parcelable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable

import be.pellatix.advertising.banner.base.model.AlternativeAdMode
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields absent from the decoded input fall back to the priority strategy, parallel mode and a
 * timeout of 3000.0.
 */
@Parcelize
@Serializable
data class ConfigServiceAlternativeConfigStrategy(
    val strategy: AlternativeAdStrategy = AlternativeAdStrategy.PRIORITY,
    val timeout: Double = 3000.0,
    val mode: AlternativeAdMode = AlternativeAdMode.PARALLEL
) : Parcelable
