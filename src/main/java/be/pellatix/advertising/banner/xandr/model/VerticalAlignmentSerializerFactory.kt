/*
 * Wraps the generated VerticalAlignment serializer in the untyped factory shape that the
 * sealed-class factories share.
 */
@file:Suppress("UNCHECKED_CAST")

package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.KSerializer

internal object VerticalAlignmentSerializerFactory : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        VerticalAlignment.serializer() as KSerializer<Any>
}
