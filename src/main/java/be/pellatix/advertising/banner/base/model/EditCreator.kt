package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class EditCreator : Parcelable.Creator<ConditionalConfig.Edit> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.Edit {
        // Consumes one int to keep the parcel position aligned; the value is discarded.
        parcel.readInt()
        return ConditionalConfig.Edit()
    }

    override fun newArray(size: Int): Array<ConditionalConfig.Edit?> {
        return arrayOfNulls(size)
    }
}
