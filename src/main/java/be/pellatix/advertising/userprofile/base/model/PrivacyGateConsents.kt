package be.pellatix.advertising.userprofile.base.model

import android.os.Parcel
import android.os.Parcelable

class PrivacyGateConsents(
    private val useDMOI: Boolean = false,
    private val shareAdTargetingParams: Boolean = false,
    private val shareAdDeviceProperties: Boolean = false
) : Parcelable {

    companion object {
        private const val SHARE_AD_TARGETING_PARAMS = "share-ad-targeting-params"
        private const val USE_DMOI = "use-dmoi"
        private const val SHARE_AD_DEVICE_PROPERTIES = "share-ad-device-properties"

        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyGateConsents> = Creator()
    }

    class Creator : Parcelable.Creator<PrivacyGateConsents> {
        override fun createFromParcel(parcel: Parcel): PrivacyGateConsents {
            return PrivacyGateConsents(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyGateConsents?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the order writeToParcel writes: DMOI, targeting params, device properties.
     * Any nonzero int reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Get the DMOI consent.
     *
     * @return true if consent was given
     */
    fun getUseDMOI() = useDMOI

    /**
     * Get the ad targeting parameters consent.
     *
     * @return true if consent was given
     */
    fun getShareAdTargetingParams() = shareAdTargetingParams

    /**
     * Get the ad device properties consent.
     *
     * @return true if consent was given
     */
    fun getShareAdDeviceProperties() = shareAdDeviceProperties

    /**
     * Convert this object to a map.
     *
     * @return The map representation of this object.
     */
    fun toMap(): Map<String, Boolean> {
        // Keys reuse the ConsentType permission strings; share-ad-targeting-params has no
        // ConsentType.
        return mapOf(
            SHARE_AD_TARGETING_PARAMS to shareAdTargetingParams,
            USE_DMOI to useDMOI,
            SHARE_AD_DEVICE_PROPERTIES to shareAdDeviceProperties,
        )
    }

    /**
     * The describeContents method returns 0 by default.
     */
    override fun describeContents() = 0

    /**
     * The writeToParcel method should write the object's fields into the parcel.
     *
     * @param dest The parcel to write into.
     * @param flags Can be PARCELABLE_WRITE_RETURN_VALUE or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; changing this order breaks the private Parcel constructor.
        dest.writeInt(if (useDMOI) 1 else 0)
        dest.writeInt(if (shareAdTargetingParams) 1 else 0)
        dest.writeInt(if (shareAdDeviceProperties) 1 else 0)
    }

}
