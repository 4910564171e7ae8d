/*
 * Models configuration changes as a sealed hierarchy whose JSON type tags "A", "E", "D" and "N"
 * select array change, edit, deletion and addition, with every variant also Parcelable for
 * Android. Each variant carries a path plus optional JSON values on the left, right or both sides.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * A single conditional change to a configuration, addressed by a JSON path.
 * The concrete kind is selected by the "kind" discriminator.
 */
@Serializable
@Parcelize
@JsonClassDiscriminator("kind")
sealed class ConditionalConfig : Parcelable {
    /**
     * Path steps are JsonPrimitive, so a step can be a string or a number; every variant defaults
     * the path to an empty list.
     */
    abstract val path: List<JsonPrimitive>

    /**
     * The item field holds another ConditionalConfig, so array changes can nest other changes.
     */
    @Serializable @SerialName("A")
    @Parcelize
    data class ArrayChange(
        override val path: List<@RawValue JsonPrimitive> = emptyList(),
        val item: ConditionalConfig?,
        val index: Float?
    ) : ConditionalConfig()

    /**
     * Edit is the only variant that carries both lhs and rhs, and either may be null.
     */
    @Serializable @SerialName("E")
    @Parcelize
    data class Edit(
        override val path: List<@RawValue JsonPrimitive> = emptyList(),
        val lhs: @RawValue JsonElement? = null,
        val rhs: @RawValue JsonElement? = null
    ) : ConditionalConfig()

    @Serializable @SerialName("D")
    @Parcelize
    data class Deletion(
        override val path: List<@RawValue JsonPrimitive> = emptyList(),
        val lhs: @RawValue JsonElement? = null
    ) : ConditionalConfig()

    @Serializable @SerialName("N")
    @Parcelize
    data class New(
        override val path: List<@RawValue JsonPrimitive> = emptyList(),
        val rhs: @RawValue JsonElement? = null
    ) : ConditionalConfig()
}
