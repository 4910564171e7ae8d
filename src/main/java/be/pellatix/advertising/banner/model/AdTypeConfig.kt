/*
 * Holds optional banner, native and video flags that kotlinx can serialize and Android can pass as
 * a Parcelable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to null, so missing keys decode as null.
 */
@Serializable
@Parcelize
data class AdTypeConfig(
    val banner: Boolean? = null,
    @SerialName("native")
    val native: Boolean? = null,
    val video: Boolean? = null
) : Parcelable
