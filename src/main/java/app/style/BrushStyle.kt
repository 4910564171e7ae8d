/*
 * Pairs a j1_2 value with an alpha for f0_2: c() returns the value, a() the alpha, and b() always
 * y_2.g.
 */
package app.style

import app.style.f0_2
import app.color.j1_2
import app.color.r_2
import app.color.y_2

data class BrushStyle(
    val value: j1_2,
    val alpha: Float,
) : f0_2 {
    override fun a(): Float = alpha

    override fun b(): Long = y_2.g

    override fun c(): r_2 = value
}
