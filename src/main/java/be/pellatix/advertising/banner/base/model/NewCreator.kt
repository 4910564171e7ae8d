package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class NewCreator : Parcelable.Creator<ConditionalConfig.New> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.New {
        // Consumes one int to keep the parcel position aligned; the value is discarded.
        parcel.readInt()
        return ConditionalConfig.New()
    }

    override fun newArray(size: Int): Array<ConditionalConfig.New?> {
        return arrayOfNulls(size)
    }
}
