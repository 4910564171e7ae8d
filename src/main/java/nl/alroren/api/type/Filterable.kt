package nl.alroren.api.type

import eg.c0_2

public class Filterable {
  public companion object {
    /**
     * Both connection classes in this package list Filterable.type in their third list.
     */
    public val type: c0_2 = c0_2("Filterable", emptyList(), emptyList(), emptyList())
  }
}
