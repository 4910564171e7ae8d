/*
 * Rebuilds a ConfigServiceAdConfig.OptOut from a Parcel in a fixed positional order: account id
 * and network id, a counted targeting map, a string list, the hid map, the custom-target map, a
 * float, two optional configs behind int presence flags, a second string list, a counted
 * ClientSideConfigs list, and a final string. Every read advances the same parcel position. Any
 * change to the order must be mirrored by the writer, or all later fields are misread.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

internal class OptOutAdConfigCreator : Parcelable.Creator<ConfigServiceAdConfig.OptOut> {
    override fun createFromParcel(parcel: Parcel): ConfigServiceAdConfig.OptOut {
        var accountId = parcel.readString()
        var networkId = parcel.readString()
        // Map entries are stored exactly as read, without null checks.
        var targetCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var targetSource = LinkedHashMap<String?, String?>(targetCount).apply {
            repeat(targetCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        // createStringArrayList reads its own length prefix and returns null for a negative
        // length. So optOutAudienceList can be null rather than empty.
        val createStringArrayList = parcel.createStringArrayList()
        val optOutAudienceList = createStringArrayList
        var hidSourceCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var hidSource = LinkedHashMap<String?, String?>(hidSourceCount).apply {
            repeat(hidSourceCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        // In this type the hid map precedes the custom-target map, which is the reverse of the Dfp
        // and Disabled creators.
        var externalIdCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var customTargetSource = LinkedHashMap<String?, String?>(externalIdCount).apply {
            repeat(externalIdCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        // A single raw float is read here and passed through unchanged.
        var xandrValue = parcel.readFloat()
        // For both optional configs, 0 means absent and nothing is read. Any other flag value
        // means the nested record follows immediately.
        val uxConfig = when (parcel.readInt()) {
            0 -> null
            else -> UxConfig.CREATOR.createFromParcel(parcel)
        }
        val performanceConfig = when (parcel.readInt()) {
            0 -> null
            else -> PerformanceConfig.CREATOR.createFromParcel(parcel)
        }
        // This second list uses the same length-prefixed format, so it can also come back null.
        val odrList = parcel.createStringArrayList()
        var containerCount = parcel.readInt()
        var containersSource: ArrayList<ClientSideConfigs> =
            ArrayList<ClientSideConfigs>(containerCount).apply {
                repeat(containerCount) {
                    add(parcelableCreator<ClientSideConfigs>().createFromParcel(parcel))
                }
            }
        // This string is the last field in the layout.
        val avroxId = parcel.readString()
        return ConfigServiceAdConfig.OptOut(
            accountId,
            networkId,
            targetSource,
            optOutAudienceList,
            hidSource,
            customTargetSource,
            xandrValue,
            uxConfig,
            performanceConfig,
            odrList,
            containersSource,
            avroxId
        )
    }

    /**
     * Returns the null-filled typed array required by Parcelable.Creator.
     */
    override fun newArray(size: Int): Array<ConfigServiceAdConfig.OptOut?> {
        return arrayOfNulls<ConfigServiceAdConfig.OptOut>(size)
    }
}
