/*
 * Selects only __typename from the unlinkDeviceFromProfile result, so nothing else of the returned
 * UpdateProfilePayload is read.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.UpdateProfilePayload

object UnlinkDeviceFromProfileMutationSelections {
  private val __unlinkDeviceFromProfile: List<CompiledSelection> = listOf(
    l(
      "__typename",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * The root field passes b_2(5) in its fourth list, and its child list holds just the __typename
   * entry above.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "unlinkDeviceFromProfile",
      UpdateProfilePayload.type,
      listOf(),
      listOf(b_2(5)),
      __unlinkDeviceFromProfile
    )
  )
}
