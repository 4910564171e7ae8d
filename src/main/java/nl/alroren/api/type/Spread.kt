package nl.alroren.api.type

import eg.f0_2

class Spread {
  companion object {

    /**
     * The class has no members beyond this companion value.
     */
    val type: f0_2 = f0_2("Spread", emptyList(), emptyList(), emptyList())

  }
}
