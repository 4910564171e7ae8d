// Stands for Kotlin's kotlin.time under the minified name e10: f_2.f(value, unit) =
// value.toDuration(unit), d_2.e(duration) = duration.inWholeMilliseconds.
package e10

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object f_2 {
    fun f(value: Double, unit: DurationUnit): Duration = value.toDuration(unit)
}

object d_2 {
    fun e(duration: Duration): Long = duration.inWholeMilliseconds
}
