// Stand-in for the minified package l3: Compose ui Modifier and Alignment (androidx.compose.ui).
package l3

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier.Companion as a value, which starts a chain (the decompiled bodies name the companion object explicitly). */
val Modifier.Companion.Companion: Modifier get() = this

/** a_2.c(modifier, composer) = Composer.materialize(modifier). */
object a_2 {
    fun c(modifier: Modifier, composer: androidx.compose.runtime.Composer): Modifier = composer.materialize(modifier)
}

/** Alignment's companion values by their minified names. */
val Alignment.Companion.b: Alignment get() = TopStart
val Alignment.Companion.f: Alignment get() = Center
val Alignment.Companion.k: Alignment.Vertical get() = Top
val Alignment.Companion.l: Alignment.Vertical get() = CenterVertically
val Alignment.Companion.n: Alignment.Horizontal get() = Start
val Alignment.Companion.o: Alignment.Horizontal get() = CenterHorizontally
val Alignment.Companion.p: Alignment.Horizontal get() = End

/** Modifier.d0(other) = Modifier.then(other). */
fun Modifier.d0(other: Modifier): Modifier = then(other)
