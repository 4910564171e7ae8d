/*
 * One class answers many unrelated interfaces. The int t picks the behaviour only in h and
 * toString; every other method acts the same for any t. No method reads state written by another,
 * and t is the only instance field. Several methods return fixed answers or throw
 * UnsupportedOperationException. The rest adapt their input, for example writing a GIF buffer to a
 * file, turning a two-item array into an object, or choosing a Signature provider.
 */
package classid.builtins

import net.jalvovia.m1_2
import net.jalvovia.s1_2
import net.jalvovia.x1_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.util.Log
import androidx.fragment.app.f0_2
import be.pellatix.advertising.banner.model.AdTypeConfig
import bh.a0_2
import bh.d0_2
import compose.ime.y_2
import f9.c0_2
import p.w_2
import xg.z_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.Provider
import java.security.Signature

class CompatHelper(@JvmField val t: Int) : a70.c_2, g8.c_2, yw.c_2, y_2,
    bh.u_2, eh.l, en.k_2, f9.n_2, vg.k_2,
    on.e_2, kotlin.coroutines.f_2, kh.f_2, mb.h_2, w_2 {

    /**
     * Ignores its first argument and delegates to the primary constructor with t.
     */
    constructor(ignored: Any?, t: Int) : this(t)

    override fun A(width: Int, height: Int): c0_2 {
        throw UnsupportedOperationException()
    }

    override fun K(data: Any, file: File, options: vg.h_2): Boolean {
        val drawable = (data as z_2).get() as ih.c_2
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing the file leaves the
            // source buffer's position unchanged.
            rh.a_2.d((drawable.a.b as ih.g_2).a.d.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        @JvmStatic
        fun fromAdTypeConfig(config: AdTypeConfig?): yc.d_2 {
            // A null config or banner gives true, while native and video fall back to false:
            // banner null with native true yields (true, true, false).
            val banner = config?.banner
            val z = true
            val booleanValue = banner ?: z
            val z2 = config?.native ?: false
            val z3 = config?.video ?: false
            return yc.d_2(booleanValue, z2, z3)
        }

        @JvmStatic
        fun linePath(s: Float, start: Float, end: Float, stop: Float): Path {
            return Path().apply {
                moveTo(s, start)
                lineTo(end, stop)
            }
        }
    }

    override fun s(menu: p.l): Boolean {
        return false
    }

    override fun authenticate(url: x1_2?, response: s1_2): m1_2? {
        return null
    }

    override fun M(multiFactory: a0_2): bh.t_2 {
        val encoder = multiFactory.a(bh.j_2::class.java, InputStream::class.java)
        return d0_2(
            encoder,
            1
        )
    }

    override fun a(supportFragmentManager: f0_2) {}

    override fun apply(c: Any): Any {
        val values = c as Array<Any?>
        // Exactly two items are required, a String and then an fp.a_2; other types fail at the
        // cast.
        if (values.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
        }
        return zo.d_2(
            values[0] as String,
            values[1] as fp.a_2
        )
    }

    override fun t(w_: f9.w_2) {
        throw UnsupportedOperationException()
    }

    override fun b(menu: p.l, flag: Boolean) {
    }

    override fun S(bitmap: Bitmap, value: yg.a_2) {
    }

    override fun F(options: vg.h_2): Int {
        return 1
    }

    override fun e0() {

    }

    override fun d(id: Int): Int {
        return id
    }

    override fun e(configuration: mb.g_2): mb.i_2 {
        return nb.k_2(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e,
        )
    }

    override fun w() {
        throw UnsupportedOperationException()
    }

    override fun f(id: Int): Int {
        return id
    }

    override fun h(c: ym.p_2): Any {
        // Only t equal to 19 takes the mq.d_2 branch; every other value builds mq.i_2 from the
        // Context in c.
        return if (t != 19) mq.i_2(c.get(Context::class.java) as Context)
        else mq.d_2(c.e(mq.g_2::class.java))
    }

    override fun c(algorithm: String, provider: Provider?): Any {
        // With no provider, Signature.getInstance takes the most preferred registered provider
        // that supports the algorithm.
        return if (provider == null) {
            Signature.getInstance(algorithm)
        }
        else {
            Signature.getInstance(algorithm, provider)
        }
    }

    override fun toString(): String {
        // Only t equal to 20 gets fixed text; other values fall back to Any.toString.
        val text = when (t) {
            20 -> "CompositionErrorContext"
            else -> super.toString()
        }
        return text
    }
}
