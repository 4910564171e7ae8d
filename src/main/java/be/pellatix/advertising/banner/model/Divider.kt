/*
 * Holds a divider's optional padding, stroke weight and stroke color.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Null defaults let serialized input omit any field.
 */
@Parcelize
@Serializable
public data class Divider(
    public val padding: Padding? = null,
    public val strokeWeight: Double? = null,
    public val strokeColor: Color? = null,
) : Parcelable
