/*
 * Converts the NewslettersQuery response between JSON and Kotlin, nested as Data, a list of
 * Newsletter, and per newsletter a list of ConsentQuestion. Every field at every level is
 * required. Each fromJson fills locals while selectName returns a known index, then routes any
 * local still null to JsonFieldErrors.throwMissingField. The toJson methods write keys in
 * RESPONSE_NAMES order and reuse the same nested adapters as fromJson.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.NewslettersQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NewslettersQuery_ResponseAdapter {

  object Data : Adapter<NewslettersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("newsletters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewslettersQuery.Data {
      var newsletters: List<NewslettersQuery.Newsletter>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> newsletters = Adapters.list(Adapters.objectAdapter(Newsletter, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // newsletters is the only top-level key read, and its list is required.
      return NewslettersQuery.Data(
        newsletters = newsletters ?: JsonFieldErrors.throwMissingField(reader, "newsletters")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewslettersQuery.Data) {
      writer.name("newsletters")
      Adapters.list(Adapters.objectAdapter(Newsletter, false)).writeList(writer, customScalarAdapters, value.newsletters)
    }
  }

  /**
   * Names are matched by position: selectName index 0 fills id and 1 fills consentQuestions, so
   * reordering this list means reordering the when branches too.
   */
  object Newsletter : Adapter<NewslettersQuery.Newsletter> {
    val RESPONSE_NAMES: List<String> = listOf("id", "consentQuestions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewslettersQuery.Newsletter {
      var id: String? = null
      var consentQuestions: List<NewslettersQuery.ConsentQuestion>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Each consent question object in the array is handed to the ConsentQuestion adapter
          // below.
          1 -> consentQuestions = Adapters.list(Adapters.objectAdapter(ConsentQuestion, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NewslettersQuery.Newsletter(
        id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        consentQuestions = consentQuestions ?: JsonFieldErrors.throwMissingField(reader, "consentQuestions")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewslettersQuery.Newsletter) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("consentQuestions")
      // consentQuestions is written as a nested array through the same element adapter that
      // fromJson reads with.
      Adapters.list(Adapters.objectAdapter(ConsentQuestion, false)).writeList(writer, customScalarAdapters, value.consentQuestions)
    }
  }

  object ConsentQuestion : Adapter<NewslettersQuery.ConsentQuestion> {
    /**
     * The same positional rule as in Newsletter applies here: 0 is flavour, 1 is id and 2 is
     * question, and StringAdapter reads all three.
     */
    val RESPONSE_NAMES: List<String> = listOf("flavour", "id", "question")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewslettersQuery.ConsentQuestion {
      var flavour: String? = null
      var id: String? = null
      var question: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> flavour = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> question = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three are required; a key that never matched leaves its local null and sends that
      // argument to throwMissingField.
      return NewslettersQuery.ConsentQuestion(
        flavour = flavour ?: JsonFieldErrors.throwMissingField(reader, "flavour"),
        id = id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        question = question ?: JsonFieldErrors.throwMissingField(reader, "question")
      )
    }

    /**
     * Keys go out in RESPONSE_NAMES order: flavour, id, question.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewslettersQuery.ConsentQuestion) {
      writer.name("flavour")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.flavour)
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("question")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.question)
    }
  }
}
