/*
 * Process-wide lifecycle owner that counts started and resumed activities and tracks whether pause
 * and stop have been dispatched. It sends events to its registry `f`. Both flags start true, so
 * the first resume emits ON_RESUME and the first start emits ON_START.
 */
package androidx.lifecycle

import android.os.Handler
import app.coroutine.ClassResolver

class m0_2 : w_2 {
    companion object {
        @JvmField
        val i = m0_2()
    }

    @JvmField
    var a = 0
    @JvmField
    var b = 0
    @JvmField
    var e: Handler? = null
    @JvmField
    var c = true
    @JvmField
    var d = true

    @JvmField
    val f = z_2(this)
    @JvmField
    val g = i0_2(this, 0)
    @JvmField
    val h: ClassResolver = ClassResolver(this, 3)

    /**
     * Called after each resume. The first resumed activity either emits ON_RESUME after a
     * dispatched pause or cancels the pending pause check. `e` must be set first, or `!!` throws.
     */
    fun a() {
        if (++this.b == 1) {
            if (this.c) {
                this.f.e(o_2.ON_RESUME)
                this.c = false
                return
            }
            val handler = this.e
            handler!!.removeCallbacks(this.g)
        }
    }

    override fun getLifecycle(): q_2 {
        return this.f
    }
}
