/*
 * Defines a GraphQL query without variables that fetches the current profile's id, email, names
 * and postal code. The companion object supplies the query text, name and id. adapter() parses the
 * JSON reply into Data, which holds one Profile. rootField() exposes the same selections as a
 * compiled field rooted at the Query type.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.ProfileQuery_ResponseAdapter
import nl.alroren.api.selections.ProfileQuerySelections
import nl.alroren.api.type.Query

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class ProfileQuery : com.apollographql.apollo.api.Query<ProfileQuery.Data> {
  override fun rootField(): CompiledField {
    val _argumentHelper: CompiledType = Query.type
    return CompiledField(
      name = "data", 
      type = _argumentHelper, 
      listOf(),
      listOf(),
      selections = ProfileQuerySelections.__root
    )
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(ProfileQuery_ResponseAdapter.Data, false)

  /**
   * Left empty because the query document declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
  }

  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun id(): String = OPERATION_ID
  /**
   * With no variables to tell instances apart, any two ProfileQuery objects are equal, and
   * hashCode hashes only the class to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class
  override fun hashCode(): Int = this::class.hashCode()
  companion object {
    const val OPERATION_ID: String = "c2ac75f357ae48ec9ca0fe7282032beacda989f625dffdf9c95631cd4916947a"

    const val OPERATION_NAME: String = "Profile"

    val OPERATION_DOCUMENT: String
      get() = "query Profile { profile { id email firstName lastName postalCode } }"
  }

  data class Data(
    val profile: Profile
  ) : OperationData

  /**
   * id and email are non-null, while the other three fields may be null in the reply.
   */
  data class Profile(
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val postalCode: String?
  ) {
    override fun toString(): String = "Profile(id=$id, email=$email, firstName=$firstName, lastName=$lastName, postalCode=$postalCode)"

    /**
     * Folds each field into the result with a factor of 31 and counts a null field as 0.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + email.hashCode()
      result = 31 * result + (firstName?.hashCode() ?: 0)
      result = 31 * result + (lastName?.hashCode() ?: 0)
      result = 31 * result + (postalCode?.hashCode() ?: 0)
      return result
    }
  }
}
