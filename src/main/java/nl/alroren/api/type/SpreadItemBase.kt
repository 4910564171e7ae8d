package nl.alroren.api.type

import eg.f0_2

class SpreadItemBase {
  companion object {

    /**
     * The class has no members beyond this companion value.
     */
    val type: f0_2 = f0_2("SpreadItemBase", emptyList(), emptyList(), emptyList())

  }
}
