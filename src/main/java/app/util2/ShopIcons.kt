/*
 * Builds one ImageVector from two paths and keeps it in a shared field, so it is built only while
 * that field is null. buildIcon returns the cached icon if there is one. Otherwise it creates an
 * e_2 builder and records path1 and path3 as fixed sequences of calls. It passes each path's b to
 * e_2.b with identical fill arguments, finishes with c() and stores the result. Setting cachedIcon
 * to null makes the next call rebuild it. appendPlaceholders is a separate helper that appends a
 * comma-separated run of question marks to a StringBuilder.
 */
package app.util2

import script.builtin.x1_2
import app.color.l0_2
import androidx.compose.ui.graphics.SolidColor
import t2.h_2
import y3.e_2
import androidx.compose.ui.graphics.vector.ImageVector

object ShopIcons {

    @JvmField
    var cachedIcon: ImageVector? = null;

    /**
     * A comma is written only between items. n = 3 appends "?,?,?" and n = 1 appends "?". An n of
     * 0 or less leaves the builder unchanged, because the range is empty. Existing content is
     * kept.
     */
    fun appendPlaceholders(n: Int, builder: StringBuilder) {
        for (i in 0 until n) {
            builder.append("?");
            if (i < n - 1)
                builder.append(",");
        }
    }

