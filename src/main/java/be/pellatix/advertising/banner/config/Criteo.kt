/*
 * Serializable Criteo header-bidding settings: a required publisher id plus optional Android and
 * iOS warm-up ad units and sizes.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.ConfigModel

@Serializable
@SerialName("be.pellatix.advertising.banner.config.InitConfig.HeaderBidding.Criteo")
public data class Criteo(
    val publisherId: String,
    val warmUpAdUnitsAndroid: List<String> = listOf(),
    val warmUpAdUnitsIos: List<String> = listOf(),
    val warmUpSizes: List<InitConfig.Size> = listOf(),
) : ConfigModel()
