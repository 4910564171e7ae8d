/*
 * Reports a required JSON field that is missing or null by throwing a DefaultApolloException. The
 * message includes the value returned by jsonReader.Q().
 */
package app.util2

import ig.Q
import androidx.compose.ui.graphics.vector.ImageVector
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.exception.DefaultApolloException

object JsonFieldErrors {

    var instance: ImageVector? = null

    fun throwMissingField(jsonReader: JsonReader, name: String): Nothing {
        throw DefaultApolloException("Field '$name' is missing or null at path ${jsonReader.Q()}", null)
    }

    /**
     * Declared as Nothing, so callers can use it as an expression, for example on the right side
     * of an elvis operator.
     */
    fun missingField(jsonReader: JsonReader, name: String): Nothing = throwMissingField(jsonReader, name)
}
