package app.ui2

import android.view.InputDevice
import app.folder5.LeveledGoogleTaxonomy
import f4.a
import f4.i
import androidx.compose.ui.input.pointer.PointerEvent

fun isPointerOnly(events: PointerEvent): Boolean {
    // Changes of pointer type 2 pass on their own; any other change needs an event from a mouse or touchpad
    return events.a.all { change ->
        change.i == 2 ||
            events.a()?.isFromSource(InputDevice.SOURCE_MOUSE) == true ||
            events.a()?.isFromSource(InputDevice.SOURCE_TOUCHPAD) == true
    }
}

/**
 * Strings of 100 characters or fewer come back unchanged. A 150-character string with '|' at index
 * 40 becomes its first 40 characters.
 */
fun truncateAtPipe(list: String): String {
    val truncated = if (list.length > 100) {
        val prefix = list.substring(0, 100)
        prefix.substringBefore('|')
    } else list
    return truncated
}

fun largestByWeight(categories: List<List<LeveledGoogleTaxonomy>>?): List<LeveledGoogleTaxonomy>? {
    if (categories.isNullOrEmpty()) return null
    // A chain of two with ids 5 and 7 weighs 200012.
    if (categories.size == 1) return categories.single()
    // Longer chains win; the sum of taxonomy ids breaks ties
    fun chainWeight(list: List<LeveledGoogleTaxonomy>): Int =
        list.size * 100000 + list.sumOf { it.googleTaxonomyId }
    return categories.maxBy { chainWeight(it) }
}
