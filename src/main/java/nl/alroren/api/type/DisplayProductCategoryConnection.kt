package nl.alroren.api.type

import eg.f0_2

public class DisplayProductCategoryConnection {
  public companion object {
    /**
     * Third list refers to Connection.type and Filterable.type from this package.
     */
    public val type: f0_2 = f0_2(
      "DisplayProductCategoryConnection",
      emptyList(),
      listOf(Connection.type, Filterable.type),
      emptyList()
    )
  }
}
