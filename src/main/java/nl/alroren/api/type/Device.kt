package nl.alroren.api.type

import eg.f0_2

public class Device {
  public companion object {
    /**
     * Only the name "Device" is set; all three lists are empty.
     */
    public val type: f0_2 = f0_2("Device", emptyList(), emptyList(), emptyList())
  }
}
