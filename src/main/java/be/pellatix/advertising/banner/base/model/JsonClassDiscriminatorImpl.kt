/*
 * Implements the JsonClassDiscriminator annotation interface as an ordinary object whose key is
 * chosen at runtime, with equals, hashCode and toString shaped like an annotation instance's.
 */
package be.pellatix.advertising.banner.base.model

import kotlinx.serialization.json.JsonClassDiscriminator

class JsonClassDiscriminatorImpl(override val discriminator: String): JsonClassDiscriminator {

    override fun annotationType(): Class<out Annotation> = JsonClassDiscriminator::class.java

    override fun equals(other: Any?): Boolean {
        // Compares only the key, so it matches any JsonClassDiscriminator with the same
        // discriminator, including real annotation instances.
        return other is JsonClassDiscriminator && other.discriminator == discriminator
    }

    // Annotation hash: the member-name hash part is folded into the constant
    override fun hashCode(): Int {
        return discriminator.hashCode() xor 0x2a300764
    }

    override fun toString(): String {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=$discriminator)"
    }
}
