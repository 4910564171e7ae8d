/*
 * Selects id and name of each tag that tagSearch returns. __tagSearch is declared first because
 * __root embeds it and properties initialize top to bottom.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Tag

object TagSearchQuerySelections {
  private val __tagSearch: List<CompiledSelection> = listOf(
    l(
      "id",
      n_2.b(GraphQLID.type),
      listOf(),
      listOf(),
      listOf()
    ),
    l(
      "name",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * Here b_2(5) sits in the fourth list, while both child fields pass empty lists there.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "tagSearch",
      n_2.b(n_2.a(n_2.b(Tag.type))),
      listOf(),
      listOf(b_2(5)),
      __tagSearch
    )
  )
}
