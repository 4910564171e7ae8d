/*
 * Holds one opt-out ad slot's settings as a value type. Equality, hash and text form all cover
 * every constructor field plus targetingArrayKeys, so two configs built from the same settings
 * compare and hash alike. getTitle and getExtras pass on the version and the device mappings
 * through AdContent.
 */
package app.optout

import be.pellatix.advertising.banner.base.model.Consents
import ads.internal.AdContent
import model.AdPerformance
import model.AdUx

class OptOutAdConfig(
    val adRenderConfigVersion: String?,
    val slotName: String,
    val inventoryCode: String,
    val horizontalPadding: Float,
    val targeting: Map<String, String?>,
    val deviceTargetingMappings: Map<String, String?>,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val consents: Consents?,
    val userIds: Map<String, String?>,
    val preferredPublisherId: List<String>,
) : AdContent {
    /**
     * This list is always empty, so OptOutParamsLoader never splits a targeting value of this
     * config into several parameters.
     */
    val targetingArrayKeys: List<String> = emptyList()

    override fun getTitle() = adRenderConfigVersion

    override fun getExtras() = deviceTargetingMappings

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A config of any other type is never equal, even if its fields match.
        if (other !is OptOutAdConfig) return false

        if (adRenderConfigVersion != other.adRenderConfigVersion) return false
        if (slotName != other.slotName) return false
        if (inventoryCode != other.inventoryCode) return false
        // compareTo is used rather than != so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with Float.hashCode.
        if (horizontalPadding.compareTo(other.horizontalPadding) != 0) return false
        if (targeting != other.targeting) return false
        if (targetingArrayKeys != other.targetingArrayKeys) return false
        if (deviceTargetingMappings != other.deviceTargetingMappings) return false
        if (adUx != other.adUx) return false
        if (adPerformance != other.adPerformance) return false
        if (consents != other.consents) return false
        if (userIds != other.userIds) return false
        if (preferredPublisherId != other.preferredPublisherId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null version hashes to 0. Each step multiplies by 31 and adds the next field, in the
        // same order that equals checks them.
        var result = adRenderConfigVersion?.hashCode() ?: 0
        result = 31 * result + slotName.hashCode()
        result = 31 * result + inventoryCode.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + targeting.hashCode()
        result = 31 * result + targetingArrayKeys.hashCode()
        result = 31 * result + deviceTargetingMappings.hashCode()
        result = 31 * result + adUx.hashCode()
        result = 31 * result + adPerformance.hashCode()
        result = 31 * result + (consents?.hashCode() ?: 0)
        // alternativeConfigs and alternativeConfigStrategy are always null and hash to 0
        result = 31 * result
        result = 31 * result
        result = 31 * result + userIds.hashCode()
        result = 31 * result + preferredPublisherId.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form also prints alternativeConfigs and alternativeConfigStrategy, always as
        // the fixed text null.
        return "OptOutAdConfig(" +
                "adRenderConfigVersion=$adRenderConfigVersion, " +
                "slotName=$slotName, " +
                "inventoryCode=$inventoryCode, " +
                "horizontalPadding=$horizontalPadding, " +
                "targeting=$targeting, " +
                "targetingArrayKeys=$targetingArrayKeys, " +
                "deviceTargetingMappings=$deviceTargetingMappings, " +
                "adUx=$adUx, " +
                "adPerformance=$adPerformance, " +
                "consents=$consents, " +
                "alternativeConfigs=null, " +
                "alternativeConfigStrategy=null, " +
                "userIds=$userIds, " +
                "preferredPublisherId=$preferredPublisherId" +
                ")"
    }
}
