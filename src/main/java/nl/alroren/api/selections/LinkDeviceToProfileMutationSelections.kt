/*
 * Describes the response selection for the linkDeviceToProfile field, which is built with one
 * argument entry and from which only __typename is read back.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.UpdateProfilePayload

object LinkDeviceToProfileMutationSelections {
  private val __linkDeviceToProfile: List<CompiledSelection> = listOf(
    l(
        "__typename",
        n_2.b(GraphQLString.type),
        emptyList(),
        emptyList(),
        emptyList()
    ))

  val __root: List<CompiledSelection> = listOf(
    l(
        "linkDeviceToProfile",
        UpdateProfilePayload.type,
        emptyList(),
        // "input" argument
        listOf(b_2(5)),
        __linkDeviceToProfile
    ))
}
