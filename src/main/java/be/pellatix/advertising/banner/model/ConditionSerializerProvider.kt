/*
 * Assembles the serializer for the sealed Condition hierarchy by calling SealedClassSerializer
 * directly, then exposes it through a function-typed provider with one shared instance. The
 * file-level suppression lets this file use library declarations that would otherwise not be
 * visible to it. Callers invoke the provider to get the serializer, typed as KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package be.pellatix.advertising.banner.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Builds the polymorphic serializer for the sealed [Condition] hierarchy,
 * using "comparer" as the class discriminator.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class ConditionSerializerProvider : () -> KSerializer<Any> {
    /**
     * The subclasses and subclassSerializers lists are paired by position: the serializer at each
     * index must belong to the class at the same index. Adding, removing or reordering a subclass
     * therefore means editing both lists in the same way. The final cast to KSerializer<Any> is
     * unchecked, so the compiler does not verify the element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer(
        serialName = "be.pellatix.advertising.banner.model.Condition",
        baseClass = Condition::class,
        subclasses = arrayOf(
            Condition.After::class,
            Condition.Before::class,
            Condition.Contains::class,
            Condition.DoesNotContain::class,
            Condition.EndsWith::class,
            Condition.Equals::class,
            Condition.GreaterThan::class,
            Condition.GreaterThanOrEqual::class,
            Condition.LessThan::class,
            Condition.LessThanOrEqual::class,
            Condition.NotEndsWith::class,
            Condition.NotEquals::class,
            Condition.NotStartsWith::class,
            Condition.RegularExpression::class,
            Condition.StartsWith::class,
            Condition.VersionGreaterThan::class,
            Condition.VersionGreaterThanOrEqual::class,
            Condition.VersionLessThan::class,
            Condition.VersionLessThanOrEqual::class,
        ),
        subclassSerializers = arrayOf(
            Condition.After.serializer(),
            Condition.Before.serializer(),
            Condition.Contains.serializer(),
            Condition.DoesNotContain.serializer(),
            Condition.EndsWith.serializer(),
            Condition.Equals.serializer(),
            Condition.GreaterThan.serializer(),
            Condition.GreaterThanOrEqual.serializer(),
            Condition.LessThan.serializer(),
            Condition.LessThanOrEqual.serializer(),
            Condition.NotEndsWith.serializer(),
            Condition.NotEquals.serializer(),
            Condition.NotStartsWith.serializer(),
            Condition.RegularExpression.serializer(),
            Condition.StartsWith.serializer(),
            Condition.VersionGreaterThan.serializer(),
            Condition.VersionGreaterThanOrEqual.serializer(),
            Condition.VersionLessThan.serializer(),
            Condition.VersionLessThanOrEqual.serializer(),
        ),
        classAnnotations = arrayOf(JsonClassDiscriminator("comparer")),
    ) as KSerializer<Any>

    /**
     * invoke has no caching, so each call on this shared instance builds a new
     * SealedClassSerializer.
     */
    companion object {
        val instance = ConditionSerializerProvider()
    }
}
