/*
 * Rebuilds a ConfigServiceAdConfig.Xandr from a Parcel by reading twenty fields in a fixed
 * sequence and passing them to the constructor in that same order. A nullable value is preceded by
 * an int flag, where 0 means null. Maps and object lists are preceded by an int count. Nested
 * objects are read through their own creators. Parcel stores no field names, so the sequence must
 * match the one used when writing.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

class XandrAdConfigCreator: Parcelable.Creator<ConfigServiceAdConfig.Xandr> {
    @Suppress("CyclomaticComplexity")
    override fun createFromParcel(source: Parcel): ConfigServiceAdConfig.Xandr? {
        // A flag int comes first: 0 yields null without reading a float, and any other value means
        // a float follows.
        val lat = if (source.readInt() == 0) null else source.readFloat()
        val lon = source.readString()
        val memberId = source.readString()
        val sizes = mutableListOf<Size>().apply {
            val size = source.readInt()
            repeat(size){
                add(parcelableCreator<Size>().createFromParcel(source))
            }
        }
        // Each map is read as a count followed by that many key/value string pairs; a null key or
        // value throws through !!, and a repeated key keeps the later value.
        val targeting = buildMap {
            repeat(source.readInt()){
                put(source.readString()!!, source.readString()!!)
            }
        }
        val smartKeys = buildMap {
            repeat(source.readInt()){
                put(source.readString()!!, source.readString()!!)
            }
        }
        // readStringList fills this empty list in place, so a null list that was written leaves it
        // empty rather than null.
        val excludeMobile = mutableListOf<String>().apply {
            source.readStringList(this)
        }
        // Read back as null when a null list was written (length -1), unlike readStringList.
        val includeMobile = source.createStringArrayList()
        val vendorIds = buildMap {
            repeat(source.readInt()){
                put(source.readString()!!, source.readString()!!)
            }
        }
        val native = if (source.readInt() == 0) null else NativeAdConfig.CREATOR.createFromParcel(source)
        val ux = if (source.readInt() == 0) null else UxConfig.CREATOR.createFromParcel(source)
        val performance = if (source.readInt() == 0) null else PerformanceConfig.CREATOR.createFromParcel(source)
        val adType = if (source.readInt() == 0) null else parcelableCreator<AdTypeConfig>().createFromParcel(source)
        val headerBidding = if (source.readInt() == 0) null else parcelableCreator<HeaderBiddingConfig>().createFromParcel(source)
        val automaticallyAddedDeviceIds = if (source.readInt() == 0) null else XandrAutomaticallyAddedDeviceIds.CREATOR.createFromParcel(source)
        val listableDeviceIds = mutableListOf<String>().apply {
            source.readStringList(this)
        }
        val externalUserIds = mutableListOf<XandrExternalUserId>().apply {
            repeat(source.readInt()) {
                add(XandrExternalUserId.CREATOR.createFromParcel(source))
            }
        }
        val clientSideConfigs = mutableListOf<ClientSideConfigs>().apply {
            repeat(source.readInt()) {
                add(parcelableCreator<ClientSideConfigs>().createFromParcel(source))
            }
        }
        val clientSideSourceType = source.readString()
        // This uses the same flag-then-value pattern as lat, here for a double.
        val clientSideTimeoutMillis = if (source.readInt() == 0) null else source.readDouble()

        // Arguments are passed by position, so their order must match the constructor's parameter
        // order.
        return ConfigServiceAdConfig.Xandr(lat, lon, memberId, sizes, targeting, smartKeys, excludeMobile, includeMobile, vendorIds, native, ux, performance, adType, headerBidding, automaticallyAddedDeviceIds, listableDeviceIds, externalUserIds, clientSideConfigs, clientSideSourceType, clientSideTimeoutMillis)
    }

    /**
     * Returns size null slots for the caller to fill.
     */
    override fun newArray(size: Int): Array<ConfigServiceAdConfig.Xandr?> = arrayOfNulls(size)
}
