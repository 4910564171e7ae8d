package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class NewCreator : Parcelable.Creator<ConditionalConfig.New> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.New {
        // Reads the path count, that many steps, then rhs, in the order they were written.
        return ConditionalConfig.New(
            List(parcel.readInt()) { parcel.readValue(ConditionalConfig.New::class.java.classLoader) as JsonPrimitive },
            parcel.readValue(ConditionalConfig.New::class.java.classLoader) as JsonElement?
        )
    }

    override fun newArray(size: Int): Array<ConditionalConfig.New?> {
        return arrayOfNulls(size)
    }
}
