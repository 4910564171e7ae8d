/*
 * Rebuilds a ConditionalConfig.Deletion from a parcel. It reads a count-prefixed list of
 * JsonPrimitive path steps, then one nullable JsonElement, each through readValue and a cast.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class DeletionCreator : Parcelable.Creator<ConditionalConfig.Deletion> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.Deletion {
        // Reads the path count, that many steps, then lhs, in the order they were written.
        return ConditionalConfig.Deletion(
            List(parcel.readInt()) { parcel.readValue(ConditionalConfig.Deletion::class.java.classLoader) as JsonPrimitive },
            parcel.readValue(ConditionalConfig.Deletion::class.java.classLoader) as JsonElement?
        )
    }

    /**
     * Returns an array of the requested size with every slot null. If a value in the parcel is not
     * of the cast type, the cast in createFromParcel throws ClassCastException.
     */
    override fun newArray(size: Int): Array<ConditionalConfig.Deletion?> {
        return arrayOfNulls(size)
    }
}
