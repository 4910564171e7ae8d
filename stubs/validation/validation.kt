// Stands for Apollo Kotlin's Assertions.missingField under the renamed name ResponseChecks (assertions' throwMissingField).
package validation

import com.apollographql.apollo.api.json.JsonReader
import androidx.room.RoomOpenDelegate

object ResponseChecks {
    fun missingField(reader: JsonReader, name: String): Nothing = assertions.throwMissingField(reader, name)
}
