/*
 * Rebuilds a Condition.DoesNotContain from a parcel by reading two nullable strings and handing
 * them, in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class DoesNotContainConditionCreator : Parcelable.Creator<Condition.DoesNotContain> {
    override fun createFromParcel(parcel: Parcel): Condition.DoesNotContain {
        return Condition.DoesNotContain(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * DoesNotContain.
     */
    override fun newArray(size: Int): Array<Condition.DoesNotContain?> {
        return arrayOfNulls(size)
    }
}
