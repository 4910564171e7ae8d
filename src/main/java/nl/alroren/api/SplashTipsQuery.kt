/*
 * Apollo query that fetches splash-screen tip texts. The response adapter parses the reply into
 * Data, which holds a list of TipsNTrick. Because the query takes no variables, serializeVariables
 * writes nothing and every instance is interchangeable.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.SplashTipsQuery_ResponseAdapter
import nl.alroren.api.selections.SplashTipsQuerySelections
import nl.alroren.api.type.Query

class SplashTipsQuery : com.apollographql.apollo.api.Query<SplashTipsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Empty because the operation document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  override fun adapter(): Adapter<Data> = c_2.c(SplashTipsQuery_ResponseAdapter.Data,
      false) 

  override fun rootField(): l {
    val __rootKey = l("data", Query.type, emptyList(), emptyList(),
        SplashTipsQuerySelections.__root)
    return __rootKey
  }

  /**
   * Any two instances are equal since there is no per-instance state, and hashCode uses the class
   * so it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other is SplashTipsQuery

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * tipsNTricks {
   *   text
   * }
   */
  data class Data(
    val tipsNTricks: List<TipsNTrick>
  ) : g0_2

  /**
   * Neither the entries of tipsNTricks nor their text may be null.
   */
  data class TipsNTrick(
    val text: String
  )

  companion object {
    const val OPERATION_ID: String =
        "018f5ac75bb3d5c13a5f313787750980687d03d149ee87b1f034db257f710532"

    const val OPERATION_NAME: String = "SplashTips"

    /**
     * A getter rather than a const, returning the same fixed text on each call.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SplashTips { tipsNTricks { text } }"
  }

}
