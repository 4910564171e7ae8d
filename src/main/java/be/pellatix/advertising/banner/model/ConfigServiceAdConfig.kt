/*
 * Describes how an ad slot is configured for each ad provider, as a closed set of variants that
 * kotlinx.serialization can decode from JSON and that can be passed between Android components in
 * a Parcel. All variants share the targeting maps, device mappings, rendering config, client-side
 * configs and render-config version declared abstract on the base class, and each adds its own
 * provider fields. Each variant writes its fields to a Parcel by hand in a fixed order and exposes
 * a CREATOR built from a separate creator class, which must read the fields back in exactly that
 * order. A 1/0 presence int precedes each optional nested object, and a size precedes each map and
 * object list.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ConfigServiceAdConfig : Parcelable {
    /**
     * Targeting key/value pairs.
     */
    abstract val targeting: Map<String, String?>

    /**
     * Android-specific targeting key/value pairs.
     */
    abstract val targetingAndroid: Map<String, String?>

    /**
     * Device-specific targeting mappings.
     */
    abstract val deviceTargetingMappings: Map<String, String>

    /**
     * Rendering configuration for the creative.
     */
    abstract val ux: UxConfig?

    /**
     * Client-side configurations.
     */
    abstract val clientSideConfigs: List<ClientSideConfigs>

    /**
     * Version of the ad render configuration.
     */
    abstract val adRenderConfigVersion: String?

    @Serializable
    @SerialName("disabled")
    data class Disabled(
        override val ux: UxConfig? = null,
        override val targeting: Map<String, String?> = mapOf(),
        override val targetingAndroid: Map<String, String?> = mapOf(),
        override val deviceTargetingMappings: Map<String, String> = mapOf(),
        override val adRenderConfigVersion: String? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList()
    ) : ConfigServiceAdConfig() {
        // Returns 0 because this variant writes no file descriptors into the parcel.
        override fun describeContents(): Int {
            return 0
        }

        // Writes ux first, then the three maps, then the version string, then the client-side
        // configs. DisabledAdConfigCreator must read them in this same order, so any change to the
        // order here has to be made there too.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a 1 followed by the nested ux payload, or a lone 0, so the reader knows
            // whether a UxConfig comes before the next field.
            if (this.ux != null) {
                dest.writeInt(1)
                this.ux.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            // The size prefix tells the reader how many key/value pairs follow. For example, {"a"
            // to "1", "b" to null} writes 2, "a", "1", "b", null. A null value is allowed because
            // writeString accepts null.
            dest.writeInt(this.targeting.size)
            this.targeting.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeInt(this.targetingAndroid.size)
            this.targetingAndroid.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            // Values in this map are non-null, but it uses the same size-then-pairs layout.
            dest.writeInt(this.deviceTargetingMappings.size)
            this.deviceTargetingMappings.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            // Because this uses writeString, a null version is carried through without a separate
            // presence flag.
            dest.writeString(this.adRenderConfigVersion)

            // Writes the count first and then lets each entry write itself, so the reader loops
            // exactly that many times.
            dest.writeInt(this.clientSideConfigs.size)
            this.clientSideConfigs.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // Android looks up this static CREATOR to rebuild Disabled instances. @JvmField exposes it
        // as a real static field rather than a getter on the companion.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Disabled> = DisabledAdConfigCreator()
        }
    }

    /**
     * Only slotName, inventoryCodeAndroid and sizes lack defaults, so these are the only keys the
     * JSON must supply for this variant.
     */
    @Serializable
    @SerialName("xandr")
    data class Xandr(
        val memberId: Float? = null,
        val slotName: String,
        val inventoryCodeAndroid: String,
        val sizes: List<Size>,
        override val targeting: Map<String, String?> = mapOf(),
        override val targetingAndroid: Map<String, String?> = mapOf(),
        val targetingArrayKeys: List<String> = listOf(),
        val targetingFilterKeysAndroid: List<String>? = null,
        override val deviceTargetingMappings: Map<String, String> = mapOf(),
        val nativeAdConfig: NativeAdConfig? = null,
        override val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds? = null,
        val preferredPublisherId: List<String> = listOf(),
        val externalUserIds: List<XandrExternalUserId> = listOf(),
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val adRenderConfigVersion: String? = null,
        val forceCreativeId: Double? = null
    ) : ConfigServiceAdConfig() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes fields in this order: memberId, slotName, inventory code, sizes, both targeting
         * maps, the two key lists, device mappings, six optional nested configs, publisher ids,
         * external user ids, client-side configs, version, forceCreativeId. XandrAdConfigCreator
         * must follow the same sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A primitive Float cannot carry null, so a presence int comes first. For example,
            // memberId = 3f writes 1 then 3.0, while null writes only 0.
            if (this.memberId != null) {
                dest.writeInt(1)
                dest.writeFloat(this.memberId)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(this.slotName)
            dest.writeString(this.inventoryCodeAndroid)
            // Each Size writes itself after the count, so the reader loops over exactly sizes.size
            // entries.
            dest.writeInt(this.sizes.size)
            this.sizes.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeInt(this.targeting.size)
            this.targeting.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeInt(this.targetingAndroid.size)
            this.targetingAndroid.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            // writeStringList writes the list length followed by each string. It also accepts a
            // null list, which the nullable targetingFilterKeysAndroid relies on in the next call.
            dest.writeStringList(this.targetingArrayKeys)

            dest.writeStringList(this.targetingFilterKeysAndroid)

            dest.writeInt(this.deviceTargetingMappings.size)
            this.deviceTargetingMappings.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            // Six optional nested configs follow, each preceded by its own 1/0 flag. If one flag
            // is dropped, every later field is read from the wrong position.
            if (this.nativeAdConfig != null) {
                dest.writeInt(1)
                this.nativeAdConfig.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            if (this.ux != null) {
                dest.writeInt(1)
                this.ux.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            if (this.performance != null) {
                dest.writeInt(1)
                this.performance.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            if (this.adType != null) {
                dest.writeInt(1)
                this.adType.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            if (this.headerBidding != null) {
                dest.writeInt(1)
                this.headerBidding.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            // This is the last flagged object before the publisher id list, so it must be read
            // right after headerBidding.
            if (this.automaticallyAddedDeviceIds != null) {
                dest.writeInt(1)
                this.automaticallyAddedDeviceIds.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            dest.writeStringList(this.preferredPublisherId)

            // Uses the same count-then-self-write layout as sizes and clientSideConfigs.
            dest.writeInt(this.externalUserIds.size)
            this.externalUserIds.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeInt(this.clientSideConfigs.size)
            this.clientSideConfigs.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeString(this.adRenderConfigVersion)
            // Uses the same flag-then-primitive pattern as memberId, here with a Double.
            if (this.forceCreativeId != null) {
                dest.writeInt(1)
                dest.writeDouble(this.forceCreativeId)
            } else {
                dest.writeInt(0)
            }
        }

        /**
         * Android uses this static CREATOR field to rebuild Xandr instances from a Parcel.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Xandr> = XandrAdConfigCreator()
        }
    }

    /**
     * Unlike Xandr, this variant has no sizes list and no nested ad-type or bidding configs, and
     * it adds a horizontal padding value.
     */
    @Serializable
    @SerialName("optout")
    data class OptOut(
        val slotName: String,
        val inventoryCodeAndroid: String,
        override val targeting: Map<String, String?> = mapOf(),
        val targetingArrayKeys: List<String> = listOf(),
        override val targetingAndroid: Map<String, String?> = mapOf(),
        override val deviceTargetingMappings: Map<String, String> = mapOf(),
        val horizontalPadding: Float = 0f,
        override val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val preferredPublisherId: List<String> = listOf(),
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val adRenderConfigVersion: String? = null
    ) : ConfigServiceAdConfig() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two slot strings, the targeting map, the array keys, targetingAndroid, device
         * mappings, padding, two flagged configs, publisher ids, client-side configs, then the
         * version. OptOutAdConfigCreator must read in this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.slotName)
            dest.writeString(this.inventoryCodeAndroid)
            dest.writeInt(this.targeting.size)
            this.targeting.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeStringList(this.targetingArrayKeys)

            dest.writeInt(this.targetingAndroid.size)
            this.targetingAndroid.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeInt(this.deviceTargetingMappings.size)
            this.deviceTargetingMappings.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            // horizontalPadding is non-null and defaults to 0f, so it is written directly with no
            // presence flag.
            dest.writeFloat(this.horizontalPadding)

            if (this.ux != null) {
                dest.writeInt(1)
                this.ux.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            if (this.performance != null) {
                dest.writeInt(1)
                this.performance.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            dest.writeStringList(this.preferredPublisherId)

            dest.writeInt(this.clientSideConfigs.size)
            this.clientSideConfigs.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeString(this.adRenderConfigVersion)
        }

        /**
         * Android uses this static CREATOR field to rebuild OptOut instances.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptOut> = OptOutAdConfigCreator()
        }
    }

    /**
     * Only adUnitAndroid and sizes lack defaults, so a JSON payload tagged "dfp" must provide
     * both.
     */
    @Serializable
    @SerialName("dfp")
    data class Dfp(
        val adUnitAndroid: String,
        val sizes: List<Size>,
        override val targeting: Map<String, String?> = mapOf(),
        override val targetingAndroid: Map<String, String?> = mapOf(),
        override val deviceTargetingMappings: Map<String, String> = mapOf(),
        override val ux: UxConfig? = null,
        val performance: PerformanceConfig? = null,
        val adType: AdTypeConfig? = null,
        val headerBidding: HeaderBiddingConfig? = null,
        override val clientSideConfigs: List<ClientSideConfigs> = emptyList(),
        override val adRenderConfigVersion: String? = null

    ) : ConfigServiceAdConfig() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Starts with the ad unit string and sizes, then follows the shared maps with four flagged
         * configs (ux, performance, adType, headerBidding), the client-side configs and the
         * version. DfpAdConfigCreator must match this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.adUnitAndroid)

            dest.writeInt(this.sizes.size)
            this.sizes.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeInt(this.targeting.size)
            this.targeting.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeInt(this.targetingAndroid.size)
            this.targetingAndroid.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            dest.writeInt(this.deviceTargetingMappings.size)
            this.deviceTargetingMappings.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }

            if (this.ux != null) {
                dest.writeInt(1)
                this.ux.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            // Each optional config is written as a 1 plus its payload, or as a lone 0 when null.
            if (this.performance != null) {
                dest.writeInt(1)
                this.performance.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            if (this.adType != null) {
                dest.writeInt(1)
                this.adType.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            if (this.headerBidding != null) {
                dest.writeInt(1)
                this.headerBidding.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            dest.writeInt(this.clientSideConfigs.size)
            this.clientSideConfigs.forEach {
                it.writeToParcel(dest, flags)
            }

            dest.writeString(this.adRenderConfigVersion)
        }

        /**
         * Android uses this static CREATOR field to rebuild Dfp instances.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dfp> = DfpAdConfigCreator()
        }
    }

    /**
     * These are declared in the base class body rather than in any constructor, so every variant
     * has them with a null default. They are left out of the data classes' generated equals,
     * hashCode, copy and toString.
     */
    val alternativeConfigs: List<ConfigServiceAdConfig>? = null
    val alternativeConfigStrategy: ConfigServiceAlternativeConfigStrategy? = null
}
