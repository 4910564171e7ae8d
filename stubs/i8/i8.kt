// Stand-in for the minified package i8: an outlined Compose node helper. d_2.w(hash, composer, setHash,
// composer, applyNode) sets the compound key hash on the node being emitted when it changed
// (Updater.set), then runs the node's init block while inserting (Updater.init), as x2's j_2.q and j_2.t.
package i8

import androidx.compose.runtime.Composer

object d_2 {
    fun <N> w(hash: Int, composer: Composer, setHash: N.(Int) -> Unit, composer2: Composer, applyNode: N.() -> Unit) {
        x2.j_2.q(composer, hash, setHash)
        x2.j_2.t(composer2, applyNode)
    }
}
