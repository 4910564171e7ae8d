/*
 * Lists the profile fields read: one profile entry of type UserProfile whose nested list selects
 * id, email, firstName, lastName and postalCode.
 */
package nl.alroren.api.selections

import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.UserProfile

object ProfileQuerySelections {
  /**
   * id and email pass their types through n_2.b, while firstName, lastName and postalCode pass
   * GraphQLString.type directly.
   */
  private val __profile: List<CompiledSelection> = listOf(
    l(
      "id",
      n_2.b(GraphQLID.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "email",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "firstName",
      GraphQLString.type,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "lastName",
      GraphQLString.type,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "postalCode",
      GraphQLString.type,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Its fourth list is empty, where the search selections fill theirs with b_2(5) entries.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "profile",
      n_2.b(UserProfile.type),
      emptyList(),
      emptyList(),
      __profile
    )
  )
}
