package app.ads.compose

import app.semantics.c0_2
import app.semantics.e0_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
internal object SemanticsConfigurer : (e0_2) -> Unit {
    override fun invoke(receiver: e0_2) {
        // Sets a fixed semantics property on the receiver, using the value 0.
        c0_2.f(receiver, 0)
    }
}
