/*
 * Lazily builds and caches an ImageVector labelled "Tuin en dier" from two fixed paths, and also
 * provides a percent-encoder for strings. The Tuin_en_dier getter fills the shared top-level
 * cachedImageVector on its first read. Later reads return that same instance, so the geometry is
 * assembled only while the cache is null. urlEncode does not depend on the icon and turns each
 * UTF-8 byte into either itself or a %XX escape.
 */
package app.util2

import java.util.Locale
import lk.e
import y3.b
import s3.d
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Shared cache, read and written here only by the Tuin_en_dier getter. Because it is a public var,
 * setting it to null makes the next read rebuild the icon, and assigning another vector makes the
 * getter return that one instead.
 */
@JvmField
var cachedImageVector: ImageVector? = null

val Tuin_en_dier: ImageVector
    get() {
        // On a cache hit, all path construction below is skipped.
        if (cachedImageVector != null) {
            return cachedImageVector!!
        }
        // The builder gets the label "Tuin en dier", four 512f values and fixed remaining
        // arguments, and collects both paths below before the vector is produced.
        val builder = y3.e_2("Tuin en dier", 512f, 512f, 512f, 512f, 0L, 0, false, 224)
        // The first path holds four runs of calls. Each run ends with i(), and the next run begins
        // with an r(...) call.
        val firstPath = lk.c_2.e(s3.e1_2.Companion, 361.974f, 122.026f).apply {
            k(-20.181f, 1.281f, -39.126f, 9.818f, -53.347f, 24.039f)
            v(-22.758f, 33.166f, -24.039f, 53.347f)
            h(7.5f, 7.5f, false, false, 7.961f, 7.96f)
            k(20.181f, -1.282f, 39.126f, -9.819f, 53.346f, -24.039f)
            v(22.757f, -33.166f, 24.039f, -53.346f)
            h(7.498f, 7.498f, false, false, -7.96f, -7.961f)
            i()
            r(335.288f, 172.726f)
            k(-9.458f, 9.458f, -21.477f, 15.844f, -34.524f, 18.469f)
            k(2.625f, -13.046f, 9.011f, -25.065f, 18.469f, -34.523f)
            v(21.477f, -15.845f, 34.523f, -18.469f)
            k(-2.624f, 13.046f, -9.01f, 25.065f, -18.468f, 34.523f)
            i()
            r(246.924f, 90.164f)
            h(7.508f, 7.508f, false, false, 6.144f, 0.627f)
            h(7.502f, 7.502f, false, false, 4.532f, -4.197f)
            k(6.413f, -15.195f, 7.08f, -32.132f, 1.877f, -47.691f)
            k(-5.202f, -15.558f, -15.921f, -28.688f, -30.184f, -36.971f)
            h(7.497f, 7.497f, false, false, -10.677f, 3.57f)
            k(-6.413f, 15.195f, -7.08f, 32.132f, -1.877f, 47.691f)
            k(5.204f, 15.558f, 15.923f, 28.688f, 30.185f, 36.971f)
            i()
            r(229.536f, 20.407f)
            k(7.227f, 6.161f, 12.681f, 14.177f, 15.716f, 23.253f)
            v(3.498f, 18.761f, 1.43f, 28.029f)
            h(52.386f, 52.386f, false, true, -15.716f, -23.253f)
            h(52.396f, 52.396f, false, true, -1.43f, -28.029f)
            i()
        }
        // Adds the first path's b to the builder with the constant 4283968180L and the other
        // arguments shown; the second path passes exactly the same arguments, so the two differ
        // only in geometry.
        y3.e_2.b(builder, firstPath.b, 0, s3.o1_2(s3.l0_2.d(4283968180L)), 0f, 0, 4f)
        // The second path is built the same way on a separate x1_2(4) receiver and holds five
        // runs, each ended by i().
        val secondPath = ck.x1_2(4).apply {
            r(393.569f, 2.197f)
            h(7.503f, 7.503f, false, false, -5.778f, -2.182f)
            k(-29.007f, 1.842f, -56.237f, 14.111f, -76.672f, 34.547f)
            h(120.081f, 120.081f, false, false, -8.875f, 9.919f)
            h(7.5f, 7.5f, false, false, 11.72f, 9.362f)
            h(104.835f, 104.835f, false, true, 7.762f, -8.675f)
            k(15.746f, -15.747f, 36.119f, -25.943f, 58.108f, -29.236f)
            k(-3.293f, 21.989f, -13.49f, 42.362f, -29.236f, 58.108f)
            k(-15.748f, 15.748f, -36.122f, 25.945f, -58.112f, 29.237f)
            h(104.512f, 104.512f, false, true, 5.404f, -21.021f)
            h(7.5f, 7.5f, false, false, -14.06f, -5.226f)
            k(-3.736f, 10.053f, -6.082f, 20.578f, -7.021f, 31.321f)
            q(-8.015f, 8.015f)
            k(-10.5f, 10.5f, -16.284f, 24.462f, -16.284f, 39.312f)
            x(10.069f)
            q(-17.298f, -17.298f)
            k(-2.443f, -27.931f, -14.567f, -54.046f, -34.329f, -73.808f)
            k(-20.436f, -20.437f, -47.666f, -32.706f, -76.672f, -34.547f)
            h(7.503f, 7.503f, false, false, -7.96f, 7.96f)
            k(1.842f, 29.007f, 14.111f, 56.237f, 34.547f, 76.672f)
            k(19.762f, 19.762f, 45.877f, 31.886f, 73.808f, 34.33f)
            q(27.904f, 27.904f)
            x(74.981f)
            q(-17.33f, -17.329f)
            k(-2.046f, -21.644f, -11.493f, -41.862f, -26.828f, -57.197f)
            k(-16.018f, -16.019f, -37.359f, -25.635f, -60.093f, -27.078f)
            h(7.503f, 7.503f, false, false, -7.96f, 7.96f)
            k(1.443f, 22.733f, 11.06f, 44.074f, 27.078f, 60.093f)
            k(15.336f, 15.335f, 35.553f, 24.782f, 57.197f, 26.828f)
            q(27.936f, 27.936f)
            x(37.49f)
            o(-88.694f)
            k(-8.556f, 0f, -15.516f, 6.96f, -15.516f, 15.516f)
            x(16.032f)
            k(0f, 8.556f, 6.96f, 15.516f, 15.516f, 15.516f)
            o(0.921f)
            q(6.361f, 114.492f)
            k(0.928f, 16.709f, 14.765f, 29.798f, 31.5f, 29.798f)
            p(317.42f, 511.998f)
            k(16.735f, 0f, 30.571f, -13.089f, 31.5f, -29.798f)
            q(6.361f, -114.492f)
            o(0.921f)
            k(8.556f, 0f, 15.516f, -6.96f, 15.516f, -15.516f)
            p(371.718f, 336.16f)
            k(0f, -8.556f, -6.96f, -15.516f, -15.516f, -15.516f)
            o(-88.693f)
            x(-16.512f)
            k(13.795f, -2.33f, 26.556f, -8.849f, 36.488f, -18.781f)
            k(11.6f, -11.6f, 18.564f, -27.053f, 19.609f, -43.513f)
            h(7.495f, 7.495f, false, false, -2.182f, -5.778f)
            h(7.505f, 7.505f, false, false, -5.778f, -2.182f)
            k(-16.46f, 1.044f, -31.914f, 8.008f, -43.514f, 19.609f)
            h(67.22f, 67.22f, false, false, -4.624f, 5.146f)
            p(267.508f, 155.68f)
            k(0f, -10.844f, 4.223f, -21.039f, 11.89f, -28.706f)
            q(7.998f, -7.998f)
            k(27.931f, -2.443f, 54.045f, -14.567f, 73.808f, -34.329f)
            k(20.437f, -20.436f, 32.706f, -47.665f, 34.547f, -76.672f)
            h(7.495f, 7.495f, false, false, -2.182f, -5.778f)
            i()
            r(161.403f, 114.121f)
            k(-15.747f, -15.746f, -25.943f, -36.119f, -29.236f, -58.108f)
            k(21.989f, 3.293f, 42.362f, 13.49f, 58.108f, 29.236f)
            v(25.944f, 36.12f, 29.236f, 58.108f)
            k(-21.989f, -3.292f, -42.362f, -13.489f, -58.108f, -29.236f)
            i()
            r(177.982f, 217.784f)
            k(-11.285f, -11.285f, -18.782f, -25.729f, -21.612f, -41.374f)
            k(15.645f, 2.829f, 30.089f, 10.327f, 41.374f, 21.612f)
            v(18.783f, 25.729f, 21.612f, 41.374f)
            k(-15.646f, -2.83f, -30.089f, -10.327f, -41.374f, -21.612f)
            i()
            r(356.718f, 336.161f)
            x(16.032f)
            h(0.516f, 0.516f, false, true, -0.516f, 0.516f)
            p(227.943f, 352.709f)
            h(7.5f, 7.5f, false, false, 0f, 15f)
            o(112.314f)
            q(-6.315f, 113.66f)
            k(-0.487f, 8.765f, -7.745f, 15.63f, -16.523f, 15.63f)
            p(202.596f, 496.999f)
            k(-8.778f, 0f, -16.036f, -6.866f, -16.523f, -15.63f)
            q(-6.315f, -113.66f)
            o(16.12f)
            h(7.5f, 7.5f, false, false, 0f, -15f)
            o(-32.064f)
            h(0.516f, 0.516f, false, true, -0.516f, -0.516f)
            x(-16.032f)
            k(0f, -0.285f, 0.231f, -0.516f, 0.516f, -0.516f)
            o(192.387f)
            k(0.285f, 0f, 0.517f, 0.231f, 0.517f, 0.516f)
            i()
            r(282.739f, 264.094f)
            h(52.39f, 52.39f, false, true, 24.444f, -13.792f)
            k(-2.288f, 9.217f, -7.025f, 17.676f, -13.792f, 24.443f)
            v(-15.227f, 11.505f, -24.443f, 13.792f)
            h(52.371f, 52.371f, false, true, 13.791f, -24.443f)
            i()
        }
        y3.e_2.b(builder, secondPath.b, 0, s3.o1_2(s3.l0_2.d(4283968180L)), 0f, 0, 4f)
        // c() is called only after both paths are added, so the cached vector contains both. It is
        // stored before returning so that later reads hit the check above.
        cachedImageVector = builder.c()

        return cachedImageVector!!
    }


