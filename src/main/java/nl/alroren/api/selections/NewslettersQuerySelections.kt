/*
 * Builds the Apollo CompiledSelection tree for a newsletters query, which passes no arguments at
 * any level. Each newsletter yields its id and its consent questions, and each question yields
 * flavour, id and question text. The lists nest from the bottom up, so __consentQuestions must
 * come before __newsletters, which must come before __root.
 */
package nl.alroren.api.selections

import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.ConsentQuestion
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Newsletter

public object NewslettersQuerySelections {
  /**
   * Holds leaf fields only: every entry ends with empty lists, so nothing is selected beneath
   * them.
   */
  private val __consentQuestions: List<CompiledSelection> = listOf(
    l(
      "flavour",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "id",
      n_2.b(GraphQLID.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "question",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Pairs each newsletter's id with its consentQuestions field, whose element type uses the same
   * triple n_2 wrapping as the root newsletters field.
   */
  private val __newsletters: List<CompiledSelection> = listOf(
    l(
      "id",
      n_2.b(GraphQLID.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "consentQuestions",
      n_2.b(n_2.a(n_2.b(ConsentQuestion.type))),
      emptyList(),
      emptyList(),
      __consentQuestions
    )
  )

  public val __root: List<CompiledSelection> = listOf(
    l(
      "newsletters",
      n_2.b(n_2.a(n_2.b(Newsletter.type))),
      emptyList(),
      emptyList(),
      __newsletters
    )
  )
}
