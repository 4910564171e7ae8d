package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import app.util2.nd_2
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.UpdateProfilePayload

object UnlinkDeviceFromProfileMutationSelections {
  /**
   * Only "__typename" is selected because an object result needs at least one subfield. Nothing
   * else is read back.
   */
  private val __unlinkDeviceFromProfile: List<nd_2> = listOf(
    l(
      "__typename",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  val __root: List<nd_2> = listOf(
    l(
      "unlinkDeviceFromProfile",
      UpdateProfilePayload.type,
      listOf(),
      listOf(b_2(5)),
      __unlinkDeviceFromProfile
    )
  )
}
