package nl.alroren.api.type

import eg.f0_2
import eg.k_2

public class FolderEdition {
  public companion object {
    /**
     * Wraps the string "postalCode"; the next property wraps "history" the same way.
     */
    public val __versions_postalCode: k_2 = k_2("postalCode")

    public val __relatedFolderEditions_history: k_2 = k_2("history")

    public val type: f0_2 = f0_2("FolderEdition", emptyList(), emptyList(), emptyList())
  }
}
