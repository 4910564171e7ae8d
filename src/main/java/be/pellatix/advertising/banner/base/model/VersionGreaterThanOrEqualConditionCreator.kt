/*
 * Rebuilds a Condition.VersionGreaterThanOrEqual from a parcel by reading two nullable strings in
 * sequence and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class VersionGreaterThanOrEqualConditionCreator : Parcelable.Creator<Condition.VersionGreaterThanOrEqual> {
    override fun createFromParcel(parcel: Parcel): Condition.VersionGreaterThanOrEqual {
        return Condition.VersionGreaterThanOrEqual(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * VersionGreaterThanOrEqual.
     */
    override fun newArray(size: Int): Array<Condition.VersionGreaterThanOrEqual?> {
        return arrayOfNulls(size)
    }
}
