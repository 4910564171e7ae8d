package nl.alroren.api.type

import eg.f0_2

public class ContactPayload {
  public companion object {
    /**
     * Only the name "ContactPayload" is set; all three lists are empty.
     */
    public val type: f0_2 = f0_2("ContactPayload", emptyList(), emptyList(), emptyList())
  }
}
