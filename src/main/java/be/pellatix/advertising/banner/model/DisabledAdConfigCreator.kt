/*
 * Rebuilds a ConfigServiceAdConfig.Disabled from a Parcel in a fixed positional order: an optional
 * UxConfig behind an int presence flag, then three counted string maps, the network id, and a
 * counted list of ClientSideConfigs. This order differs from the Dfp creator, which starts with
 * account id and sizes and reads the network id last. So the writer for this type must follow this
 * exact layout.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

internal class DisabledAdConfigCreator : Parcelable.Creator<ConfigServiceAdConfig.Disabled> {
    override fun createFromParcel(parcel: Parcel): ConfigServiceAdConfig.Disabled {
        // A flag of 0 leaves uxConfig null and reads nothing further for it. Any non-zero flag is
        // followed directly by a UxConfig record.
        val uxConfig = when (parcel.readInt()) {
            0 -> null
            else -> UxConfig.CREATOR.createFromParcel(parcel)
        }
        // Map entries are stored exactly as read, without null checks.
        var targetCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var targetSource = LinkedHashMap<String?, String?>(targetCount).apply {
            repeat(targetCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        var externalIdCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var customTargetSource = LinkedHashMap<String?, String?>(externalIdCount).apply {
            repeat(externalIdCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        var hidSourceCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var hidSource = LinkedHashMap<String?, String?>(hidSourceCount).apply {
            repeat(hidSourceCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        // In this type the network id comes before the container list, not after it as in the Dfp
        // creator.
        val networkId = parcel.readString()
        var containerCount = parcel.readInt()
        // The count is both the capacity and the number of ClientSideConfigs records read in
        // sequence. A count of 0 yields an empty list.
        var containersSource = ArrayList<ClientSideConfigs>(containerCount).apply {
            repeat(containerCount) {
                add(parcelableCreator<ClientSideConfigs>().createFromParcel(parcel))
            }
        }
        return ConfigServiceAdConfig.Disabled(
            uxConfig,
            targetSource,
            customTargetSource,
            hidSource,
            networkId,
            containersSource
        )
    }

    /**
     * Returns the null-filled typed array required by Parcelable.Creator.
     */
    override fun newArray(size: Int): Array<ConfigServiceAdConfig.Disabled?> {
        return arrayOfNulls<ConfigServiceAdConfig.Disabled>(size)
    }
}
