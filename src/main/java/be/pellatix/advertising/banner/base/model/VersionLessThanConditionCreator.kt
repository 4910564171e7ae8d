/*
 * Rebuilds a Condition.VersionLessThan from a parcel by reading two nullable strings in sequence
 * and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class VersionLessThanConditionCreator : Parcelable.Creator<Condition.VersionLessThan> {
    override fun createFromParcel(parcel: Parcel): Condition.VersionLessThan {
        return Condition.VersionLessThan(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * VersionLessThan.
     */
    override fun newArray(size: Int): Array<Condition.VersionLessThan?> {
        return arrayOfNulls(size)
    }
}
