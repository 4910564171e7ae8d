/*
 * Decoded spread position: a height, width, x and y rectangle plus an integer zIndex.
 */
package nl.alroren.api.fragment

import com.apollographql.apollo.api.Fragment

data class SpreadPosition(
  val bounds: Bounds,
    val zIndex: Int,
): Fragment.Data {
  data class Bounds(
    val height: Double,
        val width: Double,
        val x: Double,
        val y: Double,
  )
}
