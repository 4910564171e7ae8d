package nl.alroren.api.type

import eg.f0_2

public class DisplayProductCategory {
  public companion object {
    /**
     * Only the name "DisplayProductCategory" is set; all three lists are empty.
     */
    public val type: f0_2 = f0_2("DisplayProductCategory", emptyList(), emptyList(), emptyList())
  }
}
