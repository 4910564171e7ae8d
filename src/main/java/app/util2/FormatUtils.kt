/*
 * Formatting helpers. lenientFormat fills each literal %s in the template, in order, with the
 * string form of an argument. It does not fail when an argument's toString throws, and any
 * arguments left over are appended in brackets. size2 returns the number of items in a SourceList.
 */
package app.util2

import java.util.logging.Level
import java.util.logging.Logger
import app.reflect.SourceList

object FormatUtils {

    fun SourceList.size2(): Int {
        return this.items().size
    }

    fun lenientFormat(template: String, vararg args: Any?): String {
        // Convert each argument to a string, tolerating failures of toString()
        val actualArgs = args.map { arg ->
            try {
                // A null argument becomes the text "null".
                if (arg == null) {
                    "null"
                } else {
                    arg.toString()
                }
            } catch (t: Exception) {
                // Only a non-null argument can reach toString, so this assertion cannot fail here.
                // Its text becomes "<className@hexHash threw ExceptionClass>", and a warning is
                // logged.
                val className = arg!!::class.java.name
                val identityHashCode =
                    className + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $identityHashCode",
                        t
                    )
                "<" + identityHashCode + " threw " + t.javaClass.name + ">"
            }
        }.toTypedArray()

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)

        var templateStart = 0
        var i = 0
        // Example: for the template "a %s b" with args 1 and 2, the first pass inserts 1. The
        // second pass finds no further %s and stops with i at 1.
        while (i < actualArgs.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break

            builder.append(template.subSequence(templateStart, placeholderStart)).append(actualArgs[i])
            templateStart = placeholderStart + 2

            i++
        }
        // The rest of the template after the last placeholder used is kept as is, giving "a 1 b".
        builder.append(template.subSequence(templateStart, template.length))

        // if we run out of placeholders, append the extra args in square braces
        if (i < actualArgs.size) {
            // The unused arguments follow in brackets, so the example ends as "a 1 b [2]".
            builder.append(" [").append(actualArgs[i])
            for (j in i + 1 until args.size) {
                builder.append(", ").append(actualArgs[j])
            }
            builder.append(']')
        }

        return builder.toString()
    }
}
