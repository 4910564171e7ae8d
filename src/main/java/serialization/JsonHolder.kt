/*
 * Holds a Json instance that accepts lenient input and ignores unknown keys.
 */
package serialization

import kotlinx.serialization.json.Json

internal class JsonHolder {
    val json = Json { isLenient = true; ignoreUnknownKeys = true }
}
