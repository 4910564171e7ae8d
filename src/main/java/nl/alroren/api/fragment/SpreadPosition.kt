package nl.alroren.api.fragment

import graphql.ClassDiscriminator

/**
 * Read and written by SpreadPositionImpl_ResponseAdapter.SpreadPosition, where both bounds and
 * zIndex are required.
 */
data class SpreadPosition(
  val bounds: Bounds,
    val zIndex: Int,
): ClassDiscriminator {
  data class Bounds(
    val height: Double,
        val width: Double,
        val x: Double,
        val y: Double,
  )
}
