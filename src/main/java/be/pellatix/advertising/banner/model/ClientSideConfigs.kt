/*
 * Pairs nested condition lists with conditional configs, so the data can be decoded by kotlinx
 * serialization and passed between Android components as a Parcelable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable

import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.ConditionalConfig

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ClientSideConfigs(val conditions: List<List<Condition>>, val config: List<ConditionalConfig>) : Parcelable
