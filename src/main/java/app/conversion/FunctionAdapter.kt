/*
 * Adapts a target to java.util.function.Function by kind: kind 0 treats the target as a
 * DispatchLambda taking a String, and any other kind passes the target as TemporalUnit and the
 * argument as Long? to DurationSerialization.a.
 */
package app.conversion

import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter
import app.coroutine.DispatchLambda
import java.time.temporal.TemporalUnit
import java.util.function.Function

class FunctionAdapter(private val target: Any, private val kind: Int) :
    Function<Any?, Any?> {
    override fun apply(arg: Any?): Any? =
        when (kind) {
            // A target or argument of another type throws ClassCastException here.
            0 -> (target as DispatchLambda).invoke(arg as String) as String?
            else ->
                DurationUnitConverter.DurationSerialization.a(
                    target as TemporalUnit,
                    arg as Long?,
                )
        }
}
