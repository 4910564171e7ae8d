/*
 * Rebuilds a Condition.VersionLessThanOrEqual from a parcel by reading two nullable strings in
 * sequence and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class VersionLessThanOrEqualConditionCreator : Parcelable.Creator<Condition.VersionLessThanOrEqual> {
    override fun createFromParcel(parcel: Parcel): Condition.VersionLessThanOrEqual {
        return Condition.VersionLessThanOrEqual(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * VersionLessThanOrEqual.
     */
    override fun newArray(size: Int): Array<Condition.VersionLessThanOrEqual?> {
        return arrayOfNulls(size)
    }
}
