/*
 * Rebuilds a Condition.RegularExpression from a parcel by reading two nullable strings and handing
 * them, in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class RegularExpressionConditionCreator : Parcelable.Creator<Condition.RegularExpression> {
    override fun createFromParcel(parcel: Parcel): Condition.RegularExpression {
        return Condition.RegularExpression(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * RegularExpression.
     */
    override fun newArray(size: Int): Array<Condition.RegularExpression?> {
        return arrayOfNulls(size)
    }
}
