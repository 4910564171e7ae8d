package app.util2

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.protobuf.g_2
import kotlin.coroutines.coroutineContext
import p7.o_2
import p7.y_2

fun escapeBytes(input: g_2): String {
  // The input size is the minimum output length, since every byte emits at least one char.
  val builder = StringBuilder(input.size())
  for (i in 0 until input.size()) {
    val c: Int = input.c(i).toInt()
    when (c) {
      '\"'.code -> builder.append("\\\"")
      '\''.code -> builder.append("\\'")
      '\\'.code -> builder.append("\\\\")
      // Kotlin has no char literal for 7 and 11, so they are matched numerically.
      7 -> builder.append("\\a") // '\a' is not supported in Java
      8 -> builder.append("\\b")
      '\t'.code -> builder.append("\\t")
      '\n'.code -> builder.append("\\n")
      11 -> builder.append("\\v") // '\v' is not supported in Java
      12 -> builder.append("\\f")
      '\r'.code -> builder.append("\\r")
      else ->
        if (c >= 0x20 && c <= 0x7e) {
          builder.append(c.toChar())
        } else {
          // Non-printable bytes become three-digit octal, e.g. 200 gives "\310". The masks keep
          // each digit in 0..7 even when the Int is negative.
          builder.append('\\')
          builder.append((48 + (c ushr 6 and 3)).toChar())
          builder.append((48 + (c ushr 3 and 7)).toChar())
          builder.append((48 + (c and 7)).toChar())
        }
    }
  }
  return builder.toString()
}

/**
 * Provides the composable content to the [GlanceAppWidget].
 *
 * This function can only be called from [GlanceAppWidget.provideGlance]. Otherwise, an
 * [IllegalStateException] will be thrown.
 *
 * @param content A composable function that defines the UI to display in the [GlanceAppWidget].
 */
public suspend fun provideContent(content: @Composable () -> Unit) {
  val contentProvider: o_2 =
    coroutineContext[y_2.a] as o_2?
      ?: throw IllegalStateException(
        "provideContent requires a ContentReceiver and should only be called from " +
              "GlanceAppWidget.provideGlance"
      )

  contentProvider.b(content)
}
