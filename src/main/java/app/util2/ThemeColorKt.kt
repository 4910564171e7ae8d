package app.util2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import s70.i_2
import theme.ColorPair

/**
 * Night mode is read from the configuration mask only. A hex string that fails to parse yields
 * null instead of throwing.
 */
fun ColorPair.resolveThemedColor(context: Context): Int? {
  val isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
    Configuration.UI_MODE_NIGHT_YES
  val hex = if (isDarkMode) darkColor else lightColor
  return try {
    Color.parseColor(hex)
  } catch (e: Exception) {
    null
  }
}

/** XORs every byte the cursor can reach with [key], continuing the key across segments. */
fun xorWithKey(cursor: i_2, key: ByteArray) {
  val length = key.size
  var keyIndex = 0
  var offset: Long
  do {
    val data = cursor.e
    var start = cursor.f
    val end = cursor.g
    if (data != null) {
      while (start < end) {
        // For example, with a 3-byte key, 5 bytes in one segment use indices 0,1,2,0,1 and the
        // next segment starts at 2. An empty key throws ArithmeticException on the first byte.
        val index = keyIndex % length
        data[start] = (data[start].toInt() xor key[index].toInt()).toByte()
        start++
        keyIndex = index + 1
      }
    }
    if (cursor.d == cursor.a!!.b) {
      throw IllegalStateException("no more bytes")
    }
    offset = cursor.d
    // Move on to the next segment until the cursor reports the end
  } while (cursor.c(if (offset == -1L) 0L else offset + (cursor.g - cursor.f)) != -1)
}