    fun buildIcon(): ImageVector {
        // Once an icon is cached, every later call returns that same instance. Edits to the path
        // data below therefore show only when cachedIcon is null.
        if (cachedIcon != null) {
            return cachedIcon!!;
        }

        // The name string and the four 512 values are passed to e_2 as given. Every absolute pair
        // passed to r and p below lies between 0 and 512.
        val builder = e_2(
            "Slijterij",
            512.0f, 512.0f, 512.0f, 512.0f
        );

        // Both paths are created with the argument 4. Each group of calls opens with r (path3's
        // first group opens with s) and closes with i. path1 has eight groups and path3 has
        // fourteen.
        var path1 = x1_2(4);

        path1.r(
            163.273f,
            419.871f
        );
        // p keeps the y value 419.871 from r. The x distance, 163.273 − 121.32 = 41.953, is the
        // value passed to o two calls later.
        path1.p(
            121.32f,
            419.871f
        );
        // Each h, o, h triple in this group passes the offsets (0, 14.782) and then (0, −14.782),
        // which cancel. The o value sits between them.
        path1.h(7.39f, 7.39f, true, false, 0.00000f, 14.78200f);
        path1.o(41.95300f);
        path1.h(7.39f, 7.39f, true, false, 0.00000f, -14.78200f);
        // h_2.s receives path1 and three numbers. Its third number, −56.029, is negated by the o
        // two calls later. The same pairing holds at the next two h_2.s calls, with 56.029 and
        // 77.487.
        h_2.s(
            path1,
            281.06200f,
            413.23500f,
            -56.02900f
        );
        path1.h(7.39f, 7.39f, true, false, 0.00000f, 14.78200f);
        path1.o(56.02900f);
        path1.h(7.39f, 7.39f, true, false, 0.00000f, -14.78200f);
        h_2.s(
            path1,
            281.06200f,
            436.41400f,
            -56.02900f
        );
        path1.h(7.39f, 7.39f, true, false, 0.00000f, 14.78200f);
        path1.o(56.02900f);
        path1.h(7.39f, 7.39f, true, false, 0.00000f, -14.78200f);
        h_2.s(
            path1,
            406.36400f,
            429.87300f,
            -77.48700f
        );
        path1.h(7.39f, 7.39f, true, false, 0.00000f, 14.78200f);
        path1.o(77.48700f);
        path1.h(7.39f, 7.39f, true, false, 0.00000f, -14.78200f);
        path1.i();
        path1.r(
            142.29700f,
            294.13700f
        );
        // The groups starting here and at 168 share x 142.297. They use four-call patterns built
        // from the magnitudes 32.632 and 17.849.
        path1.k(-17.99400f, 0.00000f, -32.63200f, 14.63800f, -32.63200f, 32.63200f);
        path1.k(0.00000f, 17.99300f, 14.63800f, 32.63200f, 32.63200f, 32.63200f);
        path1.k(17.99300f, 0.00000f, 32.63200f, -14.63800f, 32.63200f, -32.63200f);
        path1.v(-14.63900f, -32.63200f, -32.63200f, -32.63200f);
        path1.i();
        path1.r(
            142.29700f,
            344.61700f
        );
        path1.k(-9.84200f, 0.00000f, -17.84900f, -8.00700f, -17.84900f, -17.84900f);
        path1.v(8.00700f, -17.84900f, 17.84900f, -17.84900f);
        path1.v(17.84900f, 8.00700f, 17.84900f, 17.84900f);
        path1.k(0.00000f, 9.84300f, -8.00700f, 17.849f, -17.84900f, 17.849f);
        path1.i();
        path1.r(
            288.326f,
            194.126f
        );
        // The q calls at 179 and 186 both pass 0.587 first, with second values 14.249 and −14.258,
        // around a run of h calls with radii near 10.55.
        path1.k(-22.744f, -9.59200f, -47.79700f, -9.60200f, -70.54500f, -0.02500f);
        path1.k(-7.37500f, 3.10500f, -12.10900f, 10.56900f, -11.77900f, 18.57300f);
        path1.q(0.58700f, 14.24900f);
        path1.h(10.549f, 10.549f, false, false, 5.714f, 8.93900f);
        path1.h(10.565f, 10.565f, false, false, 10.60500f, -0.57100f);
        path1.k(19.436f, -12.77200f, 40.84100f, -12.76300f, 60.27300f, 0.02500f);
        path1.h(10.55f, 10.55f, false, false, 5.80200f, 1.73500f);
        path1.k(1.64500f, 0.00000f, 3.29400f, -0.38400f, 4.80500f, -1.15800f);
        path1.h(10.554f, 10.554f, false, false, 5.71900f, -8.94100f);
        path1.q(0.58700f, -14.25800f);
        path1.k(0.32900f, -7.99800f, -4.40000f, -15.46000f, -11.76800f, -18.56800f);
        path1.i();
        path1.r(
            285.029f,
            219.232f
        );
        path1.k(-10.327f, -5.51500f, -21.16400f, -8.27200f, -32.00400f, -8.27200f);
        path1.k(-10.82200f, 0.00000f, -21.64600f, 2.74900f, -31.95900f, 8.24700f);
        path1.q(-0.29400f, -7.14200f);
        path1.h(4.525f, 4.525f, false, true, 2.745f, -4.34100f);
        path1.k(19.321f, -8.13500f, 39.74500f, -8.12700f, 59.06400f, 0.02200f);
        path1.h(4.524f, 4.524f, false, true, 2.742f, 4.34000f);
        path1.q(-0.29400f, 7.14600f);
        path1.i();
        path1.r(
            291.127f,
            264.307f
        );
        // The h calls at 205 and 207 pass offsets (−8.699, −3.651) and (−8.699, 3.65), which are
        // close mirror images around o(−58.76).
        path1.h(12.096f, 12.096f, false, false, -8.699f, -3.65100f);
        path1.o(-58.76f);
        path1.h(12.099f, 12.099f, false, false, -8.699f, 3.65000f);
        path1.h(12.096f, 12.096f, false, false, -3.48900f, 8.76300f);
        path1.q(0.82400f, 44.93200f);
        path1.k(0.12100f, 6.59800f, 5.58900f, 11.96600f, 12.18800f, 11.96600f);
        path1.o(57.112f);
        path1.k(6.599f, 0.00000f, 12.066f, -5.36800f, 12.18800f, -11.96600f);
        path1.q(0.824f, -44.93f);
        path1.h(12.09700f, 12.09700f, false, false, -3.48900f, -8.76400f);
        // As in the earlier h_2.s calls, this one passes path1 and three numbers, here ending in
        // −52.021. It is followed by a q, o, q run of 39.745 and 53.479 values.
        h_2.s(
            path1,
            279.05800f,
            315.18400f,
            -52.02100f
        );
        path1.q(-0.72900f, -39.74500f);
        path1.o(53.47900f);
        path1.q(-0.72900f, 39.74500f);
        path1.i();
        path1.r(
            367.62f,
            345.698f
        );
        // The groups at 225 and 234 share x 367.62 and repeat a k, k, v, v pattern. Their
        // magnitudes are 44.742/32.997 and 29.959/18.214.
        path1.k(-25.089f, 0.00000f, -44.742f, 14.49400f, -44.742f, 32.99700f);
        path1.k(0.00100f, 18.50300f, 19.65300f, 32.99700f, 44.74200f, 32.99700f);
        path1.v(44.74200f, -14.49400f, 44.74200f, -32.99700f);
        path1.v(-19.65300f, -32.99700f, -44.74200f, -32.99700f);
        path1.i();
        path1.r(
            367.62f,
            396.908f
        );
        path1.k(-16.24f, 0.00000f, -29.95900f, -8.34100f, -29.95900f, -18.21400f);
        path1.k(0.00100f, -9.87300f, 13.72000f, -18.21400f, 29.95900f, -18.21400f);
        path1.v(29.95900f, 8.34100f, 29.95900f, 18.21400f);
        path1.v(-13.71900f, 18.21400f, -29.95900f, 18.21400f);
        path1.i();
        // path1 is handed over first. Both e_2.b calls use the same literal passed to l0_2.d, so
        // the only difference between them is the path.
        e_2.b(
            builder, path1.b, 0, SolidColor(l0_2.d(
                4283968180L
            )), 0.00000f, 0, 4.0f
        );
        var path3 = x1_2(4);

        // path3's first group opens with s rather than r at (437.616, 232.5). It runs until the i
        // at 332.
        path3.s(
            437.61600f,
            232.50000f
        );
        path3.q(-32.67200f, -26.01400f);
        path3.k(1.63500f, -4.97100f, 3.05000f, -12.87300f, 3.05000f, -25.33300f);
        path3.k(0.00000f, -18.82600f, -3.83500f, -34.84000f, -7.19500f, -45.25900f);
        path3.h(11.381f, 11.381f, false, false, 3.365f, -8.08400f);
        path3.p(404.164f, 83.83800f);
        path3.k(0.00000f, -6.29500f, -5.12200f, -11.416f, -11.416f, -11.416f);
        path3.o(-50.254f);
        path3.k(-6.295f, 0.00000f, -11.416f, 5.12200f, -11.416f, 11.416f);
        path3.x(43.97200f);
        path3.k(0.00000f, 3.15600f, 1.28800f, 6.01600f, 3.36500f, 8.08400f);
        path3.k(-3.36000f, 10.41900f, -7.19500f, 26.43300f, -7.19500f, 45.25900f);
        path3.k(0.00000f, 12.46100f, 1.41600f, 20.36300f, 3.05000f, 25.33300f);
        path3.q(-6.10900f, 4.864f);
        path3.q(0.60100f, -34.584f);
        path3.h(23.23800f, 23.23800f, false, false, -6.52700f, -16.97800f);
        path3.q(-28.57100f, -29.41100f);
        path3.h(15.852f, 15.852f, false, true, -4.505f, -11.102f);
        path3.x(-12.303f);
        path3.h(11.42600f, 11.42600f, false, false, 2.654f, -7.332f);
        path3.p(287.841f, 11.483f);
        path3.j(287.84200f, 5.15100f, 282.69100f, 0.00000f, 276.360f, 0.00000f);
        path3.o(-46.62400f);
        path3.k(-6.33200f, 0.00000f, -11.48300f, 5.15100f, -11.48300f, 11.48300f);
        path3.x(88.156f);
        path3.k(0.00000f, 2.78600f, 0.99800f, 5.34100f, 2.65400f, 7.33200f);
        path3.x(12.30400f);
        path3.k(0.00000f, 4.16900f, -1.60000f, 8.1110f, -4.50400f, 11.10200f);
        path3.q(-28.57200f, 29.41200f);
        path3.h(23.24000f, 23.24000f, false, false, -6.52600f, 16.98000f);
        path3.q(1.00200f, 57.659f);
        path3.k(-7.73000f, -3.43100f, -13.13100f, -10.95400f, -13.65700f, -19.6690f);
        path3.k(3.11800f, -1.993f, 5.19500f, -5.478f, 5.19500f, -9.4450f);
        path3.x(-37.53600f);
        path3.k(0.00000f, -6.18200f, -5.03000f, -11.21100f, -11.21200f, -11.21100f);
        path3.o(-40.677f);
        path3.k(-6.182f, 0.00000f, -11.21200f, 5.02900f, -11.21200f, 11.21100f);
        path3.x(37.53600f);
        path3.k(0.00000f, 3.96700f, 2.07700f, 7.45100f, 5.19500f, 9.4450f);
        path3.k(-0.66300f, 10.99500f, -9.08700f, 20.109f, -20.14400f, 21.48100f);
        path3.q(-0.00600f, 0.001f);
        path3.k(-19.21400f, 2.37700f, -33.703f, 18.76900f, -33.703f, 38.12900f);
        path3.x(23.10300f);
        path3.h(7.39f, 7.39f, true, false, 14.78200f, 0.00000f);
        path3.p(76.86800f, 274.370f);
        path3.k(0.00000f, -11.88600f, 8.87800f, -21.954f, 20.66200f, -23.44900f);
        path3.k(0.72400f, -0.05700f, 2.574f, -0.10700f, 5.270f, -0.15f);
        path3.o(0.02500f);
        path3.q(2.121f, -0.03f);
        path3.q(0.78f, -0.00900f);
        path3.q(0.42300f, -0.00500f);
        path3.q(0.642f, -0.00700f);
        path3.q(0.636f, -0.00700f);
        // The q calls before and after this k pass small values, all under 2.2 in magnitude,
        // grouped around a single k whose last pair is (69.72, 0).
        path3.k(17.35500f, -0.17800f, 52.359f, -0.17900f, 69.720f, 0.00000f);
        path3.q(0.85600f, 0.00900f);
        path3.q(0.42100f, 0.00500f);
        path3.q(0.63900f, 0.00800f);
        path3.q(0.56500f, 0.00700f);
        path3.k(1.08800f, 0.01400f, 2.076f, 0.02900f, 2.96f, 0.04400f);
        path3.q(0.39900f, 22.95900f);
        path3.p(99.973f, 273.745f);
        path3.k(-9.46300f, 0.00000f, -17.16100f, 7.69800f, -17.16100f, 17.16100f);
        path3.p(82.812f, 443.360f);
        path3.k(0.00000f, 7.94900f, 6.46700f, 14.415f, 14.41500f, 14.415f);
        path3.o(88.81800f);
        path3.k(-0.11400f, 0.36800f, -0.29200f, 0.67800f, -0.52600f, 0.84800f);
        path3.h(13.88900f, 13.88900f, false, false, -5.73f, 11.63200f);
        path3.q(0.65300f, 24.137f);
        path3.k(0.02600f, 0.96800f, 0.14700f, 1.908f, 0.31500f, 2.82900f);
        path3.p(83.150f, 497.221f);
        path3.h(6.285f, 6.285f, false, true, -6.27800f, -6.27800f);
        path3.p(76.872f, 331.896f);
        path3.h(7.39f, 7.39f, true, false, -14.78200f, 0.00000f);
        path3.x(159.04300f);
        path3.k(0.00000f, 11.61300f, 9.44800f, 21.06100f, 21.06100f, 21.06100f);
        // This p reaches y 512.0, the upper end of the range set by the builder's 512 values.
        path3.p(427.592f, 512.00000f);
        path3.k(12.30800f, 0.00000f, 22.32200f, -10.01400f, 22.32200f, -22.32200f);
        path3.p(449.91400f, 258.01100f);
        path3.k(-0.00100f, -9.99000f, -4.48300f, -19.28800f, -12.29800f, -25.511f);
        path3.i();
        path3.r(
            125.52900f,
            171.34800f
        );
        // The o and x values cancel in pairs: 33.535 with −33.535, and 30.393 with −30.393.
        path3.o(33.535f);
        path3.x(30.393f);
        path3.o(-33.535f);
        path3.x(-30.393f);
        path3.i();
        path3.r(
            132.68200f,
            235.80400f
        );
        path3.o(-0.05400f);
        path3.k(-3.14400f, 0.00600f, -6.22500f, 0.01600f, -9.18700f, 0.02800f);
        path3.o(-0.06400f);
        // The two h calls pass radius 37.706 with offsets (7.281, −19.309) and (7.281, 19.309),
        // and they sit on either side of o(23.277).
        path3.h(37.706f, 37.706f, false, false, 7.28100f, -19.309f);
        path3.o(23.277f);
        path3.h(37.706f, 37.706f, false, false, 7.28100f, 19.309f);
        path3.k(-8.95500f, -0.03700f, -19.01900f, -0.04700f, -28.53400f, -0.02800f);
        path3.i();
        path3.r(
            97.595f,
            290.90200f
        );
        path3.h(2.381f, 2.381f, false, true, 2.378f, -2.37800f);
        path3.o(83.27600f);
        path3.q(1.33500f, 76.80400f);
        // 365.328 is the group's starting y, 290.902, plus 74.426, the magnitude passed to the x
        // that follows.
        path3.p(97.595f, 365.32800f);
        path3.x(-74.426f);
        path3.i();
        path3.r(
            97.595f,
            380.11100f
        );
        path3.o(87.246f);
        path3.q(0.20400f, 11.718f);
        path3.o(-87.450f);
        path3.x(-11.718f);
        path3.i();
        path3.r(
            97.595f,
            442.98800f
        );
        path3.x(-36.377f);
        path3.o(87.70600f);
        path3.q(0.63200f, 36.377f);
        // This p returns to the group's starting pair from r. The p calls at 389 and 398 do the
        // same for their groups.
        path3.p(97.595f, 442.98800f);
        path3.i();
        path3.r(
            233.036f,
            14.78300f
        );
        path3.o(40.02300f);
        path3.x(11.41800f);
        path3.o(-40.02300f);
        path3.p(233.036f, 14.783f);
        path3.i();
        path3.r(
            233.036f,
            40.98400f
        );
        path3.o(40.02300f);
        path3.x(55.35400f);
        path3.o(-40.02300f);
        path3.p(233.036f, 40.98400f);
        path3.i();
        path3.r(
            310.877f,
            493.989f
        );
        path3.h(3.3f, 3.3f, false, true, -3.31600f, 3.22800f);
        path3.p(198.53600f, 497.21700f);
        path3.h(3.3f, 3.3f, false, true, -3.31700f, -3.22800f);
        path3.q(-0.64f, -23.68700f);
        path3.k(4.09600f, -3.164f, 6.472f, -8.232f, 6.37800f, -13.65700f);
        path3.q(-4.870f, -280.214f);
        path3.q(-0.00500f, -0.17600f);
        path3.h(8.39300f, 8.39300f, false, true, 2.35500f, -6.16600f);
        path3.q(28.57200f, -29.412f);
        // x(−8.153), o(34.714) and x(8.153): the two x values cancel across the o.
        path3.h(30.559f, 30.559f, false, false, 8.68300f, -21.402f);
        path3.x(-8.15300f);
        path3.o(34.714f);
        path3.x(8.15300f);
        path3.h(30.55700f, 30.55700f, false, false, 8.68400f, 21.40200f);
        path3.q(28.57200f, 29.41200f);
        path3.h(8.39600f, 8.39600f, false, true, 2.35600f, 6.16700f);
        path3.q(-0.00500f, 0.17500f);
        path3.q(-4.87100f, 280.21400f);
        path3.k(-0.09400f, 5.42500f, 2.28200f, 10.49200f, 6.37800f, 13.65700f);
        path3.q(-0.64300f, 23.68700f);
        path3.i();
        path3.r(
            345.86f,
            87.20400f
        );
        path3.o(43.52100f);
        path3.x(11.37300f);
        // 98.577 equals 87.204 + 11.373, the preceding x value. The second p repeats the pair that
        // r opened with.
        path3.p(345.86f, 98.57700f);
        path3.p(345.86f, 87.20400f);
        path3.i();
        path3.r(
            345.86f,
            112.27900f
        );
        path3.o(43.52100f);
        path3.x(12.16400f);
        // 124.443 equals 112.279 + 12.164. The x that follows passes the same amount with the
        // opposite sign.
        path3.p(345.86f, 124.44300f);
        path3.x(-12.16400f);
        path3.i();
        path3.r(
            348.904f,
            139.226f
        );
        path3.o(37.434f);
        // Both h calls use radii near 135.3 and offsets (6.504, 32.262) and (6.503, −32.262), on
        // either side of o(−50.441).
        path3.h(135.354f, 135.354f, false, true, 6.50400f, 32.26200f);
        path3.o(-50.441f);
        path3.h(135.311f, 135.311f, false, true, 6.50300f, -32.26200f);
        path3.i();
        path3.r(
            427.59f,
            497.218f
        );
        // p keeps y 497.218 from the r that opened this group.
        path3.p(325.339f, 497.21800f);
        path3.k(0.16800f, -0.92200f, 0.28900f, -1.86100f, 0.31500f, -2.82900f);
        path3.q(0.37100f, -13.733f);
        path3.o(109.104f);
        path3.x(9.02200f);
        path3.o(0.00100f);
        path3.k(0.00000f, 4.15700f, -3.38200f, 7.54000f, -7.54f, 7.54000f);
        // h_2.s is called on path3 in the same way as on path1, here with −64.795. The o two calls
        // later passes 64.792.
        h_2.s(
            path3,
            435.13300f,
            265.61700f,
            -64.79500f
        );
        path3.h(7.39f, 7.39f, true, false, 0.00000f, 14.78200f);
        path3.o(64.79200f);
        path3.x(185.472f);
        path3.p(325.701f, 465.871f);
        path3.k(-0.86500f, -2.87800f, -2.62900f, -5.444f, -5.12400f, -7.25300f);
        path3.k(-0.40500f, -0.29500f, -0.66900f, -0.98500f, -0.65600f, -1.71700f);
        path3.q(2.153f, -123.85f);
        path3.h(13.26400f, 13.26400f, false, false, 9.28900f, 3.80900f);
        path3.k(1.80200f, 0.00000f, 3.62700f, -0.37000f, 5.36500f, -1.14500f);
        path3.k(21.077f, -9.40300f, 40.71f, -9.40200f, 61.78500f, 0.00000f);
        path3.o(0.00100f);
        path3.k(6.129f, 2.732f, 13.34100f, 0.42700f, 16.77400f, -5.36500f);
        path3.q(5.69300f, -9.60300f);
        path3.h(13.28600f, 13.28600f, false, false, 1.25700f, -10.69700f);
        path3.h(13.32300f, 13.32300f, false, false, -7.11600f, -8.12500f);
        path3.k(-30.682f, -14.2f, -61.78400f, -14.57100f, -92.48700f, -1.12700f);
        path3.q(0.35500f, -20.399f);
        path3.o(12.66400f);
        path3.h(7.39f, 7.39f, true, false, 0.00000f, -14.78200f);
        path3.o(-12.40700f);
        path3.q(0.61f, -35.106f);
        path3.q(20.22600f, -16.103f);
        path3.h(7.393f, 7.393f, false, false, 1.11400f, -10.46600f);
        path3.k(-0.34100f, -0.60000f, -2.57700f, -5.00000f, -3.06800f, -17.67100f);
        path3.o(50.98700f);
        path3.k(-0.49100f, 12.67100f, -2.72700f, 17.07100f, -3.06800f, 17.67100f);
        path3.h(7.38800f, 7.38800f, false, false, 1.11400f, 10.46600f);
        path3.q(37.24800f, 29.657f);
        path3.h(17.737f, 17.737f, false, true, 6.723f, 13.946f);
        path3.x(7.606f);
        path3.i();
        path3.r(
            403.258f,
            321.654f
        );
        // The last two arguments of these four calls sum to zero in each position: −71.274 − 4.149
        // + 79.571 − 4.148 = 0, and 0 − 6.998 + 0 + 6.998 = 0.
        path3.k(-23.965f, -10.33500f, -47.30800f, -10.33600f, -71.27400f, 0.00000f);
        path3.q(-4.14900f, -6.998f);
        path3.k(26.41f, -11.768f, 53.16300f, -11.768f, 79.57100f, 0.00000f);
        path3.q(-4.14800f, 6.99800f);
        path3.i();
        // path3 is passed second with the same fill literal. The builder therefore receives path1
        // before path3.
        e_2.b(
            builder, path3.b, 0, SolidColor(l0_2.d(
                4283968180L
            )), 0.00000f, 0, 4.0f
        );

        // Storing the result means later calls return at the cache check. Until it is stored,
        // every call builds a new icon.
        val icon = builder.c();
        cachedIcon = icon;

        return icon;
    }
}
