// Stand-in: g10 is kotlinx.coroutines under a minified name; d0_2 is its CoroutineScope builders
// facade (e = MainScope()).
package g10

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object d0_2 {
    @JvmStatic
    fun e(): CoroutineScope = MainScope()
}
