/*
 * Writes a tree of plain Kotlin values to an Apollo JsonWriter by recursing through maps and
 * lists. Also declares a Glance column composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.EmittableColumn
import ig.e_2
import com.apollographql.apollo.api.json.JsonWriter
import v7.j_2

// Lays the content out vertically, always aligned to the top.
@Composable
fun JsonAdapterContainer(
    uiCoordinatorId: GlanceModifier,
    profileId: Alignment.Horizontal,
    jsonResponse: @Composable ColumnScope.() -> Unit,
) {
    // The content lambda is invoked with j_2 as its ColumnScope receiver.
    ComposeNode<EmittableColumn, Applier>(
        factory = ::EmittableColumn,
        update = {
            set(uiCoordinatorId) { this.modifier = it }
            set(profileId) { this.horizontalAlignment = it }
            set(Alignment.Top) { this.verticalAlignment = it }
        },
        content = { jsonResponse(j_2) },
    )
}

object JsonWriters {

    @JvmStatic
    fun writeJsonValue(writer: JsonWriter, value: Any?) {
        // Branch order matters because the first matching type wins. Any other type, such as Float
        // or Short, throws IllegalStateException.
        when (value) {
            null -> writer.F0()
            is Map<*, *> -> {
                // For mapOf(1 to listOf(true)), this writes the key "1", then recurses into the
                // list and writes true.
                writer.f()
                for (entry in value.entries) {
                    val key = entry.key
                    val v = entry.value
                    // Keys are written through toString, so a null key becomes "null", and keys 1
                    // and "1" both produce the same text.
                    writer.V(key.toString())
                    writeJsonValue(writer, v)
                }
                writer.k()
            }

            is List<*> -> {
                writer.i()
                for (item in value) {
                    writeJsonValue(writer, item)
                }
                writer.g()
            }

            is Boolean -> writer.D(value)
            is Int -> writer.t(value)
            is Long -> writer.s(value)
            is Double -> writer.v(value)
            is e_2 -> writer.p0(value)
            is String -> writer.g0(value)
            else -> error("Cannot write $value of class '${value::class}' to Json")
        }
    }
}
