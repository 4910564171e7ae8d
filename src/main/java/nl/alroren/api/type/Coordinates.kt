package nl.alroren.api.type

import eg.f0_2

public class Coordinates {
  public companion object {
    /**
     * Only the name "Coordinates" is set; all three lists are empty.
     */
    public val type: f0_2 = f0_2("Coordinates", emptyList(), emptyList(), emptyList())
  }
}
