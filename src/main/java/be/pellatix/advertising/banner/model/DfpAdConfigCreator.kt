/*
 * Rebuilds a ConfigServiceAdConfig.Dfp from a Parcel by reading its fields in a fixed order:
 * account id, a counted list of Size, three counted string maps, four optional nested configs each
 * behind an int presence flag, a counted list of ClientSideConfigs, and last the network id.
 * Parcel reads are positional, so this order must match the writer exactly. Skipping or reordering
 * one read shifts every later field.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

internal class DfpAdConfigCreator : Parcelable.Creator<ConfigServiceAdConfig.Dfp> {
    override fun createFromParcel(parcel: Parcel): ConfigServiceAdConfig.Dfp {
        var accountId = parcel.readString()
        // The count sets both the ArrayList capacity and the number of Size records read back to
        // back. For example, 2 reads two records, and 0 gives an empty list.
        var sizeCount = parcel.readInt()
        var adSizesSource = ArrayList<Size>(sizeCount).apply {
            repeat(sizeCount) {
                add(parcelableCreator<Size>().createFromParcel(parcel))
            }
        }
        // Map entries are stored exactly as read, without null checks.
        @Suppress("UNCHECKED_CAST")
        var targetCount = parcel.readInt()
        @Suppress("UNCHECKED_CAST")
        var targetSource = LinkedHashMap<String?, String?>(targetCount).apply {
            repeat(targetCount) {
                put(parcel.readString(), parcel.readString())
            }
        } as LinkedHashMap<String, String>
        // Each map is read as its own count immediately followed by its pairs, so the three maps
        // sit one after another in the parcel.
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
        // A flag of 0 means the value is absent and nothing more is read for it. Any other value,
        // not only 1, means a UxConfig record follows directly.
        val uxConfig = when (parcel.readInt()) {
            0 -> null
            else -> UxConfig.CREATOR.createFromParcel(parcel)
        }
        val performanceConfig = when (parcel.readInt()) {
            0 -> null
            else -> PerformanceConfig.CREATOR.createFromParcel(parcel)
        }
        // This value and headerBidding are found through parcelize's parcelableCreator lookup
        // rather than a CREATOR field, but they use the same 0/non-zero flag.
        val prefetch = when (parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<AdTypeConfig>().createFromParcel(parcel)
        }
        val headerBidding = when (parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<HeaderBiddingConfig>().createFromParcel(parcel)
        }
        var containerCount = parcel.readInt()
        var containersSource = ArrayList<ClientSideConfigs>(containerCount).apply {
            repeat(containerCount) {
                add(parcelableCreator<ClientSideConfigs>().createFromParcel(parcel))
            }
        }
        // Here the network id is read after the container list. The Disabled creator reads it
        // before the list.
        val networkId = parcel.readString()
        return ConfigServiceAdConfig.Dfp(
            accountId,
            adSizesSource,
            targetSource,
            customTargetSource,
            hidSource,
            uxConfig,
            performanceConfig,
            prefetch,
            headerBidding,
            containersSource,
            networkId,
        )
    }

    /**
     * Supplies the null-filled typed array that the Parcelable.Creator contract requires.
     */
    override fun newArray(size: Int): Array<ConfigServiceAdConfig.Dfp?> {
        return arrayOfNulls<ConfigServiceAdConfig.Dfp>(size)
    }
}
