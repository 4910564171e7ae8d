/*
 * Builds and throws the standard not-null violation exceptions for a fixed set of type-checking
 * call sites, writes padded debug log lines, and formats durations as short fixed-width strings.
 * The functions are independent and share no state.
 */
package app.util2

fun throwNullabilityError(code: Int): kotlin.Nothing {
    // Picks the parameter or class part by code; codes not listed, such as 0, 2, 17 and 19, fall
    // back to "subtype".
    val format = when (code) {
        1, 3, 18, 20 -> "supertype"
        4 -> "typeCheckingProcedureCallbacks"
        5, 8, 23 -> "parameter"
        6, 9 -> "argument"
        7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        11 -> "type1"
        12 -> "type2"
        13 -> "typeParameter"
        14 -> "typeArgument"
        15 -> "typeParameterVariance"
        16 -> "typeArgumentVariance"
        21 -> "subtypeArgumentProjection"
        22 -> "supertypeArgumentProjection"
        else -> "subtype"
    }
    val format2 = when (code) {
        7 -> "getOutType"
        10 -> "getInType"
        else -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
    }
    val format3 = when (code) {
        5, 6 -> "getOutType"
        7, 10 -> "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        8, 9 -> "getInType"
        11, 12 -> "equalTypes"
        13, 14, 15, 16 -> "getEffectiveProjectionKind"
        17, 18 -> "isSubtypeOf"
        19, 20 -> "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> "capture"
        else -> "findCorrespondingSupertype"
    }
    val msgWithoutIllegalStateException = "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    val msgWithIllegalStateException = "@NotNull method %s.%s must not return null"
    // Codes 7 and 10 use the two-slot return template, so code 7 reads "@NotNull method
    // .../TypeCheckingProcedure.getOutType must not return null". Code 11 gives "Argument for
    // @NotNull parameter 'type1' of .../TypeCheckingProcedure.equalTypes must not be null".
    val formatted = (if (code == 7 || code == 10) msgWithIllegalStateException else msgWithoutIllegalStateException).format(
        *if (code == 7 || code == 10) {
            arrayOf(format, format2)
        } else {
            arrayOf(format, format2, format3)
        }
    )
    val throwable = if (code == 7 || code == 10) {
        IllegalStateException(formatted)
    } else {
        IllegalArgumentException(formatted)
    }
    throw throwable
}

fun java.util.logging.Logger.logDebugEntry(entry: d70.a_2, prefix: d70.c_2, label: String) {
    // Padding the label to 22 characters lines the values up in FINE output.
    fine("${prefix.b} ${label.padEnd(22)}: ${entry.a}")
}

fun formatDuration(ns: Long): String {
    // Integer division truncates toward zero, so adding or subtracting half a unit rounds away
    // from zero: 1_234_567 gives "  1 ms" and -1_500_000 gives " -2 ms". The 999_500 bounds send
    // values that would round to 1000 into the next unit.
    val (v, unit) = when {
        ns <= -999_500_000 -> (ns - 500_000_000) / 1_000_000_000 to " s "
        ns <= -999_500 -> (ns - 500_000) / 1_000_000 to " ms"
        ns <= 0 -> (ns - 500) / 1_000 to " \u00b5s"
        ns < 999_500 -> (ns + 500) / 1_000 to " \u00b5s"
        ns < 999_500_000 -> (ns + 500_000) / 1_000_000 to " ms"
        else -> (ns + 500_000_000) / 1_000_000_000 to " s "
    }
    return String.format("%6s", "$v$unit")
}
