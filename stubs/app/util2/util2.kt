// Stands for Apollo Kotlin classes the minified build placed in app.util2: nd_2/CompiledSelection =
// CompiledSelection, kd_2.a/missingField = Assertions.missingField, md_2 = BooleanExpressions
// (b = possibleTypes, a = evaluate).
package app.util2

import com.apollographql.apollo.api.BPossibleTypes
import com.apollographql.apollo.api.BTerm
import com.apollographql.apollo.api.BooleanExpression
import com.apollographql.apollo.api.DeferredFragmentIdentifier
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.possibleTypes

typealias nd_2 = com.apollographql.apollo.api.CompiledSelection
typealias CompiledSelection = com.apollographql.apollo.api.CompiledSelection

object kd_2 {
    fun a(reader: JsonReader, name: String): Nothing = com.apollographql.apollo.api.missingField(reader, name)
}

fun missingField(reader: JsonReader, name: String): Nothing = com.apollographql.apollo.api.missingField(reader, name)

object md_2 {
    fun b(vararg typenames: String): BooleanExpression<BPossibleTypes> = possibleTypes(*typenames)
    fun a(
        expression: BooleanExpression<BTerm>,
        variables: Set<String>?,
        typename: String?,
        deferredFragmentIdentifiers: Set<DeferredFragmentIdentifier>?,
    ): Boolean = expression.evaluate(variables ?: emptySet(), typename, deferredFragmentIdentifiers, emptyList())
}

/** getPath, under its minified name. */
fun JsonReader.Q(): List<Any> = getPath()
