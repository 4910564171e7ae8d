// Stand-in for the minified package zq: zxing (com.google.zxing.common) BitMatrix.
package zq

import com.google.zxing.common.BitMatrix

/** b_2 = BitMatrix: a = width, b = height, a(x, y) = get(x, y). */
class b_2(val matrix: BitMatrix) {
    val a: Int get() = matrix.width

    val b: Int get() = matrix.height

    fun a(x: Int, y: Int): Boolean = matrix.get(x, y)
}
