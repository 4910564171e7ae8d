/*
 * Selects the text of each tipsNTricks item. __tipsNTricks sits above __root because __root embeds
 * it as its last l argument, and the object's properties initialize in order.
 */
package nl.alroren.api.selections

import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.TipsNTricks

object SplashTipsQuerySelections {
  private val __tipsNTricks: List<CompiledSelection> = listOf(
    l(
      "text",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  val __root: List<CompiledSelection> = listOf(
    l(
      "tipsNTricks",
      n_2.b(n_2.a(n_2.b(TipsNTricks.type))),
      listOf(),
      listOf(),
      __tipsNTricks
    )
  )
}
