package nl.alroren.api.type

import eg.f0_2

class SpreadSlideShow {
  companion object {

    /**
     * SpreadItem's init reads this, so this companion loads before SpreadItem.type.
     */
    val type: f0_2 = f0_2("SpreadSlideShow", emptyList(), emptyList(), emptyList())

  }
}
