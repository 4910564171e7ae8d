/*
 * Describes a GraphQL operation without variables that lists the newsletters, each with its id and
 * consent questions, for an Apollo client. document(), name() and id() return the companion
 * constants, and the response adapter turns the reply into Data. serializeVariables writes nothing
 * because the document declares no variables.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.NewslettersQuery_ResponseAdapter
import nl.alroren.api.selections.NewslettersQuerySelections
import nl.alroren.api.type.Query

class NewslettersQuery : com.apollographql.apollo.api.Query<NewslettersQuery.Data> {
  data class Data(
    val newsletters: List<Newsletter>
  ) : g0_2

  data class Newsletter(
    val id: String,
    val consentQuestions: List<ConsentQuestion>
  )

  data class ConsentQuestion(
    val flavour: String,
    @property:Suppress
    val id: String,
    val question: String
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(NewslettersQuery_ResponseAdapter.Data, false)

  override fun rootField(): l {
    return l(
      "data",
      Query.type,
      emptyList(),
      emptyList(),
      NewslettersQuerySelections.__root
    )
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
  }

  /**
   * The query holds no state, so any two NewslettersQuery objects compare equal. hashCode uses
   * only the class, which keeps it consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "593cf14f5eb6cb22a06da2b67c4cdb8561523c00b0b27c083cd7345196564e8e"

    val OPERATION_DOCUMENT: String
      get() = "query Newsletters { newsletters { id consentQuestions { flavour id question } } }"

    const val OPERATION_NAME: String = "Newsletters"
  }
}
