package nl.alroren.api.type

import eg.f0_2

public class DisplayProductCategoryEdge {
  public companion object {
    /**
     * Third list holds Edge.type, so renaming Edge means updating this.
     */
    public val type: f0_2 = f0_2(
      "DisplayProductCategoryEdge",
      emptyList(),
      listOf(Edge.type),
      emptyList()
    )
  }
}
