/*
 * Keeps three shared values, made once with the companion: two CompiledArgumentDefinition values,
 * made by k_2 from the strings "postalCode" and "history", and the FolderEdition ObjectType.
 */
package nl.alroren.api.type

import eg.f0_2
import eg.k_2
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class FolderEdition {
  public companion object {
    public val __versions_postalCode: CompiledArgumentDefinition = k_2("postalCode")

    public val __relatedFolderEditions_history: CompiledArgumentDefinition = k_2("history")

    public val type: ObjectType = f0_2("FolderEdition", emptyList(), emptyList(), emptyList())
  }
}
