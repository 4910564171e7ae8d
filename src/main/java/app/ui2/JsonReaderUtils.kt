/*
 * Reads an arbitrary JSON value from an Apollo JsonReader into plain Kotlin lists, maps, booleans,
 * numbers and nulls, recursing into nested arrays and objects. Also declares a Glance box
 * composable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.EmittableBox
import com.apollographql.apollo.api.json.JsonReader

// The passed alignment is not applied; the content is always aligned to the top start.
@Composable
fun AlignedBox(
    modifier: GlanceModifier,
    @Suppress("UNUSED_PARAMETER") contentAlignment: Alignment,
    content: @Composable () -> Unit,
) {
    // set reassigns the node's modifier only when the passed value changes between compositions.
    ComposeNode<EmittableBox, Applier>(
        factory = ::EmittableBox,
        update = {
            set(modifier) { this.modifier = it }
            set(Alignment.TopStart) { this.contentAlignment = it }
        },
        content = content,
    )
}

object JsonReaderUtils {

    @JvmStatic
    fun readJsonValue(reader: JsonReader): Any? = with(reader) {
        val token = peek()
        // Dispatch is on the token's ordinal, so these numbers must follow the token enum's
        // declaration order. Any other ordinal throws IllegalStateException.
        when (token.ordinal) {
            // array
            0 -> mutableListOf<Any?>().apply {
                i()
                while (hasNext()) {
                    add(readJsonValue(reader))
                }
                g()
            }

            // object
            2 -> mutableMapOf<Any?, Any?>().apply {
                f()
                while (hasNext()) {
                    put(F(), readJsonValue(reader))
                }
                k()
            }

            5 -> a0()
            // null
            9 -> {
                s0()
                null
            }
            // boolean
            8 -> nextBoolean()
            // number: the narrowest type that can be read wins
            6, 7 -> {
                try {
                    nextInt()
                } catch (e: Exception) {
                    try {
                        nextLong()
                    } catch (e: Exception) {
                        try {
                            nextDouble()
                        } catch (e: Exception) {
                            B0()
                        }
                    }
                }
            }

            else -> error("unknown token $token")
        }
    }
}
