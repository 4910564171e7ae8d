/*
 * Deserializes a value class that boxes an arbitrary value. The JSON is first read as inputType,
 * then passed through one method handle that calls the creator and feeds its result to the
 * converter's box handle. The boxed null value is built lazily along the same path with a null
 * input.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.reflect.Method

internal class WrapsAnyValueClassBoxDeserializer<S, D>(
    creator: Method,
    private val inputType: Class<*>,
    converter: GenericValueClassBoxConverter<S, D>
) : WrapsNullableValueClassDeserializer<D>(converter.boxedClass) {

    override val boxedNullValue: D by lazy { instantiate(null) }

    /**
     * filterReturnValue passes the creator's return value straight into boxHandle, so a single
     * invokeExact performs both steps.
     */
    private val handle = MethodHandles.filterReturnValue(
        creator.unreflectAsTypeWithAccessibilityModification(ANY_TO_ANY_METHOD_TYPE),
        converter.boxHandle
    )

    private fun instantiate(input: Any?): D {
        @Suppress("UNCHECKED_CAST")
        // The box handle turns the creator's result into the boxed value class D
        return handle.invokeExact(input) as D
    }

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): D = instantiate(p.readValueAs(inputType))
}