// Percent-encodes every UTF-8 byte outside the unreserved set (letters, digits, '-', '.', '_', '~').
fun urlEncode(s: String): String {
    // Empty input yields an empty string, because the loop never runs.
    val encoder = StringBuilder()
    // toByteArray() defaults to UTF-8, so a non-ASCII character becomes several bytes, each
    // escaped on its own: "é" gives bytes C3 A9 and so "%C3%A9".
    for (b in s.toByteArray()) {
        // Kotlin bytes are signed, and masking maps for example -61 to 195. This keeps every value
        // in 0..255, so non-ASCII bytes fall outside the ranges below and get escaped.
        val c = b.toInt() and 0xFF
        if ((c in 'a'.code..'z'.code)
            || (c in 'A'.code..'Z'.code)
            || (c in '0'.code..'9'.code)
            || c == '-'.code
            || c == '.'.code
            || c == '_'.code
            || c == '~'.code) {
            // Only ASCII codes reach this branch, so each one maps straight to the same character.
            encoder.append(c.toChar())
        } else {
            // Locale.ROOT keeps the uppercasing of the hex digits a-f independent of the device
            // locale.
            var hex = c.toString(16).uppercase(Locale.ROOT)
            // Bytes below 16 give a single hex digit, and padding keeps every escape three
            // characters long: newline 10 gives "a", then "A", then "%0A".
            if (hex.length == 1) {
                hex = "0$hex"
            }
            // A space (32) becomes "%20", and '+' becomes "%2B" rather than being kept.
            encoder.append("%$hex")
        }
    }
    return encoder.toString()
}
