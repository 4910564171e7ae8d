package nl.alroren.api.type

import eg.c0_2

public class Edge {
  public companion object {
    /**
     * Both edge classes in this package list Edge.type in their third list.
     */
    public val type: c0_2 = c0_2("Edge", emptyList(), emptyList(), emptyList())
  }
}
