/*
 * Rebuilds a Condition.VersionGreaterThan from a parcel by reading two nullable strings in
 * sequence and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class VersionGreaterThanConditionCreator : Parcelable.Creator<Condition.VersionGreaterThan> {
    override fun createFromParcel(parcel: Parcel): Condition.VersionGreaterThan {
        return Condition.VersionGreaterThan(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * VersionGreaterThan.
     */
    override fun newArray(size: Int): Array<Condition.VersionGreaterThan?> {
        return arrayOfNulls(size)
    }
}
